/*
 * Lists the concentrator devices stored in the local database, and lets the user pick one as the
 * gateway for the ammeter in the "extra_ammeter_switch" extra. Next passes both ids to
 * AddAmmeterResultActivity and closes this screen. A second path builds the bind here: the rename
 * dialog sends a BindAmmeterRequest, and notifyBindAmmeter either forwards the result to
 * PLCBindResultActivity or, for errcode "69", asks for another name. The list, the adapter's
 * selected index and mNodeid are shared by both paths.
 */
package braneto.com.sighome.module.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityPlcChooseBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.model.entity.request.BindAmmeterRequest;
import braneto.com.sighome.http.model.entity.result.BindAmmeterResult;
import braneto.com.sighome.module.bind.adapter.PLCChooseAdapter;
import braneto.com.sighome.module.bind.presenter.BindAmmeterPresenter;
import braneto.com.sighome.module.bind.presenter.impl.BindAmmeterPresenterImpl;
import braneto.com.sighome.module.bind.view.BindAmmeterView;
import braneto.com.sighome.widget.AlertDialog;

public class PLCChooseActivity extends BaseActivity implements BindAmmeterView {

    private ActivityPlcChooseBinding mDataBinding;
    /**
     * Loaded once in onCreate. The adapter's selected field is an index into this list.
     */
    private List<Device> mDeviceLsit;
    /**
     * Ammeter node id from the intent. It is forwarded to the next screen and sent as the bind
     * request's node id.
     */
    private String mNodeid;

    private AlertDialog renameDialog;
    private String name;
    private BindAmmeterPresenter mPresenter;
    private PLCChooseAdapter mAdapter;
    private AlertDialog errorDialog;
    private BindAmmeterResult mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_plc_choose);
        mDataBinding.setTitle(getResources().getString(R.string.str_choose_plc));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDeviceLsit = OperateDataBase.getIntance().queryConcentrator();
        mNodeid = getIntent().getStringExtra("extra_ammeter_switch");
        updateListView();
        initEvents();
        mPresenter = new BindAmmeterPresenterImpl(this);
    }

    private void initEvents() {
        mDataBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no concentrators, Next does nothing. Otherwise the adapter's selected index
                // picks the gateway.
                if (mDeviceLsit.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(PLCChooseActivity.this, AddAmmeterResultActivity.class);
                intent.putExtra("extra_ammeter_switch", mNodeid);
                intent.putExtra("extra_gateway_id", mDeviceLsit.get(mAdapter.selected).getDeviceid());
                startActivity(intent);
                // Finishing here keeps this screen out of the back stack behind the result screen.
                finish();
            }
        });
    }

    /**
     * The dialog is built once. An empty name shows a toast and reopens it; a non-empty name sends
     * the bind and closes it.
     */
    private void showRenameDialog(String hint) {
        if (renameDialog == null) {
            renameDialog = new AlertDialog(this).builder();
            renameDialog.setRenametext(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    name = renameDialog.getEdit_name();
                    if (!TextUtils.isEmpty(name)) {
                        requestBindDb();
                        renameDialog.dismiss();
                    } else {
                        showToast(getString(R.string.str_input_ammeter_name));
                        renameDialog.show();
                    }
                }
            });
        }
        renameDialog.setEdit_hint(hint);
        renameDialog.show();
    }

    private void requestBindDb() {
        showLoadingMessage("", true);
        // The bind uses the node id from the intent and the device id of the currently selected
        // concentrator, and the typed name is added as the node name.
        BindAmmeterRequest request = new BindAmmeterRequest(mNodeid, mDeviceLsit.get(mAdapter.selected).getDeviceid());
        request.setNodename(name);
        mPresenter.bindAmmeter(request);
    }

    private void updateListView() {
        // The adapter is created on the first call, and later calls only tell it that the data
        // changed.
        if (mAdapter == null) {
            mAdapter = new PLCChooseAdapter(this, mDeviceLsit);
            mDataBinding.deviceList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorMsg(String errmsg) {
        // Closes the loading message shown by requestBindDb.
        dismissLoadingDialog();
        showToast(errmsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and then cleared when the screen is destroyed. It is created
        // at the end of onCreate.
        mPresenter.release();
        mPresenter = null;
    }

    @Override
    public void notifyBindAmmeter(BindAmmeterResult result) {
        dismissLoadingDialog();
        mResult = result;
        // Errcode "69" keeps the user here to choose another name. Any other result, success or
        // failure, is passed on whole to PLCBindResultActivity, and this screen leaves via back().
        if (result.getErrcode().equals("69")) {
            //有重复的名字
            showNameRepeatDialog();
        } else {
            Intent i = new Intent();
            i.setClass(this, PLCBindResultActivity.class);
            i.putExtra("extra_bind_result", result);
            startActivity(i);
            back();
        }
    }

    /**
     * The dialog is built once. "Known" reopens the rename dialog. "Cancel" sends the stored "69"
     * result to PLCBindResultActivity, which shows it as a failure because its errcode is not "0".
     */
    private void showNameRepeatDialog() {
        if (errorDialog == null) {
            errorDialog = new AlertDialog(this).builder().setMsg(getString(R.string.str_device_repeat)).setNegativeButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorDialog.dismiss();
                    showRenameDialog(getString(R.string.str_input_ammeter_name));
                }
            }).setPositiveButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                    Intent i = new Intent();
                    i.setClass(PLCChooseActivity.this, PLCBindResultActivity.class);
                    i.putExtra("extra_bind_result", mResult);
                    startActivity(i);
                    back();
                }
            });
        }
        errorDialog.show();
    }
}
