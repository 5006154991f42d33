/*
 * Models the record list reply shared by cards and faces; each entry is a CardNumsBean with ids,
 * owner, contact details, card name and number, picture, status code and validity window. The one
 * status code feeds three readers: getIs_successValue returns it raw, getIs_success turns it into
 * a progress label, and getRecordIs_success turns it into a list label. getState reuses
 * getIs_success. toIcListBean copies the card fields into an IcListBean and flattens the nested
 * validity window into it.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighomesdk.entity.req.IcListBean;

/**
 * IC card records (5452) and face records (5604) share this result: cards come in card_nums,
 * faces in faces, counts is the total number of faces.
 */
public class ICCardRecordResult extends BaseResult {

    /**
     * This is a primitive int, so a reply without the count reads as 0; the value is not derived
     * from the size of faces or card_nums.
     */
    private int counts;
    private List<CardNumsBean> card_nums;
    /**
     * Uses the same element type as card_nums, so one code path, toIcListBean included, handles
     * entries from either list.
     */
    private List<CardNumsBean> faces;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public List<CardNumsBean> getCard_nums() {
        return card_nums;
    }

    public void setCard_nums(List<CardNumsBean> card_nums) {
        this.card_nums = card_nums;
    }

    public List<CardNumsBean> getFaces() {
        return faces;
    }

    public void setFaces(List<CardNumsBean> faces) {
        this.faces = faces;
    }

    public static class CardNumsBean implements Serializable {

        /**
         * Set by callers once the card is written to the lock; not part of the reply.
         */
        public boolean isSuccess = false;

        private String cardid;
        private String faceid;
        private String userid;
        private String name;
        private String phone;
        private String card_name;
        private String card_num;
        private String picture;
        /**
         * Starts as "" so a missing code is non-null; "" falls through both label methods, so
         * getIs_success gives "" and getRecordIs_success gives "已配置".
         */
        private String is_success = "";
        private ValidTimeBean valid_time;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getFaceid() {
            return faceid;
        }

        public void setFaceid(String faceid) {
            this.faceid = faceid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getCard_num() {
            return card_num;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * Returns the raw status code; getIs_success() returns a display label instead.
         */
        public String getIs_successValue() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        /**
         * Record-list label: "0" and "2" (in progress) show nothing, "3"/"4"/"5" show their failure or
         * unconfigured text, and every other value shows "已配置".
         */
        public String getRecordIs_success() {
            // The literal comes first in each comparison, so a null code reaches the final return
            // just as "" or "1" does, and reads as configured.
            if ("2".equals(is_success)) {
                return "";
            } else if ("0".equals(is_success)) {
                return "";
            } else if ("3".equals(is_success)) {
                return "配置失败";
            } else if ("4".equals(is_success)) {
                return "未配置";
            } else if ("5".equals(is_success)) {
                return "删除失败";
            }
            // Example: the code "1" matches none of the five tests and lands here, while
            // getIs_success returns "" for the same code.
            return "已配置";
        }

        /**
         * Progress label: "2", "0", "3", "4" and "5" each map to their own text, anything else yields "".
         */
        public String getIs_success() {
            // Differs from getRecordIs_success for "0", "2" and unmatched codes: here "0" and "2"
            // get progress text and unmatched codes get "", so the two methods are not
            // interchangeable.
            if ("2".equals(is_success)) {
                return "删除中";
            } else if ("0".equals(is_success)) {
                return "配置中";
            } else if ("3".equals(is_success)) {
                return "配置失败";
            } else if ("4".equals(is_success)) {
                return "未配置";
            } else if ("5".equals(is_success)) {
                return "删除失败";
            }
            return "";
        }

        /**
         * Status text of the record lists, the same label as getIs_success().
         */
        public String getState() {
            // Because this delegates, changing a mapping in getIs_success changes this result too.
            return getIs_success();
        }

        /**
         * 转成写卡时交给锁 SDK 的卡片
         */
        public IcListBean toIcListBean() {
            // A new IcListBean is built on each call, so later changes to it do not flow back into
            // this entry.
            IcListBean bean = new IcListBean();
            bean.setCardid(cardid);
            bean.setCard_num(card_num);
            bean.setUserid(userid);
            // Without a validity window, begin and end are never set and the bean keeps
            // IcListBean's own defaults; cardid, card_num and userid are copied even when they are
            // null.
            if (valid_time != null) {
                bean.setBegin_time(valid_time.getBegin_time());
                bean.setEnd_time(valid_time.getEnd_time());
            }
            return bean;
        }

        /**
         * Serializable because CardNumsBean holds it in a non-transient field.
         */
        public static class ValidTimeBean implements Serializable {

            private String begin_time;
            private String end_time;

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
