package com.bririvio.ble.lock.utils;

/**
 * 命令中的数值转换
 */
public class MyUtils {

    /**
     * 十进制转两位（至少两位）小写十六进制，如 5 得 "05"，26 得 "1a"
     */
    public static String getHexStrByTen(int value) {
        return String.format("%02x", value);
    }
}
