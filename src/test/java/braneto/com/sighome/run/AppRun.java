package braneto.com.sighome.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.remote.RetrofitHelper;
import braneto.com.sighome.http.remote.own.RemoteAddress;
import braneto.com.sighome.util.EncryptionUtils;
import stubserver.ServerState;
import stubserver.SigHomeServer;

/**
 * Runs the app under Robolectric as a person would: the server stand-in on loopback, the app pointed
 * at it by its own config, screens followed as they start each other, each one saved as a PNG under
 * target/screens/ with its visible text printed.
 */
public final class AppRun {

    public final SigHomeServer server = SigHomeServer.start();

    public AppRun() {
        BaseApplication.getInstance().getCurrentConfig().setString("contral_address", "127.0.0.1");
        BaseApplication.getInstance().getCurrentConfig().setString("contral_port", String.valueOf(SigHomeServer.PORT));
        RemoteAddress.initAddress();
        RetrofitHelper.clearCache();
        // each run is a new start of the app's process: no devices or keys cached by an earlier one
        BaseApplication.mAllDeviceMap.clear();
        BaseApplication.mBLueKeysMap.clear();
        BaseApplication.mSetBlackMap.clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(braneto.com.sighome.manager.ImageManager.class, "instance", null);
        braneto.com.sighome.module.WelcomeActivity.isShowPic = false;
        // the FileProvider keeps the folders of the first test that used it; each test has its own
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** A registered user (password abc123). */
    public ServerState.User user(String phone) {
        return server.state.addUser(phone, EncryptionUtils.SHA256("abc123"));
    }

    /** A registered user whose credentials the app saved at an earlier login, privacy agreed. */
    public ServerState.User savedUser(String phone) {
        ServerState.User user = user(phone);
        BaseApplication app = BaseApplication.getInstance();
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy", true).commit();
        app.getPreferenceConfig().setString("phoneNum", phone);
        app.getPreferenceConfig().setString("userPwd", user.passwd);
        return user;
    }

    /** Starts the launcher screen. */
    public <T extends Activity> T launch(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        settle();
        return controller.get();
    }

    /** Lets the main looper and the app's background work (rx io threads, server answers) finish. */
    public void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the app asked for last, as Android would, and returns it. */
    public Activity follow() {
        Intent next = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Intent last = next;
        while ((next = shadowOf(BaseApplication.getInstance()).getNextStartedActivity()) != null) {
            last = next;
        }
        try {
            Class<? extends Activity> screen = Class.forName(last.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, last).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves the screen (and a dialog over it) as target/screens/NAME.png and prints its visible text. */
    public String show(Activity activity, String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View screen = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(screen, text);
        if (root != screen) {
            collectText(root, text);
        }
        try {
            File png = new File("target/screens/" + name + ".png");
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (root != screen) {
                canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
                root.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")\n" + text);
        return text.toString();
    }

    /** The visible view that shows this text, below view. */
    static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String dialogText() {
        return textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The texts of the visible text views below view, one a line. */
    static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Lays the screen of view out at a phone's size, so that lists make their rows. */
    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence value = ((TextView) view).getText();
            if (value != null && value.length() > 0) {
                text.append(value).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
