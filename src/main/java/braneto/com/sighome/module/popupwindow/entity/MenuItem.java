/*
 * Defines the entries of a device's settings menu and what each one does when tapped. Integer
 * codes name the actions, and a fixed set of shared MenuItem instances pairs each code with a
 * label, an icon and a type value. Static lists group those same instances into the menus for
 * different lock and gate variants and roles. onClickAction switches on menuCode and either starts
 * an Activity carrying the device bean under the "extra_gateban" extra or calls a method on the
 * hosting activity. Labels are read through BaseApplication.getInstance() while the class
 * initialises, so that instance has to be ready before MenuItem is first used.
 */
package braneto.com.sighome.module.popupwindow.entity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.TBShare.ShareIcKeyActivity;
import braneto.com.sighome.module.bleperipheral.BleKeyPeripheralActivity;
import braneto.com.sighome.module.codekeyshare.CodeKeyShareActivity;
import braneto.com.sighome.module.codekeyshare.ShareTemporaryKeyActivity;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gateban.share.ShareGateBanKeyActivity;
import braneto.com.sighome.module.gatebankey.share.GateBanKeyListActivity;
import braneto.com.sighome.module.gatebankey.share.GateBanWarnListActivity;
import braneto.com.sighome.module.gatebankey.share.OpenRecordActivity;
import braneto.com.sighome.module.gatebankey.share.ShareVisitorActivity;
import braneto.com.sighome.module.gatelock.AlarmSetActiviity;
import braneto.com.sighome.module.gatelock.NbMessagesActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.gatelock.detail.OpenModeActivity;
import braneto.com.sighome.module.gatelock.detail.RssiActivity;
import braneto.com.sighome.module.keyset.FingerListsActivity;
import braneto.com.sighome.module.keyset.IcListsActivity;
import braneto.com.sighome.module.keyset.ShareAllActivity;
import braneto.com.sighome.module.keyset.ShareAllTBActivity;
import braneto.com.sighome.module.keyset.ShareInfoActivity;
import braneto.com.sighome.module.opentime.SetOpenTBActivity;
import braneto.com.sighome.module.opentime.SetOpenTimeActivity;
import braneto.com.sighome.module.popupwindow.MenuItemActivity;
import braneto.com.sighome.module.savingmode.SavingModeActivity;
import braneto.com.sighome.widget.AlertDialog;

/**
 * Serializable with only String and int fields. A deserialized copy is a new object, so comparing
 * it by reference with shareRecdMenu or another static item gives false, while its menuCode still
 * selects the same action.
 */
public class MenuItem implements Serializable {
	/**
	 * The values are all distinct, and onClickAction picks its branch by comparing menuCode with
	 * them. Giving two handled actions the same value would make their case labels clash, and the
	 * switch would not compile.
	 */
	public static final int CODE_SHARE_RECD = 1; //分享记录
	public static final int CODE_OPEN_RECD = 2; //开锁记录
	public static final int CODE_WARN_RECD = 3; // 告警记录
	public static final int CODE_SHARE_BLEKEY = 4; //分享蓝牙钥匙
	public static final int CODE_SHARE_CODEKEY = 5; //分享用户码
	public static final int CODE_MODIFY_NAME = 6; //修改设备名
	public static final int CODE_RESET_BLEKEY = 7; //重置蓝牙钥匙
	public static final int CODE_RESET_AES = 8; //重置蓝牙公私钥
	public static final int CODE_OPEN_SET = 9; //开锁设置
	public static final int CODE_UNBIND = 10; //解除绑定
	public static final int CODE_CHECK_VERSION = 11; //检测版本
	public static final int CODE_MODIFY_CODEKEY = 12;//修改码键
	public static final int CODE_KEY_SET = 13;//钥匙配置
	public static final int CODE_SAVINGMODE_SET = 14;//省电模式设置
	public static final int CODE_TEMPORARY_CODE = 15;//临时码
	public static final int CODE_SYNTIME_CODE = 16;//同步时间
	public static final int CODE_OPENTIME_CODE = 17;//开门时间
	public static final int CODE_FINGERSET_CODE = 18;//指纹配置
	public static final int CODE_ICCARD_CODE = 19;//IC卡配置
	public static final int CODE_OPEN_MODE = 20; //开门模式
	public static final int CODE_NBMESSAGE = 21; //留言管理
	public static final int CODE_ALARM_SET = 22; //防撬报警
	public static final int CODE_LOCK_MODE = 23;//门锁模式
	/**
	 * onClickAction sends this code to SetOpenTBActivity. openTBMenu is the only prebuilt item
	 * carrying it, and that item appears only in mGateTBMenus.
	 */
	public static final int CODE_OPENTB_CODE = 24;
	public static final int CODE_IDTB_CODE = 25;//身份证配置
	public static final int CODE_FACEIDTB_CODE = 26;//人脸识别设备


	/**
	 * Each prebuilt item is created once, and the same reference is then placed in many lists
	 * below. Changing a public field of one item therefore changes it in every menu that holds
	 * that item.
	 */
	public static MenuItem shareRecdMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_share_recods),
			R.mipmap.icon_sharerecords, CODE_SHARE_RECD, 2);
	public static MenuItem openRecdMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_open_recods),
			R.mipmap.icon_open_records, CODE_OPEN_RECD, 2);
	public static MenuItem warnRecdMenu = new MenuItem(
			BaseApplication.getInstance()
					.getString(R.string.str_warning_recods),
			R.mipmap.icon_warning_records, CODE_WARN_RECD, 2);
	public static MenuItem modifyNameMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_modify_name),
			R.mipmap.icon_modify_devicename, CODE_MODIFY_NAME, 3);
	public static MenuItem shareBleKeyMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_share_blekey),
			R.mipmap.icon_share_blekey, CODE_SHARE_BLEKEY, 1);
	public static MenuItem shareCodekeyMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_share_codekey),
			R.mipmap.icon_share_codekey, CODE_SHARE_CODEKEY, 1);
	/**
	 * Uses the same icon as shareCodekeyMenu but a different code. onClickAction hands
	 * CODE_MODIFY_CODEKEY to the host activity's checkHasCodekey instead of opening a share
	 * screen. Lists named for renters use this item where most other lists use shareCodekeyMenu.
	 */
	public static MenuItem modifyCodekeyMenu  = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_modify_codekey),
			R.mipmap.icon_share_codekey, CODE_MODIFY_CODEKEY, 1);
	public static MenuItem temporaryCodekeyMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_temporary_key),
			R.mipmap.icon_share_codekey, CODE_TEMPORARY_CODE, 3);
	public static MenuItem resetBlekeyMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_reset_blekey),
			R.mipmap.icon_reset_blekeypng, CODE_RESET_BLEKEY, 3);
	public static MenuItem openSetMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_open_set),
			R.mipmap.icon_open_setting, CODE_OPEN_SET, 3);
	public static MenuItem keySetMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_key_set),
			R.mipmap.icon_ble_peripheral_key, CODE_KEY_SET, 1);
	public static MenuItem savingModeMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_savingmode_set),
			R.mipmap.icon_saving_mode, CODE_SAVINGMODE_SET, 3);

	public static MenuItem checkVersionMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_check_version),
			R.mipmap.icon_checkversion, CODE_CHECK_VERSION, 3);
	public static MenuItem unBindMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_unbind),
			R.mipmap.icon_unbound, CODE_UNBIND, 3);

	public static MenuItem synTimeMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_syn_time),
			R.mipmap.icon_time_syn, CODE_SYNTIME_CODE, 3);

	public static MenuItem openTimeMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_open_time),
			R.mipmap.icon_open_time, CODE_OPENTIME_CODE, 3);

	/**
	 * Shares its icon with openTimeMenu, but its code opens SetOpenTBActivity rather than
	 * SetOpenTimeActivity.
	 */
	public static MenuItem openTBMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_open_tb),
			R.mipmap.icon_open_time, CODE_OPENTB_CODE, 3);

	/**
	 * The label is a fixed literal rather than a string resource, so it does not follow the app's
	 * locale; faceSetMenu is built the same way.
	 */
	public static MenuItem idSetMenu = new MenuItem("身份证配置",
			R.mipmap.icon_id, CODE_IDTB_CODE, 1);

	public static MenuItem faceSetMenu = new MenuItem("人脸识别配置",
			R.mipmap.icon_face_id, CODE_FACEIDTB_CODE, 1);

	public static MenuItem fingerSetMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_finger_set),
			R.mipmap.icon_finger_set, CODE_FINGERSET_CODE, 1);

	public static MenuItem iccardSetMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_iccard_set),
			R.mipmap.icon_iccard_set, CODE_ICCARD_CODE, 1);
	public static MenuItem openModeMenu = new MenuItem(
			BaseApplication.getInstance().getString(R.string.str_open_mode),
			R.mipmap.icon_open_mode, CODE_OPEN_MODE, 3);
	public static MenuItem nbMessageManageMenu = new MenuItem(
			BaseApplication.getInstance()
					.getString(R.string.str_nb_message),
			R.mipmap.icon_nbmessage, CODE_NBMESSAGE, 3);
	public static MenuItem alarmStatusMenu = new MenuItem(
			BaseApplication.getInstance()
					.getString(R.string.str_alarm_set),
			R.mipmap.icon_alarmset, CODE_ALARM_SET, 3);
	public static MenuItem lockModeMenu = new MenuItem(
			BaseApplication.getInstance()
					.getString(R.string.str_lock_mode),
			R.mipmap.icon_lock_mode, CODE_LOCK_MODE, 3);

	/**
	 * Every list is a resizable ArrayList copied from Arrays.asList, so entries can be added or
	 * removed. Because the lists are static, such a change lasts for every later reader of that
	 * list in the process. Elements keep the order of the arguments.
	 */
	public static List<MenuItem> mNetLockNoCodeMenus = new ArrayList<>(
			Arrays.asList(shareRecdMenu, openRecdMenu, warnRecdMenu,
					modifyNameMenu, shareBleKeyMenu, resetBlekeyMenu,
					openSetMenu, keySetMenu, savingModeMenu,lockModeMenu,
					alarmStatusMenu ,checkVersionMenu, unBindMenu));

	/**
	 * Holds the same entries as mNetLockNoCodeMenus plus iccardSetMenu and openTimeMenu.
	 */
	public static List<MenuItem> mNetLockNoCodeICCardMenus = new ArrayList<>(
			Arrays.asList(shareRecdMenu, openRecdMenu, warnRecdMenu,
					modifyNameMenu, shareBleKeyMenu, iccardSetMenu,
					resetBlekeyMenu, openSetMenu, keySetMenu,
					savingModeMenu,openTimeMenu,lockModeMenu,alarmStatusMenu,
					checkVersionMenu, unBindMenu));

	/**
	 * mNet6XMenus and mLocal6XMenus hold the same items in the same order. They differ from
	 * mNetLockNoCodeICCardMenus only in lacking openTimeMenu.
	 */
	public static List<MenuItem> mNet6XMenus = new ArrayList<>(
			Arrays.asList(shareRecdMenu, openRecdMenu, warnRecdMenu,
					modifyNameMenu, shareBleKeyMenu, iccardSetMenu,
					 resetBlekeyMenu, openSetMenu, keySetMenu,
					savingModeMenu,lockModeMenu,alarmStatusMenu, checkVersionMenu, unBindMenu));
	
	public static List<MenuItem> mLocal6XMenus = new ArrayList<>(
			Arrays.asList(shareRecdMenu, openRecdMenu, warnRecdMenu,
					modifyNameMenu, shareBleKeyMenu, iccardSetMenu, resetBlekeyMenu,
					openSetMenu, keySetMenu,
					savingModeMenu,lockModeMenu,alarmStatusMenu, checkVersionMenu, unBindMenu));

	/**
	 * Identical in content and order to mNetLockNoCodeICCardMenus.
	 */
	public static List<MenuItem> mLocalLockNoCodeICCardMenus = new ArrayList<>(
			Arrays.asList(shareRecdMenu, openRecdMenu, warnRecdMenu,
					modifyNameMenu, shareBleKeyMenu, iccardSetMenu, resetBlekeyMenu,
					openSetMenu, keySetMenu,
					savingModeMenu,openTimeMenu,lockModeMenu,alarmStatusMenu, checkVersionMenu, unBindMenu));


	/**
	 * mNetLockCodeMenus and mLocalLockCodeMenus are identical. Compared with
	 * mNetLockNoCodeICCardMenus, they add shareCodekeyMenu and synTimeMenu.
	 */
	public static List<MenuItem> mNetLockCodeMenus = new ArrayList<>(
			Arrays.asList(shareRecdMenu, openRecdMenu, warnRecdMenu,
					modifyNameMenu, shareBleKeyMenu, shareCodekeyMenu, iccardSetMenu,
					resetBlekeyMenu, openSetMenu, keySetMenu,savingModeMenu,
					synTimeMenu, openTimeMenu, lockModeMenu,alarmStatusMenu,checkVersionMenu, unBindMenu));
	
	
	/**
	 * Identical in content and order to mNetLockNoCodeMenus.
	 */
	public static List<MenuItem> mLocalLockNoCodeMenus = new ArrayList<>(
			Arrays.asList(shareRecdMenu, openRecdMenu, warnRecdMenu,
					modifyNameMenu, shareBleKeyMenu, resetBlekeyMenu,
					openSetMenu, keySetMenu,savingModeMenu,
					lockModeMenu, alarmStatusMenu,checkVersionMenu, unBindMenu));
	
	
	public static List<MenuItem> mLocalLockCodeMenus = new ArrayList<>(
			Arrays.asList(shareRecdMenu, openRecdMenu, warnRecdMenu,
					modifyNameMenu, shareBleKeyMenu, shareCodekeyMenu, iccardSetMenu,
					resetBlekeyMenu, openSetMenu, keySetMenu,savingModeMenu,
					synTimeMenu, openTimeMenu, lockModeMenu,alarmStatusMenu,checkVersionMenu, unBindMenu));

	// 无密码门控
	public static List<MenuItem> mGateNoCodeMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, modifyNameMenu,
			shareBleKeyMenu, resetBlekeyMenu,
			openSetMenu, keySetMenu, checkVersionMenu, unBindMenu));
	//蓝牙钥匙租客
	public static List<MenuItem> mGateNoCodeMenusRenter = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, shareBleKeyMenu, openSetMenu, keySetMenu));

	//蓝牙钥匙租客
	public static List<MenuItem> mLocalLockNoCodeMenusRenter = new ArrayList<>(Arrays.asList(
			 shareRecdMenu, openRecdMenu, warnRecdMenu, shareBleKeyMenu, resetBlekeyMenu,
			openSetMenu, keySetMenu, openTimeMenu,checkVersionMenu,alarmStatusMenu));
	//蓝牙钥匙通用
	public static List<MenuItem> mLocalNormalRenter = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, shareBleKeyMenu, resetBlekeyMenu,openSetMenu, keySetMenu,checkVersionMenu,alarmStatusMenu));

	/**
	 * Puts modifyCodekeyMenu where mLocalLockCodeMenus has shareCodekeyMenu. It leaves out
	 * modifyNameMenu, iccardSetMenu, savingModeMenu, lockModeMenu and unBindMenu.
	 */
	public static List<MenuItem> mLocalLockCodeMenusRenter = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, shareBleKeyMenu, modifyCodekeyMenu,resetBlekeyMenu,
			openSetMenu, keySetMenu, synTimeMenu, openTimeMenu,checkVersionMenu,alarmStatusMenu));

	/**
	 * This list and mNetLockNoCodeRenterSettingMenu start with openRecdMenu and contain no
	 * shareRecdMenu, shareBleKeyMenu or checkVersionMenu.
	 */
	public static List<MenuItem> mNetLockCodeRenterSettingMenu = new ArrayList<>(Arrays.asList(
			openRecdMenu, warnRecdMenu, modifyCodekeyMenu,resetBlekeyMenu,openSetMenu, keySetMenu,synTimeMenu,openTimeMenu,alarmStatusMenu));

	public static List<MenuItem> mNetLockNoCodeRenterSettingMenu = new ArrayList<>(Arrays.asList(
			openRecdMenu, warnRecdMenu,openSetMenu,resetBlekeyMenu,keySetMenu,openTimeMenu,alarmStatusMenu));

	//蓝牙钥匙通用
	public static List<MenuItem> mNetNormalMenu = new ArrayList<>(Arrays.asList(
			openRecdMenu, warnRecdMenu,openSetMenu,resetBlekeyMenu,keySetMenu,lockModeMenu,alarmStatusMenu));


	/**
	 * mNet4xMenus and mLocal4xMenus are identical. mNet57xMenus and mLocal57xMenus equal them plus
	 * openTimeMenu, placed just before openModeMenu.
	 */
	public static List<MenuItem> mNet4xMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, modifyNameMenu,
			shareBleKeyMenu, shareCodekeyMenu,  resetBlekeyMenu, openSetMenu,
			keySetMenu,savingModeMenu, iccardSetMenu,
			fingerSetMenu, synTimeMenu,openModeMenu, lockModeMenu,alarmStatusMenu, checkVersionMenu, unBindMenu));
	public static List<MenuItem> mLocal4xMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, modifyNameMenu,
			shareBleKeyMenu, shareCodekeyMenu,  resetBlekeyMenu, openSetMenu,
			keySetMenu,savingModeMenu, iccardSetMenu,
			fingerSetMenu, synTimeMenu,openModeMenu, lockModeMenu,alarmStatusMenu, checkVersionMenu, unBindMenu));

	public static List<MenuItem> mNet57xMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, modifyNameMenu,
			shareBleKeyMenu, shareCodekeyMenu, resetBlekeyMenu, openSetMenu,
			keySetMenu,savingModeMenu, iccardSetMenu,
			fingerSetMenu, synTimeMenu,openTimeMenu,openModeMenu,
					lockModeMenu, alarmStatusMenu, checkVersionMenu, unBindMenu));

	public static List<MenuItem> mLocal57xMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, modifyNameMenu,
			shareBleKeyMenu, shareCodekeyMenu, resetBlekeyMenu, openSetMenu,
			keySetMenu,savingModeMenu, iccardSetMenu,
			fingerSetMenu, synTimeMenu,openTimeMenu,openModeMenu,
			lockModeMenu, alarmStatusMenu, checkVersionMenu, unBindMenu));

	/**
	 * mNBLockMenus and mNBNoFingerLockMenus are the only lists holding nbMessageManageMenu, and
	 * neither holds keySetMenu or lockModeMenu.
	 */
	public static List<MenuItem> mNBLockMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, modifyNameMenu,
			shareBleKeyMenu, shareCodekeyMenu,  resetBlekeyMenu, openSetMenu,
			savingModeMenu, iccardSetMenu,
			fingerSetMenu, synTimeMenu,nbMessageManageMenu, openModeMenu,
					alarmStatusMenu, openTimeMenu,checkVersionMenu, unBindMenu));

	/**
	 * Same as mNBLockMenus without fingerSetMenu.
	 */
	public static List<MenuItem> mNBNoFingerLockMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, modifyNameMenu,
			shareBleKeyMenu, shareCodekeyMenu,  resetBlekeyMenu, openSetMenu,
			savingModeMenu, iccardSetMenu,synTimeMenu,nbMessageManageMenu, openModeMenu,
			alarmStatusMenu, openTimeMenu,checkVersionMenu, unBindMenu));

	/**
	 * Drops nbMessageManageMenu and fingerSetMenu from mNBLockMenus and adds lockModeMenu. The
	 * click handler for lockModeMenu casts the host to MenuItemActivity.
	 */
	public static List<MenuItem> mNBLocalMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, modifyNameMenu,
			shareBleKeyMenu, shareCodekeyMenu,  resetBlekeyMenu, openSetMenu,
			savingModeMenu, iccardSetMenu, synTimeMenu,openModeMenu,
					lockModeMenu, alarmStatusMenu, openTimeMenu,checkVersionMenu, unBindMenu));

//7S门锁
	public static List<MenuItem> m7SMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, modifyNameMenu,
			shareBleKeyMenu, shareCodekeyMenu,  resetBlekeyMenu, openSetMenu,
			savingModeMenu, iccardSetMenu,
			fingerSetMenu, synTimeMenu,openModeMenu, lockModeMenu,alarmStatusMenu,
			openTimeMenu, checkVersionMenu, unBindMenu));

	/**
	 * Equals mGateNoCodeMenus plus shareCodekeyMenu and synTimeMenu.
	 */
	public static List<MenuItem> mGateCodeMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu,
			warnRecdMenu, modifyNameMenu, shareBleKeyMenu,  shareCodekeyMenu,
			 resetBlekeyMenu, openSetMenu, keySetMenu, synTimeMenu,checkVersionMenu,
			unBindMenu));

	/**
	 * idSetMenu and faceSetMenu always open ShareIcKeyActivity with the String type "2" or "3".
	 * iccardSetMenu does the same with "1", and shareRecdMenu opens ShareAllTBActivity, only when
	 * the product id is "TB0002".
	 */
	public static List<MenuItem> mGateTBMenus = new ArrayList<>(Arrays.asList(
			iccardSetMenu,idSetMenu, faceSetMenu,shareRecdMenu, openRecdMenu,
			warnRecdMenu, modifyNameMenu,openTBMenu, checkVersionMenu, unBindMenu));

	/**
	 * The code variant of the gate renter menu. It adds modifyCodekeyMenu and synTimeMenu to
	 * mNetGateNoCodeMenusRenter.
	 */
	public static List<MenuItem> mNetGateCodeMenusRenter = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu,
			warnRecdMenu, modifyCodekeyMenu,  openSetMenu, keySetMenu, synTimeMenu));

	public static List<MenuItem> mNetGateNoCodeMenusRenter = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu,
			warnRecdMenu, openSetMenu, keySetMenu));

	/**
	 * Differs from mNetLockCodeRenter57xMenu only in lacking openTimeMenu. The local 4X and 57X
	 * renter lists below differ in the same way.
	 */
	public static List<MenuItem> mNetLockCodeRenter4XMenu = new ArrayList<>(Arrays.asList(
			openRecdMenu, warnRecdMenu, modifyCodekeyMenu,
			 resetBlekeyMenu,openSetMenu, keySetMenu,synTimeMenu,alarmStatusMenu));

	public static List<MenuItem> mNetLockCodeRenter57xMenu = new ArrayList<>(Arrays.asList(
			openRecdMenu, warnRecdMenu, modifyCodekeyMenu,
			resetBlekeyMenu, openSetMenu, keySetMenu, synTimeMenu,openTimeMenu,alarmStatusMenu));

	public static List<MenuItem> mLocalLockCodeRenter4XMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, shareBleKeyMenu,
			modifyCodekeyMenu,  openSetMenu, keySetMenu, synTimeMenu,
					alarmStatusMenu,checkVersionMenu));

	public static List<MenuItem> mLocalLockCodeRenter57XMenus = new ArrayList<>(Arrays.asList(
			shareRecdMenu, openRecdMenu, warnRecdMenu, shareBleKeyMenu,
			modifyCodekeyMenu, openSetMenu, keySetMenu, synTimeMenu,
					openTimeMenu, alarmStatusMenu,checkVersionMenu));

	/**
	 * Neither NB renter list contains keySetMenu or alarmStatusMenu.
	 */
	public static List<MenuItem> mnetRenterNBMenu = new ArrayList<>(Arrays.asList(
			openRecdMenu, warnRecdMenu, modifyCodekeyMenu,
			resetBlekeyMenu, openSetMenu , synTimeMenu,openTimeMenu));

	public static List<MenuItem> mLocalRenterNBMenus = new ArrayList<>(Arrays.asList(
			 shareRecdMenu,openRecdMenu, warnRecdMenu, shareBleKeyMenu,
			modifyCodekeyMenu,openSetMenu, synTimeMenu,openTimeMenu, checkVersionMenu));

	// 第三方门锁
	public static List<MenuItem> mThirdLockMenus = new ArrayList<>(Arrays.asList(
			shareCodekeyMenu,shareRecdMenu, openRecdMenu, warnRecdMenu,modifyNameMenu, unBindMenu));

	/**
	 * For a product id where isPurpleLight is true, iccardSetMenu and fingerSetMenu open
	 * ShareInfoActivity. They pass an int type, 0 for cards and 1 for fingerprints, unlike the
	 * String types sent to ShareIcKeyActivity.
	 */
	public static List<MenuItem> mPurpleLockMenus = new ArrayList<>(Arrays.asList(
			shareCodekeyMenu,iccardSetMenu,fingerSetMenu,shareRecdMenu, openRecdMenu,
			warnRecdMenu, modifyNameMenu, unBindMenu));

	public static List<MenuItem> mWSLockMenus = new ArrayList<>(Arrays.asList(
			shareCodekeyMenu,iccardSetMenu,shareRecdMenu,
			openRecdMenu, warnRecdMenu, modifyNameMenu,  synTimeMenu, unBindMenu));

	/**
	 * Keeps only the record screens, codekey modification and time sync from mWSLockMenus, with
	 * modifyCodekeyMenu in place of shareCodekeyMenu.
	 */
	public static List<MenuItem> mWSLockMenusRenter = new ArrayList<>(Arrays.asList(
			openRecdMenu, warnRecdMenu,modifyCodekeyMenu,synTimeMenu));

	/**
	 * Display label; it stays null if the object is built with the no-argument constructor and
	 * never assigned.
	 */
	public String menuName;
	/**
	 * Drawable resource id such as R.mipmap.icon_open_mode, stored as a plain int.
	 */
	public int menuIcon;
	/**
	 * Chooses the branch in onClickAction. A value that no case matches, such as 0, makes a click
	 * do nothing.
	 */
	public int menuCode;
	/**
	 * Stored as given but not read anywhere in this class; the prebuilt items use only 1, 2 or 3.
	 */
	public int type;

	/**
	 * Leaves menuName null and the int fields at zero. Until menuCode is assigned, onClickAction
	 * falls through the switch without acting.
	 */
	public MenuItem() {

	}

	/**
	 * Stores the four values without checking them.
	 */
	public MenuItem(String menuName, int menuIcon, int menuCode, int type) {
		this.menuName = menuName;
		this.menuIcon = menuIcon;
		this.menuCode = menuCode;
		this.type = type;
	}

	/**
	 * Expects a non-null deviceInfo, since most branches call its getters directly. Several
	 * branches cast context to BaseActivity, MenuItemActivity or GateLockManagerActivity without
	 * checking, so context must be the matching activity. Otherwise those branches throw
	 * ClassCastException.
	 */
	public void onClickAction(Context context, DevicesListResult.DevicesBean deviceInfo) {
		switch (menuCode) {
			case CODE_SHARE_CODEKEY:
				// The version gate runs only when the bean reports isNeedChangeVersion. An empty
				// or null version shows an "unknown version" dialog and returns before any screen
				// opens.
				if (deviceInfo.isNeedChangeVersion()) {
					String version = deviceInfo.getVersion();
					if (TextUtils.isEmpty(version)) {
						new AlertDialog((BaseActivity) context).builder()
								.setTitle(context.getString(R.string.str_kindly_reminder))
								.setMsg("未知门锁版本，暂不支持此功能")
								.setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}
					// The version must contain "-", and the part after the first "-" must have at
					// least two dot-separated fields. Otherwise indexing sub[1] or vs[1] throws.
					// For example, "A-1.00.09" gives sub[1] = "1.00.09" and vs = ["1","00","09"].
					String[] sub = version.split("-");
					String version_value = sub[1];
					String[] vs = version_value.split("\\.");
					// The && chain decides how much of vs is read. vs[1] is read only if vs[0] is
					// "1", and vs[2] is parsed only if vs[1] is "00". So "A-2.5" passes without
					// touching vs[2], "A-1.00.09" is blocked because 9 < 10, and "A-1.00.10" or
					// "A-1.01.03" pass.
					if (vs[0].equals("1") && vs[1].equals("00") && Integer.valueOf(vs[2]) < 10) {
						new AlertDialog((BaseActivity) context).builder()
								.setTitle(context.getString(R.string.str_kindly_reminder))
								.setMsg("门锁版本过低，暂不支持此功能")
								.setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}
				}

				// Only a gate that is not a code gate goes to CodeKeyShareActivity. Every other
				// device, locks included, goes to ShareTemporaryKeyActivity. Both screens receive
				// the bean under "extra_gateban".
				if (deviceInfo.isGateban() && !deviceInfo.isCodeGateban()) {
					Intent intent = new Intent();
					intent.putExtra("extra_gateban", deviceInfo);
					intent.setClass(context, CodeKeyShareActivity.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.putExtra("extra_gateban", deviceInfo);
					intent.setClass(context, ShareTemporaryKeyActivity.class);
					context.startActivity(intent);
				}

				break;
			case CODE_SHARE_BLEKEY:
				// Runs the same version gate as the codekey branch. A change to that rule has to
				// be repeated here, there and in the fingerprint branch.
				if (deviceInfo.isNeedChangeVersion()) {
					String version = deviceInfo.getVersion();
					if (TextUtils.isEmpty(version)) {
						new AlertDialog((BaseActivity) context).builder()
								.setTitle(context.getString(R.string.str_kindly_reminder))
								.setMsg("未知门锁版本，暂不支持此功能")
								.setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}
					String[] sub = version.split("-");
					String version_value = sub[1];
					String[] vs = version_value.split("\\.");
					if (vs[0].equals("1") && vs[1].equals("00") && Integer.valueOf(vs[2]) < 10) {
						new AlertDialog((BaseActivity) context).builder()
								.setTitle(context.getString(R.string.str_kindly_reminder))
								.setMsg("门锁版本过低，暂不支持此功能")
								.setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}
				}
				// Authority "0" opens ShareGateBanKeyActivity directly. getAuthority() must not
				// return null here, because equals is called on it.
				if (deviceInfo.getAuthority().equals("0")) {
					Intent intent = new Intent();
					intent.putExtra("extra_gateban", deviceInfo);
					intent.setClass(context, ShareGateBanKeyActivity.class);
					context.startActivity(intent);
				} else {
					// Other users may share only when share is exactly "1". TextUtils.isEmpty
					// guards the null case before equals runs, and anything else shows the
					// no-permission toast.
					if (!TextUtils.isEmpty(deviceInfo.getShare()) && deviceInfo.getShare().equals("1")) {
						Intent intent = new Intent();
						intent.putExtra("extra_gateban", deviceInfo);
						intent.setClass(context, ShareVisitorActivity.class);
						context.startActivity(intent);
					}else{
						((BaseActivity) context).showToast(context.getString(R.string.str_share_no_per));
					}
				}
				break;
			case CODE_SHARE_RECD:
				// Product id "TB0002" opens ShareAllTBActivity without looking at authority.
				// Otherwise authority "0" picks ShareAllActivity, and any other authority picks
				// GateBanKeyListActivity.
				if (deviceInfo.getProductid().equals("TB0002")) {
					Intent intent = new Intent();
					intent.putExtra("extra_gateban", deviceInfo);
					intent.setClass(context, ShareAllTBActivity.class);
					context.startActivity(intent);
				} else {
					if (deviceInfo.getAuthority().equals("0")) {
						Intent intent = new Intent();
						intent.putExtra("extra_gateban", deviceInfo);
						intent.setClass(context, ShareAllActivity.class);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.putExtra("extra_gateban", deviceInfo);
						intent.setClass(context, GateBanKeyListActivity.class);
						context.startActivity(intent);
					}
				}
				break;
			// Open and warning records just start their list screens with the bean; neither
			// depends on authority or version.
			case CODE_OPEN_RECD:
				Intent intent = new Intent();
				intent.putExtra("extra_gateban", deviceInfo);
				intent.setClass(context, OpenRecordActivity.class);
				context.startActivity(intent);
				break;
			case CODE_WARN_RECD:
				Intent intentWarn = new Intent();
				intentWarn.putExtra("extra_gateban", deviceInfo);
				intentWarn.setClass(context, GateBanWarnListActivity.class);
				context.startActivity(intentWarn);
				break;
			// This case and the next four do not start screens themselves. They call a method on
			// whichever of the listed activity types hosts the menu, and any other host makes the
			// click do nothing.
			case CODE_MODIFY_CODEKEY:
				if (context instanceof GateLockManagerActivity) {
					((GateLockManagerActivity) context).checkHasCodekey();
				} else if (context instanceof GateBanActivity) {
					((GateBanActivity) context).checkHasCodekey();
				} else if (context instanceof MenuItemActivity) {
					((MenuItemActivity) context).checkHasCodekey();
				}
				break;
			case CODE_MODIFY_NAME:
				if (context instanceof GateBanActivity) {
					((GateBanActivity) context).showModifyNameDialog();
				} else if (context instanceof GateLockManagerActivity) {
					((GateLockManagerActivity) context).showModifyNameDialog();
				}else if (context instanceof MenuItemActivity) {
					((MenuItemActivity) context).showModifyNameDialog();
				}
				break;
			case CODE_RESET_BLEKEY:
				if (context instanceof GateBanActivity) {
					((GateBanActivity) context).showConfigDailog();
				} else if (context instanceof GateLockManagerActivity) {
					((GateLockManagerActivity) context).showConfigDailog();
				}else if (context instanceof MenuItemActivity) {
					((MenuItemActivity) context).showConfigDailog();
				}
				break;
			// Only GateLockManagerActivity and MenuItemActivity handle this code, so on a
			// GateBanActivity host nothing happens.
			case CODE_RESET_AES:
				if (context instanceof GateLockManagerActivity) {
					((GateLockManagerActivity) context).showResetAESDailog();
				} else if (context instanceof MenuItemActivity) {
					((MenuItemActivity) context).showResetAESDailog();
				}
				break;
			case CODE_UNBIND:
				if (context instanceof GateBanActivity) {
					((GateBanActivity) context).showUnbindDialog();
				} else if (context instanceof GateLockManagerActivity) {
					((GateLockManagerActivity) context).showUnbindDialog();
				}else if (context instanceof MenuItemActivity) {
					((MenuItemActivity) context).showUnbindDialog();
				}
				break;
			// This is the one screen started here without the "extra_gateban" extra, so
			// RssiActivity gets no device bean from this path.
			case CODE_OPEN_SET:
				Intent intentRssi = new Intent();
				intentRssi.setClass(context, RssiActivity.class);
				context.startActivity(intentRssi);
				break;
			case CODE_KEY_SET:
				Intent intentBlePeri = new Intent();
				intentBlePeri.putExtra("extra_gateban", deviceInfo);
				intentBlePeri.setClass(context, BleKeyPeripheralActivity.class);
				context.startActivity(intentBlePeri);
				break;
			case CODE_SAVINGMODE_SET:
				Intent intentSaving = new Intent();
				intentSaving.putExtra("extra_gateban", deviceInfo);
				intentSaving.setClass(context, SavingModeActivity.class);
				context.startActivity(intentSaving);
				break;
			// A networked device needs online "1" before requestUpdateInfo runs; otherwise it
			// shows a toast. A non-networked device goes straight to getVersionRequest.
			// GateBanActivity tests isNetGateban, and GateLockManagerActivity tests isNetLock.
			case CODE_CHECK_VERSION:
				if (context instanceof GateBanActivity) {
					if (deviceInfo.isNetGateban()) {
						if (deviceInfo.getOnline().equals("1"))
							((GateBanActivity) context).requestUpdateInfo();
						else
							((GateBanActivity) context).showToast("该设备不在线！");
					} else {
						((GateBanActivity) context).getVersionRequest();
					}
				} else if (context instanceof GateLockManagerActivity) {
					if (deviceInfo.isNetLock()) {
						if (deviceInfo.getOnline().equals("1"))
							((GateLockManagerActivity) context).requestUpdateInfo();
						else
							((GateLockManagerActivity) context).showToast("该设备不在线！");
					} else
						((GateLockManagerActivity) context).getVersionRequest();
				} else if (context instanceof MenuItemActivity) {
					if (deviceInfo.isNetGateban()) {

						if (deviceInfo.getOnline().equals("1"))
							((MenuItemActivity) context).requestUpdateInfo();
						else
							((MenuItemActivity) context).showToast("该设备不在线！");
					} else if (deviceInfo.isNetLock()) {
						// On a MenuItemActivity host, a networked lock that isNBModle skips the
						// online check. For example, an NB lock with online "0" still calls
						// getVersionRequest instead of showing the offline toast.
						if (deviceInfo.isNBModle()) {
							((MenuItemActivity) context).getVersionRequest();
						} else {
							if (deviceInfo.getOnline().equals("1"))
								((MenuItemActivity) context).requestUpdateInfo();
							else
								((MenuItemActivity) context).showToast("该设备不在线！");
						}
					} else {
						((MenuItemActivity) context).getVersionRequest();
					}
				}
				break;
			case CODE_FINGERSET_CODE:
				// Purple-light products go straight to ShareInfoActivity with int type 1. They
				// skip the capability and version checks below.
				if (DevicesListResult.DevicesBean.isPurpleLight(deviceInfo.getProductid())) {
					Intent intentEL = new Intent();
					intentEL.setClass(context, ShareInfoActivity.class);
					intentEL.putExtra("extra_gateban", deviceInfo);
					intentEL.putExtra("type", 1);
					context.startActivity(intentEL);
				} else {
					// The lock must be a fingerprint lock or a new BLE model. If it is neither, a
					// dialog explains this and the method returns before the version gate runs.
					if (!deviceInfo.isFingerLock() && !deviceInfo.isNewBleModle()) {
						new AlertDialog((BaseActivity) context).builder()
								.setTitle(context.getString(R.string.str_kindly_reminder))
								.setMsg("该门锁不支持指纹功能")
								.setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}
					// version is read before the gate, but it is only inspected when
					// isNeedChangeVersion is true. The gate itself matches the codekey and BLE-key
					// branches.
					String version = deviceInfo.getVersion();
					if (deviceInfo.isNeedChangeVersion()) {
						if (TextUtils.isEmpty(version)) {
							new AlertDialog((BaseActivity) context).builder()
									.setTitle(context.getString(R.string.str_kindly_reminder))
									.setMsg("未知门锁版本，暂不支持此功能")
									.setPositiveButton(context.getString(R.string.str_knowned), null).show();
							return;
						}
						String[] sub = version.split("-");
						String version_value = sub[1];
						String[] vs = version_value.split("\\.");
						if (vs[0].equals("1") && vs[1].equals("00") && Integer.valueOf(vs[2]) < 10) {
							new AlertDialog((BaseActivity) context).builder()
									.setTitle(context.getString(R.string.str_kindly_reminder))
									.setMsg("门锁版本过低，暂不支持此功能")
									.setPositiveButton(context.getString(R.string.str_knowned), null).show();
							return;
						}
					}

					Intent intent1 = new Intent();
					intent1.setClass(context, FingerListsActivity.class);
					intent1.putExtra("extra_gateban", deviceInfo);
					context.startActivity(intent1);
				}
				break;
			// Any host other than GateLockManagerActivity is cast to MenuItemActivity. A
			// GateBanActivity host would therefore throw ClassCastException here.
			case CODE_SYNTIME_CODE:
				if (context instanceof GateLockManagerActivity) {
					((GateLockManagerActivity) context).startCheckTimeAction();
				} else
					((MenuItemActivity) context).startCheckTimeAction();
				break;
			case CODE_OPENTIME_CODE:
				Intent intent3 = new Intent();
				intent3.setClass(context, SetOpenTimeActivity.class);
				intent3.putExtra("extra_gateban", deviceInfo);
				context.startActivity(intent3);
				break;
			case CODE_OPENTB_CODE:
				Intent intent31 = new Intent();
				intent31.setClass(context, SetOpenTBActivity.class);
				intent31.putExtra("extra_gateban", deviceInfo);
				context.startActivity(intent31);
				break;
			// ID-card and face entries share ShareIcKeyActivity and differ only in the String
			// extra "type", "2" or "3". The IC-card branch below sends "1" for "TB0002" devices.
			case CODE_IDTB_CODE:
				Intent intent32 = new Intent();
				intent32.setClass(context, ShareIcKeyActivity.class);
				intent32.putExtra("type", "2");
				intent32.putExtra("extra_gateban", deviceInfo);
				context.startActivity(intent32);
				break;
			case CODE_FACEIDTB_CODE:
				Intent intent33 = new Intent();
				intent33.setClass(context, ShareIcKeyActivity.class);
				intent33.putExtra("type", "3");
				intent33.putExtra("extra_gateban", deviceInfo);
				context.startActivity(intent33);
				break;
			// Routing depends on the product id. "TB0002" goes to ShareIcKeyActivity with type
			// "1", purple-light products go to ShareInfoActivity with int type 0, and every other
			// product opens IcListsActivity.
			case CODE_ICCARD_CODE:
				if (deviceInfo.getProductid().equals("TB0002")) {
					Intent intent34 = new Intent();
					intent34.putExtra("type","1");
					intent34.setClass(context, ShareIcKeyActivity.class);
					intent34.putExtra("extra_gateban", deviceInfo);
					context.startActivity(intent34);
				}else {
					if (DevicesListResult.DevicesBean.isPurpleLight(deviceInfo.getProductid())) {
						Intent intentL = new Intent();
						intentL.setClass(context, ShareInfoActivity.class);
						intentL.putExtra("extra_gateban", deviceInfo);
						intentL.putExtra("type", 0);
						context.startActivity(intentL);
					} else {
						Intent intent4 = new Intent();
						intent4.setClass(context, IcListsActivity.class);
						intent4.putExtra("extra_gateban", deviceInfo);
						context.startActivity(intent4);
					}
				}
				break;
			case CODE_OPEN_MODE://开门模式
				Intent intent5 = new Intent(context, OpenModeActivity.class);
				intent5.putExtra("extra_gateban", deviceInfo);
				context.startActivity(intent5);
				break;
			case CODE_NBMESSAGE://留言管理
				Intent nbMessageIntent = new Intent();
				nbMessageIntent.setClass(context, NbMessagesActivity.class);
				nbMessageIntent.putExtra("extra_gateban", deviceInfo);
				context.startActivity(nbMessageIntent);
				break;
			case CODE_ALARM_SET://防撬报警
				Intent setIntent = new Intent();
				setIntent.setClass(context, AlarmSetActiviity.class);
				setIntent.putExtra("extra_gateban", deviceInfo);
				context.startActivity(setIntent);
				break;
			// Casts context to MenuItemActivity without a check, so this entry works only when the
			// menu is hosted there.
			case CODE_LOCK_MODE://门锁模式
				((MenuItemActivity) context).showChangeLockMode();
				break;

		}
	}
}
