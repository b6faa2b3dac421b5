package com.quadebex.shoppingguide.util;

/**
 * Page names for the stat reports: the page's prefix and its item, e.g. "f_nine_9.9".
 */
public class PageNameUtil {
    public static String getPageName(String prefix, String item) {
        return prefix + "_" + item;
    }
}
