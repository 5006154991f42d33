package androidx.databinding;

import android.view.View;

/** Temporary bindB probe mapper (test only, deleted after use). */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) {
        try {
            String name = view.getResources().getResourceEntryName(layoutId);
            StringBuilder cls = new StringBuilder();
            for (String p : name.split("_")) cls.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
            Class<?> impl = Class.forName("braneto.com.sighome.databinding." + cls + "BindingImpl");
            return (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View.class).newInstance(c, view);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) { return null; }
    @Override
    public int getLayoutId(String tag) { return 0; }
    @Override
    public String convertBrIdToString(int id) { return null; }
}
