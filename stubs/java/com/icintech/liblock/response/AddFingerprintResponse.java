package com.icintech.liblock.response;

/*
 * STAND-IN for AddFingerprintResponse of ICIN's lock SDK com.icintech.liblock (not served by Maven
 * Central): the lock's answer to enrolling a fingerprint: the number the lock stored it under.
 */
public class AddFingerprintResponse extends AbsResponse {
    private final int fingerprintNo;

    public AddFingerprintResponse(int fingerprintNo) {
        this.fingerprintNo = fingerprintNo;
    }

    public int getFingerprintNo() {
        return fingerprintNo;
    }
}
