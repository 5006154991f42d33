package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.AmmeterDetailsResult;

public interface AmmeterDetailsView {
    void notifyAmmeterDetails(AmmeterDetailsResult detailsResult);
    /**
     * The error parameter is the message text to show, not an error code.
     */
    void showErrorMsg(String error);
}
