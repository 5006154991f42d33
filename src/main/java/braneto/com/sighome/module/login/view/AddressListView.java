/*
 * Callback for a screen that receives an address list result or an error message text.
 */
package braneto.com.sighome.module.login.view;

import braneto.com.sighome.http.model.entity.result.AddressListResult;

public interface AddressListView
{
    void notifyAddressList(AddressListResult result);

    void showErrorMsg(String error);
}
