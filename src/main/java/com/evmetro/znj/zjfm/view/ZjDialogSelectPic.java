package com.evmetro.znj.zjfm.view;

/** Asks where a picture comes from: the short-video comment bar's dialog, bound by this package's binding. */
public class ZjDialogSelectPic extends com.evmetro.znj.news.shortvideo.widget.ZjDialogSelectPic {
}
