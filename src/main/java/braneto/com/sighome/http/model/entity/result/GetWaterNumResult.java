/*
 * Carries two strings from one reply, a data value and a date, with no parsing; any numeric
 * reading must be converted by the caller.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class GetWaterNumResult extends BaseResult {

    private String data;
    private String date;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
