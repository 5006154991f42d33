/*
 * Lists devices, and its DevicesBean extends the SDK bean with product-id constants, lock and gate
 * classification, and three extra fields. isNetLock looks in the static NBLOCK_MODE map, which any
 * code can fill per device id to override the answer based on online status. Other product ids
 * fall back to the SDK bean.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.http.model.entity.BaseResult;

public class DevicesListResult extends BaseResult{

    /**
     * Static and mutable, so one map serves every DevicesBean and every list in the process. Keys
     * are device ids, and entries last until removed; it is a plain HashMap with no locking.
     */
    public static Map<String, Boolean> NBLOCK_MODE = new HashMap<>();

    private List<DevicesBean> devices;

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }
    public List<DevicesBean> getDevices() {
        return devices;
    }



    public static class DevicesBean extends braneto.com.sighomesdk.entity.DevicesBean implements Serializable{

        /**
         * isGateban compares string literals that equal the SLUICE and TB_GATEBAN values rather
         * than these constants, so editing a constant does not change isGateban.
         */
        public static final String PRODUCTID_TYPE_NBGATEWAY="SR5D01";
        public static final String PRODUCTID_TYPE_2G_GATEWAY="SR7D01";

        public static final String PRODUCTID_TYPE_SLUICE="SR4A10";
        public static final String PRODUCTID_TYPE_TB_GATEBAN="TB0002";

        public static final String PRODUCTID_TYPE_HUOHE_THIRD_NB="Huohe001";//火和门锁
        public static final String PRODUCTID_TYPE_PURPLR_LIGHT_THIRD_LOCK="ZGLOCK001";
        public static final String PRODUCTID_TYPE_CHAOYI_AMMETER="SA4BCYA";//朝益智能电表
        public static final String PRODUCTID_TYPE_CHAOYI_WATER="SA4BCYW";//朝益智能水表


        public static final String  DEVICE_TYPE_FACE="16";//人脸识别Module

        @Override
        public boolean isGateban() {
            // True for a product id with the prefix "SL1D" (for example "SL1D05") or exactly
            // "SR4A10" or "TB0002"; getProductid must be non-null here.
            return getProductid().startsWith("SL1D") || getProductid().equals("SR4A10")|| getProductid().equals("TB0002");
        }
        public static boolean isThridLock(String productID) {
            // Exact match only; a null id returns false.
            return productID!=null && productID.equals(PRODUCTID_TYPE_HUOHE_THIRD_NB);
        }
        public static boolean isPurpleLight(String productID) {
            return productID!=null && productID.equals(PRODUCTID_TYPE_PURPLR_LIGHT_THIRD_LOCK);
        }
        public static boolean isWsLock(String productID) {
            // Matches by prefix, so "WEIIES01" returns true, and a null id returns false.
            return productID!=null && productID.startsWith("WEIIES");
        }
        //目前这些是网络锁锁类型
        @Override
        public boolean isNetLock() {
            // Only these eight product ids use the override logic below, and getProductid must be
            // non-null.
            if ( getProductid().equals("SL4D42") ||
                    getProductid().equals("SL4D41") ||
                    getProductid().equals("SL4D40") ||
                    getProductid().equals("SL4D43") ||
                    getProductid().equals("SL4D44") ||
                    getProductid().equals("SL4D11") ||
                    getProductid().equals("SL4D13") ||
                    getProductid().equals("SL4D15")) {
                // An explicit entry for this device id takes priority: a false entry returns false
                // even when online is "1".
                if (NBLOCK_MODE.containsKey(getDeviceid())) {
                    if (NBLOCK_MODE.get(getDeviceid())) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // With no entry in the map, online "0" means false and any other value means
                    // true; a null online throws.
                    if (getOnline().equals("0")) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
            // Every product id outside the eight listed above is classified by the SDK bean.
            return super.isNetLock();
        }

        /**
         * 超级管理员ID
         */
        private String superAdminId;
        /**
         * keyid
         */
        private String keyID;
        /**
         * 校验码
         */
        private String auth_code;

        /**
         * superAdminId, keyID and auth_code add to the SDK fields and stay null until set.
         */
        public String getSuperAdminId() {
            return superAdminId;
        }

        public void setSuperAdminId(String superAdminId) {
            this.superAdminId = superAdminId;
        }

        public String getKeyID() {
            return keyID;
        }

        public void setKeyID(String keyID) {
            this.keyID = keyID;
        }

        public String getAuth_code() {
            return auth_code;
        }

        public void setAuth_code(String auth_code) {
            this.auth_code = auth_code;
        }
    }
}
