/*
 * Carries a list of usage records, each holding a month, a day and a used amount, all as strings.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class GetWaterRecordsResult extends BaseResult {

    /**
     * Stays null until filled; callers must check it before iterating.
     */
    private List<WatersBean> waters;

    public List<WatersBean> getWaters() {
        return waters;
    }

    public void setWaters(List<WatersBean> waters) {
        this.waters = waters;
    }

    public static class WatersBean implements Serializable {

        private String month;
        private String day;
        /**
         * Kept as a string, so callers that sum or chart usage must parse it themselves and handle
         * a non-numeric or missing value.
         */
        private String used;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getUsed() {
            return used;
        }

        public void setUsed(String used) {
            this.used = used;
        }
    }
}
