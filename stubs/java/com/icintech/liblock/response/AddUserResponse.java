package com.icintech.liblock.response;

/*
 * STAND-IN for AddUserResponse of ICIN's lock SDK com.icintech.liblock (not served by Maven Central): the
 * lock's answer to adding a user (the bound admin, or a password user): the auth code and auth key
 * the lock gave that user.
 */
public class AddUserResponse extends AbsResponse {
    private final String authCode;
    private final String authKey;

    public AddUserResponse(String authCode, String authKey) {
        this.authCode = authCode;
        this.authKey = authKey;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthKey() {
        return authKey;
    }
}
