package braneto.com.sighomesdk.entity;

/*
 * STAND-IN for OpenRecordsBean of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK, not served
 * by Maven Central): one open record as the lock keeps it and SIGLockApi.synRecordAction reads it out.
 * The app copies it into SynRecordRequest.OpenRecordsBean.
 */
/**
 * 门锁开门记录。open_type：0 蓝牙钥匙，2 密码，3 指纹，5 IC卡；success 1 成功 0 失败；open_time 秒
 */
public class OpenRecordsBean {
    private final String source_mac;
    private final String key_mac;
    private final String ble_key_id;
    private final String code_id;
    private final String fingerid;
    private final String cardid;
    private final String card_num;
    private final String open_type;
    private final String success;
    private final String open_time;
    private final String one_time_pw;

    public OpenRecordsBean(String source_mac, String key_mac, String ble_key_id, String code_id, String fingerid,
                           String cardid, String card_num, String open_type, String success, String open_time,
                           String one_time_pw) {
        this.source_mac = source_mac;
        this.key_mac = key_mac;
        this.ble_key_id = ble_key_id;
        this.code_id = code_id;
        this.fingerid = fingerid;
        this.cardid = cardid;
        this.card_num = card_num;
        this.open_type = open_type;
        this.success = success;
        this.open_time = open_time;
        this.one_time_pw = one_time_pw;
    }

    public String getSource_mac() {
        return source_mac;
    }

    public String getKey_mac() {
        return key_mac;
    }

    public String getBle_key_id() {
        return ble_key_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public String getFingerid() {
        return fingerid;
    }

    public String getCardid() {
        return cardid;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getOpen_type() {
        return open_type;
    }

    public String getSuccess() {
        return success;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getOne_time_pw() {
        return one_time_pw;
    }
}
