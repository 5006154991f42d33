/*
 * Declares the two calls a presenter handling a SynRecordRequest must offer: synRecordAction and
 * release.
 */
package braneto.com.sighome.module.keyset.present.impl;

import braneto.com.sighome.http.model.entity.request.SynRecordRequest;

public interface SynRecordPresenter {

    void synRecordAction(SynRecordRequest request);

    void release();
}
