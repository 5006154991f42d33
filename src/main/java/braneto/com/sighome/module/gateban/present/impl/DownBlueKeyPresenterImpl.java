package braneto.com.sighome.module.gateban.present.impl;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.BleKey;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.DownBlueKeyPresenter;
import braneto.com.sighome.module.gateban.view.BluekeyFailed;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.util.log.Logger;
import braneto.com.sighomesdk.SIGLockApi;

/**
 * Downloads Bluetooth keys, records how far the device clock is from the server's timestamp, and
 * then refreshes local key state on a background thread. That thread takes the
 * BaseApplication.mSetBlackMap lock and rewrites three things: the stored BleKey rows, the
 * mBLueKeysMap cache and the mSetBlackMap entries. After leaving the lock, it sets auto-open on or
 * off for every device in mAllDeviceMap through SIGLockApi. A network error or an errcode other
 * than "0" only calls BluekeyFailed.failed(), and only when a listener was passed in. The state
 * the code changes is the static BaseApplication maps and the stored timeDiff preference.
 */
public class DownBlueKeyPresenterImpl implements DownBlueKeyPresenter {

  /**
   * Stays null with the no-argument constructor, which makes failures silent.
   */
  private BluekeyFailed mFailed;

  /**
   * Server timestamp from the last successful response. It is compared with systemTime, which is
   * in seconds.
   */
  private long cloudTime;

  /**
   * Local time in seconds, read again when each response arrives.
   */
  private long systemTime = System.currentTimeMillis() / 1000;

  /**
   * cloudTime minus systemTime. For example, a cloud time of 1000 and a local time of 880 give
   * 120.
   */
  private long diff;

  private SigHomeModel mSigHomeModel;

  private DownBluetoothKeysRequest mRequest;

  DownBluetoothKeysResult mResult;

  /**
   * Builds a presenter without a failure listener.
   */
  public DownBlueKeyPresenterImpl() {
    this.mSigHomeModel = new SigHomeModelImpl();
  }

  public DownBlueKeyPresenterImpl(BluekeyFailed failed) {
    this.mFailed = failed;
    mSigHomeModel = new SigHomeModelImpl();
  }

  @Override public void downBluetoothKeysAction(
      final DownBluetoothKeysRequest request) {
    // The success callback reads the final parameter request, not this field.
    mRequest = request;
    mSigHomeModel.downBluetoothKeysAction(EncryptionUtils.MD5(request),request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CustomSubscriber<DownBluetoothKeysResult>() {
          @Override public void onError(Throwable e) {

            e.printStackTrace();
            if (mFailed != null) {
              mFailed.failed();
            }
          }

          @Override public void successResult(DownBluetoothKeysResult result) {
            // A non-zero errcode ends handling here after calling the failure listener.
            if (!result.getErrcode().equals("0")) {
              if (mFailed != null) {
                mFailed.failed();
              }
              return;
            }

            mResult = result;
            final DownBluetoothKeysResult keysResult = result;
            // The timestamp comes back as a string and is parsed with Long.valueOf before the
            // subtraction.
            cloudTime = Long.valueOf(mResult.getTimestamp());
            systemTime = System.currentTimeMillis() / 1000;
            diff = cloudTime - systemTime;
            Logger.e("云端时间——————", String.valueOf(cloudTime));
            Logger.e("系统时间——————", String.valueOf(systemTime));
            Logger.e("时间差——————", String.valueOf(diff));
            // Offsets of two minutes or less either way are stored as 0, and larger ones are
            // stored as they are. For example, a diff of 120 saves 0, while a diff of -300 saves
            // -300.
            if (Math.abs(diff) > 120){
              BaseApplication.getInstance().getPreferenceConfig().setLong("timeDiff",diff);
            }else {
              BaseApplication.getInstance().getPreferenceConfig().setLong("timeDiff",0L);
            }
            // The database and map work runs on a plain thread, so successResult returns to the
            // main thread immediately after starting it.
            new Thread() {
              @Override public void run() {
                super.run();

                // Using mSetBlackMap as the monitor makes the wipe and the refill one step for any
                // other code that synchronizes on it.
                synchronized (BaseApplication.mSetBlackMap) {
                  // An empty device id means a full download: stored keys, the key cache and the
                  // blacklist map are wiped before refilling.
                  if (TextUtils.isEmpty(request.getDeviceid())) {
                    OperateDataBase.getIntance().deleteAllKey();
                    BaseApplication.mBLueKeysMap.clear();
                    BaseApplication.mSetBlackMap.clear();
                  }

                  // With a null or empty key_list, nothing is added. Existing data survives unless
                  // the full-download wipe above already cleared it.
                  if (keysResult.getKey_list() != null && keysResult.getKey_list().size() > 0) {
                    List<BleKey> keysDaoList = new ArrayList<>();
                    for (DownBluetoothKeysResult.KeyListBean result : keysResult.getKey_list()) {
                      // A duplicate device id in the list overwrites this cache entry but still
                      // adds a second BleKey to the batch.
                      BaseApplication.mBLueKeysMap.put(result.getDeviceid().toUpperCase(), result);
                      BleKey keyDao = new BleKey();
                      // Each stored row is filed under the request's authid, while the device id
                      // is kept in its original case.
                      keyDao.setUsrid(request.getAuthid());
                      keyDao.setDeviceid(result.getDeviceid());
                      keyDao.setId(null);
                      keyDao.setBle_key_id(result.getKeys().getBle_key_id());
                      keyDao.setBle_key(result.getKeys().getBle_key());
                      keyDao.setAes_key(result.getKeys().getAes_key());
                      keyDao.setBegin_time(result.getKeys().getValid_time().getBegin_time());
                      keyDao.setEnd_time(result.getKeys().getValid_time().getEnd_time());
                      keysDaoList.add(keyDao);
                      // A device whose set_list is null or empty gets no entry. Any earlier entry
                      // it had survives unless the full wipe ran.
                      if (result.getSet_list() != null && result.getSet_list().size()>0){
                        BaseApplication.mSetBlackMap.put(result.getDeviceid(),result.getSet_list());
                      }
                    }

                    // All rows are written in one call after the loop, still inside the lock.
                    OperateDataBase.getIntance().addAllBleKey(keysDaoList);
                  }
                }


                //判断自动开门
                if (BaseApplication.mAllDeviceMap.size() > 0) {
                  Set<String> keys = BaseApplication.mAllDeviceMap.keySet();
                  for (String mac : keys) {
                    // An empty flag skips only that device; later devices are still configured.
                    if (TextUtils.isEmpty(BaseApplication.mAllDeviceMap.get(mac).getIs_auto_open()))
                      continue;
                    if (BaseApplication.mAllDeviceMap.get(mac)
                        .getIs_auto_open()
                        .equals("1")) {
                      // The key map holds upper-cased ids, so the lookup upper-cases the id too.
                      SIGLockApi.getInstance()
                          .setSIGLockAutoOpen(
                              BaseApplication.mAllDeviceMap.get(mac)
                                  .toNetDevice(), true, BaseApplication.mBLueKeysMap.get(BaseApplication.mAllDeviceMap.get(mac).getDeviceid().toUpperCase()));
                    } else {
                      SIGLockApi.getInstance()
                          .setSIGLockAutoOpen(
                              BaseApplication.mAllDeviceMap.get(mac)
                                  .toNetDevice(), false, BaseApplication.mBLueKeysMap.get(BaseApplication.mAllDeviceMap.get(mac).getDeviceid().toUpperCase()));
                    }
                  }
                }
              }
            }.start();
          }

          @Override public void onCompleted() {

          }
        });
  }

  /**
   * Only the model is cleared. mFailed stays set, and a response already in flight is still
   * processed in full, including the database rewrite. downBluetoothKeysAction must not follow
   * release, because the model is not recreated.
   */
  @Override public void release() {
    this.mSigHomeModel = null;
  }
}
