/*
 * Holds a meter history result: a type string and a list of total-power readings, each a String,
 * kept in the order the list holds them.
 */
package braneto.com.sighome.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class AmmeterHisDataResult extends BaseResult {

    private String type;
    /**
     * Null until setAllpowers runs; each entry must be parsed before numeric use.
     */
    private List<String> allpowers;


    public void setType(String type) {
        this.type = type;
    }

    public void setAllpowers(List<String> allpowers) {
        this.allpowers = allpowers;
    }

    public String getType() {
        return type;
    }

    public List<String> getAllpowers() {
        return allpowers;
    }
}
