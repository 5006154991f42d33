/*
 * Collects the app's shared constants as static fields on one class that is never instantiated
 * here: serial-number patterns, preference and message keys, broadcast action names, device-type
 * tags, server result codes, Bluetooth command and reply codes, binding steps and four-digit
 * server command codes. Callers read each field directly by name, and nothing in the code links
 * the groups to each other. The values, not the names, are what gets stored, sent or compared, so
 * changing a value changes behaviour for every caller, while renaming a field does not.
 */
package braneto.com.sighome.config;

/**
 * 应用默认参数
 *
 */

public class AppConfig {

    /**
     * 当前APP平台类型
     */
    public static final String APP_ID = "5";

    /**
     * 应用默认的域名
     **/
    public static final String URL_DOMAIN_ADDRESS = "https://home.vendor.example:7443/";

    /**
     * 设备SN的匹配规则
     */
    public static final String SN_GATEBAN = "^[Ss][Aa][A-Za-z0-9][Aa][A-Za-z0-9]{7}$";

    /**
     * Both serial patterns, this one and SN_GATEBAN above, accept exactly eleven characters: S, A,
     * any letter or digit, a fixed fourth letter (A above, B here), then seven letters or digits.
     * S, A and the fixed letter match in either case. The ^ and $ anchors reject longer strings,
     * so sa7b0000000 matches this pattern, SA7A0000000 matches only the other one, and
     * SA7B00000000, with eight trailing digits, matches neither.
     */
    public static final String SN_NET_GATEBAN = "^[Ss][Aa][A-Za-z0-9][Bb][A-Za-z0-9]{7}$";

    /**
     * Single-character values kept beside the serial patterns; as plain Strings they match only by
     * exact, case-sensitive text, unlike the patterns above.
     */
    public static final String SN_NET_C = "C";

    public static final String SN_LOCAL_B = "B";

    public static final String SN_NET_D = "D";

    public static final String SN_NET_F = "F";

    /**
     * Two separate tag strings; a check against only one of them would not match text carrying the
     * other.
     */
    public static final String SMS_MESSAGE_TAG = "示例公司";
    public static final String SMS_MESSAGE_TAG_2 = "示例通讯";

    /**
     * shareprefrence存用户数据的文件名
     */
    public static final String SHAREDPREFERENCE_NAME = "user_data";

    /**
     * 输入框长度限制
     */
    public static final int EDITTEXT_LENGTH_LIMIT = 16;

    public static String DEFAULT_CODE_HEAD = "505700013FC80EF2D47E";

    /**
     * Each of these four values is spelled exactly like its field name, so renaming a field leaves
     * the stored text unchanged.
     */
    public static final String PictureSelectorConfig = "PictureSelectorConfig";
    public static final String LocadImagePosition = "LocadImagePosition";
    public static final String LoadVideoImage = "LoadVideoImage";
    public static final String EventSubmitAddImage = "EventSubmitAddImage";
    //国家码
    public static final String COUNTRY_CODE = "+86";

    /**
     * sp存储内容
     */
    public static final String KEY_USER_PWD = "userPwd";
    /**
     * These are keys inside the preference file named by SHAREDPREFERENCE_NAME, together with
     * KEY_USER_PWD above and KEY_GESTURE_PWD below. Lookups use the exact key text, so changing a
     * value leaves anything saved under the old key unread.
     */
    public static final String KEY_PHONE_NUM = "phoneNum";
    public static final String KEY_USER_NAME = "userName";

    public static final String KEY_GESTURE_PWD = "gesturePwd";

    public static final int BLUETOOHT_VERSION = 0;

    /**
     * Min/max pairs: time spans 0 to 25 and temperature spans 16 to 31; keep each MIN below its
     * MAX when changing either one.
     */
    public static final int TIME_MIN_VALUE = 0;
    public static final int TIME_MAX_VALUE = 25;
    public static final int TEMP_MIN_VALUE = 16;
    public static final int TEMP_MAX_VALUE = 31;

    /**
     * Keys for values passed between components; the key's text must match on both the writing and
     * the reading side, and the field name plays no part in that match.
     */
    public static final String RSSI = "rssi";
    public static final String EXTRA_VERSION = "version";
    public static final String EXTRA_STATUS = "extra_status";

    /**
     * messsage对象   result
     */
    public static final String EXTRA_RESULT = "result";
    /**
     * The bind result and the failure code travel under separate keys, so the failure code is read
     * from its own key rather than from the result.
     */
    public static final String EXTRA_BIND_RESULT = "extra_bind_result";
    public static final String EXTRA_FAILED_CODE = "extra_failed_code";

    public static final String EXTRA_GATEBAN = "extra_gateban";
    /**
     * Unlike most keys here, this value is upper case and equals its field name, so it cannot
     * collide with the lowercase extra_gateban above.
     */
    public static final String PURPLE_EXTRA_GATEBAN = "PURPLE_EXTRA_GATEBAN";

    public static final String EXTRA_GATEBAN_STATUS = "extra_gateban_status";

    public static final String EXTRA_GATEBAN_KEY = "extra_gateban_key";

    public static final String EXTRA_DEVICEID = "extra_deviceid";

    public static final String EXTRA_GATEWAY_ID = "extra_gateway_id";

    public static final String EXTRA_LOCK_MAC = "extra_lock_mac";

    public static final String EXTRA_LOCK_SN = "extra_lock_sn";

    /**
     * The index, type and value of one code key travel as three separate extras under these names.
     */
    public static final String EXTRA_CODEKEY_INDEX = "extra_codekey_index";
    public static final String EXTRA_CODEKEY_TYPE = "extra_codekey_type";
    public static final String EXTRA_CODEKEY_VALUE = "extra_codekey_value";

    public static final String EXTRA_USERNAME = "username";

    public static final String EXTRA_USERID = "extra_userid";
    public static final String EXTRA_IS_ADMIN = "extra_is_admin";

    public static final String EXTRA_MAC = "mac";

    /**
     * Start and end times use two keys; a due time has its own key below rather than reusing the
     * end key.
     */
    public static final String EXTRA_START_TIME = "extra_start_time";
    public static final String EXTRA_END_TIME = "extra_end_time";

    public static final String EXTRA_DUE_TIME = "extra_due_time";

    public static final String EXTRA_AMMETER_SWITCH = "extra_ammeter_switch";

    public static final String EXTRA_NOTE_ID = "extra_ammeter_switch";

    public static final String EXTRA_RULE = "extra_rule";

    /**
     * These keys are bare words without the extra_ prefix; a new key must not reuse one of these
     * texts if both could be stored in the same bundle.
     */
    public static final String EXTRA_SN = "sn";
    public static final String EXTRA_PASSWD = "passwd";
    public static final String EXTRA_DEVICE_USER = "extra_device_user";
    public static final String EXTRA_OPEN_MODE = "extra_open_mode";
    public static final String EXTRA_SET_CODEKEY_STATUS = "extra_set_codekey_status";
    public static final String EXTRA_SET_BLUEKEY_STATUS = "extra_set_bluekey_status";
    public static final String EXTRA_SET_OPENTIME_STATUS = "extra_set_opentime_status";
    public static final String EXTRA_OPENDOOR_STATUS = "extra_gateban_status";
    public static final String EXTRA_WRITE_SUCCESS = "extra_write_success";
    public static final String EXTRA_OTA_PROGRESS = "extra_ota_progress";
    public static final String EXTRA_PLACE_NAME = "extra_place_name";

    public static final String TYPE = "type";

    /**
     * 广播动作
     */
    public static final String RESET_LOCK_ACTION = "sighome_reset_lock_action";
    // 获取本地mac地址的注册接收器
    public static final String GATEBAN_GET_MAC_ACTION = "sighoe_gateban_get_mac_action";
    // 开门状态
    public static final String GATEBAN_OPEN_STATUS_ACTION = "sighoe_gateban_open_status_action";
    // 绑定状态
    public static final String GATEBAN_BIND_STATUS_ACTION = "sighoe_gateban_bind_status_action";
    // 设置AES密钥状态
    public static final String GATEBAN_SET_AESKEY_ACTION = "sighoe_gateban_set_aeskey_action";
    // 设置蓝牙密钥状态
    public static final String GATEBAN_SET_BLUEKEY_ACTION = "sighoe_gateban_set_bluekey_action";
    // 设置数字激活码
    public static final String GATEBAN_SET_CODEKEY_ACTION = "sighoe_gateban_set_codekey_action";
    // 设置NFC的状态
    public static final String GATEBAN_SET_NFC_ACTION = "sighoe_gateban_set_nfc_action";
    // 设置开锁时间
    public static final String GATEBAN_SET_OEPNTIME_ACTION = "sighoe_gateban_set_opentime_action";
    /**
     * Action names are matched as whole strings, and their prefixes are not uniform (sighome_,
     * sighoe_, and one with neither). Always use the constant rather than building a name from a
     * prefix.
     */
    public static final String PERIPHERALKEY_SET_ACTION = "sighoe_peripheralkey_set_action";
    //修改时间
    public static final String GATEBAN_MODIFY_TIME_ACTION = "sighoe_modify_time_action";
    //个人激活码设置
    public static final String GATELOCK_SET_PERSONOL_CODE_ACTION = "sighoe_gatelock_set_personol_code_action";
    //手指/指纹设置
    public static final String GATELOCK_SET_PERSONOL_FINGER_ACTION = "sighoe_sighoe_gatelock_set_personol_finger_action";
    //门卡设置
    public static final String GATELOCK_SET_PERSONOL_ICCARD_ACTION = "gatelock_set_personol_iccard_action";
    //清空所有个人数据
    public static final String GATELOCK_SET_PERSONOL_DELETE_ACTION = "sighoe_gatelock_set_personol_delete_action";
    //设置开门方式
    public static final String GATELOCK_SET_PERSONOL_OPENMODE_ACTION = "sighome_gatelock_set_personol_openmode_action";
    //设置开锁时段
    public static final String GATELOCK_SET_PERSONOL_SETTIME_ACTION = "sighoe_gatelock_set_personol_settime_action";
    //设置NFC门卡
    public static final String GATELOCK_SET_NFC_ICCARD_ACTION = "sighoe_gatelock_set_nfc_iccard_action";
    //获取本地蓝牙固件版本号
    public static final String GATEBAN_MASTER_VERSION_ACTION = "sighome_gateban_master_version";
    //OTA升级进度
    public static final String OTA_PROGRESS_ACTION = "sighoe_ota_progress_action";
    //主控升级失败
    public static final String OTA_UPDATE_FAILED_ACTION = "sighoe_ota_update_failed_action";
    //主控升级状态
    public static final String MASTER_UPDATE_STATUS_ACTION = "sighoe_master_update_status_action";
    //节能状态
    public static final String SAVING_MODE_STATUS_ACTION = "sighoe_saving_mode_status_action";
    //读取开门记录状态
    public static final String SYN_RECORD_STATUS_ACTION = "sighoe_syn_record_status_action";
    public static final String BIND_PHONE = "bindphone";
    public static final String BIND_RESULT = "bindresult";
    /**
     * Address and port keys come in two pairs, and each address key has a matching port key.
     */
    public static final String SAMS_ADDRESS = "sams_address";
    public static final String SAMS_PORT = "sams_port";
    public static final String CONTRAL_ADDRESS = "contral_address";
    public static final String CONTRAL_PORT = "contral_port";
    public static final String DEVICE_DELETE_ACTION = "sighoe_device_delete_action";

    /**
     * 设备类型
     */
    public static final String LOCK = "lock";
    /**
     * Device-type tags are compared as text. GATEBAN_TB, GATEBAN_FACE and PURPLE_LOCK are separate
     * values from GATEBAN and LOCK, so a check for one of them does not catch the variants.
     */
    public static final String GATEBAN_TB = "gateban_tianbo";
    public static final String GATEBAN_FACE = "gateban_face";
    public static final String PURPLE_LOCK = "purple_lock";
    public static final String GATEWAY = "gateway";
    public static final String GATEBAN = "gateban";
    /**
     * A two-letter upper-case value, a different form from the lowercase word tags around it, so
     * it is not interchangeable with LOCK.
     */
    public static final String SN_TYPE_LOCK = "SL";
    public static final String SENSORSMOKE = "sensorsmoke";

    /**
     * A key name, not a device tag, even though it sits among them; the tags resume on the next
     * line.
     */
    public static final String ADDRESS_TYPE = "address_type";
    public static final String CONCENTRATOR = "concentrator";
    public static final String GATEBRAKE = "gatebrake";
    public static final String AMMETER = "ammeter";
    public static final String WATERMETER = "watermeter";
    public static final String AIR_CONDITIONER = "airconditioner";

    /**
     * 接口返回码
     */
    public static final String HTTP_RESPONSE_ERROR_CODE = "0";

    /**
     * Result codes are held as text, so a match needs String equality with the code value.
     * Comparing them to ints would never match, and using == on Strings built at runtime could
     * fail.
     */
    public static final String HTTP_RESPONSE_ERROR_CODE_ERROR = "-1";

    public static final String HTTP_NB_SET_SUCCESS = "209";

    /**
     * Although 200 and 404 look like HTTP status numbers, these are text values in the same group
     * as 0 and -1. They are named for re-login and offline.
     */
    public static final String HTTP_RESPONSE_ERROR_CODE_RELOGIN = "200";

    public static final String HTTP_RESPONSE_ERROR_OFFLINE = "404";

    //下发激活码中，个人激活码名字重复
    public static final String HTTP_RESPONSE_ERROR_NAME_REPEAT = "69";

    /**
     * The only int in this group, so it can only equal a numeric code, never one of the string
     * codes around it.
     */
    public static final int HTTP_PORTKEY_BLACK = 999;

    /**
     * 131 and 121 tell apart a device already bound by the current user from one bound by others.
     */
    public static final String HTTP_RESPONSE_ERROR_BINDED_BY_SELF = "131";

    public static final String HTTP_RESPONSE_ERROR_BINDED_BY_OTHERS = "121";

    //动画时间

    public static final long ANIMI_TIME = 250;
    /**
     * These long values are not on one scale: 250, 10000 and 3000 sit next to 10 and 2, so confirm
     * the unit each caller expects before changing one.
     */
    public static final long DELAY_TIME = 10000;
    public static final long SEARCH_DELAY_TIME = 3000;
    public static final long OPEN_LOCK_DELAY_TIME = 10;
    public static final long OPEN_GATE_DELAY_TIME = 2;

    public static final long RESET_BLUETIME_OUT = 10000;

    public static final long LOCK_TIME = 300000;

    /**
     * 通知栏 标识id
     */
    public static final int NOTIFICATION_ID_BASE = 0;
    /**
     * Kept distinct, 0 and 1, so the two notifications never share an id.
     */
    public static final int NOTIFICATION_ID_APPUPDATE = 1;

    /**
     * OTA升级失败原因
     */
    public static final int OTA_FIALED_NOSUPPORT = 1;
    public static final int OTA_FIALED_OTHER = 2;

    /**
     * 蓝牙指令响应码
     */
    public static final int BLE_RESPONSE_SUCCESS = 0;

    /**
     * Reply codes 0x30 (48) and 0x4b below (75) both fit within a signed Java byte, so a raw reply
     * byte can equal them directly.
     */
    public static final int BLE_RESPONSE_NO_RECORD = 0x30;

    public static final int BLE_RESET_ERRCODE = 0x4b;

    /**
     * 0x87 is 135, above the signed byte maximum of 127. A raw byte holding 0x87 reads as -121, so
     * it equals this constant only after masking with 0xFF.
     */
    public static final int BLE_NEED_SYNCHRO_TIME = 0x87;

    /**
     * Likewise, 255 is the byte 0xFF, which a raw Java byte holds as -1.
     */
    public static final int BLE_RESPONSE_NO_SUPPORT = 255;
    /**
     * -999 lies outside 0 to 255, so it can never be confused with any reply byte.
     */
    public static final int BLE_RESPONSE_UPLOAD_FAILED = -999;
    /**
     * 对外支持的指令
     */
    public static final int BLECMD_SET_SECRETKEY = 1;
    /**
     * Command numbers in this group are 1 to 4, 8 and 9; 5 to 7 are not defined here.
     */
    public static final int BLECMD_SET_BLUEKEY = 2;
    public static final int BLECMD_OPEN_DOOR = 3;
    public static final int BLECMD_SET_CODEKEY = 4;
    public static final int BLECMD_SET_BLACK = 8;
    public static final int BLECMD_SAVING_MODE = 9; //设置节能模式
    /**
     * These three reuse 1, 2 and 3, the same numbers as BLECMD_SET_SECRETKEY, BLECMD_SET_BLUEKEY
     * and BLECMD_OPEN_DOOR. A value alone cannot tell which set it belongs to, so switch on them
     * only where the set is already known.
     */
    public static final int BLECMD_ADD_BLEKEY = 1;
    public static final int BLECMD_DELETE_BLEKEY = 2;
    public static final int BLECMD_DELETE_ALL = 3;
    /**
     * GET_MAC through SET_SOME_NFC run from 10 to 14 in decimal, while most later command numbers
     * are written in hex.
     */
    public static final int BLECMD_GET_MAC = 10;
    public static final int BLECMD_PERIPHERALKEY_SET = 11;
    public static final int BLECMD_UPDATE_VERSION = 12;
    public static final int BLECMD_CANCEL_UPDATE = 13;
    public static final int BLECMD_SET_SOME_NFC = 14; //设置NFC
    /**
     * 26 is 0x1A, which falls between BLECMD_SET_PERSON_SETTIME at 0x19 and BLECMD_MASTER_UPDATE
     * at 0x1B, even though it is written in decimal.
     */
    public static final int BLECMD_OPENRECORD_SYN = 26; //同步开门记录
    /**
     * 0x1C is 28 and MASTER_UPDATE's 0x1B is 27, so these two are listed out of numeric order.
     */
    public static final int BLECMD_RESET_LOCK = 0x1C;
    public static final int BLECMD_MASTER_UPDATE = 0x1B;
    /**
     * 个人信息
     * ICCard指门卡
     */
    //设置个人激活码
    public static final int BLECMD_SET_PERSON_CODE = 0x14;
    //设置指纹
    public static final int BLECMD_SET_PERSON_FINGER = 0x15;
    //设置ICCard信息
    public static final int BLECMD_SET_PERSON_ICCARD = 0x16;
    //删除id的所有信息
    public static final int BLECMD_SET_PERSON_DELETE = 0x17;
    //设置开锁方式
    public static final int BLECMD_SET_PERSON_OPENMODE = 0x18;
    //设置开锁时段
    public static final int BLECMD_SET_PERSON_SETTIME = 0x19;
    //修改设备时间
    public static final int BLECMD_MODIFY_TIME = 0x20;
    //读取版本号
    public static final int BLECMD_READ_VERSION = 0x22;
    //下发数字激活码
    public static final int BLE_SET_CODE_ADD = 0X01;
    /**
     * Digital-code sub-operations 1 to 4 reuse the numbers of BLECMD_SET_SECRETKEY through
     * BLECMD_SET_CODEKEY, so they can only be told apart from those commands by context.
     */
    public static final int BLE_SET_CODE_DELETE = 0X02;
    public static final int BLE_SET_CODE_CHANGE = 0X03;
    /**
     * 0x22 is 34, the same number as BLECMD_READ_VERSION.
     */
    public static final int BLE_SET_CODE_CHANGE_4X = 0X22;
    //清空激活码
    public static final int BLE_SET_CODE_CLEAR = 0X04;
    /**
     * 0x1E is 30, and BLECMD_SET_OPEN_TIME below is 0x1F, which is 31.
     */
    public static final int BLECMD_SET_CODEKEY_TIME = 0X1E;
    //设置开锁时间
    public static final int BLECMD_SET_OPEN_TIME = 0x1F;

    /**
     * 0x21 is 33, a different number from BLECMD_SET_SOME_NFC's 14 even though both names mention
     * NFC.
     */
    public static final int BLECMD_SET_NFC = 0X21;
    /**
     * 0x0a is 10, the same number as BLECMD_GET_MAC.
     */
    public static final int BLE_SET_CODE_MODIFY = 0X0a;
    //读取蓝牙版本号
    public static final int BLE_MASTER_VERSION = 0x23;

    /**
     * 网关连接状态
     */
    public static final int GATEBAN_STATUS_FOUND = 0;
    /**
     * Numbered 0 to 5 in the order the names list the binding steps, from finding the device to
     * binding it.
     */
    public static final int GATEBAN_STATUS_CONNECTED_DEVICE = 1;
    public static final int GATEBAN_STATUS_CREATE_KEY = 2;
    public static final int GATEBAN_STATUS_SEND_KEY = 3;
    public static final int GATEBAN_STATUS_SET_KEY = 4;
    public static final int GATEBAN_STATUS_BIND_DEVICE = 5;


    /**
     * 接口命令
     */
    public static final String CMD_ABOUT_UPLOAD_HEAD_PHOTO = "5035"; //用户头像 上传或更新

    /**
     * Server command codes are four-digit strings grouped by feature, not by number, so search the
     * whole list for a value before adding one.
     */
    public static final String CMD_ABOUT_OBTAIN_POTTRAIT = "5036"; //获取用户头像

    public static final String CMD_APP_VERSION_CHECK = "5111";//APP版本检查

    public static final String CMD_UP_CLICK_AD = "5479";//广告点击

    /**
     * Update notices use 5112, 5114 and 5116; they are not consecutive, and 5114 is declared last.
     */
    public static final String CMD_DEVICE_UPDATE_NEED = "5112"; //升级通知
    public static final String CMD_DEVICE_UPDATE_STATUS = "5116";//升级状态反馈
    public static final String CMD_NOTIFY_UPDATE = "5114";


    public static final String CMD_OTA_SUCCESS = "5422";//OTA升级成功
    public static final String CMD_GET_START_PAGE = "5431"; //获取启动页

    public static final String CMD_CLOUD_TIME = "5418";//获取云端时间
    public static final String CMD_HARDWARE_VERSION = "5417";//同步固件版本号


    /**
     * Card add and delete use 3023 and 3024, while card records use 5452, so the number range
     * differs within one feature.
     */
    public static final String CMD_ICCARD_ADD = "3023";

    public static final String CMD_ICCARD_DELETE = "3024";


    public static final String CMD_ICCARD_RECORD = "5452";    //门卡记录

    public static final String CMD_FINGER_ADD = "3025";

    public static final String CMD_FINGER_DELETE = "3026";

    public static final String CMD_FINGER_RECORD = "5453";    //指纹记录

    //删除用户
    public static final String CMD_USER_DELETE = "3028";

    public static final String CMD_MODIFY_NETLOCK_CODEKEY = "3019";

    public static final String CMD_DELETE_NETLOCK_CODEKEY = "3017";

    //新增动态密码
    public static final String CMD_ADD_NETLOCK_CODEKEY = "3015";

    //清除锁激活
    public static final String CMD_RESET_NETLOCK_AES = "3014";

    public static final String CMD_SWITCH_INFO = "1007";


    //设置开锁时间
    public static final String CMD_SET_OPENTIME = "3029";
    //远程开锁
    public static final String CMD_REMOTE_LOCK = "2060";
    //门锁在线状态
    public static final String CMD_LOCK_ONLINE_STATUS = "5499";

    public static final String CMD_LOCK_STATUS_CODE = "5367";

    //重置设备命令
    public static final String CMD_RESET_DEVIE = "3000";
    //校验手机号
    public static final String CMD_CHECK_PHONENUM_CODE = "5001";
    public static final String CMD_DEVICE_USER = "5369";
    public static final String CMD_AUTO_OPEN_CODE = "5363";
    public static final String CMD_NUMCODE_CODE = "5364";
    public static final String CMD_DEVICE_USER_ADD = "5368";
    public static final String CMD_DEVICE_USER_CANCEL = "5370";
    public static final String CMD_LOGON_CODE = "5013";
    public static final String CMD_REGISTER_CODE = "5007";
    //找回密码
    public static final String CMD_FIND_BACK_PASSWORD = "5024";
    public static final String CMD_MODIFY_PASS = "5014";
    public static final String CMD_SET_USER_NAME = "5021";
    public static final String CMD_GET_VER_CODE = "5004";
    public static final String CMD_SET_PUSH_TOKEN = "5115";
    public static final String CMD_VALIDATE_CODE = "5006";
    public static final String CMD_VALIDATE_PASS = "5026";
    public static final String CMD_BIND_DEVICE_CODE = "5232";
    public static final String CMD_UNBUND_DEVICE_CODE = "5233";
    public static final String CMD_SET_DEVICEINFO_CODE = "5067";
    public static final String CMD_SET_WATER_STATE = "5421";

    public static final String CMD_GET_WATER_NUM = "5419";

    public static final String CMD_GET_WATER_RECORDS = "5420";

    public static final String CMD_GETUSERID = "5470";

    public static final String CMD_UNSEND_MESSAGES = "5490";

    public static final String CMD_MESSAGE_CANCEL = "5491";

    public static final String CMD_CHAOYI_CHONGZHI = "5492";

    public static final String CMD_CARDNUM_UP = "5493";

    public static final String CMD_AMMETER_HIS_DATA = "5402";

    public static final String CMD_AMMETER_DETAILS_GET = "5401";

    public static final String CMD_AMMETER_TIMING_SET = "5403";

    public static final String CMD_AMMETER_TIMING_MODIFY = "5404";

    public static final String CMD_AMMETER_TIMING_DELETE = "5405";

    /**
     * Same code as CMD_AMMETER_TIMING_DELETE. Likewise, CMD_ADD_AMMETER_TIME_RULE repeats 5403 and
     * CMD_MODIFY_AMMETER_TIME_RULE repeats 5404, so each pair sends the identical command.
     */
    public static final String CMD_DELETE_AMMETER_TIME_RULE = "5405";

    public static final String CMD_ADD_AMMETER_TIME_RULE = "5403";

    public static final String CMD_AMMETER_SWITCH = "5406";

    public static final String CMD_AMMETER_TIMING_GET = "5407";

    public static final String CMD_MODIFY_AMMETER_TIME_RULE = "5404";

    public static final String CMD_BIND_AMMETER = "5409";
    public static final String CMD_UNBIND_AMMETER = "5410";
    public static final String CMD_MODIFY_LICENSE = "5412";

    public static final String CMD_BIND_CONDITION = "5411";

    public static final String CMD_AMMETER_CHONGZHI = "2077";

    public static final String CMD_GET_OPENTIME = "5473";

    public static final String CMD_AMMETER_TYPE = "5494";

    public static final String CMD_SPACE_SET = "2071";

    public static final String CMD_ADDRESS_SET = "2074";

    public static final String CMD_SPACE_INFO = "5485";
    public static final String CMD_SET_OPEN_MODE = "3027";
    public static final String CMD_CARD_STATUS = "5496";

    public static final String CMD_FINGER_STATUS = "5507";

    public static final String CMD_FINGER_DATA = "5506";
    public static final String CMD_MODIFY_NUMCODE = "5475";
    public static final String CMD_MODIFY_FINGER = "5476";
    public static final String CMD_MODIFY_ICCARD = "5474";
    public static final String CMD_ALARM_SET = "3036";
    public static final String CMD_ALARM_YUE = "5488";
    public static final String CMD_INIT_NB_LOCK = "5383";

    public static final String CMD_ADDRESS_LIST = "5478";
    public static final String CMD_ONCE_CODE = "5456";

    public static final String CMD_ONCE_CODE_REC = "5459";

    public static final String CMD_ALARM_STATUS = "5495";

    public static final String CMD_FEE_MODE = "2070";

    public static final String CMD_REMOTE_MODIFY_ICCARD = "3031";

    public static final String CMD_REMOTE_MODIFY_FINGER = "3032";

    public static final String CMD_MODIFY_NETCODE_VALUE = "3020";

    public static final String CMD_NETLOCK_SAVINGMODE_SET = "3022";

    public static final String CMD_CHECK_PORTKEY_VERSION = "5447";

    public static final String CMD_UP_PORTKEY_VERSION = "5448";

    public static final String CMD_CHECK_PORTKEY_BLACK = "5449";

    public static final String CMD_GET_BLUKEYS_CODE = "5357";

    public static final String CMD_UPLOAD_BLE_SAVING_MODE = "5450";//上传节能模式

    public static final String CMD_PORTKEY_LIST = "5444";    //获取钥匙列表

    public static final String CMD_PORTKEY_DELETE_NK = "5441";    //删除蓝牙钥匙

    public static final String CMD_PORTKEY_LOST = "5442";    //丢失钥匙

    public static final String CMD_PORTKEY_SETNAME = "5445";    //设置钥匙名称

    public static final String CMD_PORTKEY_ADD_NK = "5440";    //增加普通钥匙

    public static final String CMD_PORTKEY_CHILDKEY_LIST = "5446";    //获取子钥匙列表

    public static final String CMD_PORTKEY_BLACK_UPLOAD = "5443";//上传黑名单

    public static final String CMD_PORTKEY_CHANGE_LOCK_MODE = "5461";//修改门锁用户的操作类型

    public static final String CMD_RESET_LOCK_BLUEKEY = "3013";

    public static final String CMD_RESET_KEY_CODE = "5355";

    public static final String CMD_SHARE_BLURTOOHKEY_CODE = "5353";

    public static final String CMD_BLURTOOH_KEYS_CODE = "5352";

    public static final String CMD_CANCEL_SHAREKEY_CODE = "5354";

    /**
     * cmd
     */
    public static final String CMD_DEVICE_INIT_CODE = "5350";

    /**
     * 5350 and 5351 start a run that continues from 5352 to 5361, spread across this section.
     */
    public static final String CMD_DEVICESLIST_CODE = "5351";

    public static final String CMD_CANCLE_LOCK_BLUEKEY = "3016";

    public static final String CMD_MODIFY_LOCK_BLUEKEY = "3018";

    public static final String CMD_ADD_CODEKEY = "5374";

    public static final String CMD_DELETE_CODEKEY = "5375";

    public static final String CMD_CHECK_CODEKEY = "5376";

    public static final String CMD_SYN_RECORD_CODE = "5458";

    public static final String CMD_NOTIFY_CODEKEY_SUCCESS = "5377";

    public static final String CMD_WARN_RECORDS_CODE = "5379";

    public static final String CMD_DEVICEDETAILS_CODE = "5361";
    public static final String CMD_SHARE_LOCK_BLUEKEY = "3012";

    public static final String CMD_RESETED_KEY_NOTIFY_CODE = "5356";
    public static final String CMD_QUERY_BLE_SAVING_MODE = "5451";
    public static final String CMD_MODIFY_BLUKEY_PER_CODE = "5359";

    /**
     * Place commands are 5050, 5051, 5052 and 5055, with CMD_GET_VISITERS_CODE and other codes
     * declared among them.
     */
    public static final String CMD_CREATE_HOME_PLACE = "5050";


    public static final String CMD_GET_VISITERS_CODE = "5358";

    public static final String CMD_MODIFY_HOME_PLACE = "5051";

    public static final String CMD_DELETE_HOME_PLACE = "5052";

    public static final String CMD_MODIFY_VISITOR_PER_CODE = "5360";

    public static final String CMD_QUERY_PLACE = "5055";

    public static final String CMD_OPEN_RECORDS_CODE = "5365";

    public static final String CMD_UP_OPEN_RECORD_CODE = "5362";

    public static final String CMD_MOVE_PLACE_DEVICE = "5070";

    /**
     * 推送设置
     */
    public static final String CMD_NOTIFY_SET = "5307";
    public static final String CMD_NOTIFY_LIST = "5308";
    /*=================== 网关 ===================*/
    public static final String CMD_GATEWAY_DEVICE = "5414";
    public static final String CMD_REPORT_LOCATION = "5200";

    /**
     * 数据库参数
     * DB_DEVICELIST 设备列表信息
     */
    public static final String DB_DEVICELIST = "deviceList";

    /**
     * A key name, like ADDRESS_TYPE, rather than a command code.
     */
    public static final String SERVER_NAME = "server_name";
}
