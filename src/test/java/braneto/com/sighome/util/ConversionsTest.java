/*
 * Checks the date, byte, text and picture helpers against fixed inputs, with each expected value
 * worked out by hand. The date tests pin the default time zone to Asia/Shanghai in setUp and
 * restore it in tearDown, so the expected local times hold on any machine and later tests see
 * their own zone again.
 */
package braneto.com.sighome.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.TimeZone;

import braneto.com.sighome.common.StringUtils;

/** Date, byte and picture conversions that the screens and the lock commands rest on. */
@RunWith(RobolectricTestRunner.class)
public class ConversionsTest {

    /**
     * The zone that was default before the test, kept so tearDown can restore it.
     */
    private TimeZone mDefaultZone;

    @Before
    public void setUp() {
        mDefaultZone = TimeZone.getDefault();
        // The expected strings below are local times at UTC+8: 1700000000 s is 2023-11-14 22:13:20
        // UTC, which is 2023-11-15 06:13 here.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mDefaultZone);
    }

    @Test
    public void datesAsTheRecordAndMeterScreensShowAndSendThem() throws Exception {
        // server times are seconds: warn list, open records
        assertEquals("2023-11-15 06:13", DateUtils.times("1700000000"));
        // The same instant given in milliseconds, so the seconds value is multiplied by 1000
        // first.
        assertEquals("06:13", DateUtils.formatLongTime(1700000000L * 1000, "HH:mm"));
        assertEquals("星期三", DateUtils.getWeekOfDate(1700000000L * 1000));
        assertEquals(1700000000123L, DateUtils.timestamp2Date("1700000000123").getTime());

        // meter history: a year back from month 5 starts 2023-05-01 00:00, sent in seconds
        assertEquals("2023-05-01", DateUtils.getFirstDayOfMonth(2023, 5));
        // Midnight of 2023-05-01 at UTC+8 is 2023-04-30 16:00 UTC, which is 1682899200 - 28800 =
        // 1682870400 seconds.
        assertEquals(1682870400L, DateUtils.stringDateToTamp(DateUtils.getFirstDayOfMonth(2023, 5)));

        // month mode starts at this month's first day, midnight
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(DateUtils.getTimesMonthmorning());
        assertEquals(1, start.get(Calendar.DAY_OF_MONTH));
        // The sum is zero only when hour, minute and second are all zero, because none of them can
        // be negative.
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) + start.get(Calendar.SECOND));
        // Because the result is built from the current clock, only its shape and its order
        // relative to now can be asserted.
        assertTrue(start.getTimeInMillis() <= System.currentTimeMillis());
    }

    @Test
    public void bytesAndTextOfTheLockCommands() {
        // ids and times go to the lock big-endian and come back the same
        assertArrayEquals(new byte[]{0x01, 0x07, 0x00, 0x01}, StringUtils.int2byte(0x01070001));
        // The round trip keeps the value, so the lock receives the most significant byte first and
        // it is read back the same way.
        assertEquals(1700000000, StringUtils.byteArrayToInt(StringUtils.int2byte(1700000000)));
        // A negative value round-trips too, so the sign bit survives the split into four bytes.
        assertEquals(-2, StringUtils.byteArrayToInt(StringUtils.int2byte(-2)));

        // card ids as hex text
        byte[] id = StringUtils.hexStringToBytes("0af3c2");
        assertArrayEquals(new byte[]{0x0a, (byte) 0xf3, (byte) 0xc2}, id);
        assertEquals("0af3c2", StringUtils.bytesToHexString(id));
        // The four bytes come back in reverse order: A1 B2 C3 D4 becomes D4 C3 B2 A1.
        assertEquals("D4C3B2A1", StringUtils.getDoubleNegation("A1B2C3D4"));
        // Trailing zero bytes are dropped, so a zero-padded field reads back as the plain version
        // text.
        assertEquals("V1.2", StringUtils.byteToString(new byte[]{'V', '1', '.', '2', 0, 0}));

        // timing rules: Monday is bit 0, so "5" is Monday and Wednesday
        boolean[] days = new boolean[7];
        StringUtils.setWeekday("5", days);
        // "5" is binary 101, which sets bits 0 and 2. That marks days[0] (Monday) and days[2]
        // (Wednesday).
        assertArrayEquals(new boolean[]{true, false, true, false, false, false, false}, days);

        // gateway heartbeat periods in seconds
        assertEquals("2分30秒", StringUtils.toTime(150));
        // 150 s is 2 min 30 s. 3720 s is 1 h 2 min; no seconds part is shown here, since the
        // remainder is 0.
        assertEquals("1小时2分", StringUtils.toTime(3720));
        // An empty string gives 0 instead of throwing.
        assertEquals(0L, StringUtils.toLong(""));
        assertEquals(1700000000L, StringUtils.toLong("1700000000"));

        // input checks of the login and share screens
        assertTrue(StringUtils.isPhoneValid("13800000000"));
        // Ten digits are one short of the eleven-digit number above, so the check fails.
        assertFalse(StringUtils.isPhoneValid("1380000000"));
        assertTrue(StringUtils.isNumericAndChar("abc123"));
        // Digits alone fail, so a password needs both letters and digits.
        assertFalse(StringUtils.isNumericAndChar("123456"));
        assertTrue(StringUtils.isLegalId("11010519491231002X"));
        // The two ids differ only in the final check character, so the X passes and the 1 fails.
        assertFalse(StringUtils.isLegalId("110105194912310021"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headPhotoSurvivesTheBase64Cache() {
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);

        // NATIVE graphics mode makes the bitmap hold real pixels, so the colour can be checked
        // after the round trip.
        String cached = DigitUtil.bitmapToBase64(photo);
        assertNotNull(cached);
        Bitmap back = DigitUtil.base64ToBitmap(cached);
        assertEquals(4, back.getWidth());
        assertEquals(3, back.getHeight());
        // Every pixel was erased to red, so any one pixel shows whether the colours survived
        // encoding and decoding.
        assertEquals(Color.RED, back.getPixel(2, 1));
        // Newlines are stripped before comparing, because the cached string may be line-wrapped.
        // Decoding it and re-encoding without wrapping must give the same text.
        assertEquals(cached.replace("\n", ""), android.util.Base64.encodeToString(DigitUtil.BitmapString2Bytes(cached), android.util.Base64.NO_WRAP));

        // An empty string gives null rather than an exception.
        assertNull(DigitUtil.base64ToBitmap(""));
    }
}
