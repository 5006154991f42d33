package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

/**
 * 下载蓝牙锁钥匙（5352）的结果。timestamp 为服务器时间（秒）。
 */
public class DownBluetoothKeysResult extends BaseResult {

    private String timestamp;
    private List<KeyListBean> key_list;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<KeyListBean> getKey_list() {
        return key_list;
    }

    public void setKey_list(List<KeyListBean> key_list) {
        this.key_list = key_list;
    }

    /**
     * One device's key as the lock SDK takes it (openDeviceWithDict, setSIGLockAutoOpen), so it
     * extends the SDK bean: deviceid, keys and set_list, with their getters, live there. The fully
     * qualified name is needed because this nested class has the same simple name.
     */
    public static class KeyListBean extends braneto.com.sighomesdk.entity.req.KeyListBean implements Serializable {
    }
}
