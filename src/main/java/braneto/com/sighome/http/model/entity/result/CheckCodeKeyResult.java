/*
 * Wraps one nested code_content object whose only field is code_id. Reading
 * getCode_content().getCode_id() throws a NullPointerException if code_content was never set.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;

import braneto.com.sighome.http.model.entity.BaseResult;

public class CheckCodeKeyResult extends BaseResult {

    private CodeContentBean code_content;

    public CodeContentBean getCode_content() {
        return code_content;
    }

    public void setCode_content(CodeContentBean code_content) {
        this.code_content = code_content;
    }

    /**
     * Serializable so the bean on its own can be Java-serialized.
     */
    public static class CodeContentBean implements Serializable {

        private String code_id;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }
    }
}
