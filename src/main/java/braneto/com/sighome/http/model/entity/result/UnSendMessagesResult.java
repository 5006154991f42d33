/*
 * Carries pending messages grouped by device: the outer list holds one ListBean per device id, and
 * each ListBean holds its own list of messages. Each message has an id, a name and a time string.
 * Reading every message takes a loop over the devices and an inner loop over each msg_list.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class UnSendMessagesResult extends BaseResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String deviceid;
        /**
         * Null when a device entry has no messages filled in, so the inner loop must check it
         * first.
         */
        private List<MsgListBean> msg_list;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public List<MsgListBean> getMsg_list() {
            return msg_list;
        }

        public void setMsg_list(List<MsgListBean> msg_list) {
            this.msg_list = msg_list;
        }

        public static class MsgListBean implements Serializable {

            private String msg_id;
            private String name;
            /**
             * Kept as a string; nothing here parses or orders the messages by it.
             */
            private String time;

            public String getMsg_id() {
                return msg_id;
            }

            public void setMsg_id(String msg_id) {
                this.msg_id = msg_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
