/*
 * Holds a list of per-device fee entries, each made of a device id and a fee, both as strings.
 */
package braneto.com.sighome.http.model.entity.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class AmeterYueResult extends BaseResult {

    private List<FeesBean> fees;

    public List<FeesBean> getFees() {
        return fees;
    }

    public void setFees(List<FeesBean> fees) {
        this.fees = fees;
    }

    public static class FeesBean {
        /**
         * Gson reads the JSON key deviceid into this field, so the field can keep its X suffix;
         * dropping the annotation would leave it unfilled.
         */
        @SerializedName("deviceid")
        private String deviceidX;
        private String fee;

        public String getDeviceidX() {
            return deviceidX;
        }

        public void setDeviceidX(String deviceidX) {
            this.deviceidX = deviceidX;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
