/*
 * Carries a user id, a key id and an auth code as strings, plus an integer auth index, all read
 * from one reply.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class GetUseridResult extends BaseResult {

    private String userid;
    private String keyId;
    private String authCode;
    /**
     * This is a primitive int, so when the reply has no such value it reads as 0, which callers
     * cannot tell apart from a real index of 0.
     */
    private int authIndex;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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
}
