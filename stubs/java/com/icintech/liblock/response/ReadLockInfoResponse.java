package com.icintech.liblock.response;

/*
 * STAND-IN for ReadLockInfoResponse of ICIN's lock SDK com.icintech.liblock (not served by Maven Central):
 * the lock's information, of which callers read the IMEI of its NB module.
 */
public class ReadLockInfoResponse extends AbsResponse {
    private final String nbIMEI;

    public ReadLockInfoResponse(String nbIMEI) {
        this.nbIMEI = nbIMEI;
    }

    public String getNbIMEI() {
        return nbIMEI;
    }
}
