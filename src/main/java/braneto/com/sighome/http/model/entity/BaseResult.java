/*
 * Holds the error code and message that every response carries. It is Serializable, so subclasses
 * can be written with Java serialization as long as their own fields allow it.
 */
package braneto.com.sighome.http.model.entity;

import java.io.Serializable;

/**
 * 结果基类。errcode 为 "0" 表示成功，其他值时 errmsg 为错误说明。
 */
public class BaseResult implements Serializable {

    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
