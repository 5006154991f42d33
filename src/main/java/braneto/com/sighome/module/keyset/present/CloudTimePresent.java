/*
 * Contract for issuing a CloudTimeRequest through cloudTimeAction, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;

public interface CloudTimePresent{
    void cloudTimeAction(CloudTimeRequest request);
    void release();
}
