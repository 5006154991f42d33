/*
 * Outcome of adding a password: id, lock slot index, the password and the result code, all
 * strings. Unlike AddFingerResult it also returns the value, so the assigned index arrives
 * together with it.
 */
package com.bririvio.ble.lock.bean.sync;

/**
 * 添加密码结果：result "0" 成功，"1" 失败
 */
public class AddPassResult {
    private String id;
    private String index;
    private String pass;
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

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
