/*
 * Converts bitmaps to and from Base64 text. Decoding goes through BitmapString2Bytes, so empty or
 * malformed input ends as null instead of throwing.
 */
package braneto.com.sighome.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片与Base64字符串互转
 */
public class DigitUtil {

    /**
     * Bitmap压缩为PNG后转Base64，null返回null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // DEFAULT inserts line breaks in long output, and decoding with DEFAULT accepts them back.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Base64转Bitmap，空串或无法解码返回null
     */
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = BitmapString2Bytes(base64);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Returns null if the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Base64图片字符串转字节，空串返回null
     */
    public static byte[] BitmapString2Bytes(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
