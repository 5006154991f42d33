package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;
import java.util.List;

/*
 * STAND-IN for KeyListBean of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK, not served by
 * Maven Central): the key "dict" of one lock that SIGLockApi opens with (openDeviceWithDict,
 * setSIGLockAutoOpen, setOpenTimeAction): the device id, the user's key and the portable-key
 * blacklist changes (set_list) that the lock is to take.
 */
/**
 * 一把门锁的钥匙信息
 */
public class KeyListBean implements Serializable {
    private String deviceid;
    private KeysBean keys;
    private List<SetListBean> set_list;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public KeysBean getKeys() {
        return keys;
    }

    public void setKeys(KeysBean keys) {
        this.keys = keys;
    }

    public List<SetListBean> getSet_list() {
        return set_list;
    }

    public void setSet_list(List<SetListBean> set_list) {
        this.set_list = set_list;
    }

    /**
     * 便携钥匙黑名单变更：key_mac 为便携钥匙MAC，status "1" 加入黑名单，其它为移出
     */
    public static class SetListBean implements Serializable {
        private String key_mac;
        private String status;

        public String getKey_mac() {
            return key_mac;
        }

        public void setKey_mac(String key_mac) {
            this.key_mac = key_mac;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
