/*
 * Id and lock slot index of a password to remove; getters only, no setters.
 */
package com.bririvio.ble.lock.bean.sync;

/**
 * 删除密码：锁内序号
 */
public class DeleteUserPass {
    private String id;
    private String index;

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }
}
