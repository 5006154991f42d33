/*
 * Carries a list of items, each holding a type string, an info string and a boolean open flag.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class NotifyListResult extends BaseResult {

    /**
     * Stays null until filled; callers must check it before iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {

        private String type;
        private String info;
        /**
         * This is a primitive boolean, so an item whose reply omits it reads as false rather than
         * null.
         */
        private boolean open;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
