/*
 * Walks the user through sending Wi-Fi credentials to a new air-conditioner controller, then opens
 * MatchConditionTypeActivity for the device that was found. init fills in the SSID and wires the
 * confirm button, and changeUserInfo checks both fields before startSmartConfig runs. The Handler
 * counts the 180-second window down on screen. Kit events registered in onStart arrive in
 * callback, which either matches the device handle against the LAN device list or shows a retry
 * dialog. onStop cancels the countdown, the configuration and the event registration, so a search
 * never outlives the visible screen.
 */
package braneto.com.sighome.module.aircondition;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.ixnezo.utils.WifiConnect;
import com.ixnezo.wukit.kits.WukitEventHandler;
import com.ixnezo.wukit.user.KitLanDev;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityAddConditionBinding;
import braneto.com.sighome.module.aircondition.adapter.ListDialog;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

public class AddConditionActivity extends BaseActivity implements WukitEventHandler {
    private ActivityAddConditionBinding mDataBinding;
    private WifiConnect wifiConnect;
    private String wifiName, wifiPass;
    private ListDialog listDialog;
    private AlertDialog failDialog;
    /**
     * Serial numbers of matched devices. This class only adds entries and never removes them, so
     * the count decides between going straight on and showing a list to choose from.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Ticks elapsed in the current countdown; set to 0 before every start and again when it
     * reaches second.
     */
    private int timerCount = 0;
    /**
     * Length of the search in seconds, passed both to startSmartConfig and to the on-screen
     * countdown so the two end together.
     */
    private static int second = 180;

    @Override
    protected void onStart() {
        super.onStart();
        BaseApplication.getKit().getLanDevInfo();
        // listen for kit events in the 1000000..1000099 range
        BaseApplication.getKit().registerEvent(1000000, 1000099, 0, this);
    }

    /**
     * Each what=0 message is one tick. With second = 180 the label shows 179, 178 and so on, and
     * the handler reposts itself one second later until timerCount reaches 180, then stops and
     * zeroes the counter. Removing what=0 messages anywhere stops the countdown.
     */
    private Handler handle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            timerCount++;
            mDataBinding.tvTime.setText(String.valueOf(second - timerCount));
            if (timerCount < second) {
                handle.sendEmptyMessageDelayed(0, 1000);
            } else {
                timerCount = 0;
            }
            return false;
        }
    });

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending tick so the handler does not touch the binding after the screen is
        // hidden.
        handle.removeMessages(0);
        BaseApplication.getKit().stopSmartConfig();
        BaseApplication.getKit().unRegisterEvent(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_condition);
        mDataBinding.setTitle(getResources().getString(R.string.str_query_device));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    public void init() {
        changeText();
        wifiConnect = new WifiConnect(getApplicationContext());
        mDataBinding.wetWifiName.setText(wifiConnect.getSSID());
        // Reads the field back so wifiName holds the displayed SSID even if the user never edits
        // it.
        wifiName = mDataBinding.wetWifiName.getText();
        mDataBinding.btnEnsure.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // Nothing starts unless changeUserInfo passes; on failure it has already shown a
                // toast and left the button out of its loading state.
                if (changeUserInfo()) {
                    wifiPass = mDataBinding.wetWifiPass.getText();
                    mDataBinding.llSearchTime.setVisibility(View.VISIBLE);
                    mDataBinding.tvTime.setText(second + "");
                    BaseApplication.getKit().startSmartConfig(wifiName, wifiPass, 0, second);
                    timerCount = 0;
                    // The first tick is delivered without delay, so the label drops from 180 to
                    // 179 at once and then changes once per second.
                    handle.sendEmptyMessage(0);
                }
            }
        });
    }

    public boolean changeUserInfo() {
        // The loading flag is cleared first and set again only when both checks pass, so any early
        // return leaves the button idle. A field counts as blank when it is empty after
        // StringUtils.delSpace, so "  " is rejected.
        mDataBinding.btnEnsure.isLoading = false;
        wifiName = mDataBinding.wetWifiName.getText();
        wifiPass = mDataBinding.wetWifiPass.getText();
        if (StringUtils.delSpace(wifiName).equals("")) {
            showToast(getResources().getString(R.string.str_type_wifi));
            return false;
        }
        if (StringUtils.delSpace(wifiPass).equals("")) {
            showToast(getResources().getString(R.string.str_type_pass));
            return false;
        }
        mDataBinding.btnEnsure.isLoading = true;
        return true;
    }

    private void changeText() {
        // Both listeners apply one rule: the button looks pressed only when name and password are
        // both non-empty. Each listener re-reads the other field, which also refreshes the
        // wifiName or wifiPass field.
        mDataBinding.wetWifiName.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable text) {
                wifiPass = mDataBinding.wetWifiPass.getText();
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(wifiPass)) {
                    mDataBinding.btnEnsure.unPressed();
                } else {
                    mDataBinding.btnEnsure.pressed();
                }
            }
        });
        mDataBinding.wetWifiPass.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable text) {
                wifiName = mDataBinding.wetWifiName.getText();
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(wifiName))
                    mDataBinding.btnEnsure.unPressed();
                else mDataBinding.btnEnsure.pressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A new dialog is built on every failure. Cancel hides the countdown row. Search again
     * restarts configuration with the stored wifiName and the current password text, without
     * re-running changeUserInfo, and restarts the countdown from zero.
     */
    private void showFailDialog() {
        failDialog = new AlertDialog(AddConditionActivity.this).builder();
        failDialog.setTitle(getResources().getString(R.string.str_search_fail))
                .setMsg(getResources().getString(R.string.str_search_fail_state)).setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataBinding.llSearchTime.setVisibility(View.GONE);
                failDialog.dismiss();
            }
        }).setPositiveButton(getResources().getString(R.string.str_search_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifiPass = mDataBinding.wetWifiPass.getText();
                BaseApplication.getKit().startSmartConfig(wifiName, wifiPass, 0, second);
                timerCount = 0;
                handle.sendEmptyMessage(0);
                mDataBinding.btnEnsure.startClickAnim();
                failDialog.dismiss();
            }
        });
        failDialog.show();
    }

    @Override
    public void callback(int event, int devHandle, int errNo) {
        switch (event) {
            // configuration finished: look up the configured device
            case 1000001:
                // The device reported by devHandle is looked up in the kit's current LAN list. A
                // null list skips matching, and only the countdown is stopped below.
                ArrayList<KitLanDev> lists = BaseApplication.getKit().getLanDevInfo();
                if (lists != null) {
                    boolean found = false;
                    for (KitLanDev lanDev : lists) {
                        if (lanDev.handle == devHandle) {
                            idList.add(lanDev.dev_sn + "");
                            mDataBinding.llSearchTime.setVisibility(View.GONE);
                            mDataBinding.btnEnsure.resetButton();
                            found = true;
                            break;
                        }
                    }
                    // With one collected serial the user goes straight to
                    // MatchConditionTypeActivity with it as "conditionid". With more than one, a
                    // list lets them pick, and the chosen position indexes idList.
                    if (idList.size() > 1 && idList != null) {
                        listDialog = new ListDialog(this, idList).builder();
                        listDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(AddConditionActivity.this, MatchConditionTypeActivity.class);
                                intent.putExtra("conditionid", idList.get(position));
                                startActivity(intent);
                                finish();
                            }
                        });
                        listDialog.show();
                    } else if (idList.size() == 1) {
                        Intent intent = new Intent(AddConditionActivity.this, MatchConditionTypeActivity.class);
                        intent.putExtra("conditionid", idList.get(0));
                        startActivity(intent);
                        finish();
                    }
                    // found stays false when no LAN device has devHandle; the search row is hidden
                    // and the user is told.
                    if (!found) {
                        mDataBinding.llSearchTime.setVisibility(View.GONE);
                        showToast("配置成功，但是没找到设备");
                    }
                }
                // Runs whether or not a device was found, so the countdown stops once
                // configuration reports success.
                handle.removeMessages(0);
                break;
            // configuration failed
            case 1000002:
                // The search row stays visible on failure while the retry dialog is up; the
                // dialog's cancel button is what hides it.
                mDataBinding.llSearchTime.setVisibility(View.VISIBLE);
                handle.removeMessages(0);
                showFailDialog();
                mDataBinding.btnEnsure.resetButton();
                break;
            default:
                break;
        }
    }
}
