/*
 * Declares the warning-fragment binding: three public view fields (an image, a container layout
 * and a list) set once by the constructor. Static factories either inflate R.layout.fragment_warn
 * or bind a view that is already inflated. The variants without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which do the work and cast the result to this
 * type.
 */
package braneto.com.sighome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class FragmentWarnBinding extends ViewDataBinding {
    /**
     * All three fields are non-null and final, so callers read the views directly and none can be
     * replaced after construction.
     */
    @NonNull
    public final android.widget.ImageView ivNowarn;
    @NonNull
    public final android.widget.LinearLayout layWarns;
    @NonNull
    public final android.widget.ListView lvWarn;
    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * FragmentWarnBindingImpl passes 0.
     */
    protected FragmentWarnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivNowarn
        , android.widget.LinearLayout layWarns
        , android.widget.ListView lvWarn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNowarn = ivNowarn;
        this.layWarns = layWarns;
        this.lvWarn = lvWarn;
    }
    @NonNull
    public static FragmentWarnBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWarnBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding; with attachToRoot false the
        // parent only supplies layout parameters, as with LayoutInflater.
        return (FragmentWarnBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_warn, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWarnBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWarnBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the returned root is detached and has no parent layout
        // parameters.
        return (FragmentWarnBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_warn, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentWarnBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWarnBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds an existing view instead of inflating one; the cast holds only if the view was
        // inflated from fragment_warn.
        return (FragmentWarnBinding)bind(bindingComponent, view, R.layout.fragment_warn);
    }
}
