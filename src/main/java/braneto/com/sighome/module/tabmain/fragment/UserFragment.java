/*
 * Runs the user-settings tab: it inflates the settings screen once, caches the view, and sends
 * each row's click to a dialog, an activity or a presenter call. Presenter replies come back
 * through the view-interface callbacks this class implements. The three presenters are created in
 * onCreate and released in onDestroy, so every network call has to happen between those two.
 * Changing the portrait is a chain: camera permission, photo picker (REQUEST_CODE), system crop
 * (PHOTO_REQUEST_CUT), optional downscaling toward 64 KB of Base64, upload, then a fresh portrait
 * fetch whose result is shown and stored in the application. The name and password flows keep the
 * typed value in a field so the later server callback can use it.
 */
package braneto.com.sighome.module.tabmain.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.gesture.LockPatternUtils;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.CancellationRequest;
import braneto.com.sighome.http.model.entity.request.ChangePortraitRequest;
import braneto.com.sighome.http.model.entity.request.GetPortraitRequest;
import braneto.com.sighome.http.model.entity.request.SetUsernameRequest;
import braneto.com.sighome.http.model.entity.request.ValitePasswdRequest;
import braneto.com.sighome.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.http.model.entity.result.GetPortraitResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.ValidePassResult;
import braneto.com.sighome.listener.OnAppVersionCheckedListener;
import braneto.com.sighome.manager.AppVersionManager;
import braneto.com.sighome.module.gesture.SetGestureLockActivity;
import braneto.com.sighome.module.login.FindPassActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.tabmain.AboutUsActivity;
import braneto.com.sighome.module.tabmain.FaqActivity;
import braneto.com.sighome.module.tabmain.ModifyPassActivity;
import braneto.com.sighome.module.tabmain.NotifySetActivity;
import braneto.com.sighome.module.tabmain.present.ChangePortraitPresenter;
import braneto.com.sighome.module.tabmain.present.GetPortraitPresenter;
import braneto.com.sighome.module.tabmain.present.UserPresenter;
import braneto.com.sighome.module.tabmain.present.impl.ChangePortraitPresenterImpl;
import braneto.com.sighome.module.tabmain.present.impl.GetPortraitPresenterImpl;
import braneto.com.sighome.module.tabmain.present.impl.UserPresenterImpl;
import braneto.com.sighome.module.tabmain.view.ChangePortraitView;
import braneto.com.sighome.module.tabmain.view.GetPortraitView;
import braneto.com.sighome.module.tabmain.view.UserFragView;
import braneto.com.sighome.photopicker.utils.PhotoPickerIntent;
import braneto.com.sighome.util.DigitUtil;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.util.log.Logger;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.CustomToast;

public class UserFragment extends BaseFragment implements OnClickListener,
		ChangePortraitView, GetPortraitView, UserFragView, OnAppVersionCheckedListener {

	private LinearLayout modifyNameLayout;
	private RelativeLayout gesture;
	private LinearLayout help, aboutUs, newVersion, logOut, ll_cancellation, modifyPassLayout;
	/**
	 * Most dialogs are built on first use and reused, but valideErrDialog is rebuilt on every
	 * showValideErr call so its message matches the current attempt count.
	 */
	private AlertDialog logoutDialog, cancellationDialog, modifyNameDialog, modifyPassDialog, valideErrDialog;
	private CircleImageView imagePortrait;
	/**
	 * Holds the plain text typed into the password dialog; only its SHA-256 hash goes to the
	 * server, but notifyValidatePasswd passes this plain value on to ModifyPassActivity.
	 */
	private String oldPass;
	private RelativeLayout notifySetLayout;
	/**
	 * Both request codes come back through onActivityResult, which uses them to tell crop results
	 * from picker results.
	 */
	private static final int PHOTO_REQUEST_CUT = 101;
	private static final int REQUEST_CODE = 100;
	private GetPortraitRequest getPortraitRequest;
	private ChangePortraitRequest changePortraitRequest;
	private byte[] mContent;
	private GetPortraitPresenter getPortraitPresenter;
	private ChangePortraitPresenter changePortraitPresenter;
	/**
	 * Survives onDestroyView, so a re-inflated view can show the last fetched portrait without
	 * waiting for the server.
	 */
	Bitmap myBitmap;
	private UserPresenter mPresenter;
	private TextView textName;
	private ToggleButton switchGesture;
	/**
	 * Set when the user switches the gesture lock on, so onResume knows to check whether a pattern
	 * was actually saved.
	 */
	private boolean isCheckLock = false;
	private Context mContext;
	/**
	 * Kept until the server replies, so notifySetUserName displays and stores the exact name that
	 * was sent.
	 */
	private String modifyName = "";
	private CustomToast mToast;
	private View view;//定义view防止多次创建此页面

	/**
	 * The argument is stored in the bundle under the key "agrs1", spelled as shown.
	 */
	public static UserFragment newInstance(String param1) {
		UserFragment fragment = new UserFragment();
		Bundle args = new Bundle();
		args.putString("agrs1", param1);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Presenters are released here to match their creation in onCreate, so no presenter call may
	 * be made after this point.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		changePortraitPresenter.release();
		mPresenter.release();
		getPortraitPresenter.release();
		mPresenter = null;
		getPortraitPresenter = null;
		changePortraitPresenter = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate rather than onCreateView, so the presenters outlive view destruction
		// and re-creation.
		changePortraitPresenter = new ChangePortraitPresenterImpl(this);
		getPortraitPresenter = new GetPortraitPresenterImpl(this);
		mPresenter = new UserPresenterImpl(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the cached view makes the next onCreateView inflate again and rebind every
		// widget field.
		view = null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returning the cached view skips widget binding, listener registration and the portrait
		// fetch; the cache holds only until onDestroyView clears it.
		if (view != null) {
			return view;
		}
		view = inflater.inflate(R.layout.fragment_user, null);
		modifyNameLayout = (LinearLayout) view.findViewById(R.id.ll_modify_name);
		modifyPassLayout = (LinearLayout) view.findViewById(R.id.ll_modify_pass);
		help = (LinearLayout) view.findViewById(R.id.ll_help);
		aboutUs = (LinearLayout) view.findViewById(R.id.ll_about_us);
		newVersion = (LinearLayout) view.findViewById(R.id.ll_new_version);
		logOut = (LinearLayout) view.findViewById(R.id.ll_logout);
		ll_cancellation = (LinearLayout) view.findViewById(R.id.ll_cancellation);
		gesture = (RelativeLayout) view.findViewById(R.id.ll_gesture);
		imagePortrait = (CircleImageView) view.findViewById(R.id.image_portrait);
		textName = (TextView) view.findViewById(R.id.tv_name);
		switchGesture = (ToggleButton) view.findViewById(R.id.swith_gesture);
		notifySetLayout = (RelativeLayout) view.findViewById(R.id.ll_notify);

		mContext = getActivity();
		textName.setText(BaseApplication.getInstance().getPreferenceConfig()
				.getString("userName", ""));
		// An empty or missing pattern under "gesture_key" means the lock is off, which is the same
		// test onResume uses.
		if (TextUtils.isEmpty(LockPatternUtils.getLockPattern(getActivity(),
				"gesture_key"))) {
			switchGesture.setChecked(false);
		} else {
			switchGesture.setChecked(true);
		}
		// Prefers the portrait already held in this fragment; otherwise it falls back to the
		// bitmap cached in the application, and if both are null the layout's own image stays.
		if (myBitmap == null) {
			myBitmap = BaseApplication.getInstance().getUserHead();
			if (myBitmap != null) {
				imagePortrait.setImageBitmap(myBitmap);
			}
		} else {
			imagePortrait.setImageBitmap(myBitmap);
		}
		registerListener();
		// The portrait is fetched on every fresh inflation, and getSuccess replaces whatever
		// cached image was just shown.
		getPortraitRetrofit();
		return view;
	}

	private void registerListener() {
		modifyNameLayout.setOnClickListener(this);
		modifyPassLayout.setOnClickListener(this);
		help.setOnClickListener(this);
		aboutUs.setOnClickListener(this);
		newVersion.setOnClickListener(this);
		logOut.setOnClickListener(this);
		ll_cancellation.setOnClickListener(this);
		imagePortrait.setOnClickListener(this);
		gesture.setOnClickListener(this);
		switchGesture.setOnClickListener(this);
		notifySetLayout.setOnClickListener(this);
	}

	/**
	 * Opens the picker for exactly one photo, with a camera tile and no GIFs; the chosen path
	 * returns to onActivityResult under REQUEST_CODE, and failures are only printed.
	 */
	private void toCamera() {
		try {
			PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
			intent.setPhotoCount(1);
			intent.setShowCamera(true);
			intent.setShowGif(false);
			startActivityForResult(intent, REQUEST_CODE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 222 matches the CAMERA request made in onClick; the loop stops at the first permission
		// that is not granted and hands it to PermissionUtils, so the picker opens only if every
		// returned permission was granted.
		if (requestCode == 222) {
			if (permissions != null && permissions.length > 0) {
				if (grantResults != null && grantResults.length > 0) {
					for (int i = 0; i < permissions.length; i++) {
						int grantResult = grantResults[i];
						if (grantResult != PackageManager.PERMISSION_GRANTED) {
							PermissionUtils.toPermission(permissions[i], getActivity());
							return;
						}
					}
					toCamera();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_modify_name:
			showModifyNameDialog(getString(R.string.str_in_username));
			break;
		case R.id.ll_modify_pass:
			showModifyPassDialog(getString(R.string.str_in_passwd));
			break;
		case R.id.ll_help:
			startActivity(new Intent(mContext, FaqActivity.class));
			break;
		case R.id.ll_about_us:
			startActivity(new Intent(mContext, AboutUsActivity.class));
			break;
		case R.id.ll_new_version:
			// The loading prompt is shown before the check starts; the answer arrives in
			// responseAppVersion or responseAppVersionError.
			SimplePrompt.getIntance().showLoadingMessage(mContext, getResources().getString(R.string.str_check_app_version), true);
			new AppVersionManager(false).checkAppVersion(mContext, this);
			break;
		case R.id.ll_logout:
			showLogoutDialog();
			break;
		case R.id.ll_cancellation:
			setCancellationDialog();
			break;
		case R.id.swith_gesture:
			// By the time onClick runs the toggle has already flipped, so checked means the user
			// just turned the lock on. Gesture is marked enabled before any pattern exists, and
			// isCheckLock lets onResume undo this if none is saved. Turning it off stores an empty
			// pattern, which onCreateView and onResume read as no lock.
			if (switchGesture.isChecked()) {
				startActivity(new Intent(getActivity(),
						SetGestureLockActivity.class));
				isCheckLock = true;
				switchGesture.setChecked(true);
				BaseApplication.getInstance().setGesture(true);
			} else {
				LockPatternUtils.saveLockPattern(getActivity(), "gesture_key", "");
				switchGesture.setChecked(false);
				BaseApplication.getInstance().setGesture(false);
			}
			break;
		case R.id.image_portrait:
		    // Runtime permission checks apply only from Android 6.0; on older versions the picker
		    // opens directly.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
		            requestPermissions(new String[] {Manifest.permission.CAMERA}, 222);
		        } else {
		        	toCamera();
		        }
		    } else {
		    	toCamera();
		    }
			break;

		case R.id.ll_notify:
			// Started from the hosting activity; no result is requested.
			Intent intent = new Intent(getActivity(), NotifySetActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// After returning from SetGestureLockActivity with no pattern saved, for example because
		// the user backed out, the switch and the application flag are reset. isCheckLock is never
		// cleared, so this check also runs on every later resume.
		if (isCheckLock) {
			if (TextUtils.isEmpty(LockPatternUtils.getLockPattern(getActivity(),
					"gesture_key"))) {
				switchGesture.setChecked(false);
				BaseApplication.getInstance().setGesture(false);
			}
		}
	}

	/**
	 * Confirming clears only the saved "userPwd" preference, keeping "userName". It then starts
	 * LoginActivity with NEW_TASK and CLEAR_TASK, so the back stack cannot return here.
	 */
	public void showLogoutDialog() {
		if (logoutDialog == null) {
			logoutDialog = new AlertDialog(getActivity())
					.builder()
					.setMsg(getResources().getString(R.string.str_if_longout))
					.setNegativeButton(
							getResources().getString(R.string.str_cancel),
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									logoutDialog.dismiss();
								}
							})
					.setPositiveButton(
							getResources().getString(R.string.str_ensure),
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									logoutDialog.dismiss();
									BaseApplication.getInstance().getPreferenceConfig().setString("userPwd", "");
									Intent intent = new Intent(mContext,
											LoginActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(intent);
									getActivity().finish();
								}
							});
		}
		logoutDialog.show();
	}
	
	/**
	 * Confirming shows a loading message and asks the presenter to delete the account; the reply
	 * is handled in cancellation().
	 */
	private void setCancellationDialog() {
		if (cancellationDialog == null) {
			cancellationDialog = new AlertDialog(getActivity()).builder()
					.setMsg("账号将被清除！房间设备解绑！请确定是否注销？")
					.setTitle("账号注销")
					.setNegativeButton(getResources().getString(R.string.str_cancel),
					 new OnClickListener() {	
					 @Override
					 public void onClick(View v) { 
						cancellationDialog.dismiss();
					 }})
					.setPositiveButton(getResources().getString(R.string.str_ensure),
							new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									cancellationDialog.dismiss();
									((BaseActivity) getActivity())
									.showLoadingMessage("", false);
									mPresenter.cancellation(new CancellationRequest());
								}
							});
		}
		cancellationDialog.show();
	}

	/**
	 * Input is capped at 16 characters. An empty name or one rejected by StringUtils.isLengthName
	 * shows a toast and re-shows the dialog for correction. A valid name is sent, but the screen
	 * name changes only when notifySetUserName gets success.
	 */
	private void showModifyNameDialog(String str) {
		if (modifyNameDialog == null) {
			modifyNameDialog = new AlertDialog(mContext).builder();
			modifyNameDialog.setEdit_hint(str);
			modifyNameDialog.setEditLength(16);
			modifyNameDialog.setPositiveButton(getString(R.string.str_change),
					new OnClickListener() {
				@Override
				public void onClick(View v) {
					modifyName = modifyNameDialog.getEdit_name();
					if (TextUtils.isEmpty(modifyName)) {
						showErrorMsg(getResources().getString(R.string.str_modify_username_hint));
						modifyNameDialog.show();
					} else if (!StringUtils.isLengthName(modifyName)){
						showErrorMsg(getResources().getString(R.string.str_name_length));
						modifyNameDialog.show();
					} else {
						requestModifyName();
						modifyNameDialog.dismiss();
					}
				}
			}).setNegativeButton(getString(R.string.str_cancel),
					new OnClickListener() {
				@Override
				public void onClick(View v) {
					modifyNameDialog.dismiss();
				}
			});
		}
		// Prefilled with the current displayed name each time it opens, not only on first build.
		modifyNameDialog.setEdit_name(textName.getText().toString());
		modifyNameDialog.showInCenter();
	}

	/**
	 * The dialog closes after the positive button in every case, and empty input only shows a
	 * toast. Non-empty input starts validatePass, whose reply reopens this dialog on a wrong
	 * password through showValideErr.
	 */
	private void showModifyPassDialog(String str) {
		if (modifyPassDialog == null) {
			modifyPassDialog = new AlertDialog(mContext).builder();
			modifyPassDialog.setEdit_hint(str);
			modifyPassDialog.setPositiveButton(getString(R.string.str_sure_no_space),
					new OnClickListener() {
				@Override
				public void onClick(View v) {
					oldPass = modifyPassDialog.getEdit_name();
					if (TextUtils.isEmpty(oldPass)) {
						showErrorMsg(getString(R.string.str_in_passwd));
					} else {
						validatePass(oldPass);
					}
					modifyPassDialog.dismiss();
				}
			}).setNegativeButton(getString(R.string.str_cancel),
					new OnClickListener() {
				@Override
				public void onClick(View v) {
					modifyPassDialog.dismiss();
				}
			});
		}
		modifyPassDialog.showInCenter();
	}

	/**
	 * number is the failed-attempt count, and 5 is the lock point. For example, 3 failures show
	 * 5-3 = 2 tries left plus a retry button that reopens the password dialog. A count of 5 or
	 * more shows the locked message instead. Both variants offer FindPassActivity.
	 */
	private void showValideErr(int number) {
		if (number < 5) {
			valideErrDialog = new AlertDialog(getActivity()).builder()
					.setMsg("原密码输入错误，您还可以输入" + String.valueOf(5-number) + "次")
					.setNegativeButton( "重新输入", new OnClickListener() {
						@Override
						public void onClick(View v) {
							valideErrDialog.dismiss();//结束上一个
							showModifyPassDialog(getString(R.string.str_in_passwd));//重新开启输入框
						}
					})
					.setPositiveButton( "找回密码",
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), FindPassActivity.class);
							startActivity(intent);
						}
					});
		} else {
			valideErrDialog = new AlertDialog(getActivity()).builder()
					.setMsg("密码已被锁定，1个小时内不可重新登录。若您想立即解锁，请点击找回密码")
					.setNegativeButton("取消", new OnClickListener() {

						@Override
						public void onClick(View v) {
							valideErrDialog.dismiss();
						}
					})
					.setPositiveButton("找回密码",
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(getActivity(), FindPassActivity.class);
									startActivity(intent);
								}
							});
		}
		valideErrDialog.show();
	}

	private void requestModifyName() {
		SetUsernameRequest request = new SetUsernameRequest(modifyName);
		mPresenter.setUserName(request);
	}

	/**
	 * Also dismisses the host activity's loading dialog, so calling this ends any pending request
	 * UI; the host must be a BaseActivity. One CustomToast is created and reused.
	 */
	@Override
	public void showErrorMsg(String msg) {
		((BaseActivity) getActivity()).dismissLoadingDialog();
		if (mToast == null) {
			mToast = new CustomToast(getActivity());
		}
		mToast.setShowContent(msg);
		mToast.show();
	}

	@Override
	public void notifySetUserName(SimpleResult response) {
		// Errcode "0" is success. The label and the "userName" preference then take modifyName.
		// Otherwise HttpErrorHandler gets the server message, or a generic string when it is null.
		if (response.getErrcode().equals("0")) {
			textName.setText(modifyName);
			BaseApplication.getInstance().getPreferenceConfig().setString("userName", modifyName);
		}else{
			HttpErrorHandler.handlerError(response.getErrcode(),
					response.getErrmsg() != null ? response.getErrmsg() : 
					getActivity().getResources().getString(R.string.str_normal_error), true, getActivity());
		}
	}

	private void validatePass(String pass) {
		((BaseActivity) getActivity()).showLoadingMessage(getString(R.string.str_valitting), true);
		// Only the SHA-256 hash of the typed password leaves the device in this request.
		ValitePasswdRequest request = new ValitePasswdRequest(EncryptionUtils.SHA256(pass));
		mPresenter.validatePass(request);
	}

	@Override
	public void notifyValidatePasswd(ValidePassResult response) {
		((BaseActivity) getActivity()).dismissLoadingDialog();
		// On success the plain old password travels as the "oldPass" extra, and the dialog text is
		// cleared so a later open starts empty. Errcode "37" parses errnum as the attempt count.
		// "114" forces 5 so the locked variant shows. Any other code gets a fixed prefix joined to
		// the server message.
		if (response.getErrcode().equals("0")) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), ModifyPassActivity.class);
			intent.putExtra("oldPass", oldPass);
			startActivity(intent);
			modifyPassDialog.setEdit_name("");
		}
		else if(response.getErrcode().equals("37")) {//密码尝试错误五次将被锁定
			showValideErr(Integer.parseInt(response.getErrnum()));
		} 
		else if (response.getErrcode().equals("114")) { //密码已被锁定
			showValideErr(5);
		} 
		else {
			String errmsg = "验证失败,";
			errmsg += response.getErrmsg() != null ? response.getErrmsg() : "";
			HttpErrorHandler.handlerError(response.getErrcode(),
					errmsg, true, getActivity());
		}
	}
	
	@Override
	public void cancellation(SimpleResult response) {
		((BaseActivity) getActivity()).dismissLoadingDialog();
		// Runs only for a "0" errcode. It removes the stored phone number and "showpasswd" before
		// returning to the login screen with the task cleared.
		if (!response.getErrcode().equals("0")) {
			HttpErrorHandler.handlerError(response.getErrcode(),
					response.getErrmsg() != null ? response.getErrmsg() :
					getActivity().getResources().getString(R.string.str_normal_error), true, getActivity());
			return;
		}
		// Unlike logout, this removes "phoneNum" and "showpasswd" rather than blanking "userPwd".
		BaseApplication.getInstance().getPreferenceConfig().remove("phoneNum");
		BaseApplication.getInstance().getPreferenceConfig().remove("showpasswd");
		Intent intent = new Intent(mContext, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		getActivity().finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled, so cancelling the picker or the crop screen leaves everything
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE: {
				if (data != null) {
					// The picker returns paths under "SELECTED_PHOTOS"; since the photo count is
					// 1, only the first entry is used.
					ArrayList<String> photos = data
							.getStringArrayListExtra("SELECTED_PHOTOS");

					File file = new File(photos.get(0));
					if (file.exists()) {
						if (Build.VERSION.SDK_INT >= 24) {
							Uri fileUri = FileProvider.getUriForFile(mContext.getApplicationContext(), "braneto.com.sighome.fileprovider", file);
							startPhotoZoom(fileUri, 160);
						} else {
							Uri fileUri = Uri.fromFile(file);
							startPhotoZoom(fileUri, 160);
						}
					}
				}
			}
				break;
			case PHOTO_REQUEST_CUT:
				// On models whose name contains "MI", startPhotoZoom had the crop write to
				// uritempFile, so the bitmap is decoded from that file; other devices return it in
				// the intent extras.
				if (Build.MODEL.contains("MI")) {
					try {
						InputStream in = getActivity().getContentResolver()
								.openInputStream(uritempFile);
						Bitmap bitmap;
						try {
							bitmap = BitmapFactory.decodeStream(in);
						} finally {
							if (in != null) {
								try {
									in.close();
								} catch (IOException ignored) {
								}
							}
						}
						uploadHeadPhoto(bitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					// 调用startPhotoZoom后，该方法会在调用一次，防止设置头像结果为空
					if (data != null) {
						setPicToView(data);
					}
				}
				break;
			}
		}

	}

	/**
	 * 小米不能直接返回图片，放入到uritempFile中,所以不能用intent.putExtra("return-data",
	 * true);
	 */
	private Uri uritempFile;

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 * @param size
	 * 
	 */
	private void startPhotoZoom(Uri uri, int size) {
		// Asks the system crop activity for a square (1:1) result of size×size pixels, which is
		// 160×160 from onActivityResult.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		if (Build.MODEL.contains("MI")) {
			// The crop output goes to small.jpg at the external storage root, and onActivityResult
			// reads it back through uritempFile.
			uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
			intent.putExtra("output", uritempFile);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

		} else {
			// Other devices return the cropped bitmap inline under the "data" extra, which
			// setPicToView reads.
			intent.putExtra("return-data", true);
		}
		// Grants read access so the crop activity can open the FileProvider content URI built for
		// API 24 and up.
		if (Build.VERSION.SDK_INT >= 24) { // android 7.0
			// 需要授权 URI permissions
			// 设置临时权限 Uri.FLAG_GRANT_READ_URI_PERMISSION
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		// With no extras nothing is uploaded, so a crop that returns no data leaves the portrait
		// unchanged.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			uploadHeadPhoto(photo);
		}
	}

    /**
     * Scales each axis separately by the target over the source size. For example, 160×160 scaled
     * to about 129×129 uses a factor of about 0.81 on both axes, and filtering is turned on for
     * smoother resampling.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
            double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }

	/**
	 * Size is measured as Base64 characters divided by 1024. Over 64 it rescales once by the
	 * square-root ratio and re-encodes, then sends whichever text results.
	 */
	private void uploadHeadPhoto(Bitmap headPhoto) {
		try {
			int options = 100;
			String base64Icon = DigitUtil.bitmapToBase64(headPhoto);
       		//超过64KB时按比例缩小分辨率
			double sizeKb = base64Icon.length()/1024.0;
			if (sizeKb>64.0) {

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				headPhoto.compress(Bitmap.CompressFormat.PNG, options, baos);// 质量压缩方法，把压缩后的数据存放到baos中
				// Scaling both sides by 1/sqrt(ratio) cuts the pixel count by a factor of ratio,
				// aiming the Base64 text near 64 KB. With sizeKb 98, ratio is about 1.53 and the
				// divisor about 1.24, so a 160×160 crop becomes about 129×129.
				double ratio = sizeKb/64.0;
				double newWidth = headPhoto.getWidth()/Math.sqrt(ratio);
				double newHeight = headPhoto.getHeight()/Math.sqrt(ratio);
				headPhoto = zoomImage(headPhoto, newWidth, newHeight);
				base64Icon = DigitUtil.bitmapToBase64(headPhoto);
			}
			// The request is queued before the bitmap is recycled, so the Base64 text is already
			// built when the bitmap's pixels are freed.
			changePortraitRetrofit(base64Icon);
			headPhoto.recycle();
		} catch (Exception e) {
			e.printStackTrace();
			showErrorMsg(getString(R.string.str_normal_error));
		}

	}

	/**
	 * 调用接口
	 */
	public void changePortraitRetrofit(String icon) {
		// The request is kept in a field; the outcome arrives in uploadingSuccess or
		// uploadingError.
		changePortraitRequest = new ChangePortraitRequest(icon);
		changePortraitPresenter.changePortraitAction(changePortraitRequest);
	}

	/**
	 * 获取头像
	 */
	public void getPortraitRetrofit() {
		// The result arrives in getSuccess or getFailed, which update the portrait view.
		getPortraitRequest = new GetPortraitRequest();
		getPortraitPresenter.getPortraitAction(getPortraitRequest);
	}

	// 上传失败
	@Override
	public void uploadingError(String errorMsg) {
		((BaseActivity) getActivity()).showToast(errorMsg);
		}

	// 上传成功
	@Override
	public void uploadingSuccess(String successMsg) {
		// After a successful upload the portrait is fetched again, so the displayed image is the
		// server's copy rather than the local crop.
		SimplePrompt.getIntance().showSuccessMessage(mContext, successMsg);
		getPortraitRetrofit();
		}

	@Override
	public void getSuccess(GetPortraitResult result) {
		// The raw icon text and its id are stored in the application even when decoding fails, and
		// a null bitmap falls back to the placeholder image.
		String icon = result.getIcon();
		myBitmap = DigitUtil.base64ToBitmap(icon);
		// 保存头像
		BaseApplication.getInstance().setUserHead(icon, result.getIconid());
		if (myBitmap != null) {
			imagePortrait.setImageBitmap(myBitmap);
		} else {
			imagePortrait.setImageResource(R.mipmap.bg_potrait);
		}
	}

	@Override
	public void getFailed(String errorMsg) {
		((BaseActivity) getActivity()).showToast(errorMsg);
	}

	@Override
	public void responseAppVersion(boolean isNewest, AppVersionResult response) {
		// Only the already-newest case shows a message here; when isNewest is false this method
		// does nothing.
		if(isNewest) {
			SimplePrompt.getIntance().showSuccessMessage(mContext, getResources().getString(R.string.str_already_newest));
		}
	}

	@Override
	public void responseAppVersionError() {
		// Logs the failure and also tells the user through a toast from the host activity.
		Logger.e(this, "检查版本更新错误，请检查...");
		((BaseActivity) getActivity()).showToast(getResources().getString(R.string.str_check_app_version_error));
	}
}
