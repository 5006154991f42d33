/*
 * Static screen metrics for other code to read, plus dp/px conversions that use the given
 * context's density rather than those fields.
 */
package braneto.com.sighome.zxing;

import android.content.Context;

/**
 * 屏幕参数（BaseApplication启动时填入）与dp/px换算
 */
public class DisplayUtil {

    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values: 10 dp at density 2.75 is 27.5, which gives 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
