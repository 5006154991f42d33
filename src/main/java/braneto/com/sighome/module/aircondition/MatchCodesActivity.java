/*
 * Shows the device id and name of the air conditioner held in AirDetailsActivity's static fields,
 * and lists the items of its last match info. The keep button opens MatchConditionDoingActivity
 * with AirDetailsActivity.handle and closes this screen. Between onStart and onStop it is
 * registered for kit events on that handle, but callback only logs them.
 */
package braneto.com.sighome.module.aircondition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.wukit.kits.WukitEventHandler;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityMatchCodeListBinding;
import braneto.com.sighome.module.aircondition.adapter.MatchCodeApapter;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;

/**
 * 匹配列表
 */
public class MatchCodesActivity extends BaseActivity implements WukitEventHandler  {

    /**
     * Created on the first updateListView call that finds a non-null item list; later calls only
     * notify it of changes.
     */
    private MatchCodeApapter mAdapter;
    private ActivityMatchCodeListBinding mDatabinding;
    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_match_code_list);
        mDatabinding.setTitle(getString(R.string.str_match_code_type));

        setSupportActionBar(mDatabinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);

        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDatabinding.btnKeep.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                mDatabinding.btnKeep.isLoading = false;
                Intent intent = new Intent();
                intent.setClass(MatchCodesActivity.this, MatchConditionDoingActivity.class);
                // The handle goes under the "handler" key, which MatchConditionDoingActivity
                // reads, so the match runs on the same device this screen registered for.
                intent.putExtra("handler", AirDetailsActivity.handle);
                startActivity(intent);
                finish();
            }
        });
        mDatabinding.btnKeep.pressed();
        refresh();
    }


    private void refresh() {
        // Reads AirDetailsActivity's static mAir and mInfo, so that screen must have filled them
        // before this one is opened.
        mDatabinding.tvSn.setText(AirDetailsActivity.mAir.getDeviceid());
        mDatabinding.tvSnName.setText(AirDetailsActivity.mAir.getName());
        updateListView();
    }

    private void updateListView() {
        if (mAdapter == null) {
            // With a null item list no adapter is made and mAdapter stays null, so a later call
            // tries to build it again.
            if (AirDetailsActivity.mInfo.last_match_info.items == null ) {
                return;
            }
            mAdapter = new MatchCodeApapter(this, AirDetailsActivity.mInfo.last_match_info.items);
            mDatabinding.accreditList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Four ranges are registered: 0-99, 100-199, 300-399 and 400-499. Codes 200-299 are not
        // delivered. A single unRegisterEvent(this) in onStop removes all of them.
        BaseApplication.getKit().registerEvent(0, 99, AirDetailsActivity.handle, this);
        BaseApplication.getKit().registerEvent(400, 499, AirDetailsActivity.handle, this);
        BaseApplication.getKit().registerEvent(300, 399, AirDetailsActivity.handle, this);
        BaseApplication.getKit().registerEvent(100, 199, AirDetailsActivity.handle, this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.getKit().unRegisterEvent(this);

    }

    @Override
    public void callback(int event, int arg1, int arg2) {
        // Events are only logged; nothing on screen reacts to them.
        LogHelp.logDebug("xxxddd control event " + event);

    }

}
