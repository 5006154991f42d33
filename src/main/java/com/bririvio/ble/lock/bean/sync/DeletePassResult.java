/*
 * Outcome of removing a password: id, slot index and result code as strings. Unlike AddPassResult,
 * the password itself is not returned.
 */
package com.bririvio.ble.lock.bean.sync;

/**
 * 删除密码结果
 */
public class DeletePassResult {
    private String id;
    private String index;
    private String result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
