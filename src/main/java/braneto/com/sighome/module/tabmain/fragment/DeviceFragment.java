/*
 * Shows either a device list or a place list in one frame, switched by a radio group, and
 * refreshes both lists whenever it resumes. The root view and both child fragments are created
 * once, on the first onCreateView. Switching hides the visible list and shows or adds the other
 * instead of replacing it, so each list keeps its state. The delete-place callbacks do nothing.
 */
package braneto.com.sighome.module.tabmain.fragment;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.FragmentDeviceBinding;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.module.place.view.DeleteHomePlaceView;
import braneto.com.sighome.widget.AlertDialog;

public class DeviceFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, DeleteHomePlaceView {

    private View view;
    private PopupWindow popupWindow;
    private AlertDialog deleteDialog;

    private FragmentDeviceBinding mDatabinding;
    private DevicesFragment devicesFragment;
    private PlaceFragment placeFragment;

    private FragmentManager fm;


    public static DeviceFragment newInstance(String s) {
        DeviceFragment f = new DeviceFragment();
        Bundle b = new Bundle();
        // Stores the argument under the key "agrs1", the same key AlertFragment uses.
        b.putString("agrs1", s);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A later onCreateView call returns the cached root, so the child fragments are not
        // created and added a second time.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_device, null);
        mDatabinding = DataBindingUtil.bind(view);
        mDatabinding.choose.setOnCheckedChangeListener(this);
        devicesFragment = new DevicesFragment();
        placeFragment = new PlaceFragment();
        // Both lists go through getFragmentManager, the manager this fragment itself belongs to,
        // not its child manager.
        fm = getFragmentManager();
        fm.beginTransaction().add(R.id.frame_layout, devicesFragment).commit();

        return view;


    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn_device:
                // Each hide, show or add is committed as its own transaction. Hiding is skipped
                // when the other list is not added or is already hidden, and add runs only the
                // first time a list is chosen.
                if (placeFragment.isAdded() && !placeFragment.isHidden())
                    fm.beginTransaction().hide(placeFragment).commit();
                if (devicesFragment.isAdded()) {
                    fm.beginTransaction().show(devicesFragment).commit();
                } else {
                    fm.beginTransaction().add(R.id.frame_layout, devicesFragment).commit();
                }
                break;
            case R.id.btn_place:
                if (devicesFragment.isAdded() && !devicesFragment.isHidden())
                    fm.beginTransaction().hide(devicesFragment).commit();
                if (placeFragment.isAdded()) {
                    fm.beginTransaction().show(placeFragment).commit();
                } else {
                    fm.beginTransaction().add(R.id.frame_layout, placeFragment).commit();
                }
                break;
        }
    }


    @Override
    public void deleteHomePlaceSuccess(BaseResult result) {

    }


    @Override
    public void deleteHomePlaceFailed(String error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already created devicesFragment by the time onResume runs.
        devicesFragment.showDevicesView();
        refresh();
    }

    /**
     * Asks both lists to reload. It dereferences both fragments, so callers must wait until
     * onCreateView has run.
     */
    public void refresh() {
        devicesFragment.resumeAction();
        placeFragment.resumeAction();
    }
}
