/*
 * Shows the outcome of an ammeter bind, passed as a serialized BindAmmeterResult under
 * "extra_bind_result". If the extra is missing, the screen calls back() and skips setting up the
 * view. An errcode of "0" shows the success text and image; any other code shows the failure text
 * with either the bound phone or the server's errmsg. Both buttons leave the screen, and the main
 * one first starts AddAmmeterActivity.
 */
package braneto.com.sighome.module.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityPlcResultBinding;
import braneto.com.sighome.http.model.entity.result.BindAmmeterResult;
import braneto.com.sighome.module.ammeter.AddAmmeterActivity;

public class PLCBindResultActivity extends BaseActivity {

    private ActivityPlcResultBinding mDataBinding;
    private BindAmmeterResult mBindResult;
    /**
     * Only decides the label of the main button in showResultView.
     */
    private boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_plc_result);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_ammeter));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mBindResult = (BindAmmeterResult) getIntent().getSerializableExtra("extra_bind_result");
        // Returning here keeps showResultView from reading a null result.
        if (mBindResult == null) {
            back();
            return;
        }

        showResultView();
        initEvents();
    }

    private void initEvents() {
        mDataBinding.btnAddnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        //重新绑定
        mDataBinding.btnReadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddAmmeterActivity is started for both outcomes; only the button label differs.
                Intent i = new Intent();
                i.setClass(PLCBindResultActivity.this, AddAmmeterActivity.class);
                startActivity(i);
                back();
            }
        });
    }

    private void showResultView() {
        if (!mBindResult.getErrcode().equals("0")) {
            //绑定失败
            if (mBindResult.getPhone() != null) {
                mDataBinding.tvBindResult.setText(getString(R.string.bind_failed));
                mDataBinding.tvFailedMsg.setText(getString(R.string.str_already_bind, mBindResult.getPhone().toString()));
            } else {
                mDataBinding.tvBindResult.setText(getString(R.string.bind_failed));
                mDataBinding.tvFailedMsg.setText(mBindResult.getErrmsg());
            }
            mDataBinding.imageGuardResult.setImageResource(R.mipmap.image_ammeter_failed);
            isSuccess = false;
        } else {
            isSuccess = true;
            mDataBinding.tvBindResult.setText(getString(R.string.bind_success));
            mDataBinding.tvFailedMsg.setText("");
            mDataBinding.imageGuardResult.setImageResource(R.mipmap.image_ammeter_success);
        }
        // Example: errcode "0" labels the button "add ammeter", and "69" labels it "add again".
        mDataBinding.btnReadd.setText(getString(isSuccess ? R.string.str_add_ammeter : R.string.add_again));
    }
}
