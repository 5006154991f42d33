/*
 * Reports four alarm states as strings, each described by the Chinese note beside its field. The
 * fields are declared after their accessors, which Java allows.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class AlarmStatusResult extends BaseResult{

    public String getOpen_opened() {
        return open_opened;
    }

    public void setOpen_opened(String open_opened) {
        this.open_opened = open_opened;
    }

    public String getOpen_inner() {
        return open_inner;
    }

    public void setOpen_inner(String open_inner) {
        this.open_inner = open_inner;
    }

    public String getOpen_virtual() {
        return open_virtual;
    }

    public void setOpen_virtual(String open_virtual) {
        this.open_virtual = open_virtual;
    }

    public String getOpen_violence() {
        return open_violence;
    }

    public void setOpen_violence(String open_violence) {
        this.open_violence = open_violence;
    }

    /**
     * All four fields stay null until set; no constants here define their values, so callers
     * compare the raw strings.
     */
    private String open_opened;//门缝的开关情况
    private String open_inner;//装置外壳的开启情况
    private String open_virtual;//虚拷的开启状况
    private String open_violence;//暴力破解告警


}
