package braneto.com.sighome.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The gesture lock: how a drawn pattern is read, the set-then-confirm rule and the stored key. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    private AppCompatActivity activity;
    private GestureLockView lockView;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        lockView = new GestureLockView(activity);
        FrameLayout root = new FrameLayout(activity);
        // 300 x 300: the nine points sit at 50, 150 and 250 on each axis
        root.addView(lockView, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        lockView.measure(300, 300);
        lockView.layout(0, 0, 300, 300);
        lockView.setOnGestureFinishListener((success, key) -> results.add(success + ":" + key));
    }

    /** Drags a finger through the given points of the view, cell numbers 0..8 row by row. */
    public static void draw(GestureLockView view, int... cells) {
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - 3 * cell) / 2;
        float top = (view.getHeight() - 3 * cell) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = left + cell * (cells[i] % 3 + 0.5f);
            float y = top + cell * (cells[i] / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private void draw(int... cells) {
        draw(lockView, cells);
    }

    @Test
    public void settingNeedsEnoughPointsThenTheSecondDrawMustMatch() {
        lockView.setLimitNum(4);
        draw(0, 1, 2);
        draw(0, 1, 2, 5);
        assertEquals("false:012", results.get(0));
        assertEquals("true:0125", results.get(1));

        // as the set screen does: the first accepted draw becomes the key to confirm
        lockView.setKey("0125");
        draw(0, 1, 2, 4);
        draw(0, 1, 2, 5);
        assertEquals("false:0124", results.get(2));
        assertEquals("true:0125", results.get(3));
    }

    @Test
    public void passingOverAPointConnectsIt() {
        lockView.setLimitNum(4);
        // 0 -> 2 passes over 1, 2 -> 8 over 5
        draw(0, 2, 8);
        assertEquals("true:01258", results.get(0));
        // 3 -> 5 passes over 4; 1 -> 7 passes over 4 again, which is already in the pattern
        draw(3, 5, 1, 7);
        assertEquals("true:34517", results.get(1));
    }

    @Test
    public void storedPatternIsWhatTheCheckScreenComparesWith() {
        assertEquals("", LockPatternUtils.getLockPattern(activity, "gesture_key"));
        LockPatternUtils.saveLockPattern(activity, "gesture_key", "3478");

        // the checkout screen loads the stored key into the view
        lockView.setKey(LockPatternUtils.getLockPattern(activity, "gesture_key"));
        draw(3, 4, 7, 8);
        draw(3, 4, 5, 8);
        assertTrue(results.get(0).startsWith("true"));
        assertFalse(results.get(1).startsWith("true"));

        // "forgot gesture" clears it
        LockPatternUtils.saveLockPattern(activity, "gesture_key", "");
        assertEquals("", LockPatternUtils.getLockPattern(activity, "gesture_key"));
    }
}
