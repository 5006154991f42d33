/*
 * Uploads a batch of lock open records under command id "5458", together with a battery level, a
 * version string, the device id and the session id read at construction. The nested
 * OpenRecordsBean converts a record of the SDK's same-named type field by field, and a list of
 * those copies goes into open_records.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class SynRecordRequest extends BaseRequest {

    /**
     * battery
     */
    private String battery;
    /**
     * sessionid
     */
    private String sessionid;
    /**
     * deviceid
     */
    private String deviceid;
    /**
     * open_records
     */
    private List<OpenRecordsBean> open_records;
    private String version;

    public SynRecordRequest() {
        super();
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5458");
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public List<OpenRecordsBean> getOpen_records() {
        return open_records;
    }

    /**
     * The list is stored by reference, so changes the caller makes to it afterwards show up in
     * this request.
     */
    public void setOpen_records(List<OpenRecordsBean> open_records) {
        this.open_records = open_records;
    }

    /**
     * 从 SDK 的开门记录复制而来
     */
    public static class OpenRecordsBean {
        /**
         * These are public fields with no getters or setters, and each one is filled only by the
         * constructor below.
         */
        public String source_mac;
        public String key_mac;
        public String ble_key_id;
        public String code_id;
        public String fingerid;
        public String cardid;
        public String card_num;
        public String open_type;
        public String success;
        public String open_time;
        public String one_time_pw;
        /**
         * The SDK class is fully qualified because it shares this simple name. Each of the eleven
         * fields is copied straight from the matching getter, and a null argument throws
         * NullPointerException on the first call.
         */
        public OpenRecordsBean(braneto.com.sighomesdk.entity.OpenRecordsBean openRecordsBean) {
            this.source_mac=openRecordsBean.getSource_mac();
            this.key_mac=openRecordsBean.getKey_mac();
            this.ble_key_id=openRecordsBean.getBle_key_id();
            this.code_id=openRecordsBean.getCode_id();
            this.fingerid=openRecordsBean.getFingerid();
            this.cardid=openRecordsBean.getCardid();
            this.card_num=openRecordsBean.getCard_num();
            this.open_type=openRecordsBean.getOpen_type();
            this.success=openRecordsBean.getSuccess();
            this.open_time=openRecordsBean.getOpen_time();
            this.one_time_pw=openRecordsBean.getOne_time_pw();
        }
    }
}
