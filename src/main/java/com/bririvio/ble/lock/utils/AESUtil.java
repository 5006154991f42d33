/*
 * Converts hex strings to bytes and passes them to AESHelper. Only Decrypt adds checks of its own,
 * turning bad input into null instead of an exception.
 */
package com.bririvio.ble.lock.utils;

import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.service.AESHelper;

/**
 * 门锁命令的AES加解密：命令和应答以十六进制字符串传递，算法与 AESHelper 同一实现
 * （AES/ECB，16字节一块，不足补0；密钥为32位十六进制时按十六进制取16字节）。
 */
public class AESUtil {

    /**
     * 加密十六进制明文，返回密文字节
     */
    public static byte[] Encrypt(String hexContent, String key) {
        return AESHelper.encrypt(StringUtils.hexStringToBytes(hexContent), key);
    }

    /**
     * 解密十六进制密文（可为多块相连），返回小写十六进制明文；不是该密钥下的密文（如单字节的 "43"）返回null
     */
    public static String Decrypt(String hexContent, String key) {
        try {
            byte[] data = StringUtils.hexStringToBytes(hexContent);
            // Ciphertext must be whole 16-byte blocks: a 33-byte input gives 33 % 16 = 1 and
            // returns null before AESHelper is reached; a null conversion result also returns
            // null.
            if (data == null || data.length % 16 != 0) {
                return null;
            }
            return StringUtils.bytesToHexString(AESHelper.decrypt(data, key));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 十六进制字符串转字节
     */
    public static byte[] hexStr2Byte(String hex) {
        return StringUtils.hexStringToBytes(hex);
    }

    /**
     * 十六进制字符串转字节
     */
    public static byte[] toByteArray(String hex) {
        return StringUtils.hexStringToBytes(hex);
    }
}
