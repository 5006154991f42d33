/*
 * Drives the app under Robolectric against the stub server's per-user state, covering places and
 * the lock menus. Each test seeds places and locks into a ServerState.User through place and lock.
 * It then walks the screens from the launcher with AppRun: launch, follow to the next started
 * activity, and settle the looper. Finally it asserts both what the screens show and how the
 * server's stored JSON objects changed. The two menu tests instead build MenuItemActivity or
 * MenuItemWSActivity directly from an intent. The private helpers at the bottom find rows, grid
 * items and dialog buttons by their visible text, so a list is laid out before its children are
 * searched.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.run.AppRun.find;
import static braneto.com.sighome.run.AppRun.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.place.AddPlaceActivity;
import braneto.com.sighome.module.place.AddPlaceDeviceActivity;
import braneto.com.sighome.module.place.DeleteDeviceActivity;
import braneto.com.sighome.module.place.DeletePlaceActivity;
import braneto.com.sighome.module.place.RoomActivity;
import braneto.com.sighome.module.popupwindow.MenuItemActivity;
import braneto.com.sighome.module.popupwindow.MenuItemWSActivity;
import braneto.com.sighome.module.popupwindow.entity.MenuItem;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import stubserver.ServerState;

/**
 * The place tab, a place's devices, creating, renaming and deleting places, moving devices in and out;
 * a lock's function menu and the WS lock's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceJobsTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own AppRun and never
     * sees another test's screens or server data.
     */
    private final AppRun run = new AppRun();

    /** a lock the user owns, in the given place ("00" for none) */
    private static JsonObject lock(ServerState.User user, String deviceid, String name, String placecode) {
        // The mac and productid are cut from the deviceid: "SL3D0100002901" gives mac
        // "C1:00:00:00:00:01" and productid "SL3D01".
        JsonObject device = new JsonObject();
        device.addProperty("deviceid", deviceid);
        device.addProperty("name", name);
        device.addProperty("mac", "C1:00:00:00:00:" + deviceid.substring(deviceid.length() - 2));
        device.addProperty("productid", deviceid.substring(0, 6));
        device.addProperty("devicetype", "7");
        device.addProperty("authority", "0");
        device.addProperty("online", "0");
        device.addProperty("is_auto_open", "0");
        device.addProperty("enable", "1");
        // The index is one past the devices already stored, so the first lock seeded for a user
        // gets 1 and the second gets 2.
        device.addProperty("dev_index", user.devices.size() + 1);
        // "00" means no place, and the key is then left out entirely; the delete and move tests
        // check exactly this absence with has("placecode").
        if (!"00".equals(placecode)) {
            device.addProperty("placecode", placecode);
        }
        user.devices.add(device);
        return device;
    }

    private static JsonObject place(ServerState.User user, String placecode, String name, String logotype) {
        JsonObject place = new JsonObject();
        // The placeid is the user id followed by the placecode minus its first two characters, so
        // "0001" contributes "01".
        place.addProperty("placeid", user.usrid + placecode.substring(2));
        place.addProperty("placecode", placecode);
        place.addProperty("authid", user.usrid);
        place.addProperty("logotype", logotype);
        place.addProperty("placename", name);
        place.addProperty("info", "");
        user.places.add(place);
        return place;
    }

    /** From the launcher to the main screen's place tab. */
    private TabMainActivity placeTab() {
        run.launch(WelcomeActivity.class);
        Activity next = run.follow();
        assertEquals(TabMainActivity.class, next.getClass());
        // Switching to the place tab is what triggers its list load, and settle lets that load
        // reach the screen before the caller looks at the list.
        next.findViewById(R.id.btn_place).performClick();
        run.settle();
        return (TabMainActivity) next;
    }

    @Test
    public void thePlaceTabListsThePlacesWithTheirDeviceCounts() {
        ServerState.User user = run.savedUser("13700002901");
        place(user, "0001", "客厅", "1");
        place(user, "0002", "大门", "2");
        lock(user, "SL3D0100002901", "前门", "0001");
        TabMainActivity main = placeTab();
        ListView list = main.findViewById(R.id.place_list);
        String text = visibleText(list);
        run.show(main, "place-list");
        // The failure message is the collected screen text, so a miss shows what was actually
        // listed.
        assertTrue(text, text.contains("客厅") && text.contains("大门"));
        assertEquals(2, list.getAdapter().getCount());
        // Only one lock is seeded in place 0001, so one row must show the device count formatted
        // with "1".
        assertTrue(text, text.contains(main.getString(R.string.str_device_num, "1")));
    }

    @Test
    public void aNewPlaceIsCreatedAndThenRenamedFromItsRoom() {
        ServerState.User user = run.savedUser("13700003001");
        TabMainActivity main = placeTab();
        placeMenu(main).performIdentifierAction(R.id.action_add_place, 0);
        Activity add = run.follow();
        assertEquals(AddPlaceActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_place_name)).setText("书房");
        add.findViewById(R.id.type_gate).performClick();
        add.findViewById(R.id.btn_add_place).performClick();
        run.settle();
        // The message joins the saved screenshot text and the latest toast, so a refused create
        // explains itself when the count is still 0.
        assertEquals(run.show(add, "place-added") + ShadowToast.getLatestToast(), 1, user.places.size());
        assertTrue(add.isFinishing());
        JsonObject created = user.places.get(0).getAsJsonObject();
        assertEquals("书房", created.get("placename").getAsString());
        // Tapping type_gate must send logotype "2"; the rename below switches to type_room and
        // expects "1".
        assertEquals("2", created.get("logotype").getAsString());

        // The place tab is reached again from the launcher so the list is reloaded and includes
        // the new place.
        Activity room = openRoom(placeTab(), "书房");
        shadowOf(room).clickMenuItem(R.id.action_modify_room);
        Activity edit = run.follow();
        assertEquals(AddPlaceActivity.class, edit.getClass());
        EditText name = edit.findViewById(R.id.et_place_name);
        assertEquals("书房", name.getText().toString());
        name.setText("卧室");
        edit.findViewById(R.id.type_room).performClick();
        edit.findViewById(R.id.btn_add_place).performClick();
        run.settle();
        assertTrue(edit.isFinishing());
        assertEquals(1, user.places.size());
        // The assertion reads the same JsonObject held in user.places, so it relies on the stub
        // server editing the stored place in place rather than replacing it.
        assertEquals("卧室", created.get("placename").getAsString());
        assertEquals("1", created.get("logotype").getAsString());
        // The room screen must carry the created place's code in its "place_code" extra, tying the
        // rename to the place that was just made.
        assertEquals(created.get("placecode").getAsString(), ((RoomActivity) room).getIntent().getStringExtra("place_code"));
    }

    @Test
    public void aPlaceIsDeletedAfterConfirmingAndItsDevicesStayWithTheAccount() {
        ServerState.User user = run.savedUser("13700003101");
        place(user, "0001", "客厅", "1");
        JsonObject device = lock(user, "SL3D0100003101", "前门", "0001");
        TabMainActivity main = placeTab();
        placeMenu(main).performIdentifierAction(R.id.action_delete_place, 0);
        Activity delete = run.follow();
        assertEquals(DeletePlaceActivity.class, delete.getClass());
        ListView list = delete.findViewById(R.id.delete_list);
        assertTrue(visibleText(list).contains("客厅"));
        // The row's delete_place button opens a confirmation dialog; nothing is sent until the
        // ensure button is clicked.
        list.getChildAt(0).findViewById(R.id.delete_place).performClick();
        clickDialogButton(delete.getString(R.string.str_ensure));
        run.settle();
        run.show(delete, "place-deleted");
        assertEquals(0, user.places.size());
        // Deleting the place must strip the placecode from its lock, leaving the lock on the
        // account with no place.
        assertFalse(device.has("placecode"));
        assertEquals(View.VISIBLE, delete.findViewById(R.id.lay_noplace).getVisibility());
    }

    @Test
    public void aPlacesDevicesAreListedAndALockOpensWithItsFunctionMenu() {
        ServerState.User user = run.savedUser("13700003201");
        place(user, "0001", "客厅", "1");
        lock(user, "SL3D0100003201", "前门", "0001");
        lock(user, "SL3D0100003202", "后门", "00");
        Activity room = openRoom(placeTab(), "客厅");
        ListView devices = room.findViewById(R.id.roomlist);
        String text = visibleText(devices);
        run.show(room, "place-room-devices");
        assertTrue(text, text.contains("前门"));
        assertFalse(text, text.contains("后门"));
        // Child 0 is the only row, since the place-less lock 后门 is filtered out of this room.
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        Activity lock = run.follow();
        assertEquals(GateLockManagerActivity.class, lock.getClass());
        // The lock screen receives the whole DevicesBean as a serializable extra, checked here by
        // its deviceid.
        assertEquals("SL3D0100003201", ((DevicesListResult.DevicesBean) lock.getIntent().getSerializableExtra("extra_gateban")).getDeviceid());

        lock.findViewById(R.id.fl_cusmenu).performClick();
        Activity menu = run.follow();
        assertEquals(MenuItemActivity.class, menu.getClass());
        String grid = menuText(menu);
        run.show(menu, "place-lock-menu");
        assertTrue(grid, grid.contains(menu.getString(R.string.str_open_recods)) && grid.contains(menu.getString(R.string.str_modify_name))
                && grid.contains(menu.getString(R.string.str_unbind)));
        clickMenu(menu, menu.getString(R.string.str_modify_name));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("正门");
        clickDialogButton(menu.getString(R.string.str_change));
        run.settle();
        assertEquals("正门", user.devices.get(0).getAsJsonObject().get("name").getAsString());
        // The menu screen hands the new name back through a static field on
        // GateLockManagerActivity, alongside the server change.
        assertEquals("正门", GateLockManagerActivity.modifyName);

        clickMenu(menu, menu.getString(R.string.str_unbind));
        clickDialogButton(menu.getString(R.string.str_ensure));
        run.settle();
        assertEquals(1, user.devices.size());
        assertEquals("SL3D0100003202", user.devices.get(0).getAsJsonObject().get("deviceid").getAsString());
        // After unbinding, only the place-less lock 后门 is left on the server, and the static
        // isUnbind flag tells the lock screen.
        assertTrue(GateLockManagerActivity.isUnbind);
    }

    @Test
    public void devicesAreMovedIntoAPlaceAndOutAgain() {
        ServerState.User user = run.savedUser("13700003301");
        JsonObject living = place(user, "0001", "客厅", "1");
        JsonObject front = lock(user, "SL3D0100003301", "前门", "00");
        JsonObject back = lock(user, "SL3D0100003302", "后门", "0001");
        Activity room = openRoom(placeTab(), "客厅");

        shadowOf(room).clickMenuItem(R.id.action_add_device);
        Activity add = run.follow();
        assertEquals(AddPlaceDeviceActivity.class, add.getClass());
        ListView candidates = add.findViewById(R.id.devicelist);
        String text = visibleText(candidates);
        // Only devices without a place are offered, so 前门 appears and 后门, already in 0001, does
        // not.
        assertTrue(text, text.contains("前门") && !text.contains("后门"));
        // a move the server refuses (the place is gone) leaves the device listed and the screen free
        user.places.remove(living);
        candidates.getChildAt(0).findViewById(R.id.delete_place).performClick();
        clickDialogButton(add.getString(R.string.str_ensure));
        run.settle();
        // Whatever dialog showed last, confirm or progress, must be closed after the refused move,
        // so the screen can be used again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visibleText(candidates).contains("前门"));
        user.places.add(living);
        candidates.getChildAt(0).findViewById(R.id.delete_place).performClick();
        // The confirmation names the target place before anything is sent.
        assertTrue(dialogText(), dialogText().contains("客厅"));
        clickDialogButton(add.getString(R.string.str_ensure));
        run.settle();
        assertEquals("0001", front.get("placecode").getAsString());
        // With its one candidate moved, the list is empty and the no-device layout shows.
        assertEquals(View.VISIBLE, add.findViewById(R.id.lay_nodevice).getVisibility());

        room = openRoom(placeTab(), "客厅");
        // Both locks are now in 客厅: 后门 was seeded there and 前门 was just moved in.
        assertEquals(2, ((ListView) room.findViewById(R.id.roomlist)).getAdapter().getCount());
        shadowOf(room).clickMenuItem(R.id.action_delete_device);
        Activity remove = run.follow();
        assertEquals(DeleteDeviceActivity.class, remove.getClass());
        ListView inPlace = remove.findViewById(R.id.devicelist);
        // The row is captured once and clicked twice, which works because the refused move leaves
        // the list unchanged.
        View row = rowOf(inPlace, "后门");
        // refused too (the lock is no longer the user's), the move out leaves the screen free
        user.devices.remove(back);
        row.findViewById(R.id.delete_place).performClick();
        clickDialogButton(remove.getString(R.string.str_ensure));
        run.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        user.devices.add(back);
        row.findViewById(R.id.delete_place).performClick();
        clickDialogButton(remove.getString(R.string.str_ensure));
        run.settle();
        run.show(remove, "place-device-removed");
        assertFalse(back.has("placecode"));
        // Moving 后门 out must not touch 前门, which keeps its placecode.
        assertEquals("0001", front.get("placecode").getAsString());
        assertFalse(visibleText(inPlace).contains("后门"));
    }

    @Test
    public void theWsLockMenuRenamesAndUnbindsTheLock() {
        ServerState.User user = run.savedUser("13700006701");
        JsonObject device = lock(user, "WEIIES0100006701", "侧门", "00");
        run.launch(WelcomeActivity.class);
        run.follow();
        // The launcher is run through first, and the WS menu is then started directly with the
        // lock's data converted to a DevicesBean by Gson.
        Intent intent = new Intent(BaseApplication.getInstance(), MenuItemWSActivity.class);
        intent.putExtra("bleKey", "3a7c9e01b2d4f60817293a4b5c6d7e8f");
        intent.putExtra("device", new Gson().fromJson(device, DevicesListResult.DevicesBean.class));
        Activity menu = Robolectric.buildActivity(MenuItemWSActivity.class, intent).setup().get();
        run.settle();
        String grid = menuText(menu);
        run.show(menu, "place-ws-lock-menu");
        assertTrue(grid, grid.contains(menu.getString(R.string.str_modify_name)) && grid.contains(menu.getString(R.string.str_unbind)));

        clickMenu(menu, menu.getString(R.string.str_modify_name));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("侧门二");
        clickDialogButton(menu.getString(R.string.str_change));
        run.settle();
        assertEquals("侧门二", device.get("name").getAsString());

        clickMenu(menu, menu.getString(R.string.str_unbind));
        clickDialogButton(menu.getString(R.string.str_ensure));
        run.settle();
        // Unbinding empties the user's devices, since 侧门 was the only lock seeded.
        assertEquals(0, user.devices.size());
        // Dismissing the result dialog is what sends the app back to TabMainActivity, checked
        // through the next started activity.
        ShadowDialog.getLatestDialog().dismiss();
        run.settle();
        assertEquals(TabMainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The app's toasts carry their text in a custom view, so the text is gathered from that view
     * rather than read from the toast itself.
     */
    private static String toastText() {
        StringBuilder text = new StringBuilder();
        collect(ShadowToast.getLatestToast().getView(), text);
        return text.toString();
    }

    @Test
    public void placeErrorsAnEmptyNameOrANameInUseCreatesNothingAndAnEmptyPlaceHasNothingToRemove() {
        ServerState.User user = run.savedUser("13700003002");
        place(user, "0001", "客厅", "1");
        TabMainActivity main = placeTab();
        placeMenu(main).performIdentifierAction(R.id.action_add_place, 0);
        Activity add = run.follow();
        add.findViewById(R.id.btn_add_place).performClick();
        run.settle();
        // The button is tapped before any name is typed, so the empty-name check is the first to
        // fire.
        assertEquals("场所名称不能为空", toastText().trim());
        ((EditText) add.findViewById(R.id.et_place_name)).setText("客厅");
        add.findViewById(R.id.btn_add_place).performClick();
        run.settle();
        // 客厅 was seeded before the screen opened, so it counts as a name in use and the screen
        // stays open with nothing created.
        assertEquals("场所名称已存在", toastText().trim());
        assertFalse(add.isFinishing());
        assertEquals(1, user.places.size());
        ((EditText) add.findViewById(R.id.et_place_name)).setText("书房");
        add.findViewById(R.id.btn_add_place).performClick();
        run.settle();
        assertEquals(2, user.places.size());
        assertTrue(add.isFinishing());

        // The main screen from before is reused; 客厅 has no devices, so its room shows the
        // no-device layout.
        Activity room = openRoom(main, "客厅");
        assertEquals(View.VISIBLE, room.findViewById(R.id.lay_nodevice).getVisibility());
        shadowOf(room).clickMenuItem(R.id.action_delete_device);
        assertEquals("请先添加设备", toastText().trim());
        // With no devices, the delete-device action only toasts and starts no activity.
        assertNull(shadowOf(room).getNextStartedActivity());
    }

    @Test
    public void menuErrorsAnEmptyNameIsRefusedAndTheServerKeepsTheOldOne() {
        ServerState.User user = run.savedUser("13700006601");
        JsonObject device = lock(user, "SL3D0100006601", "前门", "00");
        run.launch(WelcomeActivity.class);
        run.follow();
        Intent intent = new Intent(BaseApplication.getInstance(), MenuItemActivity.class);
        intent.putExtra("extra_gateban", new Gson().fromJson(device, DevicesListResult.DevicesBean.class));
        intent.putExtra("isfromLock", true);
        // The menu list is copied into an ArrayList so it can travel as an intent extra.
        intent.putExtra("list", new ArrayList<>(MenuItem.mLocalLockNoCodeMenus));
        Activity menu = Robolectric.buildActivity(MenuItemActivity.class, intent).setup().get();
        clickMenu(menu, menu.getString(R.string.str_modify_name));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("");
        clickDialogButton(menu.getString(R.string.str_change));
        run.settle();
        assertEquals(menu.getString(R.string.str_modify_username_hint), toastText().trim());
        // The empty name is refused on the screen, so the server keeps 前门.
        assertEquals("前门", device.get("name").getAsString());
    }

    /** the place tab's own toolbar menu */
    private static Menu placeMenu(TabMainActivity main) {
        // The place list's grandparent is the place tab's own root, so the toolbar is searched
        // there and a toolbar belonging to another tab is not picked up.
        View placeScreen = (View) main.findViewById(R.id.place_list).getParent().getParent();
        return ((Toolbar) placeScreen.findViewById(R.id.toolbar)).getMenu();
    }

    /** Taps the place's row on the place tab and returns its room screen. */
    private Activity openRoom(TabMainActivity main, String name) {
        ListView places = main.findViewById(R.id.place_list);
        // The row is found by its text rather than by position, so the helper works whatever order
        // the places come in.
        View row = rowOf(places, name);
        // The adapter position is passed as both position and id, which is what the list's click
        // listener receives.
        int position = places.getPositionForView(row);
        places.performItemClick(row, position, position);
        Activity room = run.follow();
        assertEquals(RoomActivity.class, room.getClass());
        // The room screen must show the tapped place, checked through its "extra_place_name"
        // extra.
        assertEquals(name, room.getIntent().getStringExtra("extra_place_name"));
        return room;
    }

    private View rowOf(ListView list, String name) {
        // Rows exist as children only after layout, and only rows that fit on screen are searched.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleText(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        // The error lists the visible text so a missing row shows what the list held instead.
        throw new AssertionError("no row " + name + " in " + visibleText(list));
    }

    /** Taps a function of the menu screen's grids (share, records, settings). */
    private void clickMenu(Activity menu, String item) {
        // The three grids are searched in order and the first item whose menuName matches wins;
        // the match is made on adapter items, so hidden or off-screen cells still count.
        for (int id : new int[]{R.id.gv_share, R.id.gv_record, R.id.gv_lock_set}) {
            AbsListView grid = menu.findViewById(id);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (item.equals(((MenuItem) grid.getAdapter().getItem(i)).menuName)) {
                    // A fresh cell view comes from getView with no recycled view, so the click
                    // does not depend on the grid having laid out that cell.
                    grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                    run.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /** the names in the menu screen's grids */
    private static String menuText(Activity menu) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.gv_share, R.id.gv_record, R.id.gv_lock_set}) {
            AbsListView grid = menu.findViewById(id);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                text.append(((MenuItem) grid.getAdapter().getItem(i)).menuName).append('\n');
            }
        }
        return text.toString();
    }

    private void clickDialogButton(String label) {
        // The button is found by its label anywhere in the latest dialog's window, and a miss
        // fails with the dialog's text.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertNotNull(label + " in " + dialogText(), button);
        button.performClick();
    }

    private String dialogText() {
        StringBuilder text = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private String visibleText(View view) {
        // The view is laid out first so list rows are present before their text is collected.
        layout(view);
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Any view that is not VISIBLE, GONE or INVISIBLE, is skipped along with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is a TextView too, so typed text is collected along with labels, one line per
        // view.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
