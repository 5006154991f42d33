/*
 * Lets the user type a device code by hand and routes it to the right add-device screen. The
 * launching intent's "type" extra picks the branch in the confirm button's handler. Most branches
 * check the code's format and then start a result activity with the text as an extra. The
 * "ammeter" branch first asks AmmeterTypePresenter for the meter's product id. The answer comes
 * back through notifyAmmeterType or showErrorMsg, and the next screen is chosen from it.
 */
package braneto.com.sighome.module.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityTypeNumBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AmmeterTypeRequest;
import braneto.com.sighome.http.model.entity.result.AmmeterTypeResult;
import braneto.com.sighome.module.bind.presenter.AmmeterTypePresenter;
import braneto.com.sighome.module.bind.presenter.impl.AmmeterTypePresenterImpl;
import braneto.com.sighome.module.bind.view.AmmeterTypeView;
import braneto.com.sighome.module.concentrator.AddConcentratorResultActivity;
import braneto.com.sighome.module.gateway.add.AddGateWayResultActivity;
import braneto.com.sighome.module.watermeter.activity.AddWatermeterResultActivity;

public class TypeNumActivity extends BaseActivity implements AmmeterTypeView {

    /**
     * Read once in onCreate from the "type" extra. The click handler calls equals on it, so a
     * launcher must supply it.
     */
    private String type;
    private ActivityTypeNumBinding binding;
    /**
     * Created in onCreate with this activity as its view, so presenter results arrive in
     * notifyAmmeterType and showErrorMsg.
     */
    private AmmeterTypePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_type_num);
        mPresenter = new AmmeterTypePresenterImpl(this);
        binding.setTitle("输入编码");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getStringExtra("type");
        binding.btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code never reaches the type branches; it only shows a prompt. A type
                // that matches no branch does nothing.
                if(!TextUtils.isEmpty(binding.wetSn.getText())){
                    if(type.equals("lock")){
                        // Lock codes must start with "SL". For example, "SL0012" goes on to
                        // AddGuardDoingActivity, while "AB0012" gets the error toast and stays
                        // here.
                        if(!binding.wetSn.getText().startsWith("SL")) {
                            showToast(getString(R.string.str_input_sn_error));
                            return;
                        }
                        Intent intent = new Intent(TypeNumActivity.this,AddGuardDoingActivity.class);
                        intent.putExtra("result",binding.wetSn.getText());
                        startActivity(intent);
                    }else if(type.equals("gateban")){
                        if(!StringUtils.matchGateBan(binding.wetSn.getText())){
                            showToast(getString(R.string.str_input_sn_error));
                            return;
                        }
                        Intent intent = new Intent(TypeNumActivity.this,AddGuardDoingActivity.class);
                        intent.putExtra("result",binding.wetSn.getText());
                        startActivity(intent);
                    }else if(type.equals("gateban_tianbo")||type.equals("gateban_face")){
                        if(TextUtils.isEmpty(binding.wetSn.getText())){
                            showToast("请输入内容");
                            return;
                        }
                        Intent intent = new Intent(TypeNumActivity.this,AddTBDoingActivity.class);
                        intent.putExtra("result",binding.wetSn.getText());
                        startActivity(intent);
                    }else if(type.equals("gateway")) {
                        if(!StringUtils.isGateWaySN(binding.wetSn.getText())){
                            showToast(getString(R.string.str_input_sn_error));
                            return;
                        }
                        Intent intent = new Intent(TypeNumActivity.this,AddGateWayResultActivity.class);
                        intent.putExtra("result",binding.wetSn.getText());
                        startActivity(intent);
                    }else if(type.equals("gatebrake")){
                        // The gate-brake, sensor and ammeter targets read the code under
                        // "extra_ammeter_switch" rather than "result", so the key must match what
                        // each target expects.
                        Intent intent = new Intent(TypeNumActivity.this,AddSluiceResultActivity.class);
                        intent.putExtra("extra_ammeter_switch",binding.wetSn.getText());
                        startActivity(intent);
                    }else if(type.equals("concentrator")){
                        Intent intent = new Intent(TypeNumActivity.this,AddConcentratorResultActivity.class);
                        intent.putExtra("result",binding.wetSn.getText());
                        startActivity(intent);
                    }else if(type.equals("ammeter")) {
                        requestAmmeterType(binding.wetSn.getText());
                    }else if(type.equals("watermeter")){
                        Intent intent = new Intent(TypeNumActivity.this,AddWatermeterResultActivity.class);
                        intent.putExtra("result",binding.wetSn.getText());
                        startActivity(intent);
                    }else if(type.equals("sensorsmoke")){
                        Intent intent = new Intent(TypeNumActivity.this,AddSenorResultActivity.class);
                        // Only the text before the first semicolon is passed. "ABC;123" sends
                        // "ABC", and a code without ';' is sent whole.
                        intent.putExtra("extra_ammeter_switch",binding.wetSn.getText().split(";")[0]);
                        startActivity(intent);
                    }
                }else{
                    showToast("请输入ID编号");
                }

            }
        });

    }

    /**
     * Shows a loading dialog before the request. Both presenter callbacks dismiss it, so each
     * request must end in one of them.
     */
    private void requestAmmeterType(String sn) {
        showLoadingMessage("",true);
        AmmeterTypeRequest request = new AmmeterTypeRequest();
        request.setDeviceid(sn);
        mPresenter.ammeterTypeAction(request);

    }

    /**
     * Error code "0" means success. Any other code goes to HttpErrorHandler with the server
     * message, or with a generic string when the message is null.
     */
    @Override
    public void notifyAmmeterType(AmmeterTypeResult result) {
        dismissLoadingDialog();
        if(!result.getErrcode().equals("0")){
            String errmsg = result.getErrmsg()!=null?result.getErrmsg():getString(R.string.str_normal_error);
            HttpErrorHandler.handlerError(result.getErrcode(),errmsg,true,this);
        }else{
            // Only this one product id goes to AddAmmeterResultActivity, which also receives the
            // id. Every other product goes to PLCChooseActivity.
            if("SA4BCYA".equals(result.getProductid())){
                Intent intent = new Intent(this,AddAmmeterResultActivity.class);
                intent.putExtra("extra_ammeter_switch",binding.wetSn.getText());
                intent.putExtra("productid",result.getProductid());
                startActivity(intent);
                finish();
            }else {
                // Both branches pass the typed code under "extra_ammeter_switch" and then leave
                // this screen, one by finish and the other by back.
                Intent intent = new Intent(this,PLCChooseActivity.class);
                intent.putExtra("extra_ammeter_switch",binding.wetSn.getText());
                startActivity(intent);
                back();
            }
        }
    }

    /**
     * Request failures only dismiss the dialog and show the message, leaving the typed code in
     * place for another try.
     */
    @Override
    public void showErrorMsg(String err) {
        dismissLoadingDialog();
        showToast(err);

    }
}
