package com.bririvio.ble.lock.utils;

import java.util.Arrays;

/**
 * 截取字节数组
 */
public class BytesGet {

    /**
     * data 中 [start, end) 的一段，end 超出时截到末尾
     */
    public static byte[] get(byte[] data, int start, int end) {
        return Arrays.copyOfRange(data, start, Math.min(end, data.length));
    }
}
