/*
 * Maps layout resource ids and view tags to data-binding objects for the app's 166 bound layouts.
 * getDataBinder first turns a layout id into a dense internal number from 1 to 166 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of four helper switches by blocks of 50, and the
 * chosen case checks the root view's tag before constructing the matching binding class.
 * getLayoutId works in the opposite direction, from a tag string to a layout id, through a HashMap
 * built on first use, and convertBrIdToString turns a small bindable-property id into its name.
 * All tables are static, filled once in static initializers and only read afterwards, and
 * collectDependencies hands back the library's base-adapters mapper alongside this one.
 */
package braneto.com.sighome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import braneto.com.sighome.databinding.Activity24hoursBindingImpl;
import braneto.com.sighome.databinding.ActivityAboutUsBindingImpl;
import braneto.com.sighome.databinding.ActivityAccreditBindingImpl;
import braneto.com.sighome.databinding.ActivityAccreditDetailsBindingImpl;
import braneto.com.sighome.databinding.ActivityAddAmmeterBindingImpl;
import braneto.com.sighome.databinding.ActivityAddConcentratorBindingImpl;
import braneto.com.sighome.databinding.ActivityAddConditionBindingImpl;
import braneto.com.sighome.databinding.ActivityAddDeviceBindingImpl;
import braneto.com.sighome.databinding.ActivityAddGatelockBeforeBindingImpl;
import braneto.com.sighome.databinding.ActivityAddGatelockDoingBindingImpl;
import braneto.com.sighome.databinding.ActivityAddGuardBindingImpl;
import braneto.com.sighome.databinding.ActivityAddGuardDoingBindingImpl;
import braneto.com.sighome.databinding.ActivityAddGuardWsactivityBindingImpl;
import braneto.com.sighome.databinding.ActivityAddIcardBindingImpl;
import braneto.com.sighome.databinding.ActivityAddPlaceBindingImpl;
import braneto.com.sighome.databinding.ActivityAddPlaceDeviceBindingImpl;
import braneto.com.sighome.databinding.ActivityAddPurpleDoingBindingImpl;
import braneto.com.sighome.databinding.ActivityAddSenorSmokeBindingImpl;
import braneto.com.sighome.databinding.ActivityAddSluiceBindingImpl;
import braneto.com.sighome.databinding.ActivityAddWatermeterBeforeBindingImpl;
import braneto.com.sighome.databinding.ActivityAddWatermeterResultBindingImpl;
import braneto.com.sighome.databinding.ActivityAddgatewayBeforeBindingImpl;
import braneto.com.sighome.databinding.ActivityAddgatewayResultBindingImpl;
import braneto.com.sighome.databinding.ActivityAddressChooseBindingImpl;
import braneto.com.sighome.databinding.ActivityAirSmartModeBindingImpl;
import braneto.com.sighome.databinding.ActivityAlarmSetBindingImpl;
import braneto.com.sighome.databinding.ActivityAmmeterBindingImpl;
import braneto.com.sighome.databinding.ActivityAmmeterResultBindingImpl;
import braneto.com.sighome.databinding.ActivityAmmeterSwitchBindingImpl;
import braneto.com.sighome.databinding.ActivityBlekeyPeripheralBindingImpl;
import braneto.com.sighome.databinding.ActivityChangeGatebanekeyBindingImpl;
import braneto.com.sighome.databinding.ActivityChangeNetlockCodekeyBindingImpl;
import braneto.com.sighome.databinding.ActivityChangeVisitorBindingImpl;
import braneto.com.sighome.databinding.ActivityCheckoutGesturelockBindingImpl;
import braneto.com.sighome.databinding.ActivityChooseServerBindingImpl;
import braneto.com.sighome.databinding.ActivityCodekeyListBindingImpl;
import braneto.com.sighome.databinding.ActivityConDetailBindingImpl;
import braneto.com.sighome.databinding.ActivityConcentratorResultBindingImpl;
import braneto.com.sighome.databinding.ActivityConditionDetailsBindingImpl;
import braneto.com.sighome.databinding.ActivityDeletePlaceBindingImpl;
import braneto.com.sighome.databinding.ActivityDeviceInfoBindingImpl;
import braneto.com.sighome.databinding.ActivityFaceBindingImpl;
import braneto.com.sighome.databinding.ActivityFaqBindingImpl;
import braneto.com.sighome.databinding.ActivityFeeManagerBindingImpl;
import braneto.com.sighome.databinding.ActivityFindPassBindingImpl;
import braneto.com.sighome.databinding.ActivityFingerlistBindingImpl;
import braneto.com.sighome.databinding.ActivityGatebanBindingImpl;
import braneto.com.sighome.databinding.ActivityGatebankeyBindingImpl;
import braneto.com.sighome.databinding.ActivityGatelockManagerBindingImpl;
import braneto.com.sighome.databinding.ActivityGatelockRenterBindingImpl;
import braneto.com.sighome.databinding.ActivityIclistBindingImpl;
import braneto.com.sighome.databinding.ActivityJsonBindingImpl;
import braneto.com.sighome.databinding.ActivityKeysetBindingImpl;
import braneto.com.sighome.databinding.ActivityLoginBindingImpl;
import braneto.com.sighome.databinding.ActivityLostBindingImpl;
import braneto.com.sighome.databinding.ActivityManagerGatewayBindingImpl;
import braneto.com.sighome.databinding.ActivityManagerSensorBindingImpl;
import braneto.com.sighome.databinding.ActivityManagerSluiceBindingImpl;
import braneto.com.sighome.databinding.ActivityMatchCodeListBindingImpl;
import braneto.com.sighome.databinding.ActivityMatchCodingBindingImpl;
import braneto.com.sighome.databinding.ActivityMatchConditionBindingImpl;
import braneto.com.sighome.databinding.ActivityMatchConditionDoingBindingImpl;
import braneto.com.sighome.databinding.ActivityMenuItemWsactivityBindingImpl;
import braneto.com.sighome.databinding.ActivityMeunListBindingImpl;
import braneto.com.sighome.databinding.ActivityModeChooseBindingImpl;
import braneto.com.sighome.databinding.ActivityModifyCodekeyBindingImpl;
import braneto.com.sighome.databinding.ActivityModifyDevicePassBindingImpl;
import braneto.com.sighome.databinding.ActivityModifyIctimeBindingImpl;
import braneto.com.sighome.databinding.ActivityModifyPassBindingImpl;
import braneto.com.sighome.databinding.ActivityNbmessageBindingImpl;
import braneto.com.sighome.databinding.ActivityNetLockUpdateBindingImpl;
import braneto.com.sighome.databinding.ActivityNetlockShareCodekeyBindingImpl;
import braneto.com.sighome.databinding.ActivityNetwayUpdateBindingImpl;
import braneto.com.sighome.databinding.ActivityNetwayUpdateDetailsBindingImpl;
import braneto.com.sighome.databinding.ActivityNewAddConcentratorBindingImpl;
import braneto.com.sighome.databinding.ActivityNewAddPlaceDeviceBindingImpl;
import braneto.com.sighome.databinding.ActivityNfcListBindingImpl;
import braneto.com.sighome.databinding.ActivityNotifySettingBindingImpl;
import braneto.com.sighome.databinding.ActivityOfflineBindingImpl;
import braneto.com.sighome.databinding.ActivityOnceKeyPlBindingImpl;
import braneto.com.sighome.databinding.ActivityOnceKeyWsopenBindingImpl;
import braneto.com.sighome.databinding.ActivityOpenModeBindingImpl;
import braneto.com.sighome.databinding.ActivityOpenrecordListBindingImpl;
import braneto.com.sighome.databinding.ActivityPlcChooseBindingImpl;
import braneto.com.sighome.databinding.ActivityPlcResultBindingImpl;
import braneto.com.sighome.databinding.ActivityPortableKeyDetailsBindingImpl;
import braneto.com.sighome.databinding.ActivityPortkeyLostBindingImpl;
import braneto.com.sighome.databinding.ActivityPrivacyBindingImpl;
import braneto.com.sighome.databinding.ActivityResetGestureBindingImpl;
import braneto.com.sighome.databinding.ActivityResetPassBindingImpl;
import braneto.com.sighome.databinding.ActivityRoomBindingImpl;
import braneto.com.sighome.databinding.ActivityRssiBindingImpl;
import braneto.com.sighome.databinding.ActivitySavingModeBindingImpl;
import braneto.com.sighome.databinding.ActivityScanGuardBindingImpl;
import braneto.com.sighome.databinding.ActivitySensorResultBindingImpl;
import braneto.com.sighome.databinding.ActivitySetGesturelockBindingImpl;
import braneto.com.sighome.databinding.ActivitySetOpentimeBindingImpl;
import braneto.com.sighome.databinding.ActivityShareAllBindingImpl;
import braneto.com.sighome.databinding.ActivityShareCodekeyBindingImpl;
import braneto.com.sighome.databinding.ActivityShareGatebanekeyBindingImpl;
import braneto.com.sighome.databinding.ActivityShareInfoSetBindingImpl;
import braneto.com.sighome.databinding.ActivityShareVisitorBindingImpl;
import braneto.com.sighome.databinding.ActivitySmartTempBindingImpl;
import braneto.com.sighome.databinding.ActivitySpaceSetBindingImpl;
import braneto.com.sighome.databinding.ActivitySynRecBindingImpl;
import braneto.com.sighome.databinding.ActivityTabmainBindingImpl;
import braneto.com.sighome.databinding.ActivityTemporaryKeyBindingImpl;
import braneto.com.sighome.databinding.ActivityTenantSharelistBindingImpl;
import braneto.com.sighome.databinding.ActivityTimingDetailsBindingImpl;
import braneto.com.sighome.databinding.ActivityTimingListBindingImpl;
import braneto.com.sighome.databinding.ActivityTypeNumBindingImpl;
import braneto.com.sighome.databinding.ActivityUpdateLockBindingImpl;
import braneto.com.sighome.databinding.ActivityUpdateVersionBindingImpl;
import braneto.com.sighome.databinding.ActivityWarnSharelistBindingImpl;
import braneto.com.sighome.databinding.ActivityWaterDetailBindingImpl;
import braneto.com.sighome.databinding.ActivityWatermeterSwitchBindingImpl;
import braneto.com.sighome.databinding.ActivityWsKeyBindingImpl;
import braneto.com.sighome.databinding.ActivityWslockDetailBindingImpl;
import braneto.com.sighome.databinding.ActivityWslockDoingBindingImpl;
import braneto.com.sighome.databinding.FragmentDeviceBindingImpl;
import braneto.com.sighome.databinding.FragmentDevicePlaceBindingImpl;
import braneto.com.sighome.databinding.FragmentDevicesBindingImpl;
import braneto.com.sighome.databinding.FragmentIccardBindingImpl;
import braneto.com.sighome.databinding.FragmentNfcIccardBindingImpl;
import braneto.com.sighome.databinding.FragmentPlaceBindingImpl;
import braneto.com.sighome.databinding.FragmentShareFaceListBindingImpl;
import braneto.com.sighome.databinding.FragmentShareListBindingImpl;
import braneto.com.sighome.databinding.FragmentWarnBindingImpl;
import braneto.com.sighome.databinding.FrameIcIdBindingImpl;
import braneto.com.sighome.databinding.FrameOnceKeyBindingImpl;
import braneto.com.sighome.databinding.FrameTimelimitBindingImpl;
import braneto.com.sighome.databinding.ItemAccreditBindingImpl;
import braneto.com.sighome.databinding.ItemAddPlaceDeviceBindingImpl;
import braneto.com.sighome.databinding.ItemAddressBindingImpl;
import braneto.com.sighome.databinding.ItemBlekeyperiBindingImpl;
import braneto.com.sighome.databinding.ItemBlueRecordBindingImpl;
import braneto.com.sighome.databinding.ItemDeletePlaceBindingImpl;
import braneto.com.sighome.databinding.ItemDeviceBindingImpl;
import braneto.com.sighome.databinding.ItemDeviceGroupBindingImpl;
import braneto.com.sighome.databinding.ItemFingernumBindingImpl;
import braneto.com.sighome.databinding.ItemGatebankeyBindingImpl;
import braneto.com.sighome.databinding.ItemGatebanopenBindingImpl;
import braneto.com.sighome.databinding.ItemGatelockBindingImpl;
import braneto.com.sighome.databinding.ItemGatewarnBindingImpl;
import braneto.com.sighome.databinding.ItemGatewayDeviceBindingImpl;
import braneto.com.sighome.databinding.ItemGatewayUpdateBindingImpl;
import braneto.com.sighome.databinding.ItemIcCardnumBindingImpl;
import braneto.com.sighome.databinding.ItemMatchcodeBindingImpl;
import braneto.com.sighome.databinding.ItemMenuBindingImpl;
import braneto.com.sighome.databinding.ItemMenuListBindingImpl;
import braneto.com.sighome.databinding.ItemNbMessageBindingImpl;
import braneto.com.sighome.databinding.ItemNfcBindingImpl;
import braneto.com.sighome.databinding.ItemNotifySetBindingImpl;
import braneto.com.sighome.databinding.ItemOnceKeyBindingImpl;
import braneto.com.sighome.databinding.ItemOpenModeBindingImpl;
import braneto.com.sighome.databinding.ItemPlaceBindingImpl;
import braneto.com.sighome.databinding.ItemPlcBindingImpl;
import braneto.com.sighome.databinding.ItemSavingModeBindingImpl;
import braneto.com.sighome.databinding.ItemTimingBindingImpl;
import braneto.com.sighome.databinding.ItemWarnBindingImpl;
import braneto.com.sighome.databinding.LayoutSettingToolbarBindingImpl;
import braneto.com.sighome.databinding.LayoutToolbarBindingImpl;
import braneto.com.sighome.databinding.LayoutTransletToolbarBindingImpl;
import braneto.com.sighome.databinding.PopupSearchBindingImpl;
import braneto.com.sighome.databinding.PopupwindowMenuBindingImpl;
import braneto.com.sighome.databinding.ZxingCameraBindingImpl;

/**
 * Extends the library's DataBinderMapper and overrides its lookup methods. An instance declares no
 * fields of its own, so all state lives in the static tables below and any number of instances
 * share them without coordination.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are numbered densely from 1 upward in the same order as the case blocks below.
   * The number, not the resource id, decides which helper handles a layout, because getDataBinder
   * computes (internalId - 1) / 50; for this first entry (1 - 1) / 50 = 0, so
   * internalGetViewDataBinding0 serves it. Zero is kept free because SparseIntArray.get returns 0
   * for a missing key, and getDataBinder reads that 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITY24HOURS = 1;

  private static final int LAYOUT_ACTIVITYABOUTUS = 2;

  private static final int LAYOUT_ACTIVITYACCREDIT = 3;

  private static final int LAYOUT_ACTIVITYACCREDITDETAILS = 4;

  private static final int LAYOUT_ACTIVITYADDAMMETER = 5;

  private static final int LAYOUT_ACTIVITYADDCONCENTRATOR = 6;

  /**
   * Value 7 lies in the first block: (7 - 1) / 50 = 0. These constants are compile-time constants,
   * which is what lets them appear as case labels in the helper switches; turning one into a value
   * computed at run time would stop the switch from compiling.
   */
  private static final int LAYOUT_ACTIVITYADDCONDITION = 7;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 8;

  private static final int LAYOUT_ACTIVITYADDGATELOCKBEFORE = 9;

  private static final int LAYOUT_ACTIVITYADDGATELOCKDOING = 10;

  private static final int LAYOUT_ACTIVITYADDGUARD = 11;

  private static final int LAYOUT_ACTIVITYADDGUARDDOING = 12;

  private static final int LAYOUT_ACTIVITYADDGUARDWSACTIVITY = 13;

  private static final int LAYOUT_ACTIVITYADDICARD = 14;

  private static final int LAYOUT_ACTIVITYADDPLACE = 15;

  private static final int LAYOUT_ACTIVITYADDPLACEDEVICE = 16;

  private static final int LAYOUT_ACTIVITYADDPURPLEDOING = 17;

  private static final int LAYOUT_ACTIVITYADDSENORSMOKE = 18;

  private static final int LAYOUT_ACTIVITYADDSLUICE = 19;

  private static final int LAYOUT_ACTIVITYADDWATERMETERBEFORE = 20;

  private static final int LAYOUT_ACTIVITYADDWATERMETERRESULT = 21;

  private static final int LAYOUT_ACTIVITYADDGATEWAYBEFORE = 22;

  private static final int LAYOUT_ACTIVITYADDGATEWAYRESULT = 23;

  private static final int LAYOUT_ACTIVITYADDRESSCHOOSE = 24;

  private static final int LAYOUT_ACTIVITYAIRSMARTMODE = 25;

  /**
   * Worked routing for a mid-block id: 26 gives (26 - 1) / 50 = 0 by integer division, so
   * activity_alarm_set is built by internalGetViewDataBinding0 like every id from 1 to 50.
   */
  private static final int LAYOUT_ACTIVITYALARMSET = 26;

  private static final int LAYOUT_ACTIVITYAMMETER = 27;

  private static final int LAYOUT_ACTIVITYAMMETERRESULT = 28;

  private static final int LAYOUT_ACTIVITYAMMETERSWITCH = 29;

  private static final int LAYOUT_ACTIVITYBLEKEYPERIPHERAL = 30;

  private static final int LAYOUT_ACTIVITYCHANGEGATEBANEKEY = 31;

  private static final int LAYOUT_ACTIVITYCHANGENETLOCKCODEKEY = 32;

  private static final int LAYOUT_ACTIVITYCHANGEVISITOR = 33;

  private static final int LAYOUT_ACTIVITYCHECKOUTGESTURELOCK = 34;

  private static final int LAYOUT_ACTIVITYCHOOSESERVER = 35;

  private static final int LAYOUT_ACTIVITYCODEKEYLIST = 36;

  private static final int LAYOUT_ACTIVITYCONDETAIL = 37;

  private static final int LAYOUT_ACTIVITYCONCENTRATORRESULT = 38;

  private static final int LAYOUT_ACTIVITYCONDITIONDETAILS = 39;

  private static final int LAYOUT_ACTIVITYDELETEPLACE = 40;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 41;

  private static final int LAYOUT_ACTIVITYFACE = 42;

  private static final int LAYOUT_ACTIVITYFAQ = 43;

  private static final int LAYOUT_ACTIVITYFEEMANAGER = 44;

  private static final int LAYOUT_ACTIVITYFINDPASS = 45;

  private static final int LAYOUT_ACTIVITYFINGERLIST = 46;

  private static final int LAYOUT_ACTIVITYGATEBAN = 47;

  private static final int LAYOUT_ACTIVITYGATEBANKEY = 48;

  private static final int LAYOUT_ACTIVITYGATELOCKMANAGER = 49;

  /**
   * 50 is the last value in the first block: (50 - 1) / 50 = 0, so this layout's case must stay in
   * internalGetViewDataBinding0. If the case were moved into a later helper, it would never be
   * reached, and getDataBinder would return null for this layout.
   */
  private static final int LAYOUT_ACTIVITYGATELOCKRENTER = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, so this layout and the following ones up to 100
   * are built by internalGetViewDataBinding1. Renumbering a constant across a multiple of 50 means
   * moving its case block to the matching helper at the same time.
   */
  private static final int LAYOUT_ACTIVITYICLIST = 51;

  private static final int LAYOUT_ACTIVITYJSON = 52;

  private static final int LAYOUT_ACTIVITYKEYSET = 53;

  /**
   * Worked example of the whole path: a view inflated for the login layout arrives with
   * R.layout.activity_login as layoutId. The lookup yields 54, (54 - 1) / 50 = 1 selects
   * internalGetViewDataBinding1, and ActivityLoginBindingImpl is built once the tag reads
   * layout/activity_login_0.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 54;

  private static final int LAYOUT_ACTIVITYLOST = 55;

  private static final int LAYOUT_ACTIVITYMANAGERGATEWAY = 56;

  private static final int LAYOUT_ACTIVITYMANAGERSENSOR = 57;

  private static final int LAYOUT_ACTIVITYMANAGERSLUICE = 58;

  private static final int LAYOUT_ACTIVITYMATCHCODELIST = 59;

  private static final int LAYOUT_ACTIVITYMATCHCODING = 60;

  private static final int LAYOUT_ACTIVITYMATCHCONDITION = 61;

  private static final int LAYOUT_ACTIVITYMATCHCONDITIONDOING = 62;

  private static final int LAYOUT_ACTIVITYMENUITEMWSACTIVITY = 63;

  private static final int LAYOUT_ACTIVITYMEUNLIST = 64;

  private static final int LAYOUT_ACTIVITYMODECHOOSE = 65;

  private static final int LAYOUT_ACTIVITYMODIFYCODEKEY = 66;

  private static final int LAYOUT_ACTIVITYMODIFYDEVICEPASS = 67;

  private static final int LAYOUT_ACTIVITYMODIFYICTIME = 68;

  private static final int LAYOUT_ACTIVITYMODIFYPASS = 69;

  private static final int LAYOUT_ACTIVITYNBMESSAGE = 70;

  private static final int LAYOUT_ACTIVITYNETLOCKUPDATE = 71;

  private static final int LAYOUT_ACTIVITYNETLOCKSHARECODEKEY = 72;

  private static final int LAYOUT_ACTIVITYNETWAYUPDATE = 73;

  private static final int LAYOUT_ACTIVITYNETWAYUPDATEDETAILS = 74;

  private static final int LAYOUT_ACTIVITYNEWADDCONCENTRATOR = 75;

  private static final int LAYOUT_ACTIVITYNEWADDPLACEDEVICE = 76;

  private static final int LAYOUT_ACTIVITYNFCLIST = 77;

  private static final int LAYOUT_ACTIVITYNOTIFYSETTING = 78;

  /**
   * 79 falls in the second block, since 78 / 50 = 1; the remainder, 28, plays no part in the
   * routing.
   */
  private static final int LAYOUT_ACTIVITYOFFLINE = 79;

  private static final int LAYOUT_ACTIVITYONCEKEYPL = 80;

  private static final int LAYOUT_ACTIVITYONCEKEYWSOPEN = 81;

  private static final int LAYOUT_ACTIVITYOPENMODE = 82;

  private static final int LAYOUT_ACTIVITYOPENRECORDLIST = 83;

  private static final int LAYOUT_ACTIVITYPLCCHOOSE = 84;

  private static final int LAYOUT_ACTIVITYPLCRESULT = 85;

  private static final int LAYOUT_ACTIVITYPORTABLEKEYDETAILS = 86;

  private static final int LAYOUT_ACTIVITYPORTKEYLOST = 87;

  private static final int LAYOUT_ACTIVITYPRIVACY = 88;

  private static final int LAYOUT_ACTIVITYRESETGESTURE = 89;

  private static final int LAYOUT_ACTIVITYRESETPASS = 90;

  private static final int LAYOUT_ACTIVITYROOM = 91;

  private static final int LAYOUT_ACTIVITYRSSI = 92;

  private static final int LAYOUT_ACTIVITYSAVINGMODE = 93;

  private static final int LAYOUT_ACTIVITYSCANGUARD = 94;

  private static final int LAYOUT_ACTIVITYSENSORRESULT = 95;

  private static final int LAYOUT_ACTIVITYSETGESTURELOCK = 96;

  private static final int LAYOUT_ACTIVITYSETOPENTIME = 97;

  private static final int LAYOUT_ACTIVITYSHAREALL = 98;

  private static final int LAYOUT_ACTIVITYSHARECODEKEY = 99;

  /**
   * 100 closes the second block because (100 - 1) / 50 = 1; the next value, 101, already yields 2.
   */
  private static final int LAYOUT_ACTIVITYSHAREGATEBANEKEY = 100;

  /**
   * 101 through 150 form the third block, handled by internalGetViewDataBinding2. That helper
   * mixes the last activity layouts with the fragment, frame and first item layouts, because the
   * split follows only the number and not the kind of layout.
   */
  private static final int LAYOUT_ACTIVITYSHAREINFOSET = 101;

  private static final int LAYOUT_ACTIVITYSHAREVISITOR = 102;

  private static final int LAYOUT_ACTIVITYSMARTTEMP = 103;

  private static final int LAYOUT_ACTIVITYSPACESET = 104;

  private static final int LAYOUT_ACTIVITYSYNREC = 105;

  private static final int LAYOUT_ACTIVITYTABMAIN = 106;

  private static final int LAYOUT_ACTIVITYTEMPORARYKEY = 107;

  private static final int LAYOUT_ACTIVITYTENANTSHARELIST = 108;

  private static final int LAYOUT_ACTIVITYTIMINGDETAILS = 109;

  private static final int LAYOUT_ACTIVITYTIMINGLIST = 110;

  private static final int LAYOUT_ACTIVITYTYPENUM = 111;

  private static final int LAYOUT_ACTIVITYUPDATELOCK = 112;

  private static final int LAYOUT_ACTIVITYUPDATEVERSION = 113;

  private static final int LAYOUT_ACTIVITYWARNSHARELIST = 114;

  private static final int LAYOUT_ACTIVITYWATERDETAIL = 115;

  private static final int LAYOUT_ACTIVITYWATERMETERSWITCH = 116;

  private static final int LAYOUT_ACTIVITYWSKEY = 117;

  private static final int LAYOUT_ACTIVITYWSLOCKDETAIL = 118;

  private static final int LAYOUT_ACTIVITYWSLOCKDOING = 119;

  /**
   * Activity layouts end at 119 and fragment layouts start here at 120 with no gap. The prefix of
   * a name has no effect on routing; only the position in this numbering does, and 119 / 50 = 2
   * sends this one to the third helper.
   */
  private static final int LAYOUT_FRAGMENTDEVICE = 120;

  private static final int LAYOUT_FRAGMENTDEVICEPLACE = 121;

  private static final int LAYOUT_FRAGMENTDEVICES = 122;

  private static final int LAYOUT_FRAGMENTICCARD = 123;

  private static final int LAYOUT_FRAGMENTNFCICCARD = 124;

  private static final int LAYOUT_FRAGMENTPLACE = 125;

  private static final int LAYOUT_FRAGMENTSHAREFACELIST = 126;

  private static final int LAYOUT_FRAGMENTSHARELIST = 127;

  private static final int LAYOUT_FRAGMENTWARN = 128;

  private static final int LAYOUT_FRAMEICID = 129;

  private static final int LAYOUT_FRAMEONCEKEY = 130;

  private static final int LAYOUT_FRAMETIMELIMIT = 131;

  /**
   * Item layouts begin at 132 and run to 160, so they straddle the boundary between the third and
   * fourth blocks.
   */
  private static final int LAYOUT_ITEMACCREDIT = 132;

  private static final int LAYOUT_ITEMADDPLACEDEVICE = 133;

  private static final int LAYOUT_ITEMADDRESS = 134;

  private static final int LAYOUT_ITEMBLEKEYPERI = 135;

  private static final int LAYOUT_ITEMBLUERECORD = 136;

  private static final int LAYOUT_ITEMDELETEPLACE = 137;

  private static final int LAYOUT_ITEMDEVICE = 138;

  private static final int LAYOUT_ITEMDEVICEGROUP = 139;

  private static final int LAYOUT_ITEMFINGERNUM = 140;

  private static final int LAYOUT_ITEMGATEBANKEY = 141;

  private static final int LAYOUT_ITEMGATEBANOPEN = 142;

  private static final int LAYOUT_ITEMGATELOCK = 143;

  private static final int LAYOUT_ITEMGATEWARN = 144;

  private static final int LAYOUT_ITEMGATEWAYDEVICE = 145;

  private static final int LAYOUT_ITEMGATEWAYUPDATE = 146;

  private static final int LAYOUT_ITEMICCARDNUM = 147;

  private static final int LAYOUT_ITEMMATCHCODE = 148;

  private static final int LAYOUT_ITEMMENU = 149;

  /**
   * 150 is the last id whose group is 2: (150 - 1) / 50 = 2. The item layouts are therefore split
   * across two helpers, with item_menu_list in internalGetViewDataBinding2 and item_nb_message in
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_ITEMMENULIST = 150;

  /**
   * 151 starts the fourth and final block, served by internalGetViewDataBinding3; this block holds
   * the 16 ids from 151 to 166.
   */
  private static final int LAYOUT_ITEMNBMESSAGE = 151;

  private static final int LAYOUT_ITEMNFC = 152;

  private static final int LAYOUT_ITEMNOTIFYSET = 153;

  private static final int LAYOUT_ITEMONCEKEY = 154;

  private static final int LAYOUT_ITEMOPENMODE = 155;

  private static final int LAYOUT_ITEMPLACE = 156;

  private static final int LAYOUT_ITEMPLC = 157;

  private static final int LAYOUT_ITEMSAVINGMODE = 158;

  private static final int LAYOUT_ITEMTIMING = 159;

  private static final int LAYOUT_ITEMWARN = 160;

  private static final int LAYOUT_LAYOUTSETTINGTOOLBAR = 161;

  private static final int LAYOUT_LAYOUTTOOLBAR = 162;

  private static final int LAYOUT_LAYOUTTRANSLETTOOLBAR = 163;

  private static final int LAYOUT_POPUPSEARCH = 164;

  private static final int LAYOUT_POPUPWINDOWMENU = 165;

  /**
   * 166 is the highest id and equals the number of layouts, which matches the capacities given to
   * the SparseIntArray and HashMap below. A layout numbered 201 would give (201 - 1) / 50 = 4, for
   * which getDataBinder has no case, so it would return null until a fifth helper and a case for
   * it are added.
   */
  private static final int LAYOUT_ZXINGCAMERA = 166;

  /**
   * Table from layout resource id to internal id. The initial capacity of 166 equals the number of
   * entries, so filling it in the static block below causes no array growth. SparseIntArray keeps
   * its keys sorted and finds them by binary search over primitive ints, about eight comparisons
   * for 166 keys, with no Integer boxing. Both getDataBinder overloads only read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(166);

  static {
    // Static initializers run in textual order, so the field initializer above has already created
    // the table before these puts run. The order of the puts does not affect lookups, because
    // SparseIntArray sorts its keys on insertion. A repeated key would replace the earlier value
    // without any error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_24hours, LAYOUT_ACTIVITY24HOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accredit, LAYOUT_ACTIVITYACCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accredit_details, LAYOUT_ACTIVITYACCREDITDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_ammeter, LAYOUT_ACTIVITYADDAMMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_concentrator, LAYOUT_ACTIVITYADDCONCENTRATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_condition, LAYOUT_ACTIVITYADDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_gatelock_before, LAYOUT_ACTIVITYADDGATELOCKBEFORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_gatelock_doing, LAYOUT_ACTIVITYADDGATELOCKDOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_guard, LAYOUT_ACTIVITYADDGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_guard_doing, LAYOUT_ACTIVITYADDGUARDDOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_guard_wsactivity, LAYOUT_ACTIVITYADDGUARDWSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_icard, LAYOUT_ACTIVITYADDICARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_place, LAYOUT_ACTIVITYADDPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_place_device, LAYOUT_ACTIVITYADDPLACEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_purple_doing, LAYOUT_ACTIVITYADDPURPLEDOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_senor_smoke, LAYOUT_ACTIVITYADDSENORSMOKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_sluice, LAYOUT_ACTIVITYADDSLUICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_watermeter_before, LAYOUT_ACTIVITYADDWATERMETERBEFORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_watermeter_result, LAYOUT_ACTIVITYADDWATERMETERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addgateway_before, LAYOUT_ACTIVITYADDGATEWAYBEFORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addgateway_result, LAYOUT_ACTIVITYADDGATEWAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_choose, LAYOUT_ACTIVITYADDRESSCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_smart_mode, LAYOUT_ACTIVITYAIRSMARTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_set, LAYOUT_ACTIVITYALARMSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ammeter, LAYOUT_ACTIVITYAMMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ammeter_result, LAYOUT_ACTIVITYAMMETERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ammeter_switch, LAYOUT_ACTIVITYAMMETERSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blekey_peripheral, LAYOUT_ACTIVITYBLEKEYPERIPHERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_gatebanekey, LAYOUT_ACTIVITYCHANGEGATEBANEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_netlock_codekey, LAYOUT_ACTIVITYCHANGENETLOCKCODEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_visitor, LAYOUT_ACTIVITYCHANGEVISITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout_gesturelock, LAYOUT_ACTIVITYCHECKOUTGESTURELOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_server, LAYOUT_ACTIVITYCHOOSESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_codekey_list, LAYOUT_ACTIVITYCODEKEYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_con_detail, LAYOUT_ACTIVITYCONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_concentrator_result, LAYOUT_ACTIVITYCONCENTRATORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_condition_details, LAYOUT_ACTIVITYCONDITIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_place, LAYOUT_ACTIVITYDELETEPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face, LAYOUT_ACTIVITYFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fee_manager, LAYOUT_ACTIVITYFEEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_pass, LAYOUT_ACTIVITYFINDPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fingerlist, LAYOUT_ACTIVITYFINGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gateban, LAYOUT_ACTIVITYGATEBAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gatebankey, LAYOUT_ACTIVITYGATEBANKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gatelock_manager, LAYOUT_ACTIVITYGATELOCKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gatelock_renter, LAYOUT_ACTIVITYGATELOCKRENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iclist, LAYOUT_ACTIVITYICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_json, LAYOUT_ACTIVITYJSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_keyset, LAYOUT_ACTIVITYKEYSET);
    // This entry is the start of the getDataBinder example: R.layout.activity_login is stored with
    // internal id 54, which routes to the second helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lost, LAYOUT_ACTIVITYLOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manager_gateway, LAYOUT_ACTIVITYMANAGERGATEWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manager_sensor, LAYOUT_ACTIVITYMANAGERSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manager_sluice, LAYOUT_ACTIVITYMANAGERSLUICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_code_list, LAYOUT_ACTIVITYMATCHCODELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_coding, LAYOUT_ACTIVITYMATCHCODING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_condition, LAYOUT_ACTIVITYMATCHCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_condition_doing, LAYOUT_ACTIVITYMATCHCONDITIONDOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_item_wsactivity, LAYOUT_ACTIVITYMENUITEMWSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meun_list, LAYOUT_ACTIVITYMEUNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mode_choose, LAYOUT_ACTIVITYMODECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_codekey, LAYOUT_ACTIVITYMODIFYCODEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_device_pass, LAYOUT_ACTIVITYMODIFYDEVICEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_ictime, LAYOUT_ACTIVITYMODIFYICTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pass, LAYOUT_ACTIVITYMODIFYPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nbmessage, LAYOUT_ACTIVITYNBMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_lock_update, LAYOUT_ACTIVITYNETLOCKUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_netlock_share_codekey, LAYOUT_ACTIVITYNETLOCKSHARECODEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_netway_update, LAYOUT_ACTIVITYNETWAYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_netway_update_details, LAYOUT_ACTIVITYNETWAYUPDATEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_add_concentrator, LAYOUT_ACTIVITYNEWADDCONCENTRATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_add_place_device, LAYOUT_ACTIVITYNEWADDPLACEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc_list, LAYOUT_ACTIVITYNFCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_setting, LAYOUT_ACTIVITYNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline, LAYOUT_ACTIVITYOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_once_key_pl, LAYOUT_ACTIVITYONCEKEYPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_once_key_wsopen, LAYOUT_ACTIVITYONCEKEYWSOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_mode, LAYOUT_ACTIVITYOPENMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_openrecord_list, LAYOUT_ACTIVITYOPENRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plc_choose, LAYOUT_ACTIVITYPLCCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plc_result, LAYOUT_ACTIVITYPLCRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portable_key_details, LAYOUT_ACTIVITYPORTABLEKEYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portkey_lost, LAYOUT_ACTIVITYPORTKEYLOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_gesture, LAYOUT_ACTIVITYRESETGESTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_pass, LAYOUT_ACTIVITYRESETPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room, LAYOUT_ACTIVITYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rssi, LAYOUT_ACTIVITYRSSI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saving_mode, LAYOUT_ACTIVITYSAVINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_guard, LAYOUT_ACTIVITYSCANGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensor_result, LAYOUT_ACTIVITYSENSORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_gesturelock, LAYOUT_ACTIVITYSETGESTURELOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_opentime, LAYOUT_ACTIVITYSETOPENTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_all, LAYOUT_ACTIVITYSHAREALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_codekey, LAYOUT_ACTIVITYSHARECODEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_gatebanekey, LAYOUT_ACTIVITYSHAREGATEBANEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_info_set, LAYOUT_ACTIVITYSHAREINFOSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_visitor, LAYOUT_ACTIVITYSHAREVISITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_temp, LAYOUT_ACTIVITYSMARTTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_space_set, LAYOUT_ACTIVITYSPACESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_syn_rec, LAYOUT_ACTIVITYSYNREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tabmain, LAYOUT_ACTIVITYTABMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temporary_key, LAYOUT_ACTIVITYTEMPORARYKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tenant_sharelist, LAYOUT_ACTIVITYTENANTSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timing_details, LAYOUT_ACTIVITYTIMINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timing_list, LAYOUT_ACTIVITYTIMINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_type_num, LAYOUT_ACTIVITYTYPENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_lock, LAYOUT_ACTIVITYUPDATELOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_version, LAYOUT_ACTIVITYUPDATEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_warn_sharelist, LAYOUT_ACTIVITYWARNSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_water_detail, LAYOUT_ACTIVITYWATERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watermeter_switch, LAYOUT_ACTIVITYWATERMETERSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ws_key, LAYOUT_ACTIVITYWSKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wslock_detail, LAYOUT_ACTIVITYWSLOCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wslock_doing, LAYOUT_ACTIVITYWSLOCKDOING);
    // From here on the keys are fragment, frame, item, toolbar and popup layouts. They go into the
    // same table and follow the same numbering, with no separate table per kind.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_place, LAYOUT_FRAGMENTDEVICEPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_devices, LAYOUT_FRAGMENTDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iccard, LAYOUT_FRAGMENTICCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nfc_iccard, LAYOUT_FRAGMENTNFCICCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_place, LAYOUT_FRAGMENTPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_face_list, LAYOUT_FRAGMENTSHAREFACELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_list, LAYOUT_FRAGMENTSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_warn, LAYOUT_FRAGMENTWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_ic_id, LAYOUT_FRAMEICID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_once_key, LAYOUT_FRAMEONCEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_timelimit, LAYOUT_FRAMETIMELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_accredit, LAYOUT_ITEMACCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_place_device, LAYOUT_ITEMADDPLACEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blekeyperi, LAYOUT_ITEMBLEKEYPERI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blue_record, LAYOUT_ITEMBLUERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delete_place, LAYOUT_ITEMDELETEPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_group, LAYOUT_ITEMDEVICEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fingernum, LAYOUT_ITEMFINGERNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gatebankey, LAYOUT_ITEMGATEBANKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gatebanopen, LAYOUT_ITEMGATEBANOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gatelock, LAYOUT_ITEMGATELOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gatewarn, LAYOUT_ITEMGATEWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gateway_device, LAYOUT_ITEMGATEWAYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gateway_update, LAYOUT_ITEMGATEWAYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ic_cardnum, LAYOUT_ITEMICCARDNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_matchcode, LAYOUT_ITEMMATCHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_list, LAYOUT_ITEMMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nb_message, LAYOUT_ITEMNBMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nfc, LAYOUT_ITEMNFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notify_set, LAYOUT_ITEMNOTIFYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_once_key, LAYOUT_ITEMONCEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_open_mode, LAYOUT_ITEMOPENMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_place, LAYOUT_ITEMPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plc, LAYOUT_ITEMPLC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saving_mode, LAYOUT_ITEMSAVINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timing, LAYOUT_ITEMTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_warn, LAYOUT_ITEMWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_toolbar, LAYOUT_LAYOUTSETTINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_translet_toolbar, LAYOUT_LAYOUTTRANSLETTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_search, LAYOUT_POPUPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_menu, LAYOUT_POPUPWINDOWMENU);
    // Last of the 166 entries. A layout added to InnerLayoutIdLookup also needs an entry here and
    // a case block; otherwise getLayoutId would resolve its tag while getDataBinder returned null
    // for its layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zxing_camera, LAYOUT_ZXINGCAMERA);
  }

  /**
   * Builds bindings for internal ids 1 to 50, the group where (internalId - 1) / 50 == 0. Each
   * case accepts the view only if its tag equals the expected layout/<name>_0 string and throws
   * IllegalArgumentException otherwise. A view whose tag belongs to another layout therefore fails
   * immediately instead of being bound to the wrong class. getDataBinder is the only caller and
   * has already rejected a null tag before calling here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // An id outside 1 to 50 matches no label and reaches the null return after the switch. Every
    // case either returns or throws, so no case falls through into the next one, even though none
    // ends in break.
    switch(internalId) {
      // This first case shows the pattern that every case in the four helpers repeats: compare the
      // tag, construct the binding from component and view, or throw.
      case  LAYOUT_ACTIVITY24HOURS: {
        // The string literal is the receiver of equals. A tag that is not a String, such as an
        // Integer, therefore compares false and reaches the throw rather than causing a
        // ClassCastException. The comparison is exact and case-sensitive.
        if ("layout/activity_24hours_0".equals(tag)) {
          // A new binding object is built on every call, and nothing is cached here, so two calls
          // with the same view produce two separate bindings. The component argument is passed
          // through unchanged; this class never reads it.
          return new Activity24hoursBindingImpl(component, view);
        }
        // String concatenation calls the tag's toString, so the value actually received appears in
        // the exception text. For example, a wrong tag layout/activity_faq_0 here produces a
        // message that ends in Received: layout/activity_faq_0.
        throw new IllegalArgumentException("The tag for activity_24hours is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYABOUTUS: {
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      // Case 3: the constant and the tag both name accredit, and the next case, 4, checks the
      // separate activity_accredit_details layout. Two tags that share a prefix still never match
      // each other, because equals compares the whole string.
      case  LAYOUT_ACTIVITYACCREDIT: {
        if ("layout/activity_accredit_0".equals(tag)) {
          return new ActivityAccreditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_accredit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCREDITDETAILS: {
        if ("layout/activity_accredit_details_0".equals(tag)) {
          return new ActivityAccreditDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_accredit_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDAMMETER: {
        if ("layout/activity_add_ammeter_0".equals(tag)) {
          return new ActivityAddAmmeterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_ammeter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCONCENTRATOR: {
        if ("layout/activity_add_concentrator_0".equals(tag)) {
          return new ActivityAddConcentratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_concentrator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCONDITION: {
        if ("layout/activity_add_condition_0".equals(tag)) {
          return new ActivityAddConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICE: {
        if ("layout/activity_add_device_0".equals(tag)) {
          return new ActivityAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
      }
      // Case 9: add_gatelock_before. The layout name keeps its underscores in the tag,
      // layout/activity_add_gatelock_before_0, while the constant drops them; only the tag literal
      // takes part in the comparison.
      case  LAYOUT_ACTIVITYADDGATELOCKBEFORE: {
        if ("layout/activity_add_gatelock_before_0".equals(tag)) {
          return new ActivityAddGatelockBeforeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_gatelock_before is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDGATELOCKDOING: {
        if ("layout/activity_add_gatelock_doing_0".equals(tag)) {
          return new ActivityAddGatelockDoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_gatelock_doing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDGUARD: {
        if ("layout/activity_add_guard_0".equals(tag)) {
          return new ActivityAddGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_guard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDGUARDDOING: {
        if ("layout/activity_add_guard_doing_0".equals(tag)) {
          return new ActivityAddGuardDoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_guard_doing is invalid. Received: " + tag);
      }
      // Case 13: the tag check uses the full layout name activity_add_guard_wsactivity, so a view
      // tagged for activity_add_guard at 11 or activity_add_guard_doing at 12 is rejected here.
      case  LAYOUT_ACTIVITYADDGUARDWSACTIVITY: {
        if ("layout/activity_add_guard_wsactivity_0".equals(tag)) {
          return new ActivityAddGuardWsactivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_guard_wsactivity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDICARD: {
        if ("layout/activity_add_icard_0".equals(tag)) {
          return new ActivityAddIcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_icard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPLACE: {
        if ("layout/activity_add_place_0".equals(tag)) {
          return new ActivityAddPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_place is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPLACEDEVICE: {
        if ("layout/activity_add_place_device_0".equals(tag)) {
          return new ActivityAddPlaceDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_place_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPURPLEDOING: {
        if ("layout/activity_add_purple_doing_0".equals(tag)) {
          return new ActivityAddPurpleDoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_purple_doing is invalid. Received: " + tag);
      }
      // Case 18 uses the names exactly as the layout is called, activity_add_senor_smoke; the tag
      // literal must stay identical to the key in InnerLayoutIdLookup for the two lookups to
      // agree.
      case  LAYOUT_ACTIVITYADDSENORSMOKE: {
        if ("layout/activity_add_senor_smoke_0".equals(tag)) {
          return new ActivityAddSenorSmokeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_senor_smoke is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDSLUICE: {
        if ("layout/activity_add_sluice_0".equals(tag)) {
          return new ActivityAddSluiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_sluice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDWATERMETERBEFORE: {
        if ("layout/activity_add_watermeter_before_0".equals(tag)) {
          return new ActivityAddWatermeterBeforeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_watermeter_before is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDWATERMETERRESULT: {
        if ("layout/activity_add_watermeter_result_0".equals(tag)) {
          return new ActivityAddWatermeterResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_watermeter_result is invalid. Received: " + tag);
      }
      // Case 22: here addgateway is written as one word, both in the tag literal and in the class
      // ActivityAddgatewayBeforeBindingImpl, and that spelling has to match the layout name
      // exactly.
      case  LAYOUT_ACTIVITYADDGATEWAYBEFORE: {
        if ("layout/activity_addgateway_before_0".equals(tag)) {
          return new ActivityAddgatewayBeforeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_addgateway_before is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDGATEWAYRESULT: {
        if ("layout/activity_addgateway_result_0".equals(tag)) {
          return new ActivityAddgatewayResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_addgateway_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESSCHOOSE: {
        if ("layout/activity_address_choose_0".equals(tag)) {
          return new ActivityAddressChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIRSMARTMODE: {
        if ("layout/activity_air_smart_mode_0".equals(tag)) {
          return new ActivityAirSmartModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_smart_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALARMSET: {
        if ("layout/activity_alarm_set_0".equals(tag)) {
          return new ActivityAlarmSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alarm_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAMMETER: {
        if ("layout/activity_ammeter_0".equals(tag)) {
          return new ActivityAmmeterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ammeter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAMMETERRESULT: {
        if ("layout/activity_ammeter_result_0".equals(tag)) {
          return new ActivityAmmeterResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ammeter_result is invalid. Received: " + tag);
      }
      // Case 29: (29 - 1) / 50 = 0. The neighbouring cases 27 and 28 belong to the ammeter layouts
      // as well, each with its own binding class and tag.
      case  LAYOUT_ACTIVITYAMMETERSWITCH: {
        if ("layout/activity_ammeter_switch_0".equals(tag)) {
          return new ActivityAmmeterSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ammeter_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLEKEYPERIPHERAL: {
        if ("layout/activity_blekey_peripheral_0".equals(tag)) {
          return new ActivityBlekeyPeripheralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blekey_peripheral is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEGATEBANEKEY: {
        if ("layout/activity_change_gatebanekey_0".equals(tag)) {
          return new ActivityChangeGatebanekeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_gatebanekey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGENETLOCKCODEKEY: {
        if ("layout/activity_change_netlock_codekey_0".equals(tag)) {
          return new ActivityChangeNetlockCodekeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_netlock_codekey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEVISITOR: {
        if ("layout/activity_change_visitor_0".equals(tag)) {
          return new ActivityChangeVisitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_visitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKOUTGESTURELOCK: {
        if ("layout/activity_checkout_gesturelock_0".equals(tag)) {
          return new ActivityCheckoutGesturelockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkout_gesturelock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSESERVER: {
        if ("layout/activity_choose_server_0".equals(tag)) {
          return new ActivityChooseServerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_server is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCODEKEYLIST: {
        if ("layout/activity_codekey_list_0".equals(tag)) {
          return new ActivityCodekeyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_codekey_list is invalid. Received: " + tag);
      }
      // Case 37 checks activity_con_detail, which sorts before activity_concentrator_result at 38
      // because the numbering follows the alphabetical order of the layout names, with the
      // underscore placed before letters.
      case  LAYOUT_ACTIVITYCONDETAIL: {
        if ("layout/activity_con_detail_0".equals(tag)) {
          return new ActivityConDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_con_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONCENTRATORRESULT: {
        if ("layout/activity_concentrator_result_0".equals(tag)) {
          return new ActivityConcentratorResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_concentrator_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONDITIONDETAILS: {
        if ("layout/activity_condition_details_0".equals(tag)) {
          return new ActivityConditionDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_condition_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELETEPLACE: {
        if ("layout/activity_delete_place_0".equals(tag)) {
          return new ActivityDeletePlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_place is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEINFO: {
        if ("layout/activity_device_info_0".equals(tag)) {
          return new ActivityDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
      }
      // Case 42: a view tagged layout/activity_face_0 but passed with another layout id from this
      // block reaches that other case and throws there; the tag is never used to search for the
      // right case.
      case  LAYOUT_ACTIVITYFACE: {
        if ("layout/activity_face_0".equals(tag)) {
          return new ActivityFaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new ActivityFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEMANAGER: {
        if ("layout/activity_fee_manager_0".equals(tag)) {
          return new ActivityFeeManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fee_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDPASS: {
        if ("layout/activity_find_pass_0".equals(tag)) {
          return new ActivityFindPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINGERLIST: {
        if ("layout/activity_fingerlist_0".equals(tag)) {
          return new ActivityFingerlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fingerlist is invalid. Received: " + tag);
      }
      // Cases 47 and 48 differ only in the suffix key: layout/activity_gateban_0 and
      // layout/activity_gatebankey_0 are distinct strings, so neither case accepts the other's
      // view.
      case  LAYOUT_ACTIVITYGATEBAN: {
        if ("layout/activity_gateban_0".equals(tag)) {
          return new ActivityGatebanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gateban is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGATEBANKEY: {
        if ("layout/activity_gatebankey_0".equals(tag)) {
          return new ActivityGatebankeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gatebankey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGATELOCKMANAGER: {
        if ("layout/activity_gatelock_manager_0".equals(tag)) {
          return new ActivityGatelockManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gatelock_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGATELOCKRENTER: {
        if ("layout/activity_gatelock_renter_0".equals(tag)) {
          return new ActivityGatelockRenterBindingImpl(component, view);
        }
        // Case 50 is the last in this helper; 51 and above are handled by
        // internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for activity_gatelock_renter is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not one of the 50 labels above. Through getDataBinder this
    // cannot happen with the current numbering, because the group formula sends only ids 1 to 50
    // here.
    return null;
  }

  /**
   * Second block, internal ids 51 to 100, where (internalId - 1) / 50 == 1. It keeps the same
   * rules as internalGetViewDataBinding0: the expected tag yields a fresh binding, and any other
   * non-null tag throws IllegalArgumentException naming the expected layout.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // An id from another block, for example 50 or 101, matches no label here, and the method
    // returns null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYICLIST: {
        if ("layout/activity_iclist_0".equals(tag)) {
          return new ActivityIclistBindingImpl(component, view);
        }
        // Failure path traced: a view inflated from activity_json but passed with the layout id of
        // activity_iclist carries the tag layout/activity_json_0. That string does not equal
        // layout/activity_iclist_0, so this line throws, and the message shows
        // layout/activity_json_0.
        throw new IllegalArgumentException("The tag for activity_iclist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJSON: {
        if ("layout/activity_json_0".equals(tag)) {
          return new ActivityJsonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_json is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKEYSET: {
        if ("layout/activity_keyset_0".equals(tag)) {
          return new ActivityKeysetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_keyset is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          // This is where the login example ends: id 54 arrives here, the tag
          // layout/activity_login_0 matches, and ActivityLoginBindingImpl is constructed.
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOST: {
        if ("layout/activity_lost_0".equals(tag)) {
          return new ActivityLostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lost is invalid. Received: " + tag);
      }
      // Case 56: the three manager layouts at 56, 57 and 58 each have their own tag and class, so
      // passing a sensor view with the gateway layout id throws.
      case  LAYOUT_ACTIVITYMANAGERGATEWAY: {
        if ("layout/activity_manager_gateway_0".equals(tag)) {
          return new ActivityManagerGatewayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manager_gateway is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGERSENSOR: {
        if ("layout/activity_manager_sensor_0".equals(tag)) {
          return new ActivityManagerSensorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manager_sensor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGERSLUICE: {
        if ("layout/activity_manager_sluice_0".equals(tag)) {
          return new ActivityManagerSluiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manager_sluice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATCHCODELIST: {
        if ("layout/activity_match_code_list_0".equals(tag)) {
          return new ActivityMatchCodeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_code_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATCHCODING: {
        if ("layout/activity_match_coding_0".equals(tag)) {
          return new ActivityMatchCodingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_coding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATCHCONDITION: {
        if ("layout/activity_match_condition_0".equals(tag)) {
          return new ActivityMatchConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATCHCONDITIONDOING: {
        if ("layout/activity_match_condition_doing_0".equals(tag)) {
          return new ActivityMatchConditionDoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_condition_doing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMENUITEMWSACTIVITY: {
        if ("layout/activity_menu_item_wsactivity_0".equals(tag)) {
          return new ActivityMenuItemWsactivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_menu_item_wsactivity is invalid. Received: " + tag);
      }
      // Case 64: the layout is named activity_meun_list, and the tag literal uses that same
      // spelling. Renaming the layout file means updating this literal, the class name and the
      // InnerLayoutIdLookup key together.
      case  LAYOUT_ACTIVITYMEUNLIST: {
        if ("layout/activity_meun_list_0".equals(tag)) {
          return new ActivityMeunListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meun_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODECHOOSE: {
        if ("layout/activity_mode_choose_0".equals(tag)) {
          return new ActivityModeChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mode_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYCODEKEY: {
        if ("layout/activity_modify_codekey_0".equals(tag)) {
          return new ActivityModifyCodekeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_codekey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYDEVICEPASS: {
        if ("layout/activity_modify_device_pass_0".equals(tag)) {
          return new ActivityModifyDevicePassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_device_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYICTIME: {
        if ("layout/activity_modify_ictime_0".equals(tag)) {
          return new ActivityModifyIctimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_ictime is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYPASS: {
        if ("layout/activity_modify_pass_0".equals(tag)) {
          return new ActivityModifyPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNBMESSAGE: {
        if ("layout/activity_nbmessage_0".equals(tag)) {
          return new ActivityNbmessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nbmessage is invalid. Received: " + tag);
      }
      // Case 71: the layout name is activity_net_lock_update, with an underscore inside net_lock,
      // while case 72 checks activity_netlock_share_codekey without one; each literal follows its
      // own file name.
      case  LAYOUT_ACTIVITYNETLOCKUPDATE: {
        if ("layout/activity_net_lock_update_0".equals(tag)) {
          return new ActivityNetLockUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_net_lock_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETLOCKSHARECODEKEY: {
        if ("layout/activity_netlock_share_codekey_0".equals(tag)) {
          return new ActivityNetlockShareCodekeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_netlock_share_codekey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWAYUPDATE: {
        if ("layout/activity_netway_update_0".equals(tag)) {
          return new ActivityNetwayUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_netway_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWAYUPDATEDETAILS: {
        if ("layout/activity_netway_update_details_0".equals(tag)) {
          return new ActivityNetwayUpdateDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_netway_update_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWADDCONCENTRATOR: {
        if ("layout/activity_new_add_concentrator_0".equals(tag)) {
          return new ActivityNewAddConcentratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_add_concentrator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWADDPLACEDEVICE: {
        if ("layout/activity_new_add_place_device_0".equals(tag)) {
          return new ActivityNewAddPlaceDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_add_place_device is invalid. Received: " + tag);
      }
      // Case 77: (77 - 1) / 50 = 1, the same helper as login at 54, even though the two layouts
      // are unrelated.
      case  LAYOUT_ACTIVITYNFCLIST: {
        if ("layout/activity_nfc_list_0".equals(tag)) {
          return new ActivityNfcListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nfc_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYSETTING: {
        if ("layout/activity_notify_setting_0".equals(tag)) {
          return new ActivityNotifySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINE: {
        if ("layout/activity_offline_0".equals(tag)) {
          return new ActivityOfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONCEKEYPL: {
        if ("layout/activity_once_key_pl_0".equals(tag)) {
          return new ActivityOnceKeyPlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_once_key_pl is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONCEKEYWSOPEN: {
        if ("layout/activity_once_key_wsopen_0".equals(tag)) {
          return new ActivityOnceKeyWsopenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_once_key_wsopen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENMODE: {
        if ("layout/activity_open_mode_0".equals(tag)) {
          return new ActivityOpenModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_mode is invalid. Received: " + tag);
      }
      // Case 83: the tag layout/activity_openrecord_list_0 is compared whole, so the similar
      // activity_open_mode at 82 never matches here.
      case  LAYOUT_ACTIVITYOPENRECORDLIST: {
        if ("layout/activity_openrecord_list_0".equals(tag)) {
          return new ActivityOpenrecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_openrecord_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLCCHOOSE: {
        if ("layout/activity_plc_choose_0".equals(tag)) {
          return new ActivityPlcChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plc_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLCRESULT: {
        if ("layout/activity_plc_result_0".equals(tag)) {
          return new ActivityPlcResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plc_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPORTABLEKEYDETAILS: {
        if ("layout/activity_portable_key_details_0".equals(tag)) {
          return new ActivityPortableKeyDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_portable_key_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPORTKEYLOST: {
        if ("layout/activity_portkey_lost_0".equals(tag)) {
          return new ActivityPortkeyLostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_portkey_lost is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACY: {
        if ("layout/activity_privacy_0".equals(tag)) {
          return new ActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETGESTURE: {
        if ("layout/activity_reset_gesture_0".equals(tag)) {
          return new ActivityResetGestureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_gesture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASS: {
        if ("layout/activity_reset_pass_0".equals(tag)) {
          return new ActivityResetPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOM: {
        if ("layout/activity_room_0".equals(tag)) {
          return new ActivityRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room is invalid. Received: " + tag);
      }
      // Case 92 checks activity_rssi. As in every case, a matching tag goes straight to
      // construction, with no further checks on the view.
      case  LAYOUT_ACTIVITYRSSI: {
        if ("layout/activity_rssi_0".equals(tag)) {
          return new ActivityRssiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rssi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVINGMODE: {
        if ("layout/activity_saving_mode_0".equals(tag)) {
          return new ActivitySavingModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_saving_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANGUARD: {
        if ("layout/activity_scan_guard_0".equals(tag)) {
          return new ActivityScanGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_guard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENSORRESULT: {
        if ("layout/activity_sensor_result_0".equals(tag)) {
          return new ActivitySensorResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sensor_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETGESTURELOCK: {
        if ("layout/activity_set_gesturelock_0".equals(tag)) {
          return new ActivitySetGesturelockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_gesturelock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETOPENTIME: {
        if ("layout/activity_set_opentime_0".equals(tag)) {
          return new ActivitySetOpentimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_opentime is invalid. Received: " + tag);
      }
      // Case 98: (98 - 1) / 50 = 1. The share layouts run from 98 to 102 and cross into the third
      // helper at 101.
      case  LAYOUT_ACTIVITYSHAREALL: {
        if ("layout/activity_share_all_0".equals(tag)) {
          return new ActivityShareAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARECODEKEY: {
        if ("layout/activity_share_codekey_0".equals(tag)) {
          return new ActivityShareCodekeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_codekey is invalid. Received: " + tag);
      }
      // Case 100 is the last in this helper; the next share layout, activity_share_info_set at
      // 101, sits in internalGetViewDataBinding2.
      case  LAYOUT_ACTIVITYSHAREGATEBANEKEY: {
        if ("layout/activity_share_gatebanekey_0".equals(tag)) {
          return new ActivityShareGatebanekeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_gatebanekey is invalid. Received: " + tag);
      }
    }
    // Null is returned only for ids outside 51 to 100, which getDataBinder never sends here.
    return null;
  }

  /**
   * Third block, internal ids 101 to 150, where (internalId - 1) / 50 == 2. It covers the
   * remaining activities, all fragments and frames, and the first part of the item layouts.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels here range from LAYOUT_ACTIVITYSHAREINFOSET (101) to LAYOUT_ITEMMENULIST (150); any
    // other id leaves the switch and returns null.
    switch(internalId) {
      // Case 101: (101 - 1) / 50 = 2, the first id for which integer division gives 2.
      case  LAYOUT_ACTIVITYSHAREINFOSET: {
        if ("layout/activity_share_info_set_0".equals(tag)) {
          return new ActivityShareInfoSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_info_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREVISITOR: {
        if ("layout/activity_share_visitor_0".equals(tag)) {
          return new ActivityShareVisitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_visitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTTEMP: {
        if ("layout/activity_smart_temp_0".equals(tag)) {
          return new ActivitySmartTempBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_temp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPACESET: {
        if ("layout/activity_space_set_0".equals(tag)) {
          return new ActivitySpaceSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_space_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNREC: {
        if ("layout/activity_syn_rec_0".equals(tag)) {
          return new ActivitySynRecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_syn_rec is invalid. Received: " + tag);
      }
      // Case 106: the tab-main layout is bound like every other layout here, with no special
      // treatment.
      case  LAYOUT_ACTIVITYTABMAIN: {
        if ("layout/activity_tabmain_0".equals(tag)) {
          return new ActivityTabmainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tabmain is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPORARYKEY: {
        if ("layout/activity_temporary_key_0".equals(tag)) {
          return new ActivityTemporaryKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_temporary_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTENANTSHARELIST: {
        if ("layout/activity_tenant_sharelist_0".equals(tag)) {
          return new ActivityTenantSharelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tenant_sharelist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMINGDETAILS: {
        if ("layout/activity_timing_details_0".equals(tag)) {
          return new ActivityTimingDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timing_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMINGLIST: {
        if ("layout/activity_timing_list_0".equals(tag)) {
          return new ActivityTimingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timing_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTYPENUM: {
        if ("layout/activity_type_num_0".equals(tag)) {
          return new ActivityTypeNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_type_num is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATELOCK: {
        if ("layout/activity_update_lock_0".equals(tag)) {
          return new ActivityUpdateLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_lock is invalid. Received: " + tag);
      }
      // Case 113: the tag must be layout/activity_update_version_0, and the update_lock layout at
      // 112 is rejected even though the names are close.
      case  LAYOUT_ACTIVITYUPDATEVERSION: {
        if ("layout/activity_update_version_0".equals(tag)) {
          return new ActivityUpdateVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_version is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWARNSHARELIST: {
        if ("layout/activity_warn_sharelist_0".equals(tag)) {
          return new ActivityWarnSharelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_warn_sharelist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATERDETAIL: {
        if ("layout/activity_water_detail_0".equals(tag)) {
          return new ActivityWaterDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_water_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATERMETERSWITCH: {
        if ("layout/activity_watermeter_switch_0".equals(tag)) {
          return new ActivityWatermeterSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watermeter_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWSKEY: {
        if ("layout/activity_ws_key_0".equals(tag)) {
          return new ActivityWsKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ws_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWSLOCKDETAIL: {
        if ("layout/activity_wslock_detail_0".equals(tag)) {
          return new ActivityWslockDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wslock_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWSLOCKDOING: {
        if ("layout/activity_wslock_doing_0".equals(tag)) {
          return new ActivityWslockDoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wslock_doing is invalid. Received: " + tag);
      }
      // Case 120, the first fragment layout: (120 - 1) / 50 = 2. Fragment and activity bindings
      // share this helper, and they are checked the same way.
      case  LAYOUT_FRAGMENTDEVICE: {
        if ("layout/fragment_device_0".equals(tag)) {
          return new FragmentDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEPLACE: {
        if ("layout/fragment_device_place_0".equals(tag)) {
          return new FragmentDevicePlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_place is invalid. Received: " + tag);
      }
      // Case 122 checks fragment_devices, with a plural s; a view tagged layout/fragment_device_0
      // (case 120) throws here.
      case  LAYOUT_FRAGMENTDEVICES: {
        if ("layout/fragment_devices_0".equals(tag)) {
          return new FragmentDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTICCARD: {
        if ("layout/fragment_iccard_0".equals(tag)) {
          return new FragmentIccardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_iccard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNFCICCARD: {
        if ("layout/fragment_nfc_iccard_0".equals(tag)) {
          return new FragmentNfcIccardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nfc_iccard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACE: {
        if ("layout/fragment_place_0".equals(tag)) {
          return new FragmentPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_place is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREFACELIST: {
        if ("layout/fragment_share_face_list_0".equals(tag)) {
          return new FragmentShareFaceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_face_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHARELIST: {
        if ("layout/fragment_share_list_0".equals(tag)) {
          return new FragmentShareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWARN: {
        if ("layout/fragment_warn_0".equals(tag)) {
          return new FragmentWarnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_warn is invalid. Received: " + tag);
      }
      // Case 129 opens the three frame layouts, 129 to 131, which are checked with the same tag
      // rule.
      case  LAYOUT_FRAMEICID: {
        if ("layout/frame_ic_id_0".equals(tag)) {
          return new FrameIcIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_ic_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAMEONCEKEY: {
        if ("layout/frame_once_key_0".equals(tag)) {
          return new FrameOnceKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_once_key is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAMETIMELIMIT: {
        if ("layout/frame_timelimit_0".equals(tag)) {
          return new FrameTimelimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_timelimit is invalid. Received: " + tag);
      }
      // Case 132 is the first item layout. The item cases in this helper end at 150, and the rest
      // continue in internalGetViewDataBinding3.
      case  LAYOUT_ITEMACCREDIT: {
        if ("layout/item_accredit_0".equals(tag)) {
          return new ItemAccreditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_accredit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDPLACEDEVICE: {
        if ("layout/item_add_place_device_0".equals(tag)) {
          return new ItemAddPlaceDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_place_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDRESS: {
        if ("layout/item_address_0".equals(tag)) {
          return new ItemAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLEKEYPERI: {
        if ("layout/item_blekeyperi_0".equals(tag)) {
          return new ItemBlekeyperiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blekeyperi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLUERECORD: {
        if ("layout/item_blue_record_0".equals(tag)) {
          return new ItemBlueRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blue_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDELETEPLACE: {
        if ("layout/item_delete_place_0".equals(tag)) {
          return new ItemDeletePlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_delete_place is invalid. Received: " + tag);
      }
      // Case 138 checks item_device, and case 139 checks item_device_group; the full-string
      // comparison keeps each bound to its own class.
      case  LAYOUT_ITEMDEVICE: {
        if ("layout/item_device_0".equals(tag)) {
          return new ItemDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEGROUP: {
        if ("layout/item_device_group_0".equals(tag)) {
          return new ItemDeviceGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINGERNUM: {
        if ("layout/item_fingernum_0".equals(tag)) {
          return new ItemFingernumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fingernum is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGATEBANKEY: {
        if ("layout/item_gatebankey_0".equals(tag)) {
          return new ItemGatebankeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gatebankey is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGATEBANOPEN: {
        if ("layout/item_gatebanopen_0".equals(tag)) {
          return new ItemGatebanopenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gatebanopen is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGATELOCK: {
        if ("layout/item_gatelock_0".equals(tag)) {
          return new ItemGatelockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gatelock is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGATEWARN: {
        if ("layout/item_gatewarn_0".equals(tag)) {
          return new ItemGatewarnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gatewarn is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGATEWAYDEVICE: {
        if ("layout/item_gateway_device_0".equals(tag)) {
          return new ItemGatewayDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gateway_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGATEWAYUPDATE: {
        if ("layout/item_gateway_update_0".equals(tag)) {
          return new ItemGatewayUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gateway_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMICCARDNUM: {
        if ("layout/item_ic_cardnum_0".equals(tag)) {
          return new ItemIcCardnumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ic_cardnum is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMATCHCODE: {
        if ("layout/item_matchcode_0".equals(tag)) {
          return new ItemMatchcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_matchcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMENU: {
        if ("layout/item_menu_0".equals(tag)) {
          return new ItemMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
      }
      // Case 150 is the last label in this helper, because (150 - 1) / 50 = 2 while 151 gives 3.
      case  LAYOUT_ITEMMENULIST: {
        if ("layout/item_menu_list_0".equals(tag)) {
          return new ItemMenuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menu_list is invalid. Received: " + tag);
      }
    }
    // Null is returned only for ids outside 101 to 150.
    return null;
  }

  /**
   * Resolves a single-root view to its binding. The layoutId is translated to an internal id. If
   * the layout is known, the view's tag must be non-null, and the internal id then picks the
   * helper, where the matching case checks the tag and constructs the binding. An unknown layout
   * id returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layoutId that was never put, such as a layout not listed
    // in the static block. No constant uses 0, which makes it the not-found value.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids in the table are 1 to 166, so any positive value is a known layout; any other value
    // skips straight to the null return at the end.
    if(internalId > 0) {
      // The tag is read only after the layout is known to be in the table. From this point the
      // view must be non-null, or getTag throws NullPointerException.
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout with a null tag makes this method throw RuntimeException instead of
        // returning null. A non-null tag of the wrong layout is caught later, by the
        // IllegalArgumentException in the case block.
        throw new RuntimeException("view must have a tag");
      }
      // the bindings are split into groups of 50 to keep each method small
      switch((internalId - 1) / 50) {
        // Ids 1 to 50: (1 - 1) / 50 = 0 up to (50 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 100; for example, activity_login at 54 gives 53 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Ids 101 to 150; for example, fragment_device at 120 gives 119 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // Ids 151 to 166; for example, zxing_camera at 166 gives 165 / 50 = 3. internalId is at
        // least 1 here, so the quotient is never negative.
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Reached for unknown layout ids, and also for a known id whose group has no case, which would
    // be group 4 or higher if ids above 200 were added.
    return null;
  }

  /**
   * Variant for a layout that has several root views. It returns null for a null or empty array,
   * and it also returns null in every other case except one: a known layout whose first view has
   * no tag throws RuntimeException. No binding object is constructed on this path for any of the
   * 166 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first so that views[0] below is never read from an empty array, which would
    // throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Reads the same table as the single-view overload, where 0 again means not found.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first root's tag is examined, and elements after index 0 are not read. A null
      // element at index 0 would throw NullPointerException on getTag.
      Object tag = views[0].getTag();
      if(tag == null) {
        // The message and exception type are the same as in the single-view overload, so callers
        // see the same error for a missing tag from either entry point.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that gets past the checks above, whether the layout is known or
    // not.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the layout resource id. It returns 0 both for a null tag
   * and for a tag that is not among the 166 keys, so callers cannot tell those two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // This check runs before the map is touched, so a null tag does not initialize
    // InnerLayoutIdLookup. HashMap would accept the null key anyway and simply find nothing.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers the nested class's initialization, so
    // the 166-entry map is built on the first getLayoutId call and not when this class loads. JVM
    // class initialization is synchronized, so concurrent first calls all see a completely filled
    // map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because unboxing a missing value would throw
    // NullPointerException. For example, layout/activity_login_0 yields R.layout.activity_login,
    // while layout/activity_login_1 yields 0, since only the keys ending in _0 are stored.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a bindable-property id into its name through InnerBrLookup. Ids 0 to 4 map to _all,
   * isFirst, isLast, name and title. Any other id, negative or above 4, gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first access initializes the nested class, so the five-entry table
    // is built lazily on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is passed back unchanged, including null for an unknown id; no default name is
    // substituted.
    return tmpVal;
  }

  /**
   * Returns a new one-element list holding the data-binding library's own base-adapters mapper,
   * which a caller can consult for anything outside this class's layouts and property ids.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added below. A fresh list and a fresh mapper
    // are created on every call, so nothing here is shared between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name,
    // DataBinderMapperImpl, as this one; importing it would clash with this class's own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Fourth and last block, ids 151 to 166. It is declared after the public methods, but its
   * position in the file has no effect; getDataBinder reaches it through case 3 of its group
   * switch.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only the 16 ids from 151 to 166 have labels here. This is the only helper with room left in
    // its block, for ids 167 to 200, before a fifth helper would be needed.
    switch(internalId) {
      // Case 151: (151 - 1) / 50 = 3, the first id routed here.
      case  LAYOUT_ITEMNBMESSAGE: {
        if ("layout/item_nb_message_0".equals(tag)) {
          return new ItemNbMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nb_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNFC: {
        if ("layout/item_nfc_0".equals(tag)) {
          return new ItemNfcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nfc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFYSET: {
        if ("layout/item_notify_set_0".equals(tag)) {
          return new ItemNotifySetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notify_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONCEKEY: {
        if ("layout/item_once_key_0".equals(tag)) {
          return new ItemOnceKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_once_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOPENMODE: {
        if ("layout/item_open_mode_0".equals(tag)) {
          return new ItemOpenModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_open_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLACE: {
        if ("layout/item_place_0".equals(tag)) {
          return new ItemPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_place is invalid. Received: " + tag);
      }
      // Case 157 checks item_plc, and a view tagged for the activity_plc layouts at 84 or 85 is
      // rejected here.
      case  LAYOUT_ITEMPLC: {
        if ("layout/item_plc_0".equals(tag)) {
          return new ItemPlcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVINGMODE: {
        if ("layout/item_saving_mode_0".equals(tag)) {
          return new ItemSavingModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_saving_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMING: {
        if ("layout/item_timing_0".equals(tag)) {
          return new ItemTimingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWARN: {
        if ("layout/item_warn_0".equals(tag)) {
          return new ItemWarnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_warn is invalid. Received: " + tag);
      }
      // The three toolbar layouts at 161 to 163 get the same tag check as the screens, so a
      // toolbar view passed with the wrong toolbar layout id throws.
      case  LAYOUT_LAYOUTSETTINGTOOLBAR: {
        if ("layout/layout_setting_toolbar_0".equals(tag)) {
          return new LayoutSettingToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRANSLETTOOLBAR: {
        if ("layout/layout_translet_toolbar_0".equals(tag)) {
          return new LayoutTransletToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_translet_toolbar is invalid. Received: " + tag);
      }
      // Cases 164 and 165: popup_search and popupwindow_menu have differently shaped names, and
      // each literal copies its own layout name exactly.
      case  LAYOUT_POPUPSEARCH: {
        if ("layout/popup_search_0".equals(tag)) {
          return new PopupSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_search is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWMENU: {
        if ("layout/popupwindow_menu_0".equals(tag)) {
          return new PopupwindowMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_menu is invalid. Received: " + tag);
      }
      // Highest id, 166: (166 - 1) / 50 = 3 routes it here, and it is the last case of the last
      // helper.
      case  LAYOUT_ZXINGCAMERA: {
        if ("layout/zxing_camera_0".equals(tag)) {
          return new ZxingCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zxing_camera is invalid. Received: " + tag);
      }
    }
    // Null is returned only for ids outside 151 to 166.
    return null;
  }

  /**
   * Keeps the bindable-property name table in its own nested class, so the table is built only
   * when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 for exactly five entries. The keys are small consecutive ints starting at 0, and
     * SparseArray stores them unboxed in a sorted array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to _all, and ids 1 to 4 follow in alphabetical order: isFirst, isLast, name,
      // title. Any property added to the bindable set would need its own entry for
      // convertBrIdToString to return its name.
      sKeys.put(0, "_all");
      sKeys.put(1, "isFirst");
      sKeys.put(2, "isLast");
      sKeys.put(3, "name");
      sKeys.put(4, "title");
    }
  }

  /**
   * Maps tag strings to layout resource ids, the inverse of the layout-to-tag link held by the
   * case blocks. It is built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 166 is rounded up by HashMap to a 256-slot table, whose resize
     * threshold at the default load factor of 0.75 is 192, so the 166 puts below never trigger a
     * resize. Values are boxed Integers because HashMap cannot hold int directly.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(166);

    static {
      // Each key has the form layout/<layout name>_0 and is exactly the string that the matching
      // case in the helpers compares the tag against. Changing one side without the other makes
      // getLayoutId and getDataBinder disagree about the same layout.
      sKeys.put("layout/activity_24hours_0", R.layout.activity_24hours);
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_accredit_0", R.layout.activity_accredit);
      sKeys.put("layout/activity_accredit_details_0", R.layout.activity_accredit_details);
      sKeys.put("layout/activity_add_ammeter_0", R.layout.activity_add_ammeter);
      sKeys.put("layout/activity_add_concentrator_0", R.layout.activity_add_concentrator);
      sKeys.put("layout/activity_add_condition_0", R.layout.activity_add_condition);
      sKeys.put("layout/activity_add_device_0", R.layout.activity_add_device);
      sKeys.put("layout/activity_add_gatelock_before_0", R.layout.activity_add_gatelock_before);
      sKeys.put("layout/activity_add_gatelock_doing_0", R.layout.activity_add_gatelock_doing);
      sKeys.put("layout/activity_add_guard_0", R.layout.activity_add_guard);
      sKeys.put("layout/activity_add_guard_doing_0", R.layout.activity_add_guard_doing);
      sKeys.put("layout/activity_add_guard_wsactivity_0", R.layout.activity_add_guard_wsactivity);
      sKeys.put("layout/activity_add_icard_0", R.layout.activity_add_icard);
      sKeys.put("layout/activity_add_place_0", R.layout.activity_add_place);
      sKeys.put("layout/activity_add_place_device_0", R.layout.activity_add_place_device);
      sKeys.put("layout/activity_add_purple_doing_0", R.layout.activity_add_purple_doing);
      sKeys.put("layout/activity_add_senor_smoke_0", R.layout.activity_add_senor_smoke);
      sKeys.put("layout/activity_add_sluice_0", R.layout.activity_add_sluice);
      sKeys.put("layout/activity_add_watermeter_before_0", R.layout.activity_add_watermeter_before);
      sKeys.put("layout/activity_add_watermeter_result_0", R.layout.activity_add_watermeter_result);
      sKeys.put("layout/activity_addgateway_before_0", R.layout.activity_addgateway_before);
      sKeys.put("layout/activity_addgateway_result_0", R.layout.activity_addgateway_result);
      sKeys.put("layout/activity_address_choose_0", R.layout.activity_address_choose);
      sKeys.put("layout/activity_air_smart_mode_0", R.layout.activity_air_smart_mode);
      sKeys.put("layout/activity_alarm_set_0", R.layout.activity_alarm_set);
      sKeys.put("layout/activity_ammeter_0", R.layout.activity_ammeter);
      sKeys.put("layout/activity_ammeter_result_0", R.layout.activity_ammeter_result);
      sKeys.put("layout/activity_ammeter_switch_0", R.layout.activity_ammeter_switch);
      sKeys.put("layout/activity_blekey_peripheral_0", R.layout.activity_blekey_peripheral);
      sKeys.put("layout/activity_change_gatebanekey_0", R.layout.activity_change_gatebanekey);
      sKeys.put("layout/activity_change_netlock_codekey_0", R.layout.activity_change_netlock_codekey);
      sKeys.put("layout/activity_change_visitor_0", R.layout.activity_change_visitor);
      sKeys.put("layout/activity_checkout_gesturelock_0", R.layout.activity_checkout_gesturelock);
      sKeys.put("layout/activity_choose_server_0", R.layout.activity_choose_server);
      sKeys.put("layout/activity_codekey_list_0", R.layout.activity_codekey_list);
      sKeys.put("layout/activity_con_detail_0", R.layout.activity_con_detail);
      sKeys.put("layout/activity_concentrator_result_0", R.layout.activity_concentrator_result);
      sKeys.put("layout/activity_condition_details_0", R.layout.activity_condition_details);
      sKeys.put("layout/activity_delete_place_0", R.layout.activity_delete_place);
      sKeys.put("layout/activity_device_info_0", R.layout.activity_device_info);
      sKeys.put("layout/activity_face_0", R.layout.activity_face);
      sKeys.put("layout/activity_faq_0", R.layout.activity_faq);
      sKeys.put("layout/activity_fee_manager_0", R.layout.activity_fee_manager);
      sKeys.put("layout/activity_find_pass_0", R.layout.activity_find_pass);
      sKeys.put("layout/activity_fingerlist_0", R.layout.activity_fingerlist);
      sKeys.put("layout/activity_gateban_0", R.layout.activity_gateban);
      sKeys.put("layout/activity_gatebankey_0", R.layout.activity_gatebankey);
      sKeys.put("layout/activity_gatelock_manager_0", R.layout.activity_gatelock_manager);
      sKeys.put("layout/activity_gatelock_renter_0", R.layout.activity_gatelock_renter);
      sKeys.put("layout/activity_iclist_0", R.layout.activity_iclist);
      sKeys.put("layout/activity_json_0", R.layout.activity_json);
      sKeys.put("layout/activity_keyset_0", R.layout.activity_keyset);
      // The tag from the login example maps back to R.layout.activity_login, which
      // INTERNAL_LAYOUT_ID_LOOKUP then turns into 54, so the two tables connect tag, layout id and
      // internal id.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_lost_0", R.layout.activity_lost);
      sKeys.put("layout/activity_manager_gateway_0", R.layout.activity_manager_gateway);
      sKeys.put("layout/activity_manager_sensor_0", R.layout.activity_manager_sensor);
      sKeys.put("layout/activity_manager_sluice_0", R.layout.activity_manager_sluice);
      sKeys.put("layout/activity_match_code_list_0", R.layout.activity_match_code_list);
      sKeys.put("layout/activity_match_coding_0", R.layout.activity_match_coding);
      sKeys.put("layout/activity_match_condition_0", R.layout.activity_match_condition);
      sKeys.put("layout/activity_match_condition_doing_0", R.layout.activity_match_condition_doing);
      sKeys.put("layout/activity_menu_item_wsactivity_0", R.layout.activity_menu_item_wsactivity);
      sKeys.put("layout/activity_meun_list_0", R.layout.activity_meun_list);
      sKeys.put("layout/activity_mode_choose_0", R.layout.activity_mode_choose);
      sKeys.put("layout/activity_modify_codekey_0", R.layout.activity_modify_codekey);
      sKeys.put("layout/activity_modify_device_pass_0", R.layout.activity_modify_device_pass);
      sKeys.put("layout/activity_modify_ictime_0", R.layout.activity_modify_ictime);
      sKeys.put("layout/activity_modify_pass_0", R.layout.activity_modify_pass);
      sKeys.put("layout/activity_nbmessage_0", R.layout.activity_nbmessage);
      sKeys.put("layout/activity_net_lock_update_0", R.layout.activity_net_lock_update);
      sKeys.put("layout/activity_netlock_share_codekey_0", R.layout.activity_netlock_share_codekey);
      sKeys.put("layout/activity_netway_update_0", R.layout.activity_netway_update);
      sKeys.put("layout/activity_netway_update_details_0", R.layout.activity_netway_update_details);
      sKeys.put("layout/activity_new_add_concentrator_0", R.layout.activity_new_add_concentrator);
      sKeys.put("layout/activity_new_add_place_device_0", R.layout.activity_new_add_place_device);
      sKeys.put("layout/activity_nfc_list_0", R.layout.activity_nfc_list);
      sKeys.put("layout/activity_notify_setting_0", R.layout.activity_notify_setting);
      sKeys.put("layout/activity_offline_0", R.layout.activity_offline);
      sKeys.put("layout/activity_once_key_pl_0", R.layout.activity_once_key_pl);
      sKeys.put("layout/activity_once_key_wsopen_0", R.layout.activity_once_key_wsopen);
      sKeys.put("layout/activity_open_mode_0", R.layout.activity_open_mode);
      sKeys.put("layout/activity_openrecord_list_0", R.layout.activity_openrecord_list);
      sKeys.put("layout/activity_plc_choose_0", R.layout.activity_plc_choose);
      sKeys.put("layout/activity_plc_result_0", R.layout.activity_plc_result);
      sKeys.put("layout/activity_portable_key_details_0", R.layout.activity_portable_key_details);
      sKeys.put("layout/activity_portkey_lost_0", R.layout.activity_portkey_lost);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_reset_gesture_0", R.layout.activity_reset_gesture);
      sKeys.put("layout/activity_reset_pass_0", R.layout.activity_reset_pass);
      sKeys.put("layout/activity_room_0", R.layout.activity_room);
      sKeys.put("layout/activity_rssi_0", R.layout.activity_rssi);
      sKeys.put("layout/activity_saving_mode_0", R.layout.activity_saving_mode);
      sKeys.put("layout/activity_scan_guard_0", R.layout.activity_scan_guard);
      sKeys.put("layout/activity_sensor_result_0", R.layout.activity_sensor_result);
      sKeys.put("layout/activity_set_gesturelock_0", R.layout.activity_set_gesturelock);
      sKeys.put("layout/activity_set_opentime_0", R.layout.activity_set_opentime);
      sKeys.put("layout/activity_share_all_0", R.layout.activity_share_all);
      sKeys.put("layout/activity_share_codekey_0", R.layout.activity_share_codekey);
      sKeys.put("layout/activity_share_gatebanekey_0", R.layout.activity_share_gatebanekey);
      sKeys.put("layout/activity_share_info_set_0", R.layout.activity_share_info_set);
      sKeys.put("layout/activity_share_visitor_0", R.layout.activity_share_visitor);
      sKeys.put("layout/activity_smart_temp_0", R.layout.activity_smart_temp);
      sKeys.put("layout/activity_space_set_0", R.layout.activity_space_set);
      sKeys.put("layout/activity_syn_rec_0", R.layout.activity_syn_rec);
      sKeys.put("layout/activity_tabmain_0", R.layout.activity_tabmain);
      sKeys.put("layout/activity_temporary_key_0", R.layout.activity_temporary_key);
      sKeys.put("layout/activity_tenant_sharelist_0", R.layout.activity_tenant_sharelist);
      sKeys.put("layout/activity_timing_details_0", R.layout.activity_timing_details);
      sKeys.put("layout/activity_timing_list_0", R.layout.activity_timing_list);
      sKeys.put("layout/activity_type_num_0", R.layout.activity_type_num);
      sKeys.put("layout/activity_update_lock_0", R.layout.activity_update_lock);
      sKeys.put("layout/activity_update_version_0", R.layout.activity_update_version);
      sKeys.put("layout/activity_warn_sharelist_0", R.layout.activity_warn_sharelist);
      sKeys.put("layout/activity_water_detail_0", R.layout.activity_water_detail);
      sKeys.put("layout/activity_watermeter_switch_0", R.layout.activity_watermeter_switch);
      sKeys.put("layout/activity_ws_key_0", R.layout.activity_ws_key);
      sKeys.put("layout/activity_wslock_detail_0", R.layout.activity_wslock_detail);
      sKeys.put("layout/activity_wslock_doing_0", R.layout.activity_wslock_doing);
      // The fragment keys start here and follow the same layout/<name>_0 form as the activity
      // keys, so the map makes no distinction by kind of layout.
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_device_place_0", R.layout.fragment_device_place);
      sKeys.put("layout/fragment_devices_0", R.layout.fragment_devices);
      sKeys.put("layout/fragment_iccard_0", R.layout.fragment_iccard);
      sKeys.put("layout/fragment_nfc_iccard_0", R.layout.fragment_nfc_iccard);
      sKeys.put("layout/fragment_place_0", R.layout.fragment_place);
      sKeys.put("layout/fragment_share_face_list_0", R.layout.fragment_share_face_list);
      sKeys.put("layout/fragment_share_list_0", R.layout.fragment_share_list);
      sKeys.put("layout/fragment_warn_0", R.layout.fragment_warn);
      sKeys.put("layout/frame_ic_id_0", R.layout.frame_ic_id);
      sKeys.put("layout/frame_once_key_0", R.layout.frame_once_key);
      sKeys.put("layout/frame_timelimit_0", R.layout.frame_timelimit);
      sKeys.put("layout/item_accredit_0", R.layout.item_accredit);
      sKeys.put("layout/item_add_place_device_0", R.layout.item_add_place_device);
      sKeys.put("layout/item_address_0", R.layout.item_address);
      sKeys.put("layout/item_blekeyperi_0", R.layout.item_blekeyperi);
      sKeys.put("layout/item_blue_record_0", R.layout.item_blue_record);
      sKeys.put("layout/item_delete_place_0", R.layout.item_delete_place);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_device_group_0", R.layout.item_device_group);
      sKeys.put("layout/item_fingernum_0", R.layout.item_fingernum);
      sKeys.put("layout/item_gatebankey_0", R.layout.item_gatebankey);
      sKeys.put("layout/item_gatebanopen_0", R.layout.item_gatebanopen);
      sKeys.put("layout/item_gatelock_0", R.layout.item_gatelock);
      sKeys.put("layout/item_gatewarn_0", R.layout.item_gatewarn);
      sKeys.put("layout/item_gateway_device_0", R.layout.item_gateway_device);
      sKeys.put("layout/item_gateway_update_0", R.layout.item_gateway_update);
      sKeys.put("layout/item_ic_cardnum_0", R.layout.item_ic_cardnum);
      sKeys.put("layout/item_matchcode_0", R.layout.item_matchcode);
      sKeys.put("layout/item_menu_0", R.layout.item_menu);
      sKeys.put("layout/item_menu_list_0", R.layout.item_menu_list);
      sKeys.put("layout/item_nb_message_0", R.layout.item_nb_message);
      sKeys.put("layout/item_nfc_0", R.layout.item_nfc);
      sKeys.put("layout/item_notify_set_0", R.layout.item_notify_set);
      sKeys.put("layout/item_once_key_0", R.layout.item_once_key);
      sKeys.put("layout/item_open_mode_0", R.layout.item_open_mode);
      sKeys.put("layout/item_place_0", R.layout.item_place);
      sKeys.put("layout/item_plc_0", R.layout.item_plc);
      sKeys.put("layout/item_saving_mode_0", R.layout.item_saving_mode);
      sKeys.put("layout/item_timing_0", R.layout.item_timing);
      sKeys.put("layout/item_warn_0", R.layout.item_warn);
      sKeys.put("layout/layout_setting_toolbar_0", R.layout.layout_setting_toolbar);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/layout_translet_toolbar_0", R.layout.layout_translet_toolbar);
      sKeys.put("layout/popup_search_0", R.layout.popup_search);
      sKeys.put("layout/popupwindow_menu_0", R.layout.popupwindow_menu);
      // Last of the 166 entries, matching the last case of internalGetViewDataBinding3 and the
      // last put into INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/zxing_camera_0", R.layout.zxing_camera);
    }
  }
}
