/*
 * Starts an AppCompatActivity under Robolectric, checks that resources resolve by numeric id and
 * by name, then hosts ImageCircleView in a FrameLayout and feeds it touch events to tell a tap
 * from a drag.
 */
package braneto.com.sighome;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import braneto.com.sighome.widget.ImageCircleView;

/** The build chain: R and the resources apk, the AppCompat AAR's classes and theme, one of the app's own views. */
@RunWith(RobolectricTestRunner.class)
public class BuildChainTest {

    /**
     * Down time and event time are both now and the meta state is 0; the test calls onTouchEvent
     * directly, so no dispatch is involved.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void appCompatScreenHostsTheDraggableImageAndResourcesResolve() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Resources res = activity.getResources();
        // The id is a fixed number, so this checks the packaged resource table itself as well as
        // the generated R class.
        assertEquals("raw", res.getResourceTypeName(0x7f0e0002));
        assertEquals("sound_open", res.getResourceEntryName(R.raw.sound_open));

        ImageCircleView image = new ImageCircleView(activity);
        image.setImageResource(R.mipmap.ic_launcher);
        FrameLayout root = new FrameLayout(activity);
        root.addView(image, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        AtomicInteger clicks = new AtomicInteger();
        // AtomicInteger gives the method reference a counter it can change; each click adds one.
        image.setCustomListener(clicks::incrementAndGet);

        // a tap with no move is a click
        image.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 20));
        // Down and up at the same point with no move in between.
        image.onTouchEvent(touch(MotionEvent.ACTION_UP, 20, 20));
        assertEquals(1, clicks.get());
        // a drag moves the image and is no click
        image.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 20));
        image.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 70));
        image.onTouchEvent(touch(MotionEvent.ACTION_UP, 60, 70));
        // The count is still 1, so the drag added no click.
        assertEquals(1, clicks.get());
        // The finger moved from (20,20) to (60,70), which is 40 right and 50 down. From a left and
        // top of 0, the image ends at 40 and 50.
        assertEquals(40, image.getLeft());
        assertEquals(50, image.getTop());
    }
}
