/*
 * Holds a command-5422 request that reports one upgrade record: the session id read at
 * construction and a nested bean with the device id, version, status and start and end times.
 * Unlike most requests here, the device id sits inside the nested record rather than at the top
 * level. initCMDid sets the command string through the inherited setter.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5422.
 */
public class OTASuccessRequest extends BaseRequest {

    private String sessionid;
    private UpgradeRecordBean upgrade_record;

    public OTASuccessRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5422");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public UpgradeRecordBean getUpgrade_record() {
        return upgrade_record;
    }

    public void setUpgrade_record(UpgradeRecordBean upgrade_record) {
        this.upgrade_record = upgrade_record;
    }

    /**
     * Every field is a string, including status and both times, and nothing here checks their
     * format or that start comes before end.
     */
    public static class UpgradeRecordBean {

        private String deviceid;
        private String version;
        private String status;
        private String start_time;
        private String end_time;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
