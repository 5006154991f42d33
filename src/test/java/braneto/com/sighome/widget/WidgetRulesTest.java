/*
 * Drives the register screen's own widgets and the picker dialogs through clicks, touches and the
 * main looper's virtual clock. Each test asserts what the screens rely on: button enabled states
 * and texts, the password mask, the clear icon, and the values the pickers return. The countdown
 * test advances time with idleFor instead of sleeping, so the 60 s timer runs in moments.
 */
package braneto.com.sighome.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import braneto.com.sighome.R;
import braneto.com.sighome.util.AdvancedCountdownTimer;
import braneto.com.sighome.widget.datetimepicker.CustomPickerView;
import braneto.com.sighome.widget.datetimepicker.OptionsPickerView;
import braneto.com.sighome.widget.datetimepicker.RegionInfo;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

/** The rules the login/register inputs, the submit and verify buttons and the pickers hold for the screens. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private AppCompatActivity activity;
    /**
     * The inflated register layout; the tests find their inputs and buttons in it by id.
     */
    private View register;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the register screen's own layout holds one of each input and button
        register = LayoutInflater.from(activity).inflate(R.layout.activity_register, null);
        // The layout is set as content so the views are attached to a window, as on the real
        // screen.
        activity.setContentView(register);
    }

    @Test
    public void verifyButtonStaysLockedWhileTheCountdownRuns() {
        // startAnima disables the button, and nothing but resetButton from onFinish enables it
        // again.
        final VerifyButton button = register.findViewById(R.id.btn_verify);
        String normal = button.getText().toString();
        // wired as RegisterActivity does: each tick shows the seconds left, the end resets the button
        AdvancedCountdownTimer timer = new AdvancedCountdownTimer() {
            @Override
            public void onTick(int currentSeconds, int totalSeconds) {
                button.setButtonText("(" + currentSeconds + "s)" + activity.getString(R.string.str_get_code), false);
            }

            @Override
            public void onFinish() {
                button.resetButton();
            }
        };
        button.startAnima();
        assertFalse(button.isEnabled());
        // Sixty ticks, one every 1000 ms of looper time.
        timer.setMills(60, 1000);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        // After 30 s of looper time, the tick shown may be the 30th or 31st depending on where the
        // boundary falls, so both are allowed.
        assertTrue(button.getText().toString().matches("\\(3[01]s\\)" + activity.getString(R.string.str_get_code)));
        assertFalse(button.isEnabled());

        // This brings the total to 61 s, past the end of the 60 s timer, so onFinish has run and
        // the normal text is back.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals(normal, button.getText().toString());
    }

    @Test
    public void submitButtonLoadsOnceAndComesBackWhenNothingWasSent() {
        final LoginButton button = register.findViewById(R.id.btn_register);
        String normal = button.getText().toString();
        final List<String> calls = new ArrayList<>();
        // A one-element array so the lambda can read a value that the test changes later.
        final boolean[] send = {false};
        button.setmListener(() -> {
            calls.add("click");
            // as the screens do: a failed check clears isLoading, a sent request leaves it set
            button.isLoading = send[0];
        });

        button.unPressed();
        button.performClick();
        // Before pressed() the button ignores clicks, so the listener never runs.
        assertEquals(0, calls.size());

        button.pressed();
        button.performClick();
        assertEquals(1, calls.size());
        assertFalse(button.isLoading);
        // The listener set isLoading to false, as a screen does when its input check fails, so the
        // button keeps its normal text.
        assertEquals(normal, button.getText().toString());

        send[0] = true;
        button.performClick();
        button.performClick();
        // The first click sets isLoading to true. The second is dropped while loading, so only two
        // calls are counted in total.
        assertEquals(2, calls.size());
        assertTrue(button.isLoading);
        assertEquals(activity.getString(R.string.str_widgets_loading), button.getText().toString());

        // the request came back
        button.resetButton();
        // resetButton clears isLoading and the text, so the next click reaches the listener again
        // (the third call).
        assertFalse(button.isLoading);
        assertEquals(normal, button.getText().toString());
        button.performClick();
        assertEquals(3, calls.size());
    }

    @Test
    public void passwordIsHiddenUntilTheEyeIsTapped() {
        PassEditText pass = register.findViewById(R.id.wet_pass);
        EditText edit = (EditText) pass.getChildAt(0);
        View eye = pass.getChildAt(1);
        final List<String> typed = new ArrayList<>();
        pass.setTextChangedListener(s -> typed.add(s.toString()));
        pass.setText("abc123");

        // The password starts masked.
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on the eye switches between the masked and plain display.
        eye.performClick();
        assertFalse(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("abc123", pass.getText());
        // Switching the mask does not count as a text change: only the single setText is reported.
        assertEquals(Arrays.asList("abc123"), typed);
    }

    @Test
    public void wholeEditTextClearsWithItsTailIconUnlessDisabled() {
        WholeEditText phone = register.findViewById(R.id.wet_phone);
        final List<String> typed = new ArrayList<>();
        phone.setTextChangedListener(s -> typed.add(s.toString()));
        // The clear icon is hidden while the field is empty and shown once it has text.
        assertEquals(View.GONE, phone.tailImage.getVisibility());
        phone.setText("13800000000");
        assertEquals(View.VISIBLE, phone.tailImage.getVisibility());
        phone.tailImage.performClick();
        assertEquals("", phone.getText());
        // Clearing with the icon reports the change too, so a listener sees both the typed text
        // and the empty string.
        assertEquals(Arrays.asList("13800000000", ""), typed);

        phone.setText("ssid");
        phone.setEnabled(false);
        assertFalse(phone.et_pass.isEnabled());
        // Disabling also disables the inner edit and hides the icon, even though the field still
        // holds text.
        assertEquals(View.GONE, phone.tailImage.getVisibility());
    }

    @Test
    public void pickerViewMovesOneItemPerItemHeightDragged() {
        PickerView picker = new PickerView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(picker, new FrameLayout.LayoutParams(200, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        List<String> temps = new ArrayList<>();
        // Fifteen values, 16 to 30, so index 8 is "24".
        for (int i = 16; i < 31; i++) {
            temps.add("" + i);
        }
        picker.setData(temps);
        picker.setSelected(8);
        final List<String> picked = new ArrayList<>();
        picker.setOnSelectListener(picked::add);

        // five rows are shown
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measured with an unspecified height, the picker sizes itself to five rows, so one row is
        // a fifth of its height.
        float item = picker.getMeasuredHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // drag up by two items: 24 -> 26
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // The same time is used for every event; only the y offsets matter to the picker.
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 - item, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 - 2 * item, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300 - 2 * item, 0));
        assertEquals(Arrays.asList("26"), picked);
        // Dragging up two rows moves from index 8 to 10, which is "26". The listener fires once,
        // at the UP event.
        assertEquals(10, picker.getSelected());

        // not cyclic: dragging down past the first item stops at 16
        picker.setSelected(1);
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
        // A five-row drag from index 1 would reach -4, but the list does not wrap, so it stops at
        // index 0 ("16").
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 5 * item, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 5 * item, 0));
        assertEquals("16", picked.get(1));
    }

    @Test
    public void timePickerReturnsTheShownTimeAndTheOnceKeyPickerKeepsTenMinuteSteps() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final List<Date> picked = new ArrayList<>();

        // In ALL mode the picker shows date, hour and minute; submitting returns the time that was
        // set and closes the dialog.
        TimePickerView all = new TimePickerView(activity, TimePickerView.Type.ALL);
        all.setOnTimeSelectListener(picked::add);
        all.setTime(format.parse("2024-02-29 21:37"));
        all.show();
        all.findViewById(R.id.btn_picker_submit).performClick();
        assertEquals("2024-02-29 21:37", format.format(picked.get(0)));
        assertFalse(all.isShowing());

        // The extra true enables the ten-minute step: 09:47 is returned as 09:40, rounded down.
        TimePickerView once = new TimePickerView(activity, TimePickerView.Type.ALL, true);
        once.setOnTimeSelectListener(picked::add);
        once.setTime(format.parse("2024-03-01 09:47"), true);
        once.show();
        once.findViewById(R.id.btn_picker_submit).performClick();
        assertEquals("2024-03-01 09:40", format.format(picked.get(1)));

        // cancel closes without a result
        once.show();
        // Cancel closes the picker without calling the listener, so the list still holds two
        // results.
        once.findViewById(R.id.btn_picker_cancel).performClick();
        assertEquals(2, picked.size());
    }

    @Test
    public void durationPickerGivesSecondsFromTheShiftedMinuteWheel() {
        final List<String> picked = new ArrayList<>();
        // the gateway heartbeat picker: minutes start at 1, so 150 s opens at (0, 2 - 1, 30)
        CustomPickerView heartbeat = new CustomPickerView(activity, TimePickerView.Type.MINS_SECONDS);
        // With the minute wheel starting at 1, wheel position 1 stands for minute 2, so (0, 1, 30)
        // gives 2 * 60 + 30 = 150 seconds.
        heartbeat.wheelTime.setStartMin(1);
        heartbeat.wheelTime.setEndMin(5);
        heartbeat.setOnTimeSelectListener(picked::add);
        heartbeat.setTime(0, 1, 30);
        heartbeat.show();
        heartbeat.findViewById(R.id.btn_picker_submit).performClick();

        // the sync period picker: minutes start at 5 only while the hour is 0
        CustomPickerView sync = new CustomPickerView(activity, TimePickerView.Type.HOURS_MINS);
        sync.wheelTime.setStartMin(5);
        sync.setOnTimeSelectListener(picked::add);
        // Position 5 on a wheel that starts at minute 5, with hour 0, is minute 10, so the result
        // is 600 seconds.
        sync.setTime(0, 10 - 5, 0);
        sync.show();
        sync.findViewById(R.id.btn_picker_submit).performClick();
        // With hour 1 the shift no longer applies: position 5 is minute 5, giving (60 + 5) * 60 =
        // 3900 seconds.
        sync.setTime(1, 5, 0);
        sync.show();
        sync.findViewById(R.id.btn_picker_submit).performClick();

        // Results come back as strings of seconds, in the order the three submits were made.
        assertEquals(Arrays.asList("150", "600", "3900"), picked);
    }

    @Test
    public void optionsPickerSecondColumnFollowsTheFirst() {
        ArrayList<RegionInfo> low = new ArrayList<>();
        ArrayList<ArrayList<RegionInfo>> high = new ArrayList<>();
        for (int i = 16; i < 31; i++) {
            low.add(new RegionInfo(i, 0, "" + i));
            ArrayList<RegionInfo> list = new ArrayList<>();
            // Each upper list starts at its own lower value, so the list for 30 holds only "30".
            for (int j = i; j < 31; j++) {
                list.add(new RegionInfo(j, i, "" + j));
            }
            high.add(list);
        }
        final int[] result = new int[2];
        OptionsPickerView<RegionInfo> picker = new OptionsPickerView<>(activity);
        picker.setPicker(low, high, true);
        picker.setOnoptionsSelectListener((o1, o2, o3) -> {
            result[0] = o1;
            result[1] = o2;
        });
        // 20 .. 26 as the smart-temperature screen would preselect
        picker.setSelectOptions(4, 6);
        picker.show();
        picker.findViewById(R.id.btn_picker_submit).performClick();
        assertEquals("20", low.get(result[0]).getName());
        assertEquals("26", high.get(result[0]).get(result[1]).getName());

        // the last lower value has a one-entry upper list: the second position is clamped into it
        picker.setSelectOptions(14, 6);
        picker.show();
        picker.findViewById(R.id.btn_picker_submit).performClick();
        // Lower index 14 is 30. Its one-entry list cannot hold position 6, so the second index is
        // clamped to 0.
        assertEquals(14, result[0]);
        assertEquals(0, result[1]);
    }
}
