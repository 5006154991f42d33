/*
 * Carries the values returned for a key deletion request: an auth id, key id, auth code,
 * super-admin id and an auth index, all set and read through plain accessors.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class QueryPurpleDeleteKeyResult extends BaseResult {
    private String authid;

    private String keyId;
    private String authCode;
    /**
     * An int, unlike the other fields, so it reads 0 when never set rather than null; a 0 here
     * cannot be told apart from an unset value.
     */
    private int authIndex;
    private String superAdminId;

    public String getAuthid() {
        return authid;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getAuthIndex() {
        return authIndex;
    }

    public void setAuthIndex(int authIndex) {
        this.authIndex = authIndex;
    }

    public String getSuperAdminId() {
        return superAdminId;
    }

    public void setSuperAdminId(String superAdminId) {
        this.superAdminId = superAdminId;
    }


}
