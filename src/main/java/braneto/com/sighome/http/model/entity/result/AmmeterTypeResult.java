package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

/**
 * productid is the product id of the ammeter whose device id was queried.
 */
public class AmmeterTypeResult extends BaseResult{
    private String productid;

    public String getProductid() {
        return productid;
    }
}
