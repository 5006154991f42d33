/*
 * Holds the result of creating a home place: the placecode and the createrid, both strings that
 * stay null until set.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class CreateHomePlaceResult extends BaseResult {

    private String placecode;
    private String createrid;

    public String getPlacecode() {
        return placecode;
    }

    public void setPlacecode(String placecode) {
        this.placecode = placecode;
    }

    public String getCreaterid() {
        return createrid;
    }

    public void setCreaterid(String createrid) {
        this.createrid = createrid;
    }
}
