/*
 * Four door-lock open modes, all with a white background. The group entries share num "2" and the
 * single entries share "1", so num alone cannot tell the plain entry from its X5 counterpart.
 */
package braneto.com.sighome.entity;

import braneto.com.sighome.R;

/**
 * 门锁开门模式选项：mode为名称，state为说明，num为下发给门锁和服务端的模式值
 */
public enum OpenModeItem {

    GroupItem("组合开门", "需验证两种开门方式才能开门", R.color.white, "2"),
    SingleItem("单一开门", "任意一种开门方式即可开门", R.color.white, "1"),
    X5GroupItem("双重验证", "需验证两种开门方式才能开门", R.color.white, "2"),
    X5SingleItem("普通开门", "任意一种开门方式即可开门", R.color.white, "1");

    public final String mode;
    public final String state;
    public final int background;
    public final String num;

    OpenModeItem(String mode, String state, int background, String num) {
        this.mode = mode;
        this.state = state;
        this.background = background;
        this.num = num;
    }
}
