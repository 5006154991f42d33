/*
 * Every method here delegates to StringUtils, so bytesToHexString and bytesToHexFun are aliases,
 * as are hexStringToByteArray and strToByteArray; a format change in StringUtils changes all
 * callers of this class.
 */
package com.bririvio.ble.lock.utils;

import braneto.com.sighome.common.StringUtils;

/**
 * 字节与十六进制字符串互转（与 StringUtils 同一实现：小写十六进制，无空格）
 */
public class ByteUtil {

    /**
     * byte数组转十六进制字符串，如 {0x0f, 0x04} 得 "0f04"；null或空返回null
     */
    public static String bytesToHexString(byte[] bytes) {
        return StringUtils.bytesToHexString(bytes);
    }

    /**
     * 日志用：同 bytesToHexString
     */
    public static String bytesToHexFun(byte[] bytes) {
        return StringUtils.bytesToHexString(bytes);
    }

    /**
     * 十六进制字符串转byte数组，null或空返回null
     */
    public static byte[] hexStringToByteArray(String hex) {
        return StringUtils.hexStringToBytes(hex);
    }

    /**
     * 通知上来的十六进制字符串（如 "43"）还原为原始字节
     */
    public static byte[] strToByteArray(String hex) {
        return StringUtils.hexStringToBytes(hex);
    }
}
