/*
 * Subclass that adds nothing to MenuAdapter, giving list-style menus their own adapter type with
 * identical cell rendering.
 */
package braneto.com.sighome.module.popupwindow.adapter;

import android.content.Context;

import java.util.List;

import braneto.com.sighome.module.popupwindow.entity.MenuItem;

/**
 * 菜单列表适配器，显示同MenuAdapter
 */
public class MenuListAdapter extends MenuAdapter {

    public MenuListAdapter(Context context, List<MenuItem> menuList) {
        super(context, menuList);
    }
}
