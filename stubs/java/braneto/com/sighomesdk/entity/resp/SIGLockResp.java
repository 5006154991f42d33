package braneto.com.sighomesdk.entity.resp;

/*
 * STAND-IN for SIGLockResp of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK, not served by
 * Maven Central): the outcome that every SIGLockApi answer carries. The codes are those the app's
 * callers test (0, -1, -2, 0x30, 0x4b, 115, 0x87, 255, 999) plus this stand-in's own refusals.
 */
/**
 * SDK操作结果：errCode 0 为成功，errStr 为说明文字
 */
public class SIGLockResp {
    public static final int SUCCESS = 0;
    /** 搜索设备超时（设备不在范围内） */
    public static final int ERR_SEARCH_TIMEOUT = -1;
    /** 配置超时（取消或未完成） */
    public static final int ERR_CONFIG_TIMEOUT = -2;
    /** 操作失败 / 设备不支持升级 */
    public static final int ERR_FAILED = 1;
    /** 没有记录 */
    public static final int ERR_NO_RECORD = 0x30;
    /** 钥匙错误 */
    public static final int ERR_WRONG_KEY = 0x41;
    /** 钥匙已失效（已撤销） */
    public static final int ERR_KEY_REVOKED = 0x42;
    /** 钥匙不在有效期内 */
    public static final int ERR_KEY_EXPIRED = 0x43;
    /** 门锁已复位（没有管理钥匙） */
    public static final int ERR_LOCK_RESET = 0x4b;
    /** 已存在（指纹/卡/密码已在门锁上） */
    public static final int ERR_EXISTS = 115;
    /** 门锁时间需要同步 */
    public static final int ERR_NEED_TIME_SYNC = 0x87;
    /** 设备不支持该功能 */
    public static final int ERR_NOT_SUPPORTED = 255;
    /** 便携钥匙在黑名单中 */
    public static final int ERR_BLACKLIST = 999;

    public int errCode;
    public String errStr;

    public SIGLockResp(int errCode) {
        this.errCode = errCode;
        this.errStr = message(errCode);
    }

    public int getErrcode() {
        return errCode;
    }

    private static String message(int code) {
        switch (code) {
            case SUCCESS:
                return "操作成功";
            case ERR_SEARCH_TIMEOUT:
                return "搜索设备超时";
            case ERR_CONFIG_TIMEOUT:
                return "配置超时";
            case ERR_FAILED:
                return "操作失败";
            case ERR_NO_RECORD:
                return "没有记录";
            case ERR_WRONG_KEY:
                return "钥匙错误";
            case ERR_KEY_REVOKED:
                return "钥匙已失效";
            case ERR_KEY_EXPIRED:
                return "钥匙不在有效期内";
            case ERR_LOCK_RESET:
                return "门锁已复位";
            case ERR_EXISTS:
                return "已存在";
            case ERR_NEED_TIME_SYNC:
                return "门锁时间需要同步";
            case ERR_NOT_SUPPORTED:
                return "设备不支持该功能";
            case ERR_BLACKLIST:
                return "便携钥匙在黑名单中";
            default:
                return "操作失败(" + code + ")";
        }
    }
}
