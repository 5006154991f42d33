/*
 * Request for command 3020 that carries a device id and a nested ModifyingBean. The bean pairs a
 * code id with a new digital code. The session id is read from the application instance in the
 * constructor, and the caller builds the bean and attaches it with setModifying.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class ModifyNetCodeValueRequest  extends BaseRequest {

    private String sessionid;
    /**
     * Null until setModifying is called, because the constructor creates no bean.
     */
    private ModifyingBean modifying;
    private String deviceid;


    public ModifyNetCodeValueRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();

    }

    @Override
    public void initCMDid() {
        setCmdid("3020");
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

    public ModifyingBean getModifying() {
        return modifying;
    }

    public void setModifying(ModifyingBean modifying) {
        this.modifying = modifying;
    }

    /**
     * Holds the code_id and new_digital_code pair. Both are null until their setters are called.
     */
    public static class ModifyingBean {

        private String code_id;
        private String new_digital_code;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getNew_digital_code() {
            return new_digital_code;
        }

        public void setNew_digital_code(String new_digital_code) {
            this.new_digital_code = new_digital_code;
        }
    }
}
