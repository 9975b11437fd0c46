package com.evmetro.znj.util;

public class ShareUtil {
}
