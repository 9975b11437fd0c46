package com.evmetro.znj.util;

public class NavigationUtil {
}
