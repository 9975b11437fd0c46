package com.evmetro.znj.zjfm.post_detail;

import com.evmetro.znj.zjfm.radio.ZjInteractDetailActivity;

/** A topic post's detail: the interaction detail screen, which shows posts (contentType "2") too. */
public class ZjPostDetailActivity extends ZjInteractDetailActivity {
}
