/*
 * Detail screen for one portable key. onCreate stores the key from the "key" extra in the public
 * static mCurrentKey, which LostModeActivity reads directly and the other screens receive through
 * intents. onResume requests the child key list each time; that request, renaming and the version
 * check each go through their own presenter and return through the matching notify callback or
 * showErrorMsg. The list and rename callbacks choose the icon and name suffix from the key's lost
 * or invalid state, and the list callback also refreshes the adapter. Clicks open help or rename
 * dialogs or start other screens, and child key deletion and updates start KeySetActivity with
 * extras.
 */
package braneto.com.sighome.module.bleperipheral;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityPortableKeyDetailsBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.CheckPortkeyVersionRequest;
import braneto.com.sighome.http.model.entity.request.PortableKeySetNameRequest;
import braneto.com.sighome.http.model.entity.request.PortkeyChildkeyListRequest;
import braneto.com.sighome.http.model.entity.result.CheckPortkeyVersionResult;
import braneto.com.sighome.http.model.entity.result.PortkeyChildkeyListResult;
import braneto.com.sighome.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.bleperipheral.adapter.ChildKeyAdapter;
import braneto.com.sighome.module.bleperipheral.present.CheckPortkeyVersionPresent;
import braneto.com.sighome.module.bleperipheral.present.PortkeyChildkeyListPresent;
import braneto.com.sighome.module.bleperipheral.present.PortkeySetNamePresent;
import braneto.com.sighome.module.bleperipheral.present.impl.CheckPortkeyVersionPresentImpl;
import braneto.com.sighome.module.bleperipheral.present.impl.PortkeyChildkeyListPresentImpl;
import braneto.com.sighome.module.bleperipheral.present.impl.PortkeySetNamePresentImpl;
import braneto.com.sighome.module.bleperipheral.view.CheckPortkeyVersionView;
import braneto.com.sighome.module.bleperipheral.view.PortkeyChildkeyListView;
import braneto.com.sighome.module.bleperipheral.view.PortkeySetNameView;
import braneto.com.sighome.service.cmd.SetPeripheralKeyAction;
import braneto.com.sighome.widget.AlertDialog;

public class PortableKeyActivity extends BaseActivity implements View.OnClickListener, PortkeyChildkeyListView, PortkeySetNameView,CheckPortkeyVersionView {
    private ActivityPortableKeyDetailsBinding mDatabinding;
    private ChildKeyAdapter mAdapter;
    /**
     * Static so other activities can read the key on show; each onCreate replaces it, so the most
     * recently created instance decides its value.
     */
    public static PortkeyListResult.PortableKeyListBean mCurrentKey;
    /**
     * The same list object is handed to ChildKeyAdapter, so it is cleared and refilled in place
     * instead of replaced.
     */
    private List<PortkeyChildkeyListResult.DeviceListBean> mChildKeyList = new ArrayList<>();
    private PortkeyChildkeyListPresent mPresent;
    private PortkeySetNamePresent mNamePresent;
    private CheckPortkeyVersionPresent mCheckNewVerPresent;
    /**
     * Holds the name taken from the rename dialog until the reply arrives; notifyPortkeySetName
     * copies it into mCurrentKey only on success.
     */
    private String modifyName;
    private AlertDialog modifyNameDialog;
    private String mShowName;
    private AlertDialog mHelpDialog;
    /**
     * Kept only when a newer version exists; both the update dialog's message and its button read
     * it.
     */
    private CheckPortkeyVersionResult mVerResult;
    private AlertDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_portable_key_details);
        mCurrentKey = (PortkeyListResult.PortableKeyListBean) getIntent().getSerializableExtra("key");
        mDatabinding.setTitle(mCurrentKey.getName());
        setSupportActionBar(mDatabinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);

        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        mDatabinding.tvMac.setText(mCurrentKey.getKey_mac());
        mDatabinding.tvAddNew.setOnClickListener(this);
        mDatabinding.tvDelete.setOnClickListener(this);
        mDatabinding.tvLost.setOnClickListener(this);
        mDatabinding.ivModify.setOnClickListener(this);
        mDatabinding.ivHelp.setOnClickListener(this);

        mPresent = new PortkeyChildkeyListPresentImpl(this);
        mNamePresent = new PortkeySetNamePresentImpl(this);
        mCheckNewVerPresent = new CheckPortkeyVersionPresentImpl(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so returning from the add, clear or lost screens shows a
        // fresh list.
        requestChildkeys();


        // Here lost outranks invalid; notifyPortkeyChildkeyList uses a different order, where any
        // invalid child key outranks lost.
        if(mCurrentKey.isLost()){
            mDatabinding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
            mShowName = mCurrentKey.getName()+ getString(R.string.str_status_losted);
        } else if (mCurrentKey.isInvalid()) {
            mDatabinding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
            mShowName = mCurrentKey.getName()+ getString(R.string.str_some_invalided);
        } else {
            mDatabinding.ivKeyIcon.setImageResource(R.mipmap.icon_portable_key);
            mShowName = mCurrentKey.getName();
        }
        // The name and its status suffix go through Html.fromHtml, so they are rendered as HTML
        // rather than plain text.
        mDatabinding.tvName.setText(Html.fromHtml(mShowName));
    }

    private void requestChildkeys(){
        // The blocking loader appears only while the list is empty, such as the first load; later
        // refreshes update without it.
        if(mChildKeyList.size()==0) {
            showLoadingMessage("", true);
        }

        PortkeyChildkeyListRequest req = new PortkeyChildkeyListRequest();
        req.setKey_mac(mCurrentKey.getKey_mac());
        mPresent.portkeyChildkeyListAction(req);
    }


    private void checkNewVersion(){
        showLoadingMessage(getString(R.string.str_check_version_ing), true);

        CheckPortkeyVersionRequest req = new CheckPortkeyVersionRequest();
        req.setKey_mac(mCurrentKey.getKey_mac());
        mCheckNewVerPresent.checkPortkeyVersionAction(req);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_update, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, whatever its id, starts a version check before the default handling
        // runs.
        checkNewVersion();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.iv_help:
                showHelpDialog();
                break;
            case R.id.iv_modify:
                showRenameDialog();
                break;
            case R.id.tv_add_new:
                it = new Intent();
                it.putExtra("key", mCurrentKey);
                it.setClass(PortableKeyActivity.this, ChooseGatelockActivity.class);
                startActivity(it);
                break;
            case R.id.tv_delete:
                it = new Intent();
                it.putExtra("key", mCurrentKey);
                it.setClass(PortableKeyActivity.this, ClearModeActivity.class);
                startActivity(it);
                break;
            case R.id.tv_lost:
                it = new Intent();
                it.putExtra("key", mCurrentKey);
                // The lost entry opens PortkeyLostActivity, not LostModeActivity.
                it.setClass(PortableKeyActivity.this, PortkeyLostActivity.class);
                startActivity(it);
                break;
        }
    }

    private void showHelpDialog() {

        if (mHelpDialog == null) {
            mHelpDialog = new AlertDialog(this).builder();
            mHelpDialog.setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_help_info));

            mHelpDialog.setCanceltext(getString(R.string.str_knowned), new View.OnClickListener() {
                @Override public void onClick(View v) {
                }
            });
        }

        mHelpDialog.showInCenter();
    }
    private void showRenameDialog() {
        if (modifyNameDialog == null) {
            modifyNameDialog = new AlertDialog(this).builder();
            modifyNameDialog.setTitle(getString(R.string.str_change_name)).setEdit_hint(getString(R.string.str_in_username));
            // The dialog caps input at 16 characters; StringUtils.isLengthName below applies its
            // own length rule on top.
            modifyNameDialog.setEditLength(16);
            modifyNameDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    modifyName = modifyNameDialog.getEdit_name();
                    // Empty or badly sized input shows an error toast and calls show() again so
                    // the user can retry; only a valid name reaches requestModifyName.
                    if (TextUtils.isEmpty(modifyName)) {
                        showErrorMsg(getResources().getString(R.string.str_modify_portkeyname_hint));
                        modifyNameDialog.show();
                    } else if(!StringUtils.isLengthName(modifyName)){
                        showErrorMsg(getResources().getString(R.string.str_name_length));
                        modifyNameDialog.show();
                    } else {
                        requestModifyName();
                        modifyNameDialog.dismiss();
                    }
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    modifyNameDialog.dismiss();
                }
            });
        }

        // Prefilled with the current name on every open, since the dialog itself is reused.
        modifyNameDialog.setEdit_name(mCurrentKey.getName());
        modifyNameDialog.showInCenter();
    }

    private void requestModifyName() {
        showLoadingMessage("", true);

        PortableKeySetNameRequest req = new PortableKeySetNameRequest();
        req.setKey_mac(mCurrentKey.getKey_mac());
        req.setName(modifyName);
        mNamePresent.portkeySetNameAction(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.release();
    }

    @Override
    public void notifyPortkeyChildkeyList(PortkeyChildkeyListResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            mChildKeyList.clear();
            mChildKeyList.addAll(result.getDevice_list());

            boolean hasInvalidChildKey = false;
            for (PortkeyChildkeyListResult.DeviceListBean bean : mChildKeyList) {
                if(bean.isInvalid()){
                    hasInvalidChildKey = true;
                    break;
                }
            }

            // One invalid child is enough to switch to the lost icon with the invalid suffix, even
            // for a lost key.
            if (hasInvalidChildKey) {
                mDatabinding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
                mShowName = mCurrentKey.getName() + getString(R.string.str_some_invalided);
            } else if (mCurrentKey.isLost()){
                mDatabinding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
                mShowName = mCurrentKey.getName() + getString(R.string.str_status_losted);
            } else {
                // With no invalid child and no lost flag, the shared key's status is reset to "0"
                // locally, so later isInvalid() checks here and in other screens see the cleared
                // state.
                mCurrentKey.setStatus("0");
                mDatabinding.ivKeyIcon.setImageResource(R.mipmap.icon_portable_key);
                mShowName = mCurrentKey.getName();
            }

            mDatabinding.tvName.setText(Html.fromHtml(mShowName));
            updateListView();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, PortableKeyActivity.this);
        }
    }

    private void updateListView() {
        // The adapter is created on the first successful reply and bound to the view; later
        // replies only notify it, because it already wraps mChildKeyList.
        if (mAdapter == null) {
            mAdapter = new ChildKeyAdapter(this, mChildKeyList);
            mDatabinding.devicelist.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override public void showErrorMsg(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    public void deleteChildKey(String mac) {
        // Command id 4 goes into the static field before the screen starts; the child key's mac
        // travels as "extra_lock_mac" next to the key.
        SetPeripheralKeyAction.mCmdid = 4;
        Intent it = new Intent();
        it.putExtra("key", mCurrentKey);
        it.putExtra("extra_lock_mac", mac);
        it.setClass(PortableKeyActivity.this, KeySetActivity.class);
        startActivity(it);
    }

    @Override
    public void notifyPortkeySetName(SimpleResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            // The local key is renamed only after the server accepts, then the label is rebuilt
            // with the same lost-before-invalid order as onResume.
            mCurrentKey.setName(modifyName);

            if(mCurrentKey.isLost()){
                mDatabinding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
                mShowName = mCurrentKey.getName()+ getString(R.string.str_status_losted);
            }else if (mCurrentKey.isInvalid()) {
                mDatabinding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
                mShowName = mCurrentKey.getName()+ getString(R.string.str_some_invalided);
            } else {
                mDatabinding.ivKeyIcon.setImageResource(R.mipmap.icon_portable_key);
                mShowName = mCurrentKey.getName();
            }
            mDatabinding.tvName.setText(Html.fromHtml(mShowName));
            // The toolbar title is refreshed too, because it was set from the old name in
            // onCreate.
            mDatabinding.setTitle(mCurrentKey.getName());
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, PortableKeyActivity.this);
        }
    }

    @Override
    public void notifyCheckPortkeyVersion(CheckPortkeyVersionResult result) {
        dismissLoadingDialog();

        if (result.getErrcode().equals("0")) {
            // The result is stored only when a newer version exists; otherwise a success prompt
            // reports the key is up to date.
            if (result.hasNewVer()) {
                mVerResult = result;
                showUpdateNetLockDialog();
            } else {
                SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_already_newest));
            }
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, PortableKeyActivity.this);

        }
    }

    private void showUpdateNetLockDialog() {
        if (updateDialog == null) {
            updateDialog = new AlertDialog(this).builder();

            // The title is set only when the dialog is first built. The version message is set on
            // every show, so it matches the mVerResult the button reads.
            updateDialog.setTitle(getString(R.string.str_find_new_version));

            updateDialog.setPositiveButton(getString(R.string.str_update), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent it = new Intent();
                    it.putExtra("key", mCurrentKey);
                    it.putExtra("isupdate", true);
                    it.putExtra("newVerUrl", mVerResult.getUrl());
                    it.putExtra("version", mVerResult.getVersion());
                    // KeySetActivity receives the key, "isupdate" set to true, and the URL and
                    // version from the stored result.
                    it.setClass(PortableKeyActivity.this, KeySetActivity.class);
                    startActivity(it);

                    updateDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_donot_update), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
        }

        // The message is set on every show from the latest stored result, which holds a newer
        // version whenever this dialog is reached.
        updateDialog.setMsg(mVerResult.getVersion());
        updateDialog.showInCenter();
    }
}
