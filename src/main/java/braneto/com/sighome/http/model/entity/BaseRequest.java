/*
 * Base class for request bodies. The constructor first calls the subclass's initCMDid to fill
 * cmdid, then copies the current user id into authid. Subclasses add their own fields on top of
 * these.
 */
package braneto.com.sighome.http.model.entity;

import braneto.com.sighome.BaseApplication;

/**
 * 请求基类。构造时先由子类的 initCMDid 设置命令号，再取当前用户 id 作为 authid。
 */
public abstract class BaseRequest {

    /**
     * 命令号
     */
    private String cmdid;
    /**
     * 当前用户 id，未登录时为 ""
     */
    private String authid;

    public BaseRequest() {
        // Runs before the subclass's field initializers and constructor body, so an override must
        // do no more than call setCmdid. Subclass fields are still unset at this point.
        initCMDid();
        // Read once at construction; a login or logout afterwards does not change this object.
        this.authid = BaseApplication.getInstance().getUserId_2();
    }

    /**
     * 子类在这里调用 setCmdid 设置自己的命令号
     */
    public abstract void initCMDid();

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public String getAuthid() {
        return authid;
    }
}
