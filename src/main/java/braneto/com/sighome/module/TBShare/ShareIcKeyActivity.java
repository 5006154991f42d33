/*
 * Runs a screen that adds or edits one IC card, ID card or face entry on a device, picked by the
 * "type" extra ("1", "2" or "3"). onCreate reads the device and any existing entry, sets the title
 * and places a TBIcFragment. The public entry points addIcRequest and uploadHeadPhoto then build a
 * request. With no existing entry the request is an add request for ICCardAddPresenter; otherwise
 * it is a modify request for RemoteModifyIcPresent. Presenter replies arrive in notifyICCardAdd,
 * notifyRemoteModifyIc, showErrMsg or showError, each of which closes the loading dialog. A
 * success prompt finishes the activity when it is dismissed.
 */
package braneto.com.sighome.module.TBShare;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityTemporaryKeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ICCardAddRequest;
import braneto.com.sighome.http.model.entity.request.RemoteModifyIcRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ICCardAddResult;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.present.RemoteModifyIcPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.RemoteModifyIcPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.RemoteModifyIcView;
import braneto.com.sighome.module.keyset.fragment.FaceRecordFragment;
import braneto.com.sighome.module.keyset.present.ICCardAddPresenter;
import braneto.com.sighome.module.keyset.present.impl.ICCardAddPresenterImpl;
import braneto.com.sighome.module.keyset.view.ICCardAddView;
import braneto.com.sighome.module.tabmain.fragment.UserFragment;
import braneto.com.sighome.util.DigitUtil;

/**
 * 功能：IC卡
 */

public class ShareIcKeyActivity extends BaseActivity implements ICCardAddView, RemoteModifyIcView {
    /**
     * Target device whose id goes into every request; addIcRequest dereferences it without a
     * check, so the intent has to carry "extra_gateban".
     */
    public DevicesListResult.DevicesBean mCurrentDevice;
    private ActivityTemporaryKeyBinding binding;
    /**
     * Selects the entry kind: "1" IC card, "2" ID card, "3" face. It drives the title, the request
     * fields and the success texts.
     */
    private String type;
    private FragmentManager fm;
    private TBIcFragment tbIcFragment;
    private ICCardAddPresenter mICAddPresenter;
    private RemoteModifyIcPresent mPresent;
    /**
     * Holds the most recent upload task so that onDestroy can cancel it.
     */
    private MyAsyncTask asyncTask;
    /**
     * Entry being edited; null means a new entry is added. It is passed both to the fragment and,
     * by the upload task, to addIcRequest.
     */
    private ICCardRecordResult.CardNumsBean mCodeBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_temporary_key);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        if (getIntent().getSerializableExtra("extra_gateban_key") != null) {
            mCodeBean = (ICCardRecordResult.CardNumsBean) getIntent().getSerializableExtra("extra_gateban_key");
        }

        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            binding.setTitle("IC卡配置");
        } else if ("2".equals(type)) {
            binding.setTitle("身份证配置");
        } else if ("3".equals(type)) {
            asyncTask = new MyAsyncTask();
            binding.setTitle("人脸核验机配置");
            // For type "3" the entry comes from a static field instead of the intent. The field is
            // cleared right after reading, so a later opening of this screen does not pick up the
            // same entry unless the field is set again.
            mCodeBean = FaceRecordFragment.cardNumsBean;
            FaceRecordFragment.cardNumsBean = null;
        }
        setSupportActionBar(binding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run after type and mCodeBean are set, because it copies both into the fragment
        // arguments.
        checkButton();
        mICAddPresenter = new ICCardAddPresenterImpl(this);
        mPresent = new RemoteModifyIcPresentImpl(this);
    }

    /**
     * Builds the input fragment with the current type and entry.
     */
    private void checkButton() {
        fm = getFragmentManager();
        tbIcFragment = new TBIcFragment();
        Bundle bundle = new Bundle();
        if (mCodeBean != null) {
            bundle.putSerializable("extra_gateban_key", mCodeBean);
        }
        bundle.putString("type", type);
        tbIcFragment.setArguments(bundle);
        // The fragment is only added when the container is empty. After a recreation the restored
        // fragment stays, and the new instance made here is dropped.
        if (fm.findFragmentById(R.id.frame_pass_style) == null) {
            fm.beginTransaction().add(R.id.frame_pass_style, tbIcFragment).commit();
        }
    }

    /**
     * Used for type "3". An AsyncTask instance can run only once, so each upload, a retry after a
     * failed one included, gets a new task.
     */
    public void uploadHeadPhoto(String headPhoto, String phone, String faceName, long begin_time, long end_time) {
        String temp[] = {headPhoto, phone, faceName, "" + begin_time, "" + end_time};
        asyncTask = new MyAsyncTask();
        asyncTask.execute(temp);

    }

    /**
     * The meaning of code and oldCode depends on the path. When adding, code becomes the card or
     * face name and oldCode the card number. When editing, only code is used, as the new name. A
     * null cardNumsBean selects the add path; any other value selects the modify path.
     */
    public void addIcRequest(String phoneNum, String code, String oldCode, String beginTime, String endTime, ICCardRecordResult.CardNumsBean
            cardNumsBean, String headPhoto) {
        showLoadingMessage("", true);
        if (cardNumsBean == null) {

            ICCardAddRequest request = new ICCardAddRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            ICCardAddRequest.CardSettingBean bean = new ICCardAddRequest.CardSettingBean();
            bean.setPhone(phoneNum);
            ICCardAddRequest.CardSettingBean.ValidTimeBean validTimeBean = new ICCardAddRequest.CardSettingBean.ValidTimeBean();
            validTimeBean.setBegin_time(beginTime + "");
            validTimeBean.setEnd_time(endTime + "");
            bean.setValid_time(validTimeBean);

            // Types "1" and "2" differ only in the card_type value sent; both go through
            // iccardAddAction.
            if ("1".equals(type)) {
                bean.setCard_name(code);
                bean.setCard_num(oldCode);
                bean.setCard_type("1");
                request.setCard_setting(bean);
                mICAddPresenter.iccardAddAction(request);

            } else if ("2".equals(type)) {
                bean.setCard_name(code);
                bean.setCard_num(oldCode);
                bean.setCard_type("2");
                request.setCard_setting(bean);
                mICAddPresenter.iccardAddAction(request);
            } else if ("3".equals(type)) {
                // Face entries carry a name and a Base64 picture in pic_setting instead of
                // card_setting, and use faceAddAction with the command id below.
                bean.setName(code);
                bean.setPicture(headPhoto);
                //人脸识别编码
                request.setPic_setting(bean);
                request.setCmdid("3038");
                mICAddPresenter.faceAddAction(request);
            }
        } else {
            // Modify requests carry no phone number. They identify the stored entry by faceid for
            // type "3" and by cardid for every other type.
            RemoteModifyIcRequest request = new RemoteModifyIcRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            RemoteModifyIcRequest.CardSettingBean bean = new RemoteModifyIcRequest.CardSettingBean();

            RemoteModifyIcRequest.CardSettingBean.ValidTimeBean validTimeBean = new RemoteModifyIcRequest.CardSettingBean.ValidTimeBean();
            validTimeBean.setBegin_time(beginTime + "");
            validTimeBean.setEnd_time(endTime + "");
            bean.setValid_time(validTimeBean);
            if ("3".equals(type)) {
                bean.setFaceid(cardNumsBean.getFaceid());
                bean.setName(code);
                // Keeps the stored picture when no new photo is given. For example, headPhoto ""
                // or null sends cardNumsBean.getPicture() unchanged.
                if (!TextUtils.isEmpty(headPhoto)) {
                    bean.setPicture(headPhoto);
                } else {
                    bean.setPicture(cardNumsBean.getPicture());
                }
                request.setPic_setting(bean);
                request.setCmdid("3039");
                mPresent.remoteModifyFaceAction(request);
            } else {
                bean.setCardid(cardNumsBean.getCardid());
                bean.setCard_name(code);
                request.setCard_setting(bean);
                mPresent.remoteModifyIcAction(request);
            }
        }
    }

    /**
     * Errcode "0" counts as success. The prompt text depends on type, and dismissing the prompt
     * closes the screen.
     */
    @Override
    public void notifyICCardAdd(ICCardAddResult iCardAddResult) {
        dismissLoadingDialog();
        if (iCardAddResult.getErrcode().equals("0")) {
            if ("1".equals(type)) {
                SimplePrompt.getIntance().showSuccessMessage(ShareIcKeyActivity.this, "添加IC成功");
            } else if ("2".equals(type)) {
                SimplePrompt.getIntance().showSuccessMessage(ShareIcKeyActivity.this, "添加身份证成功");
            } else if ("3".equals(type)) {
                SimplePrompt.getIntance().showSuccessMessage(ShareIcKeyActivity.this, "添加人脸核验机配置成功");
            }
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ShareIcKeyActivity.this.finish();
                }
            });
        } else {
            // Other codes go to HttpErrorHandler with an empty message as fallback and the flag
            // false. The modify callback passes true and a string resource as fallback instead.
            HttpErrorHandler.handlerError(iCardAddResult.getErrcode(), iCardAddResult.getErrmsg() != null ?
                    iCardAddResult.getErrmsg() : "", false, ShareIcKeyActivity.this);
        }
    }

    /**
     * Both error callbacks only close the loading dialog and show the text, so the screen stays
     * open for another try.
     */
    @Override
    public void showErrMsg(String errorMessage) {
        dismissLoadingDialog();
        showToast(errorMessage);
    }

    @Override
    public void showError(String errorMsg) {
        dismissLoadingDialog();
        showToast(errorMsg);
    }

    /**
     * Same success and failure handling as notifyICCardAdd, but for edits made through
     * RemoteModifyIcPresent.
     */
    @Override
    public void notifyRemoteModifyIc(SimpleResult simpleResult) {
        dismissLoadingDialog();
        if (simpleResult.getErrcode().equals("0")) {
            if ("1".equals(type)) {
                SimplePrompt.getIntance().showSuccessMessage(this, "修改IC成功");
            } else if ("2".equals(type)) {
                SimplePrompt.getIntance().showSuccessMessage(this, "修改身份证成功");
            } else if ("3".equals(type)) {
                SimplePrompt.getIntance().showSuccessMessage(this, "修改人脸核验机配置成功");
            }
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ShareIcKeyActivity.this.finish();
                }
            });

        } else {
            HttpErrorHandler.handlerError(simpleResult.getErrcode(), simpleResult.getErrmsg() != null ?
                    simpleResult.getErrmsg() : getString(R.string.str_normal_error), true, ShareIcKeyActivity.this);
        }
    }

    /**
     * Expects five string params in this order: photo file path, phone, name, begin time, end
     * time, as packed by uploadHeadPhoto.
     */
    class MyAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog cannot be cancelled; addIcRequest shows a cancellable one once the
            // request is built.
            showLoadingMessage("", false);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                // Reads the image file at params[0] and decodes it into a bitmap off the main
                // thread.
                FileInputStream fis = new FileInputStream(params[0]);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                result = DigitUtil.bitmapToBase64(bitmap);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // The photo is scaled with UserFragment.zoomImage using 480 and 600. The Base64
                // form of the scaled bitmap replaces the earlier result and is the one sent.
                Bitmap scaledBitmap = UserFragment.zoomImage(bitmap, 480, 600);
                result = DigitUtil.bitmapToBase64(scaledBitmap);
                // The scaled bitmap is recycled once it has been encoded, because only the string
                // is needed afterwards.
                scaledBitmap.recycle();
                // The request is started on the main thread with an empty oldCode, which
                // face entries do not use.
                final String photo = result;
                runOnUiThread(() -> addIcRequest(params[1], params[2], "", params[3], params[4], mCodeBean, photo));
            } catch (Exception e) {
                showToast("图片转换失败");
                dismissLoadingDialog();
                e.printStackTrace();

            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onDestroy() {
        // Asks the latest upload task to stop when the screen is destroyed.
        if (asyncTask != null) asyncTask.cancel(true);
        super.onDestroy();
    }
}
