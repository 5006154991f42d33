/*
 * Holds one device-list group. datalist is created once and returned directly, so callers add
 * devices to the same list that clearData empties.
 */
package braneto.com.sighome.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表的一组：标题、图标、在线数、总数与该组的设备
 */
public class GroupItem {

    private String title;
    private int image;
    private int online;
    private int sum;
    /**
     * Typed as Object, so entries of any kind can be stored. The list starts non-null and is never
     * replaced.
     */
    private List<Object> datalist = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<Object> getDatalist() {
        return datalist;
    }

    /**
     * 清空设备与计数，标题和图标保留
     */
    public void clearData() {
        datalist.clear();
        // The counts are zeroed together with the list so they never describe devices that are
        // gone.
        online = 0;
        sum = 0;
    }
}
