package com.evmetro.znj.util;

public class DialogUtil {
}
