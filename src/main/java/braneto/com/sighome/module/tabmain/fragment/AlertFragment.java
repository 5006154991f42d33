/*
 * Hosts two alarm lists, today's and the history, in a child container and switches between them
 * with a radio group. onCreateView finds the radio group, builds both lists and shows today's
 * first, and only then attaches the listener. That order means the child fragment manager is
 * already set when any switch happens.
 */
package braneto.com.sighome.module.tabmain.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.lang.reflect.Field;

import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;

public class AlertFragment extends BaseFragment {

    private View view;

    private RadioGroup radioGroup;

    private FragmentManager fm;

    WarnFragment fragmentToday;
    WarnFragment fragmentHis;

    public static AlertFragment newInstance(String s) {
        AlertFragment f = new AlertFragment();
        Bundle b = new Bundle();
        // The argument is stored under the key "agrs1" exactly as written, and any reader must use
        // the same key.
        b.putString("agrs1", s);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alert, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_type);
        initView();
        initEvents();
        return view;
    }

    private void initEvents() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = fm.beginTransaction();
                switch (checkedId) {
                    case R.id.btn_today:
                        // replace removes whatever occupies the container and puts the chosen list
                        // in its place. A checked id that matches neither button commits an empty
                        // transaction.
                        transaction.replace(R.id.content, fragmentToday);
                        break;
                    case R.id.btn_ago:
                        transaction.replace(R.id.content, fragmentHis);
                        break;
                }
                transaction.commit();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Sets the framework Fragment's private mChildFragmentManager field to null through
            // reflection. If the field is absent or cannot be written, the exception is rethrown
            // unchecked and crashes the app.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    private void initView() {
        fragmentToday = new WarnFragment();
        Bundle b = new Bundle();
        // The "istoday" flag is the only difference between the two WarnFragment instances.
        b.putBoolean("istoday", true);
        fragmentToday.setArguments(b);
        fragmentHis = new WarnFragment();
        Bundle b2 = new Bundle();
        b2.putBoolean("istoday", false);
        fragmentHis.setArguments(b2);

        fm = getChildFragmentManager();
        // Today's list is added only when the container is empty, so a fragment already placed
        // there, for example after a restore, does not get a second one stacked on it.
        if (fm.findFragmentById(R.id.content) == null) {
            fm.beginTransaction().add(R.id.content, fragmentToday).commit();
        }
    }
}
