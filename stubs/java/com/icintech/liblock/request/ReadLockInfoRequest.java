package com.icintech.liblock.request;

/*
 * STAND-IN for ReadLockInfoRequest of ICIN's lock SDK com.icintech.liblock (not served by Maven Central):
 * the request to read a purple-light lock's information (its answer: ReadLockInfoResponse).
 */
public class ReadLockInfoRequest {
    private String lockId;

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }
}
