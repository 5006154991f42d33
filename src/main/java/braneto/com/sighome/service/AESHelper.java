/*
 * Pads data with zero bytes to whole 16-byte blocks and runs AES in ECB mode without cipher
 * padding. String keys are turned into bytes by keyBytes. Encryption and decryption both go
 * through doFinal, which turns any crypto exception into an IllegalArgumentException.
 */
package braneto.com.sighome.service;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import braneto.com.sighome.common.StringUtils;

/**
 * 门锁通讯的AES加解密（AES/ECB，16字节一块，不足16字节的整数倍时末尾补0）。
 * 密钥为字符串时：32/48/64位十六进制（如 AppConfig.DEFAULT_CODE_HEAD + 去掉冒号的MAC）按十六进制取字节，
 * 其余（如16位的 aes_key）取其UTF-8字节。com.bririvio.ble.lock.utils.AESUtil 也走这里。
 */
public class AESHelper {

    private static final String TRANSFORMATION = "AES/ECB/NoPadding";
    private static final int BLOCK = 16;

    /**
     * 加密字节
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        // Rounds up to a multiple of 16, so 20 bytes become 32 and 16 bytes stay 16. copyOf fills
        // the added bytes with zeros.
        return doFinal(Cipher.ENCRYPT_MODE, Arrays.copyOf(data, (data.length + BLOCK - 1) / BLOCK * BLOCK), key);
    }

    /**
     * 加密字节，密钥为字符串
     */
    public static byte[] encrypt(byte[] data, String key) {
        return encrypt(data, keyBytes(key));
    }

    /**
     * 加密字符串的UTF-8字节
     */
    public static byte[] encrypt(String data, String key) {
        return encrypt(data.getBytes(StandardCharsets.UTF_8), keyBytes(key));
    }

    /**
     * 解密，长度须为16的整数倍，补的0保留
     */
    public static byte[] decrypt(byte[] data, String key) {
        if (data.length % BLOCK != 0) {
            throw new IllegalArgumentException("密文长度不是16的整数倍: " + data.length);
        }
        return doFinal(Cipher.DECRYPT_MODE, data, keyBytes(key));
    }

    private static byte[] keyBytes(String key) {
        int len = key.length();
        // A 32-character hex string gives 16 key bytes, 48 gives 24, and 64 gives 32. Any other
        // string is taken as raw UTF-8, including a 32-character one with a non-hex character.
        if ((len == 32 || len == 48 || len == 64) && key.matches("[0-9a-fA-F]+")) {
            return StringUtils.hexStringToBytes(key);
        }
        return key.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] doFinal(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A key that is not 16, 24 or 32 bytes is rejected here with an InvalidKeyException,
            // which surfaces as IllegalArgumentException.
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES失败: " + e.getMessage(), e);
        }
    }
}
