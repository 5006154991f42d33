/*
 * Shares a six-digit door code for one device with a phone number: the input is validated, a
 * presenter asks the server for a code id, and SIGLockApi then writes the code to the lock under
 * that id. The lock's answer comes back either through the SDK listener or through a local
 * broadcast. On failure the server record is deleted; on success the server is told the code and a
 * prompt finishes the screen. isAllowBack blocks leaving while a write is in flight, and two
 * Handlers deliver the device-search and write-timeout outcomes.
 */
package braneto.com.sighome.module.codekeyshare;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityShareCodekeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AddCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.NotifyCodeSuccessRequest;
import braneto.com.sighome.http.model.entity.result.AddCodeKeyResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.codekeyshare.present.AddCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.DeleteCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.NotifyCodeSuccessPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.AddCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.DeleteCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.NotifyCodeSuccessPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.AddCodeKeyView;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.GetMacListener;
import braneto.com.sighomesdk.listener.SetLockPasswordListener;

/**
 * Implements AddCodeKeyView so that AddCodeKeyPresentImpl can report back through showErrorMsg or
 * notifyAddCodeKey after requestCodeid.
 */
public class CodeKeyShareActivity extends BaseActivity implements AddCodeKeyView {

    private ActivityShareCodekeyBinding mDatabinding;
	private AddCodeKeyPresent mPresent;

	/**
	 * Set false while a code write is pending and checked by both the toolbar navigation and
	 * onBackPressed; showErrorMsg, deleteCodeKey, the timeout handler and the re-add dialog set it
	 * true again.
	 */
	private boolean isAllowBack = true;
	private String phone;
	private String name;
	/**
	 * mCodeId and mCodekey are stored before the lock write so that deleteCodeKey and
	 * notifyCodeSuccess can build their requests once the result arrives.
	 */
	private String mCodeId;
	private String mCodekey;
	/**
	 * Server "readd" flag from notifyAddCodeKey; "1" means this phone already had a key, and
	 * mOutTimeHandler then skips deleting the server record.
	 */
	private String isReAdd;
	private byte[] mCodeIndex;
	private static final int CONTACTS_CODE = 1;
	private DevicesListResult.DevicesBean mCurrentDevice;
	/**
	 * True after startClearAction and false after startAddCodeKeyAction; every result path checks
	 * it and only toasts when it is true.
	 */
	private boolean isClear = false;
	private DeleteCodeKeyPresent mDeletePresent;
	private AlertDialog reAddDialog;
	private NotifyCodeSuccessPresent mSuccessPresent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_share_codekey);
		// Device passed in under "extra_gateban"; searchDevice, requestCodeid, deleteCodeKey,
		// notifyCodeSuccess and both lock writes read its id, so the screen expects this extra.
		mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
		mDatabinding.setTitle(getResources().getString(R.string.str_share_codekey));
		setSupportActionBar(mDatabinding.layToolbar.toolbar);
		StatusBarCompat.compat(this);
		mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAllowBack) {
					showToast(getString(R.string.str_show_codekey_ing));
				} else {
					finish();
				}
			}
		});
		// Caps the code field at 6 characters, matching the exact-length check in changeValue.
		mDatabinding.wetPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		mPresent = new AddCodeKeyPresentImpl(this);
		mDeletePresent = new DeleteCodeKeyPresentImpl();
		mDatabinding.btnSure.pressed();
		mDatabinding.btnSure.setmListener(new LoginButton.OnSubmitListener() {
			@Override
			public void onclick() {
				// Loading is cleared first and set again only when changeValue accepts the input,
				// so a rejected submit leaves the button idle.
				mDatabinding.btnSure.isLoading = false;
				if (changeValue()) {
					isAllowBack = false;
					mDatabinding.btnSure.isLoading = true;
					requestCodeid();
				}
			}
		});
		//注册广播
		IntentFilter intentFilter = new IntentFilter();
		// The three actions carry the lock-write result, a found MAC and the bind status;
		// registering as not exported limits delivery to broadcasts sent from within this app.
		intentFilter.addAction("sighoe_gateban_set_codekey_action");
		intentFilter.addAction("sighoe_gateban_get_mac_action");
		intentFilter.addAction("sighoe_gateban_bind_status_action");
		ContextCompat.registerReceiver(this, mAddCodeKeyReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

		// The MAC lookup starts as soon as the screen opens, before any code is entered.
		searchDevice();

		mDatabinding.btnContacts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				checkpermission();
			}
		});

		mSuccessPresent = new NotifyCodeSuccessPresentImpl();

		if (BaseApplication.getInstance().isSchoolType()) {
			mDatabinding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
		} else {
			mDatabinding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
		}
	}

	/**
	 * Asks the SDK for the device MAC. errCode 0 only cancels any queued search message; any other
	 * code replaces it with an immediate message, so searchTimeOutHandler shows its reminder
	 * dialog at once.
	 */
	private void searchDevice() {
		SIGLockApi api = SIGLockApi.getInstance();
		api.getDeviceMacAction(mCurrentDevice.getDeviceid(), new GetMacListener() {
			@Override
			public void result(SIGLockResp resp, String mac) {
				if (resp.errCode == 0) {
					searchTimeOutHandler.removeMessages(0);
				} else {
					searchTimeOutHandler.removeMessages(0);
					searchTimeOutHandler.sendEmptyMessage(0);
				}
			}
		});
	}

	/**
	 * 检查开启权限
	 */
	private void checkpermission() {
		// Below Android M the permission is granted at install time, so the picker opens directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_CODE);
			} else {
				handleContacts();
			}
		} else {
			handleContacts();
		}
	}

	/**
	 * 权限的回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Every returned permission must be granted. The first denied one goes to
		// PermissionUtils.toPermission and stops the flow. Empty result arrays, as when the
		// request is interrupted, do nothing.
		if (requestCode == CONTACTS_CODE) {
			if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
				for (int i = 0; i < permissions.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						PermissionUtils.toPermission(permissions[i],this);
						return;
					}
				}
				handleContacts();
			}
		}
	}

	/**
	 * Queries the phone-number provider and, if it has no rows, the SIM provider, closing both
	 * cursors. It then opens the system contact picker, whose answer arrives in onActivityResult.
	 */
	private void handleContacts() {

		//得到ContentResolver对象
		//取得电话本中开始一项的光标
		Uri contacts = ContactsContract.CommonDataKinds.Phone.CONTENT_URI; //联系人的Uri
		String[] projection = {
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER};
		Cursor cursor = this.getContentResolver().query(contacts, projection, null, null, null);
		if (!cursor.moveToNext()) {
			cursor.close();
			//没有找到联系人，找SIM
			Uri simuri = Uri.parse("content://icc/adn"); //SIM卡内容提供者的Uri
			cursor = this.getContentResolver().query(simuri, null, null, null, null);
		}
		if (cursor != null) {
			cursor.close();
		}
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only resultCode is tested, so any OK result is read as a picked contact Uri.
		if (resultCode == Activity.RESULT_OK) {
			Cursor cursor = null;
			try {
				Uri uri = data.getData();
				ContentResolver resolver = getContentResolver();
				cursor = resolver.query(uri, null, null, null, null);
				if (cursor.moveToNext()) {
					String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					// Loads every phone row for the picked contact id. Each pass overwrites the
					// name and phone fields, so the last number in the cursor is what remains.
					Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactID, null, null);
					while (phone.moveToNext()) {
						String strPhoneNumber = phone.getString(phone.getColumnIndex(
								ContactsContract.CommonDataKinds.Phone.NUMBER));
						mDatabinding.wetName.setText(contactName);
						// Normalisation example: "+86 138-0000-0000" loses its spaces to become
						// "+86138-0000-0000", then its dashes to become "+8613800000000", and then
						// the "+86" to become "13800000000".
						String pjNumb = strPhoneNumber.replace(" ", "");
						String prNumb= pjNumb.replace("-","");
						if (prNumb.startsWith("+86")){
                            prNumb= prNumb.replace("+86","");
                        }
						mDatabinding.wetUser.setText(prNumb);
					}
					phone.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * @return 判断用户输入的值得有效性
	 */
	private boolean changeValue() {
		// Checks run in order: special value, empty phone, empty code, phone format, numeric
		// six-digit code. The first failure shows its toast and returns false.
		phone = mDatabinding.wetUser.getText().toString().trim();
		String loginPass = mDatabinding.wetPass.getText();
		name = mDatabinding.wetName.getText().toString().trim();

		// This exact phone value starts startClearAction instead of validation. Returning false
		// means no server request is made and the button never enters loading.
		if (phone.equals("*123888#")) {
			startClearAction();
			return false;
		}

		if (TextUtils.isEmpty(phone)) {
			showToast(getString(R.string.str_user_name_empty));
			return false;
		}

		if (TextUtils.isEmpty(loginPass)) {
			showToast(getString(R.string.str_user_pass_empty));
			return false;
		}

		// An empty name is normalised to "" so that requestCodeid can substitute the phone number
		// as the name.
		if (TextUtils.isEmpty(name)) {
			name = "";
		}

		if (!StringUtils.isPhoneNumberValid(phone)) {
			showToast(getString(R.string.str_user_name_valid));
			return false;
		}

		// The code must pass StringUtils.isNumeric and be exactly six characters long; for example
		// "12a456" and "12345" are both rejected.
		if (!StringUtils.isNumeric(loginPass) || loginPass.length() != 6) {
			showToast(getString(R.string.str_six_code_hint));
			return false;
		}
		mDatabinding.btnSure.isLoading = true;
		return true;
	}

	/**
	 * Builds the add request from the fields saved by changeValue; the name falls back to the
	 * phone when blank.
	 */
	private void requestCodeid() {

		AddCodeKeyRequest request = new AddCodeKeyRequest();
		request.setDeviceid(mCurrentDevice.getDeviceid());
		request.setPhone(phone);
		if (!TextUtils.isEmpty(name)) {
			request.setName(name);
		} else {
			request.setName(phone);
		}
		mPresent.addCodeKeyAction(request);
	}

	/**
	 * Presenter failure path: unlocks back navigation, hides loading and restores the button
	 * before showing the message.
	 */
	@Override
	public void showErrorMsg(String msg) {
		isAllowBack = true;
		dismissLoadingDialog();
		mDatabinding.btnSure.resetButton();
		showToast(msg);
	}

	/**
	 * errcode "0" with readd "1" shows an overwrite confirmation. While the dialog is up the
	 * button is reset and back is allowed; the positive button re-locks both and writes the code.
	 * errcode "0" without re-add writes immediately. Any other errcode goes to HttpErrorHandler,
	 * using the generic error string when errmsg is null.
	 */
	@Override
	public void notifyAddCodeKey(final AddCodeKeyResult result) {

		isReAdd = result.getReadd();
		dismissLoadingDialog();
		if (result.getErrcode().equals("0")) {
			if (result.getReadd().equals("1")) {
				reAddDialog = new AlertDialog(this).builder()
						.setMsg("您已经给该号码分享过钥匙，再次分享将覆盖之前的钥匙信息")
						.setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								reAddDialog.dismiss();
							}
						})
						.setPositiveButton(getResources().getString(R.string.str_sure_no_space), new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								reAddDialog.dismiss();
								isAllowBack = false;
								mDatabinding.btnSure.isLoading = true;
								mDatabinding.btnSure.startClickAnim();
								startAddCodeKeyAction(result.getCode_id());
							}
						});
				reAddDialog.show();
				mDatabinding.btnSure.resetButton();
				isAllowBack = true;
			} else {
				startAddCodeKeyAction(result.getCode_id());
			}
		} else {
			isAllowBack = true;
			mDatabinding.btnSure.resetButton();
			HttpErrorHandler.handlerError(result.getErrcode(),
					result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
		}
	}

	/**
	 * Writes to the lock with code id 0 and sets mCodeId to "0". Setting isClear first makes the
	 * shared result paths only show the clear toast.
	 */
	private void startClearAction() {
		isClear = true;
		mCodeId = "0";
		int codeid = 0;
		mCodekey = mDatabinding.wetPass.getText();
		mCodeIndex = StringUtils.int2byte(codeid);
		SIGLockApi lockApi = SIGLockApi.getInstance();
		lockApi.setLockPasswordWithDeviceId(mCurrentDevice, codeid, "123456", 4, new SetLockPasswordListener() {
			@Override
			public void result(SIGLockResp resp) {

				if (isClear) {
					showToast("清除所有钥匙成功");
				} else {
					mDatabinding.btnSure.resetButton();
					mOutTimeHandler.removeMessages(0);
					if (resp.errCode != 0) {
						deleteCodeKey();
					} else {
						notifyCodeSuccess();
						showSuccessDialog();
					}
				}
			}
		});
	}

	/**
	 * Integer.valueOf parses code_id for both the index and the SDK call, so a non-numeric id
	 * throws NumberFormatException. On a result, the button is reset and the write timeout
	 * cancelled; failure deletes the server record, success notifies the server and shows the
	 * prompt.
	 */
	private void startAddCodeKeyAction(String code_id) {
		isClear = false;
		this.mCodeId = code_id;
		mCodekey = mDatabinding.wetPass.getText();
		mCodeIndex = StringUtils.int2byte(Integer.valueOf(code_id));
		SIGLockApi lockApi = SIGLockApi.getInstance();
		lockApi.setLockPasswordWithDeviceId(mCurrentDevice, Integer.valueOf(mCodeId), mCodekey, 1, new SetLockPasswordListener() {
			@Override
			public void result(SIGLockResp resp) {

				if (isClear) {
					showToast("清除所有钥匙成功");
				} else {
					mDatabinding.btnSure.resetButton();
					mOutTimeHandler.removeMessages(0);
					if (resp.errCode != 0) {
						deleteCodeKey();
					} else {
						notifyCodeSuccess();
						showSuccessDialog();
					}
				}
			}
		});
	}


	@Override
	public void onBackPressed() {
		if (isAllowBack) {
			super.onBackPressed();
		} else {
			showToast(getString(R.string.str_show_codekey_ing));
		}
	}

	/**
	 * Releases both presenters, unregisters the receiver and drops queued messages so that neither
	 * Handler runs against a destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresent.release();
		mPresent = null;
		mDeletePresent.release();
		mDeletePresent = null;
		unregisterReceiver(mAddCodeKeyReceiver);
		mAddCodeKeyReceiver = null;
		searchTimeOutHandler.removeMessages(0);
		mOutTimeHandler.removeMessages(0);
	}

	private void cancelAction() {
	}

	private BroadcastReceiver mAddCodeKeyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Same outcome handling as the SDK listeners, but success comes from the boolean extra
			// "extra_set_codekey_status", which defaults to false and so counts as a failure when
			// missing.
			if (intent.getAction().equals("sighoe_gateban_set_codekey_action")) {

				if (isClear) {
					showToast("清除所有钥匙成功");
				} else {
					mDatabinding.btnSure.resetButton();
					mOutTimeHandler.removeMessages(0);
					if (!intent.getBooleanExtra("extra_set_codekey_status", false)) {
						deleteCodeKey();
					} else {
						notifyCodeSuccess();
						showSuccessDialog();
					}
				}
			} else if (intent.getAction().equals("sighoe_gateban_get_mac_action")) {
				searchTimeOutHandler.removeMessages(0);
			} else if (intent.getAction().equals("sighoe_gateban_bind_status_action")) {
				int status = intent.getIntExtra("extra_gateban_status", -1);
				if (status == 1) {
					mOutTimeHandler.removeMessages(0);
					mOutTimeHandler.sendEmptyMessageDelayed(0, 5000);
				}
			}
		}
	};

	/**
	 * Runs only when searchDevice posts message 0 after a failed MAC lookup, showing a reminder
	 * dialog.
	 */
	private Handler searchTimeOutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
            new AlertDialog(CodeKeyShareActivity.this).builder()
                    .setTitle(getResources().getString(R.string.str_kindly_reminder))
                    .setMsg(getResources().getString(R.string.str_share_codekey_hint))
					.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
						@Override
						public void onClick(View view) {

						}
					})
                    .show();
            cancelAction();
		}
	};

	/**
	 * Fires when no write result cancels it within 5000 ms of bind status 1. It unlocks the screen
	 * and deletes the server record unless isReAdd is "1".
	 */
	private Handler mOutTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadingDialog();
			isAllowBack = true;
			mDatabinding.btnSure.resetButton();
			if (!isReAdd.equals("1")) {
				deleteCodeKey();
			}
			showToast(getString(R.string.str_show_codekey_outtime));
			cancelAction();
		}
	};

	/**
	 * Sends the delete request for mCodeId and shows the failure toast straight away, without
	 * waiting for the delete response.
	 */
	private void deleteCodeKey() {
		DeleteCodeKeyRequest request = new DeleteCodeKeyRequest();
		request.setDeviceid(mCurrentDevice.getDeviceid());
		request.setCode_id(mCodeId);
		mDeletePresent.deleteCodeKeyAction(request);
		showToast(getString(R.string.str_show_codekey_failed));
		mDatabinding.btnSure.resetButton();
		isAllowBack = true;
	}

	/**
	 * Reports the phone, code id and six-digit code to the server after the lock confirms the
	 * write.
	 */
	private void notifyCodeSuccess() {
		NotifyCodeSuccessRequest request = new NotifyCodeSuccessRequest();
		request.setDeviceid(mCurrentDevice.getDeviceid());
		request.setPhone(phone);
		request.setCode_id(mCodeId);
		request.setDigital_code(mCodekey);
		mSuccessPresent.notifyCodeSuccessAction(request);
	}

	/**
	 * Closes the activity when the success prompt is dismissed, which ends the share flow.
	 */
	private void showSuccessDialog() {
		SimplePrompt.getIntance().showSuccessMessage(CodeKeyShareActivity.this,
				getString(R.string.str_share_codekey_success));
		SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				finish();
			}
		});
	}
}
