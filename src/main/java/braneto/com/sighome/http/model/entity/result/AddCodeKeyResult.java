/*
 * Holds the result of adding a code key: the code_id string, an is_admin flag and a readd flag,
 * all strings that stay null until set.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class AddCodeKeyResult extends BaseResult {
    /**
     * The values readd is compared against; any other value, or null, matches neither constant.
     */
    public static final String IS_READD = "1";
    public static final String NOT_READD = "0";

    private String code_id;
    private String is_admin;
    private String readd;

    /**
     * The accessor names drop the underscore of the is_admin field.
     */
    public String getIsadmin() {
        return is_admin;
    }

    public void setIsadmin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getReadd() {
        return readd;
    }

    public void setReadd(String readd) {
        this.readd = readd;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }
}
