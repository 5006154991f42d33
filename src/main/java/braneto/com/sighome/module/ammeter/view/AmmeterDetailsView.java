package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.AmmeterDetailsResult;

public interface AmmeterDetailsView {
    void notifyAmmeterDetails(AmmeterDetailsResult detailsResult);
    /**
     * The error parameter is named code here but is passed as a plain String.
     */
    void showErrorMsg(String code);
}
