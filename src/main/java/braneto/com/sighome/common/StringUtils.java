/*
 * Static helpers for input checks, parsing, formatting and byte/hex conversion. The validators
 * return false on null instead of throwing. The weekday helpers read a bit mask where bit 0 is
 * Monday and render it as coloured HTML text. The byte helpers pack ints high byte first and read
 * ASCII up to a zero byte.
 */
package braneto.com.sighome.common;

import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.util.BlueboothUtils;

/**
 * 字符串、字节与校验工具
 */
public class StringUtils {

    /**
     * Day names in bit order, index 0 for Monday, used as the labels in weekdaysHtml.
     */
    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};

    /**
     * 为空或长度为0
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 为空或只有空白字符
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 去掉所有空白字符，null 返回 ""
     */
    public static String delSpace(String str) {
        if (str == null) {
            return "";
        }
        // \s also removes tabs and line breaks, not only spaces.
        return str.replaceAll("\\s", "");
    }

    /**
     * 纯数字
     */
    public static boolean isNumeric(String str) {
        return !isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * 密码格式：6-16位，只含字母和数字，且两者都有
     */
    public static boolean isNumericAndChar(String str) {
        // The two lookaheads demand at least one digit and one letter: "abc123" passes, while
        // "abcdef" and "123456" fail.
        return str != null && str.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}");
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isPhoneValid(String phone) {
        // The second digit must be 3 to 9, so "12012345678" fails.
        return phone != null && phone.matches("1[3-9][0-9]{9}");
    }

    /**
     * 分享对象的手机号
     */
    public static boolean isPhoneNumberValid(String phone) {
        return isPhoneValid(phone);
    }

    /**
     * 名称长度：1-16个字符
     */
    public static boolean isLengthName(String name) {
        // trim only rules out blank names. The limit of 16 counts the untrimmed length in UTF-16
        // units, so " ab " counts as 4.
        return name != null && name.trim().length() > 0 && name.length() <= 16;
    }

    /**
     * 门禁编码：字母开头的8-32位字母或数字
     */
    public static boolean matchGateBan(String sn) {
        // One letter plus 7 to 31 more gives 8 to 32 characters in all.
        return sn != null && sn.matches("[A-Za-z][0-9A-Za-z]{7,31}");
    }

    /**
     * 网关编码：12位十六进制（MAC）
     */
    public static boolean isGateWaySN(String sn) {
        return sn != null && sn.matches("[0-9A-Fa-f]{12}");
    }

    /**
     * 身份证号：15位数字，或18位（末位校验码可为X）
     */
    public static boolean isLegalId(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("[0-9]{15}")) {
            return true;
        }
        if (!id.matches("[0-9]{17}[0-9Xx]")) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks the
        // expected last character. For seventeen 1s the weights sum to 100, and 100 % 11 = 1, so
        // the last character must be '0'.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // toUpperCase lets a lowercase x match the 'X' entry.
        return Character.toUpperCase(id.charAt(17)) == checks[sum % 11];
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 下载地址中的文件名
     */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // With no slash, lastIndexOf gives -1 and the whole string is kept; "a/b/c.apk?v=2" gives
        // "c.apk".
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * 字符串转long，空或非数字返回0
     */
    public static long toLong(String str) {
        if (isBlank(str)) {
            return 0;
        }
        try {
            // Decimals and values beyond the long range also fall back to 0.
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 秒数转为"x小时x分x秒"，为0的部分不显示
     */
    public static String toTime(int seconds) {
        // 3725 gives 1 hour, 2 minutes, 5 seconds; 3600 gives only the hour part.
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("小时");
        }
        if (m > 0) {
            sb.append(m).append("分");
        }
        // The empty check makes 0 print as "0秒" rather than an empty string.
        if (s > 0 || sb.length() == 0) {
            sb.append(s).append("秒");
        }
        return sb.toString();
    }

    /**
     * 蓝牙错误码转提示
     */
    public static String getErrmsg(int code) {
        // The AppConfig constants must differ from -1, -2 and each other, or the switch does not
        // compile. Any other code falls to the default message, which shows the code.
        switch (code) {
            case AppConfig.BLE_RESPONSE_SUCCESS:
                return "操作成功";
            case -1:
                return "搜索设备超时";
            case -2:
                return "配置超时";
            case AppConfig.BLE_RESPONSE_NO_RECORD:
                return "没有记录";
            case AppConfig.BLE_RESET_ERRCODE:
                return "门锁已复位";
            case AppConfig.BLE_NEED_SYNCHRO_TIME:
                return "门锁时间需要同步";
            case AppConfig.BLE_RESPONSE_NO_SUPPORT:
                return "设备不支持该功能";
            case AppConfig.BLE_RESPONSE_UPLOAD_FAILED:
                return "上传失败";
            default:
                return "操作失败(" + code + ")";
        }
    }

    /**
     * 按位表示的星期设置（周一为最低位）写入weekdays，weekdays[0]为周一
     */
    public static void setWeekday(String weekloopsetting, boolean[] weekdays) {
        // Blank or non-numeric text becomes 0, so every day is unset.
        int loop = (int) toLong(weekloopsetting);
        for (int i = 0; i < weekdays.length; i++) {
            // "5" is binary 101, so Monday and Wednesday are set and the other days are not.
            weekdays[i] = (loop >> i & 1) == 1;
        }
    }

    /**
     * 定时开启时的重复日文字（html），选中的日子高亮
     */
    public static String getWeekdays(String weekloopsetting) {
        return weekdaysHtml(weekloopsetting, "#1E88E5", "#BDBDBD");
    }

    /**
     * 定时关闭时的重复日文字（html）
     */
    public static String getWeekdaysClose(String weekloopsetting) {
        return weekdaysHtml(weekloopsetting, "#757575", "#DDDDDD");
    }

    private static String weekdaysHtml(String weekloopsetting, String onColor, String offColor) {
        boolean[] weekdays = new boolean[7];
        setWeekday(weekloopsetting, weekdays);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < weekdays.length; i++) {
            if (i > 0) {
                // The separator goes only between names, giving seven font tags joined by six
                // &nbsp;.
                sb.append("&nbsp;");
            }
            sb.append("<font color='").append(weekdays[i] ? onColor : offColor).append("'>")
                    .append(WEEK_NAMES[i]).append("</font>");
        }
        return sb.toString();
    }

    /**
     * byte数组转十六进制字符串（小写），与BlueboothUtils同一实现
     */
    public static String bytesToHexString(byte[] bytes) {
        return BlueboothUtils.bytesToHexString(bytes);
    }

    /**
     * 十六进制字符串转byte数组，null或空返回null
     */
    public static byte[] hexStringToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return null;
        }
        hex = hex.replace(" ", "");
        // An odd-length string is padded at the front, so "ABC" becomes "0ABC" and yields 0x0A,
        // 0xBC. A pair that is not hex throws NumberFormatException.
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 卡号的字节顺序颠倒，如"A1B2C3D4"变为"D4C3B2A1"
     */
    public static String getDoubleNegation(String hex) {
        if (hex == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Walks back two characters at a time; with an odd length the last chunk is one character,
        // so "ABC" gives "BCA".
        for (int i = hex.length(); i > 0; i -= 2) {
            sb.append(hex, Math.max(0, i - 2), i);
        }
        return sb.toString();
    }

    /**
     * int转4字节，高位在前
     */
    public static byte[] int2byte(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Unsigned shifts by 24, 16, 8 and 0 put the high byte first, so 0x01020304 becomes 1,
            // 2, 3, 4.
            bytes[i] = (byte) (value >>> (24 - i * 8));
        }
        return bytes;
    }

    /**
     * 4字节转int，高位在前
     */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Reads only the first four bytes and needs at least four. & 0xFF stops a negative
            // byte from setting the high bits, so 0xFF, 0, 0, 1 gives 0xFF000001.
            value = value << 8 | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * ASCII字节转字符串，到第一个0字节为止
     */
    public static String byteToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int len = 0;
        // The zero byte ends the text as in a C string; with no zero byte the whole array is used.
        while (len < bytes.length && bytes[len] != 0) {
            len++;
        }
        return new String(bytes, 0, len, StandardCharsets.US_ASCII).trim();
    }
}
