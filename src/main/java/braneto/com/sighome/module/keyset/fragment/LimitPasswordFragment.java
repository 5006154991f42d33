/*
 * Fragment that only inflates the fragment_limit_password_frament layout, with no data, presenters
 * or listeners.
 */
package braneto.com.sighome.module.keyset.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import braneto.com.sighome.R;

/**
 * 限时密码
 */

public class LimitPasswordFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_limit_password_frament,container,false);
    }
}
