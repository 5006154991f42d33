/*
 * Packs a long into four big-endian bytes using shifts of 24, 16, 8 and 0 bits; bits above the low
 * 32 are dropped.
 */
package com.bririvio.ble.lock.utils;

/**
 * 数值打包
 */
public class MyTools {

    /**
     * 取低32位转4字节，高位在前，如 1600000000 得 5f 5e 10 00
     */
    public static byte[] intToByte4(long value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) (value >>> (24 - i * 8));
        }
        return bytes;
    }
}
