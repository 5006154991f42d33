/*
 * One picker entry; only the name is kept, and toString returns it so OptionsPickerView lists
 * entries by name.
 */
package braneto.com.sighome.widget.datetimepicker;

/**
 * 选择器的一项(编号、上级编号、名称)，选择器只显示名称。
 */
public class RegionInfo {

    private String name;

    public RegionInfo(int id, int parentId, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 选择器显示的文字
     */
    @Override
    public String toString() {
        return name;
    }
}
