/*
 * Holds a list of portable keys and interprets each key's status code. PortableKeyListBean treats
 * codes "1" and "2" as lost and "5" as invalid. When no name was given, it builds a display name
 * from the key's MAC.
 */
package braneto.com.sighome.http.model.entity.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class PortkeyListResult extends BaseResult {

    //'0', --正常状态的钥匙
    //'1', --挂失状态的钥匙
    //'2', --紧急挂失状态的钥匙
    //'3', --锁定状态的钥匙
    //'4', --揭绑状态的钥匙
    //'5', --删除状态的钥匙
    public final static String STATUS_NORMAL = "0";
    public final static String STATUS_LOST_1 = "1";
    public final static String STATUS_LOST_2 = "2";
    /**
     * Codes "3" and "4" have no constant here and count as neither lost nor invalid in the checks
     * below.
     */
    public final static String STATUS_INVALID = "5";

    private List<PortableKeyListBean> portable_key_list;

    public List<PortableKeyListBean> getPortable_key_list() {
        return portable_key_list;
    }

    public void setPortable_key_list(List<PortableKeyListBean> portable_key_list) {
        this.portable_key_list = portable_key_list;
    }

    public static class PortableKeyListBean implements Serializable {
        /**
         * key_mac : 1B:22:EE:77:22:88
         * status : 0
         * name :
         */

        private String key_mac;
        private String status;
        private String name;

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

        public String getName() {
            if (TextUtils.isEmpty(name)) {
                // Takes the last five characters of key_mac and removes the colons, so
                // "1B:22:EE:77:22:88" gives "便携钥匙(2288)". The result is stored in name, so later
                // calls return it directly. key_mac must be non-null and at least five characters
                // long, otherwise this line throws.
                name="便携钥匙("+getKey_mac().substring(getKey_mac().length()-5,getKey_mac().length()).replace(":","").toUpperCase()+")";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isLost(){
            return !TextUtils.isEmpty(status)&&(status.equals(STATUS_LOST_1) || status.equals(STATUS_LOST_2));
        }

        public boolean isInvalid(){
            return !TextUtils.isEmpty(status)&&status.equals(STATUS_INVALID);
        }
    }
}
