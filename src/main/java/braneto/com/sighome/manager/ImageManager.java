/*
 * Loads images into ImageViews through Glide, using one lazily created instance bound to the
 * application context. Images can come from a URL, from a resource ID turned into an
 * android.resource URI, or from a file path. Once its image is shown, the three-argument
 * loadUrlImage also renders it with drawableToBitmap on a new thread. It then stores the
 * DigitUtil.bitmapToBase64 string under "picContent" in the "startPic" preferences, which
 * WelcomeActivity reads when it next starts.
 */
package braneto.com.sighome.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.util.DigitUtil;

/**
 * 图片加载管理器
 */
public class ImageManager {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ImageManager instance;
    private Context mContext;
    private String url;

    private ImageManager(Context mContext) {
        this.mContext = mContext;
    }

    public static ImageManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    instance = new ImageManager(BaseApplication.getInstance().getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String SEPARATOR = "/";

    public Uri resourceIdToUri(int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName() + SEPARATOR + resourceId);
    }

    /**
     * 根据图片url 在指定的ImageView上显示图片
     *
     * @param imgUrl    图片url
     * @param imageView 容器
     */
    public void loadUrlImage(String imgUrl, ImageView imageView) {
        url = imgUrl;
        Glide.with(mContext).load(imgUrl).dontAnimate().into(imageView);
    }

    public void loadContemtImage(String imgUrl, ImageView imageView) {
        Glide.with(mContext).load(imgUrl).dontAnimate().into(imageView);
    }

    public void loadUrlImage(String imgUrl, final ImageView imageView, boolean doNext) {
        url = imgUrl;
        Glide.with(mContext).load(imgUrl).dontAnimate().into(new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                // The super call puts the drawable into the ImageView; the caching below is extra
                // work on top of that.
                super.onResourceReady(resource, anim);
                // Bitmap encoding and commit(), which writes synchronously, run on their own
                // thread instead of the main thread that delivers this callback.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Bitmap bm = drawableToBitmap(resource);
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("startPic", mContext.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("picContent", DigitUtil.bitmapToBase64(bm));
                        edit.commit();
                    }
                }.start();
                // WelcomeActivity sets isShowPic true only when it is showing a cached picture;
                // when it is false, WelcomeActivity is closed through AppManager as soon as this
                // picture is ready.
                if (!WelcomeActivity.isShowPic){
                    AppManager.getAppManager().finishActivity(WelcomeActivity.class);
                }
            }
        });
    }
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the intrinsic size; a drawable that reports -1 (no intrinsic size) makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Non-opaque drawables keep alpha in ARGB_8888; opaque ones use RGB_565 at half the
        // memory, e.g. 100x100 takes 20,000 bytes instead of 40,000.
        Bitmap bitmap = Bitmap.createBitmap(width,height
                ,drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would draw into an empty rectangle and leave the bitmap
        // blank.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    public void loadResImage(int resourceId, ImageView imageView) {
        // The font_black_6 colour fills the view while loading and on failure, and crossFade fades
        // the result in.
        Glide.with(mContext).load(resourceIdToUri(resourceId)).placeholder(R.color.font_black_6)
                .error(R.color.font_black_6).crossFade().into(imageView);
    }

    public void loadLocalImage(String uri, ImageView imageView) {
        Glide.with(mContext).load("file://" + uri).placeholder(R.color.font_black_6)
                .error(R.color.font_black_6).crossFade().into(imageView);
    }
}
