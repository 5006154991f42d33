/*
 * Lists the IC cards recorded on the server for one lock and pushes them to the lock in a batch.
 * The device comes in through the "extra_gateban" extra, and it is loaded from the server in
 * onCreate, in onResume and on pull-to-refresh. notifyICCardRecord rebuilds mKeyList and then
 * mNfcList in the same order, so the same index refers to the same card in both lists. The batch
 * button leads to startSetNFC, whose SDK callbacks mark each card as configured. On the new BLE
 * module, a success from startSetNFC posts a delayed message to mHandler, which runs setNewBlueICs
 * as a second pass. When the last card reports success, updateICStatus sends every card's result
 * to the server.
 */
package braneto.com.sighome.module.keyset;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.baoyz.widget.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityIclistBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.CardStatusRequest;
import braneto.com.sighome.http.model.entity.request.ICCardRecordRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.keyset.adapter.IcItemAdapter;
import braneto.com.sighome.module.keyset.present.CardStatusPresenter;
import braneto.com.sighome.module.keyset.present.ICCardRecordPresent;
import braneto.com.sighome.module.keyset.present.impl.CardStatusPresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.ICCardRecordPresentImpl;
import braneto.com.sighome.module.keyset.view.CardStatusView;
import braneto.com.sighome.module.keyset.view.ICCardRecordView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetSomeCardsListner;
import braneto.com.sighomesdk.listener.SetSomeNBAddCardsListner;
import braneto.com.sighomesdk.service.cmd.SetSomeNFCidAction;

public class IcListsActivity extends BaseActivity implements ICCardRecordView, CardStatusView {

    /**
     * Binding for the IC list layout; it holds the toolbar, the refresh layout, the list and the
     * empty view.
     */
    private ActivityIclistBinding mDatabinding;

    private ICCardRecordPresent mPresenter;

    private CardStatusPresenter mCardPresenter;

    /**
     * Card records from the last successful server query; the adapter shows this list directly.
     */
    private List<ICCardRecordResult.CardNumsBean> mKeyList = new ArrayList<>();

    /**
     * SDK form of mKeyList, built in the same order, so index i refers to the same card as
     * mKeyList index i.
     */
    private List<IcListBean> mNfcList = new ArrayList<>();

    private IcItemAdapter mAdapter;

    private ICCardRecordRequest mRequest;

    private DevicesListResult.DevicesBean mCurrentDevice;

    /**
     * Reused by the "too many cards", "no cards" and failure dialogs; each call replaces it with a
     * new dialog.
     */
    private AlertDialog dialog;

    /**
     * Built once on first use and shown again after that, so its button handlers stay the same for
     * the life of the activity.
     */
    private AlertDialog configDialog;

    /**
     * Message 1 is the only one handled; startSetNFC posts it to start the add pass on the new BLE
     * module.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                setNewBlueICs();
            }
        }
    };
    /**
     * Second pass for the new BLE module, reached only through the delayed message. Its success
     * marking matches startSetNFC, but a successful result only ends the flow and does not post
     * another message. The failure dialog retries through startSetNFC, so a retry starts again
     * with the first pass.
     */
    private void setNewBlueICs() {
        Log.e("删除成功开始配卡","删除成功开始配卡");
        SIGLockApi.getInstance().setSomeAddCardsAction(mCurrentDevice, mNfcList, new SetSomeNBAddCardsListner() {
            @Override
            public void configSuccess(int position) {
                dismissLoadingDialog();
                // position is counted back from the end of the list: with 3 cards, position 3
                // marks index 0 and position 1 marks index 2. Both lists are marked, because the
                // adapter reads mKeyList and updateICStatus reads mNfcList.
                mNfcList.get(mNfcList.size() - position).isSuccess = true;
                mKeyList.get(mKeyList.size() - position).setIs_success("1");
                mKeyList.get(mKeyList.size() - position).isSuccess = true;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                Log.e("ssss", position + "    " + mNfcList.size());
                if (position == 1) {
                    //最后一张卡配置完成后上报状态
                    updateICStatus(position);
                }
            }

            @Override
            public void result(SIGLockResp resp) {
                dismissLoadingDialog();
                // Result codes: 0 is success, 255 means the lock does not support the feature, and
                // any other code shows the retry dialog with the SDK's error text.
                if (resp.errCode == 0) {
                    //IC卡全部清空时提示
                    if (mNfcList.size() == 0) {
                        SimplePrompt.getIntance().showSuccessMessage(IcListsActivity.this, "清空IC卡数据成功!");
                    }
                } else if (resp.errCode == 255) {
                    //设备不支持此功能 需要提示
                    new AlertDialog(IcListsActivity.this)
                            .builder()
                            .setTitle("提示")
                            .setMsg("该设备暂不支持此功能")
                            .setCanceltext(getString(R.string.str_knowned), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .show();
                } else {
                    showTimeOutDailog(resp.errStr);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_iclist);
        // The device is read without a null check, and the query, the menu and the batch button
        // all use it.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.setTitle("配卡");
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPresenter = new ICCardRecordPresentImpl(this);
        mCardPresenter=new CardStatusPresenterImpl(this);
        // The loading dialog shown here is closed by notifyICCardRecord or showErrMsg, whichever
        // answers the query.
        showLoadingMessage("", true);
        queryKeyList();
        mDatabinding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryKeyList();
            }
        });
        mDatabinding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_btn));

        mDatabinding.btnPiliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Batch setup is offered only for the lock types listed here. It then needs at
                // least one card and at most 200 cards; 200 is allowed and 201 is rejected.
                if (mCurrentDevice.is2XLock() || mCurrentDevice.is3XLock() || mCurrentDevice.is6XLock() || mCurrentDevice.isNew3XLock() || mCurrentDevice.isNewBleModle()) {
                    if (mKeyList.size() == 0) {
                        showNoIcDailog();
                    } else {
                        if (mKeyList.size() > 200) {
                            showMuchIcCardsDailog();
                        } else {
                            showConfig();
                        }
                    }
                } else {
                    showToast("该设备暂不支持批量配卡");
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message stops setNewBlueICs from running on a destroyed activity
        // after the 1500 ms delay. The presenters are released afterward.
        mHandler.removeMessages(1);
        mHandler.removeCallbacksAndMessages(null);
        mCardPresenter.release();
        mPresenter.release();
    }

    private void showConfig() {
        if (configDialog == null) {
            configDialog = new AlertDialog(this)
                    .builder()
                    .setTitle(getString(R.string.str_ic_config))
                    .setMsg(getString(R.string.str_config_msg))
                    .setPositiveButton("配置", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // mNfcList is checked again here because a refresh can empty the list
                            // while the dialog is cached.
                            if (mNfcList.size() == 0) {
                                showNoIcDailog();
                            } else {
                                startSetNFC();
                            }
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            configDialog.dismiss();
                        }
                    });

        }
        configDialog.show();

    }

    private void showMuchIcCardsDailog() {
        dialog = new AlertDialog(this)
                .builder()
                .setTitle(getString(R.string.str_card_too_mach))
                .setMsg(getString(R.string.str_card_too_mach_msg))
                .setCanceltext(getString(R.string.str_knowned), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        dialog.show();
    }

    private void showNoIcDailog() {
        dialog = new AlertDialog(this)
                .builder()
                .setTitle("提示")
                .setMsg("请先配置IC卡信息")
                .setCanceltext(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryKeyList();
    }

    /**
     * A new request is built each time, with only the device id set. Because onResume also calls
     * this, the list reloads every time the screen comes back to the front.
     */
    public void queryKeyList() {
        mRequest = new ICCardRecordRequest();
        mRequest.setDeviceid(mCurrentDevice.getDeviceid());
        mPresenter.iccardRecordAction(mRequest);
    }

    @Override
    public void notifyICCardRecord(ICCardRecordResult result) {
        dismissLoadingDialog();
        // The error code is compared as a string; "0" is success. The refresh spinner is stopped
        // on both branches.
        if (result.getErrcode().equals("0")) {
            mDatabinding.swipeRefreshLayout.setRefreshing(false);
            mKeyList.clear();
            // A null card list from the server is treated as empty, which leads to the empty view.
            if (result.getCard_nums() != null) {
                mKeyList.addAll(result.getCard_nums());
            }
            // The adapter is updated before mNfcList is rebuilt; the adapter reads only mKeyList.
            updateKeysView();

            mNfcList.clear();
            for (ICCardRecordResult.CardNumsBean bean : mKeyList) {
                mNfcList.add(bean.toIcListBean());
            }
        } else {
            mDatabinding.swipeRefreshLayout.setRefreshing(false);
            // When the server sends no message, the generic error string is passed to the shared
            // HTTP error handler.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), false, this);
        }
    }

    @Override
    public void showErrMsg(String msg) {
        // Failure path of the list query. It closes the loading dialog and stops the spinner, so
        // the screen does not keep waiting.
        dismissLoadingDialog();
        mDatabinding.swipeRefreshLayout.setRefreshing(false);
        showToast(msg);
    }

    private void updateKeysView() {
        // The adapter is created on the first load and holds a reference to mKeyList. Later loads
        // change that same list in place and only ask the adapter to redraw.
        if (mAdapter == null) {
            mAdapter = new IcItemAdapter(this, mKeyList, mCurrentDevice);
            mDatabinding.lvIccard.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (mKeyList == null || mKeyList.size() == 0) {
            //空数据页面显示
            mDatabinding.layNodevice.setVisibility(View.VISIBLE);
            mDatabinding.lvIccard.setVisibility(View.GONE);
        } else {
            mDatabinding.layNodevice.setVisibility(View.GONE);
            mDatabinding.lvIccard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_iclist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Whichever menu item is chosen, it goes through these checks before ShareInfoActivity
        // opens. Devices that are neither 4X nor the new BLE module need the phone's NFC. The
        // other devices may instead need a minimum lock version.
        if (!mCurrentDevice.is4XLock() && !mCurrentDevice.isNewBleModle()) {
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                //未检测到NFC模块
                new AlertDialog(this)
                        .builder()
                        .setTitle(getString(R.string.str_kindly_reminder))
                        .setMsg("未检测到手机有NFC模块，此功能需要手机NFC模块")
                        .setPositiveButton(getString(R.string.str_knowned), null)
                        .show();
                return super.onOptionsItemSelected(item);
            }
        } else if (mCurrentDevice.isNeedChangeVersion()) {
            //要判断版本
            //如果是老版本要提示
            String version=mCurrentDevice.getVersion();
            if(TextUtils.isEmpty(version)){
                new AlertDialog(this)
                        .builder()
                        .setTitle(getString(R.string.str_kindly_reminder))
                        .setMsg("未知门锁版本，暂不支持此功能")
                        .setPositiveButton(getString(R.string.str_knowned), null)
                        .show();
                return super.onOptionsItemSelected(item);
            }
            // The version is read as "<prefix>-major.minor.patch". For example, "X-1.00.09" splits
            // into 1, 00 and 09, the patch is 9, and 9 is below 10, so the feature is refused.
            // Versions whose major.minor is not 1.00 are not checked further.
            String versioninfo = version.split("-")[1];
            String[] strings = versioninfo.split("\\.");
            if (strings[0].equals("1") && strings[1].equals("00")) {
                //这里是区分了门锁版本
                int lastV = Integer.valueOf(strings[2]);
                if (lastV < 10) {
                    new AlertDialog(this)
                            .builder()
                            .setTitle(getString(R.string.str_kindly_reminder))
                            .setMsg("门锁版本过低，暂不支持此功能")
                            .setPositiveButton(getString(R.string.str_knowned), null)
                            .show();
                    return super.onOptionsItemSelected(item);
                }
            }
        }

        // Every path, including the refusal dialogs, returns the superclass result. Type 0 is
        // passed through unchanged to ShareInfoActivity.
        Intent intent = new Intent();
        intent.setClass(this, ShareInfoActivity.class);
        intent.putExtra("extra_gateban", mCurrentDevice);
        intent.putExtra("type", 0);
        startActivity(intent);
        return super.onOptionsItemSelected(item);
    }

    /**
     * First pass of the batch setup. It sends the whole of mNfcList to the lock and keeps the
     * loading dialog up until a callback closes it. The retry button in showTimeOutDailog calls
     * this method again.
     */
    private void startSetNFC() {
        showLoadingMessage("", true);
        SIGLockApi.getInstance().setSomeCardsAction(mCurrentDevice, mNfcList, new SetSomeCardsListner() {
            @Override
            public void configSuccess(int position) {
                dismissLoadingDialog();
                mNfcList.get(mNfcList.size() - position).isSuccess = true;
                mKeyList.get(mKeyList.size() - position).setIs_success("1");
                mKeyList.get(mKeyList.size() - position).isSuccess = true;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                Log.e("ssss", position + "    " + mNfcList.size());
                if (position == 1) {
                    //最后一张卡配置完成后上报状态
                    updateICStatus(position);
                }
            }

            @Override
            public void result(SIGLockResp resp) {
                // On the new BLE module the lock is cleared first and the cards are added in a
                // second pass. So a successful result here only schedules setNewBlueICs after
                // 1500 ms. Removing any pending message first keeps a single add pass queued.
                if (mCurrentDevice.isNewBleModle() && resp.errCode == 0) {
                    //新的蓝牙模块是删除之后要再配卡 等结果
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 1500);
                } else {
                    dismissLoadingDialog();
                    if (resp.errCode == 0) {
                        //IC卡全部清空时提示
                        if (mNfcList.size() == 0) {
                            SimplePrompt.getIntance().showSuccessMessage(IcListsActivity.this, "清空IC卡数据成功!");
                        }
                    } else if (resp.errCode == 255) {
                        //设备不支持此功能 需要提示
                        new AlertDialog(IcListsActivity.this)
                                .builder()
                                .setTitle("提示")
                                .setMsg("该设备暂不支持此功能")
                                .setCanceltext(getString(R.string.str_knowned), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                })
                                .show();
                    } else {
                        showTimeOutDailog(resp.errStr);
                    }
                }
            }
        });
    }

    /**
     * Builds one entry per card from the index-aligned lists. A card marked in mNfcList is
     * reported as 1, and any other card as 4. Both lists are sent, including cards that failed.
     */
    private void updateICStatus(int position) {
        CardStatusRequest request=new CardStatusRequest();
        List<CardStatusRequest.CardListBean> list=new ArrayList<>();
        for(int i=0;i<mKeyList.size();i++){
            CardStatusRequest.CardListBean bean=new CardStatusRequest.CardListBean();
            bean.setCardid(mKeyList.get(i).getCardid());
            bean.setIs_success(mNfcList.get(i).isSuccess?1:4);
            list.add(bean);
        }
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCard_list(list);
        mCardPresenter.cardStatusAction(request);
    }
    /**
     * The retry label depends on the SDK's static mSettype: 6 shows "reconfigure" and any other
     * value shows "delete again". Cancel closes the whole activity.
     */
    private void showTimeOutDailog(String msg) {
        dialog = new AlertDialog(IcListsActivity.this)
                .builder()
                .setTitle("提示")
                .setMsg(msg)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IcListsActivity.this.finish();
                    }
                })
                .setPositiveButton(SetSomeNFCidAction.mSettype == 6 ? "重新配置" : "重新删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSetNFC();
                    }
                });

        dialog.show();
    }
    /**
     * Failure path of the status upload. At this point the cards are already on the lock, so the
     * toast says that setup succeeded but the report failed.
     */
    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast("IC卡配置成功，但配置状态上报失败:"+msg);
    }

    @Override
    public void notifyCardStatus(SimpleResult result) {
        dismissLoadingDialog();
        // Only errcode "0" counts as a successful upload. Otherwise the server message is shown,
        // or the generic error string when the server sends none.
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this,"批量配卡成功");
        }else{
            showToast("IC卡配置成功，但配置状态上报失败:"+(result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error)));
        }
    }
}
