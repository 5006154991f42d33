/*
 * Lists the user's places together with a shared-devices row, and opens screens to add, delete or
 * enter a place. onCreateView binds the layout, wires the toolbar menu and click listeners, then
 * asks QueryPlacePresenterImpl for the places. The presenter answers through queryPlaceSuccess or
 * queryPlaceFailed, which close the loading dialog and, on success, rebuild the adapter. The whole
 * response is kept in mPlaceResult for the adapter and the delete screen, and its place list is
 * copied into subplaces for empty checks and item clicks. The query runs again from onResume and
 * resumeAction.
 */
package braneto.com.sighome.module.tabmain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.FragmentPlaceBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.QueryPlaceRequest;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;
import braneto.com.sighome.module.place.AddPlaceActivity;
import braneto.com.sighome.module.place.DeletePlaceActivity;
import braneto.com.sighome.module.place.RoomActivity;
import braneto.com.sighome.module.place.impl.QueryPlacePresenterImpl;
import braneto.com.sighome.module.place.presenter.QueryPlacePresenter;
import braneto.com.sighome.module.place.view.QueryPlaceView;
import braneto.com.sighome.module.tabmain.adapter.PlaceAdapter;

public class PlaceFragment extends BaseFragment implements QueryPlaceView, View.OnClickListener {

    private FragmentPlaceBinding mDatabinding;
    private View view;
    private PlaceAdapter mPlaceAdapter;
    private PlaceAdapter mNoPlaceAdapter;
    private QueryPlacePresenter mPresenter;

    /**
     * Starts empty, so the first query shows the loading dialog; it is cleared and refilled in
     * place on every successful response.
     */
    private List<QueryPlaceResult.SubplacesBean> subplaces = new ArrayList<>();

    public PlaceFragment() {
    }

    /**
     * Created lazily on the first query and reused for every later query.
     */
    private QueryPlaceRequest request;
    /**
     * Stays null until a response with errcode "0" arrives; an error response leaves the previous
     * value in place.
     */
    private QueryPlaceResult mPlaceResult;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The argument is stored under the key "agrs1"; nothing in this class reads it back.
     */
    public static PlaceFragment newInstance(String args) {
        PlaceFragment fragment = new PlaceFragment();

        Bundle bundle = new Bundle();
        bundle.putString("agrs1", args);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_place, null);
        mDatabinding = DataBindingUtil.bind(view);

        // Hidden first and shown again below only when shared devices exist.
        mDatabinding.layoutShareDevice.rlItemPlace.setVisibility(View.GONE);

        mPresenter = new QueryPlacePresenterImpl(this);

        // With 3 shared devices the row is shown and tvNum is formatted from "3"; the no-place
        // layout is hidden because the shared row already fills the screen, and queryPlaceSuccess
        // later recomputes this state from both lists.
        if (BaseApplication.mShareList.size() > 0) {
            mDatabinding.layoutShareDevice.rlItemPlace.setVisibility(View.VISIBLE);
            mDatabinding.layoutShareDevice.ivIcon.setImageResource(R.mipmap.icon_shared_room);
            mDatabinding.layoutShareDevice.tvName.setText(getResources().getString(R.string.str_share_device));
            mDatabinding.layoutShareDevice.tvNum.setText(getResources().getString(R.string.str_device_num, BaseApplication.mShareList.size() + ""));
            mDatabinding.layNoplace.setVisibility(View.GONE);
        } else {
            mDatabinding.layoutShareDevice.rlItemPlace.setVisibility(View.GONE);
            mDatabinding.layNoplace.setVisibility(View.VISIBLE);
        }

        setHasOptionsMenu(true);
        mDatabinding.toolbar.inflateMenu(R.menu.menu_place);
        // The toolbar handles its own menu clicks here rather than through the fragment's
        // options-menu callbacks.
        mDatabinding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_add_place:
                        Intent intentAddPlace = new Intent(getActivity(), AddPlaceActivity.class);
                        startActivity(intentAddPlace);
                        break;
                    case R.id.action_delete_place:
                        Intent intentDevice = new Intent();
                        intentDevice.setClass(getActivity(), DeletePlaceActivity.class);
                        Bundle bundleDevice = new Bundle();
                        // Hands the delete screen the last successful response, which is null if
                        // no query has succeeded yet.
                        bundleDevice.putSerializable("placelist", getmPlaceResult());
                        intentDevice.putExtras(bundleDevice);
                        startActivity(intentDevice);
                        break;
                }
                // Returns true for every item id, so the click is consumed even when neither case
                // matches.
                return true;
            }
        });

        StatusBarCompat.compat(getActivity());

        registerListener();

        // onResume runs after onCreateView and queries again, so the first display issues two
        // requests.
        requestQueryPlace();

        return view;
    }


    public void registerListener() {

        // The shared row opens RoomActivity with only a place name, without the place_code and
        // place_type extras that list items pass.
        mDatabinding.layoutShareDevice.rlItemPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RoomActivity.class);
                intent.putExtra("extra_place_name", mDatabinding.layoutShareDevice.tvName.getText().toString());
                startActivity(intent);
            }
        });

        mDatabinding.btnAddBig.setOnClickListener(this);
        mDatabinding.tvClickAdd.setOnClickListener(this);

        mDatabinding.placeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After a success, subplaces is a copy of mPlaceResult.getSubplaces(), so the same
                // position picks the same place in both.
                QueryPlaceResult.SubplacesBean item = subplaces.get(position);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("place_code", mPlaceResult.getSubplaces().get(position).getPlacecode());
                bundle.putString("place_type", mPlaceResult.getSubplaces().get(position).getLogotype());
                bundle.putString("extra_place_name", item.getPlacename());
                intent.setClass(getActivity(), RoomActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    public void requestQueryPlace() {

        if (request == null)
            request = new QueryPlaceRequest();

        // The blocking loader appears only while no places are held, so refreshes on resume over
        // an existing list run without it.
        if (null == subplaces || subplaces.size() == 0) {
            ((BaseActivity) getActivity()).showLoadingMessage("", true);
        }

        mPresenter.queryPlaceAction(request);

    }

    /**
     * Returns early if the fragment is no longer attached, because the dialog and toast need the
     * activity.
     */
    @Override
    public void queryPlaceFailed(String errorMsg) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.dismissLoadingDialog();
        activity.showToast(errorMsg);
    }

    @Override
    public void queryPlaceSuccess(QueryPlaceResult result) {

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.dismissLoadingDialog();

        // The error code is compared as the string "0"; any other code goes to HttpErrorHandler
        // and the current list stays on screen.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, getActivity());
            return;
        }
        mPlaceResult = result;

        // Cleared before copying, so a response with null subplaces leaves the list empty.
        subplaces.clear();

        if (result.getSubplaces() != null) {
            subplaces.addAll(result.getSubplaces());
        }


        // The empty layout shows only when both lists are empty; with 0 places and 2 shared
        // devices the list stays visible.
        if (subplaces.size() == 0 && BaseApplication.mShareList.size() == 0) {
            mDatabinding.placeList.setVisibility(View.GONE);
            mDatabinding.layNoplace.setVisibility(View.VISIBLE);
        } else {
            mDatabinding.placeList.setVisibility(View.VISIBLE);
            mDatabinding.layNoplace.setVisibility(View.GONE);
        }

        // A fresh adapter is built from the whole response on every success, instead of notifying
        // the old one.
        mPlaceAdapter = new PlaceAdapter(getActivity(), mPlaceResult);
        mDatabinding.placeList.setAdapter(mPlaceAdapter);

    }

    /**
     * Skips the query until onCreateView has run, since the request needs the presenter and
     * binding created there.
     */
    public void resumeAction() {
        if (view != null) {
            requestQueryPlace();
        }
    }

    @Override
    public void onClick(View v) {
        // The large button and the text link both open the add-place screen.
        switch (v.getId()) {
            case R.id.btn_add_big:
            case R.id.tv_click_add:
                Intent intentAddPlace = new Intent(getActivity(), AddPlaceActivity.class);
                startActivity(intentAddPlace);
                break;
        }
    }

    public QueryPlaceResult getmPlaceResult() {
        return mPlaceResult;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on every return to the fragment, so places added or deleted in the screens
        // opened here show up.
        requestQueryPlace();
    }
}
