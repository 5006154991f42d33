package braneto.com.sighome.http;

import android.content.Context;
import android.text.TextUtils;

import braneto.com.sighome.widget.CustomToast;

/**
 * 服务器返回错误码时的统一处理
 */
public class HttpErrorHandler {

    /**
     * @param errcode 错误码
     * @param errmsg  错误信息
     * @param isShow  是否提示用户
     * @param context 当前界面
     */
    public static void handlerError(String errcode, String errmsg, boolean isShow, Context context) {
        if (!isShow || context == null || TextUtils.isEmpty(errmsg)) {
            return;
        }
        CustomToast toast = new CustomToast(context);
        toast.setShowContent(errmsg);
        toast.show();
    }
}
