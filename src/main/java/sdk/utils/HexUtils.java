package sdk.utils;

import java.util.Arrays;

import braneto.com.sighome.common.StringUtils;

/**
 * 十六进制字符串与字节互转, as StringUtils does it.
 */
public class HexUtils {

    /**
     * The first len bytes as hex without spaces; null for null or nothing.
     */
    public static String bytesToHexString(byte[] src, int len) {
        if (src == null) {
            return null;
        }
        return StringUtils.bytesToHexString(Arrays.copyOf(src, Math.min(len, src.length)));
    }

    /**
     * null for null or empty.
     */
    public static byte[] hexStringToBytes(String hexString) {
        return StringUtils.hexStringToBytes(hexString);
    }
}
