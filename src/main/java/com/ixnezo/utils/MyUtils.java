package com.ixnezo.utils;

import java.util.regex.Pattern;

public class MyUtils {
    // 11位手机号, 以1开头
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * The library hands out handles from 1 up.
     */
    public static boolean isValidHandle(int handle) {
        return handle > 0;
    }
}
