/*
 * Runs a server-driven sync for a Bluetooth lock: it posts the lock's identifiers to a URL, parses
 * the JSON reply into lists of pending operations, applies them to the device one at a time, and
 * posts a per-item result report to the reply's callback URL. A worker thread does the fetch and
 * hands off through a Handler message. Device work then runs as a callback chain: each completion
 * handler records a result, advances a per-list counter and starts the next item or the next
 * non-empty list, in a fixed order. Time calibration comes first and device init second when
 * requested; progress and outcomes go to the listener stored under key 10000.
 */
package com.bririvio.ble.lock.device;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bririvio.ble.lock.bean.sync.AddCard;
import com.bririvio.ble.lock.bean.sync.AddCardResult;
import com.bririvio.ble.lock.bean.sync.AddFinger;
import com.bririvio.ble.lock.bean.sync.AddFingerResult;
import com.bririvio.ble.lock.bean.sync.AddPass;
import com.bririvio.ble.lock.bean.sync.AddPassResult;
import com.bririvio.ble.lock.bean.sync.DeleteCard;
import com.bririvio.ble.lock.bean.sync.DeleteCardResult;
import com.bririvio.ble.lock.bean.sync.DeleteFinger;
import com.bririvio.ble.lock.bean.sync.DeleteFingerResult;
import com.bririvio.ble.lock.bean.sync.DeletePassResult;
import com.bririvio.ble.lock.bean.sync.DeleteUserPass;
import com.bririvio.ble.lock.bean.sync.FreezeCard;
import com.bririvio.ble.lock.bean.sync.FreezeCardResult;
import com.bririvio.ble.lock.bean.sync.FreezeFinger;
import com.bririvio.ble.lock.bean.sync.FreezeFingerResult;
import com.bririvio.ble.lock.bean.sync.FreezePass;
import com.bririvio.ble.lock.bean.sync.FreezePassResult;
import com.bririvio.ble.lock.bean.sync.Init;
import com.bririvio.ble.lock.bean.sync.InitResult;
import com.bririvio.ble.lock.bean.sync.SyncInfo;
import com.bririvio.ble.lock.bean.sync.SyncInfoBean;
import com.bririvio.ble.lock.bean.sync.UpdateCard;
import com.bririvio.ble.lock.bean.sync.UpdateCardResult;
import com.bririvio.ble.lock.bean.sync.UpdateFinger;
import com.bririvio.ble.lock.bean.sync.UpdateFingerResult;
import com.bririvio.ble.lock.bean.sync.UpdatePassResult;
import com.bririvio.ble.lock.bean.sync.UpdateUserPass;
import com.bririvio.ble.lock.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncInfoManager {
    String TAG = SyncInfoManager.class.getName();
    /**
     * The lazily created shared instance returned by getInstance. Every field below lives on it,
     * so a second syncInfo call on this instance overwrites the identifiers, lists, counters and
     * result lists that an earlier run's callbacks are still reading.
     */
    private static SyncInfoManager syncManager;
    /**
     * Kept from syncInfo. It is passed to one place only: FingerManager.addFingerByTemplate, when
     * a fingerprint is added from a template.
     */
    private Context context;
    /**
     * Stored by syncInfo. The fetch receives the same value directly as its URL argument, so this
     * field is not read again during the run.
     */
    private String baseUrl;
    /**
     * Set from the parsed fetch reply, not from the caller; syncCmdReport posts the results here.
     * A reply that parses to no bean leaves this at whatever an earlier reply set.
     */
    private String callbackUrl;

    /**
     * Caller-supplied identifiers. lockId, deviceId, bleMac and imei go into both the fetch body
     * and the report body, and selectSyncCmd requires all four to be non-empty.
     */
    private String lockId;
    private String deviceId;
    private String bleMac;
    /**
     * Passed to every device manager call. syncInfo sets it from its argument, but a parsed fetch
     * reply replaces it with the reply's bleKey before the Handler starts any device step.
     */
    private String bleKey;
    private String imei;

    /**
     * Static listener registry. This class stores and reads only key 10000, which holds the
     * OnSyncInfoListener of the latest syncInfo call and replaces any earlier one. The int literal
     * is autoboxed on both put and get, and the boxed values compare equal, so the lookup finds
     * the entry.
     */
    public static HashMap<Object, Object> listenerHashMap = new HashMap<Object, Object>();
    /**
     * The data section of the last fetch reply. The fetch thread sets it to null before
     * requesting, and it stays null after an empty reply, a failed parse or an exception. The
     * Handler and calibrationTimeResult both check it before reading any list.
     */
    private SyncInfo syncInfo;
    /**
     * Init request taken from the reply. When it is non-null, device initialisation runs after
     * time calibration and before any list, and its id is echoed into the report.
     */
    private Init initDevice;
    /**
     * Created only when device init succeeds, and reset to null on every fetch. As a result, the
     * report's init object appears only when init succeeded in the current run.
     */
    private InitResult initResult;

    /**
     * Gate shared by two kinds of PassManager time listener. updatePass sets it to 0, and its
     * listener acts only while the value is not 1. setPassTime sets it to 1, and its listener acts
     * only while it is 1. A late callback from the other kind is therefore dropped instead of
     * advancing the chain a second time. The card and fingerprint flags below work the same way.
     */
    private int setPassTimeType = 0;
    private int setCardTimeType = 0;
    private int setFingerTimeType = 0;

    //删除
    private ArrayList<DeleteUserPass> deleteUserPasses = new ArrayList<>();
    /**
     * Pending requests for each credential type. They start empty and are replaced by the reply's
     * lists, whose getters may return null for parts the reply omits. Every read therefore checks
     * for null and for size > 0 before use.
     */
    private ArrayList<DeleteCard> deleteCards = new ArrayList<>();
    private ArrayList<DeleteFinger> deleteFingers = new ArrayList<>();
    //修改
    private ArrayList<UpdateUserPass> updateUserPasses = new ArrayList<>();
    private ArrayList<UpdateCard> updateCards = new ArrayList<>();
    private ArrayList<UpdateFinger> updateFingers = new ArrayList<>();
    //添加
    private ArrayList<AddPass> addPasses = new ArrayList<>();
    private ArrayList<AddCard> addCards = new ArrayList<>();
    private ArrayList<AddFinger> addFingers = new ArrayList<>();
    //冻结
    private ArrayList<FreezePass> freezePasses = new ArrayList<>();
    private ArrayList<FreezeCard> freezeCards = new ArrayList<>();
    private ArrayList<FreezeFinger> freezeFingers = new ArrayList<>();

    /**
     * Index of the item being processed in each pending list. Starting a list sets its counter to
     * 0, and the matching *Result method increments it. For a list of 3, items 0, 1 and 2 run in
     * turn, and the chain moves on when the counter reaches 3.
     */
    private int countDeleteUserPass = 0;
    private int countDeleteCard = 0;
    private int countDeleteFinger = 0;
    private int countUpdatePass = 0;
    private int countUpdateCard = 0;
    private int countUpdateFinger = 0;
    private int countAddPass = 0;
    private int countAddCard = 0;
    private int countAddFinger = 0;
    private int countFreezePass = 0;
    private int countFreezeCard = 0;
    private int countFreezeFinger = 0;

    //删除
    private ArrayList<DeletePassResult> deletePassResults = new ArrayList<>();
    /**
     * One entry per processed item, appended by the success or failure listener with result "0" or
     * "1". The lists are cleared on each fetch and serialized by syncCmdReport under the matching
     * report key.
     */
    private ArrayList<DeleteCardResult> deleteCardResults = new ArrayList<>();
    private ArrayList<DeleteFingerResult> deleteFingerResults = new ArrayList<>();
    //修改
    private ArrayList<UpdatePassResult> updatePassResults = new ArrayList<>();
    private ArrayList<UpdateCardResult> updateCardResults = new ArrayList<>();
    private ArrayList<UpdateFingerResult> updateFingerResults = new ArrayList<>();
    //添加
    private ArrayList<AddPassResult> addPassResults = new ArrayList<>();
    private ArrayList<AddCardResult> addCardResults = new ArrayList<>();
    private ArrayList<AddFingerResult> addFingerResults = new ArrayList<>();
    //冻结
    private ArrayList<FreezePassResult> freezePassResults = new ArrayList<>();
    private ArrayList<FreezeCardResult> freezeCardResults = new ArrayList<>();
    private ArrayList<FreezeFingerResult> freezeFingerResults = new ArrayList<>();

    private boolean isSync = false;
    /**
     * Phase marker written as each stage starts: 100 for init, then 1 to 12 in chain order. That
     * order is delete pass, card, finger; update pass, card, finger; add pass, card, finger;
     * freeze pass, card, finger.
     */
    private int curOperation = 0;
    /**
     * Set to 1 by syncInfo and again by every fetch, and to 2 by calibrationTimeResult. The
     * Handler starts calibration only while the value is 1.
     */
    private int isCalibrationTime = 1;  //1 校准时间 2 结束校准
    /**
     * The message code the fetch thread sends to myHandler. It is sent after a completed fetch and
     * also from the fetch's catch block.
     */
    private final int NotifyData = 100;

    /**
     * getInstance is the route the rest of the code uses. An instance built here directly gets its
     * own Handler and fields but shares the static listener map.
     */
    public SyncInfoManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards. myHandler
     * is built with the instance through new Handler(), which binds to the current thread's
     * Looper. The first caller's thread must therefore have a Looper, and all NotifyData handling
     * then runs on that thread.
     */
    public static SyncInfoManager getInstance() {
        if (syncManager == null) {
            syncManager = new SyncInfoManager();
        }
        return syncManager;
    }


    //蓝牙同步回调
    private void bleSyncInfoCallBack(String msg, boolean success, boolean loading) {
        // Looks up the listener on every call, so messages reach the listener registered by the
        // latest syncInfo. loading wins: any call with loading true goes to onLoading, whatever
        // success is. Otherwise success chooses between onSuccess and onFail. When no listener is
        // stored, the call does nothing. The listener runs on the calling thread, which may be a
        // device callback thread, the Handler's thread or the report thread.
        OnSyncInfoListener syncInfoListener = (OnSyncInfoListener) listenerHashMap.get(10000);
        if (syncInfoListener != null) {
            if (loading) {
                syncInfoListener.onLoading(msg);
            } else {
                if (success) {
                    syncInfoListener.onSuccess(msg);
                } else {
                    syncInfoListener.onFail(msg);
                }
            }
        }
    }

    /**
     * Writes only a log line. The Handler's non-calibration branch calls it after choosing
     * curOperation; the device steps themselves are started from calibrationTimeResult.
     */
    private void toSyncInfo() {
        Log.e(TAG, "tonyon: toSyncInfo: 执行不到");
    }


    /**
     * 校准时间
     */
    private void calibrationTime() {
        //设置设备时间
        TimeManager.getInstance().setTime(bleKey, new TimeManager.OnSetTimeListener() {
            // Success and failure both report progress through onLoading and both continue with
            // calibrationTimeResult. A clock that could not be set therefore never stops the rest
            // of the sync.
            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, "tonyon: calibrationTime: onSuccess: 设置时间成功");
                bleSyncInfoCallBack("时间同步成功", false, true);
                //继续处理同步
                calibrationTimeResult();
            }

            @Override
            public void onFail(String msg) {
                // The device's failure message is only logged. The listener receives just the
                // fixed failure text, through onLoading rather than onFail.
                Log.d(TAG, "tonyon: calibrationTime: onFail: 设置时间失败：" + msg);
                bleSyncInfoCallBack("时间同步失败", false, true);
                //继续处理同步
                calibrationTimeResult();
            }
        });
    }

    /**
     * Runs once per sync, right after the time step, and first marks calibration done. If syncInfo
     * is present, it starts init when requested (init's completion continues the chain), or else
     * starts the first non-empty list with that list's counter reset to 0. Unlike the later steps,
     * finding nothing to do here ends in onFail instead of a report. For example, a reply whose
     * data holds only empty lists gives onFail and posts nothing.
     */
    private void calibrationTimeResult() {
        isCalibrationTime = 2;
        // A null syncInfo means the fetch produced no usable data. The lists may still hold an
        // earlier run's contents, so they are not consulted in that case.
        if (syncInfo != null) {
            if (initDevice != null) {
                // Init takes priority: the lists are not looked at here, because initDeviceResult
                // picks the first list once init reports back.
                curOperation = 100;
                initDevice();
            } else {
                if (deleteUserPasses != null && deleteUserPasses.size() > 0) {
                    curOperation = 1;
                    countDeleteUserPass = 0;
                    if (countDeleteUserPass < deleteUserPasses.size()) {
                        deletePass(deleteUserPasses.get(countDeleteUserPass));
                    }
                } else if (deleteCards != null && deleteCards.size() > 0) {
                    curOperation = 2;
                    countDeleteCard = 0;
                    if (countDeleteCard < deleteCards.size()) {
                        deleteCard(deleteCards.get(countDeleteCard));
                    }
                } else if (deleteFingers != null && deleteFingers.size() > 0) {
                    curOperation = 3;
                    countDeleteFinger = 0;
                    if (countDeleteFinger < deleteFingers.size()) {
                        deleteFinger(deleteFingers.get(countDeleteFinger));
                    }
                } else if (updateUserPasses != null && updateUserPasses.size() > 0) {
                    curOperation = 4;
                    countUpdatePass = 0;
                    if (countUpdatePass < updateUserPasses.size()) {
                        updatePass(updateUserPasses.get(countUpdatePass));
                    }
                } else if (updateCards != null && updateCards.size() > 0) {
                    curOperation = 5;
                    countUpdateCard = 0;
                    if (countUpdateCard < updateCards.size()) {
                        updateCard(updateCards.get(countUpdateCard));
                    }
                } else if (updateFingers != null && updateFingers.size() > 0) {
                    curOperation = 6;
                    countUpdateFinger = 0;
                    if (countUpdateFinger < updateFingers.size()) {
                        updateFinger(updateFingers.get(countUpdateFinger));
                    }
                } else if (addPasses != null && addPasses.size() > 0) {
                    curOperation = 7;
                    countAddPass = 0;
                    if (countAddPass < addPasses.size()) {
                        addPass(addPasses.get(countAddPass));
                    }
                } else if (addCards != null && addCards.size() > 0) {
                    curOperation = 8;
                    countAddCard = 0;
                    if (countAddCard < addCards.size()) {
                        addCard(addCards.get(countAddCard));
                    }
                } else if (addFingers != null && addFingers.size() > 0) {
                    curOperation = 9;
                    countAddFinger = 0;
                    if (countAddFinger < addFingers.size()) {
                        addFinger(addFingers.get(countAddFinger));
                    }
                } else if (freezePasses != null && freezePasses.size() > 0) {
                    curOperation = 10;
                    countFreezePass = 0;
                    if (countFreezePass < freezePasses.size()) {
                        freezePass(freezePasses.get(countFreezePass));
                    }
                } else if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //结束
                    bleSyncInfoCallBack("未获取到同步数据", false, false);
                }
            }
        } else {
            //结束
            bleSyncInfoCallBack("未获取到同步数据", false, false);
        }
    }

    /**
     * 初始化设备
     */
    private void initDevice() {
        // Initialises the device with bleKey. On success the run records an init result holding
        // the request id and the completion time, then continues. On failure nothing is recorded,
        // so the report has no init key, yet the chain continues exactly as after a success.
        InitManager.getInstance().initDevice(bleKey, new InitManager.OnInitListener() {
            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, "tonyon: initDevice: onSuccess: 初始化成功");
                bleSyncInfoCallBack("初始化成功", false, true);
                //继续处理同步
                if (initResult == null) {
                    // Created lazily because each fetch resets initResult to null.
                    initResult = new InitResult();
                }
                initResult.setId(initDevice.getId());
                // Phone clock time in whole seconds. Integer division drops the milliseconds, so
                // 1,500,250 ms becomes 1,500.
                initResult.setTimestamp(System.currentTimeMillis() / 1000);
                initDeviceResult();
            }

            @Override
            public void onFail(String msg) {
                // Only progress text reaches the listener; the init failure does not end the sync
                // or appear in the report.
                Log.d(TAG, "tonyon: initDevice: onSuccess: 初始化失败");
                bleSyncInfoCallBack("初始化失败", false, true);
                //继续处理同步
                initDeviceResult();
            }
        });
    }

    /**
     * Picks the first non-empty list after init, in the same order calibrationTimeResult uses.
     * When every list is empty it goes straight to syncCmdReport, so a reply that asks only for
     * init still posts the init outcome.
     */
    private void initDeviceResult() {
        if (deleteUserPasses != null && deleteUserPasses.size() > 0) {
            curOperation = 1;
            countDeleteUserPass = 0;
            if (countDeleteUserPass < deleteUserPasses.size()) {
                deletePass(deleteUserPasses.get(countDeleteUserPass));
            }
        } else if (deleteCards != null && deleteCards.size() > 0) {
            curOperation = 2;
            countDeleteCard = 0;
            if (countDeleteCard < deleteCards.size()) {
                deleteCard(deleteCards.get(countDeleteCard));
            }
        } else if (deleteFingers != null && deleteFingers.size() > 0) {
            curOperation = 3;
            countDeleteFinger = 0;
            if (countDeleteFinger < deleteFingers.size()) {
                deleteFinger(deleteFingers.get(countDeleteFinger));
            }
        } else if (updateUserPasses != null && updateUserPasses.size() > 0) {
            curOperation = 4;
            countUpdatePass = 0;
            if (countUpdatePass < updateUserPasses.size()) {
                updatePass(updateUserPasses.get(countUpdatePass));
            }
        } else if (updateCards != null && updateCards.size() > 0) {
            curOperation = 5;
            countUpdateCard = 0;
            if (countUpdateCard < updateCards.size()) {
                updateCard(updateCards.get(countUpdateCard));
            }
        } else if (updateFingers != null && updateFingers.size() > 0) {
            curOperation = 6;
            countUpdateFinger = 0;
            if (countUpdateFinger < updateFingers.size()) {
                updateFinger(updateFingers.get(countUpdateFinger));
            }
        } else if (addPasses != null && addPasses.size() > 0) {
            curOperation = 7;
            countAddPass = 0;
            if (countAddPass < addPasses.size()) {
                addPass(addPasses.get(countAddPass));
            }
        } else if (addCards != null && addCards.size() > 0) {
            curOperation = 8;
            countAddCard = 0;
            if (countAddCard < addCards.size()) {
                addCard(addCards.get(countAddCard));
            }
        } else if (addFingers != null && addFingers.size() > 0) {
            curOperation = 9;
            countAddFinger = 0;
            if (countAddFinger < addFingers.size()) {
                addFinger(addFingers.get(countAddFinger));
            }
        } else if (freezePasses != null && freezePasses.size() > 0) {
            curOperation = 10;
            countFreezePass = 0;
            if (countFreezePass < freezePasses.size()) {
                freezePass(freezePasses.get(countFreezePass));
            }
        } else if (freezeCards != null && freezeCards.size() > 0) {
            curOperation = 11;
            countFreezeCard = 0;
            if (countFreezeCard < freezeCards.size()) {
                freezeCard(freezeCards.get(countFreezeCard));
            }
        } else if (freezeFingers != null && freezeFingers.size() > 0) {
            curOperation = 12;
            countFreezeFinger = 0;
            if (countFreezeFinger < freezeFingers.size()) {
                freezeFinger(freezeFingers.get(countFreezeFinger));
            }
        } else {
            //完成
            syncCmdReport();
        }
    }

    /**
     * 删除密码
     *
     * @param deleteUserPass
     */
    private void deletePass(DeleteUserPass deleteUserPass) {
        // Deletes one password slot on the device, addressed by its numeric index. getIndex
        // returns a string, so a value Integer.parseInt cannot read throws NumberFormatException
        // here, before the device call. In that case no result is recorded and no next step
        // starts. Both listener outcomes copy id and index into a result and call
        // deletePassResult.
        PassManager.getInstance().deletePass(bleKey, Integer.parseInt(deleteUserPass.getIndex()), new PassManager.OnDeletePassListener() {
            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, "tonyon: deletePass: onSuccess: 删除密码成功");
                // Progress goes to onLoading for both outcomes, because loading is passed as true;
                // only the text tells the listener whether this slot succeeded.
                bleSyncInfoCallBack("密码" + deleteUserPass.getIndex() + "删除成功", false, true);

                DeletePassResult deletePassResult = new DeletePassResult();
                deletePassResult.setId(deleteUserPass.getId());
                deletePassResult.setIndex(deleteUserPass.getIndex());
                // "0" marks success and "1" marks failure, in this and every other result list the
                // report sends.
                deletePassResult.setResult("0");
                deletePassResults.add(deletePassResult);

                deletePassResult();
            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "tonyon: deletePass: onFail: " + msg);
                bleSyncInfoCallBack("密码" + deleteUserPass.getIndex() + "删除失败", false, true);

                DeletePassResult deletePassResult = new DeletePassResult();
                deletePassResult.setId(deleteUserPass.getId());
                deletePassResult.setIndex(deleteUserPass.getIndex());
                deletePassResult.setResult("1");
                deletePassResults.add(deletePassResult);

                deletePassResult();
            }
        });
    }

    /**
     * 删除密码回调
     */
    private void deletePassResult() {
        // Advances after one password delete. It increments the counter, then either deletes the
        // next password or, once the counter reaches the list size, starts the first non-empty
        // list from deleteCards onward. With 2 passwords, the first completion moves the counter
        // from 0 to 1 and deletes item 1; the second moves it to 2 and the chain moves on. The
        // outer size check holds here because only deletePass's listeners call this method.
        countDeleteUserPass++;
        if (deleteUserPasses != null && deleteUserPasses.size() > 0) {
            if (countDeleteUserPass < deleteUserPasses.size()) {
                deletePass(deleteUserPasses.get(countDeleteUserPass));
            } else {
                // Fall-through search over the later lists only. Earlier lists are never
                // revisited, and reaching the end with nothing left posts the report.
                if (deleteCards != null && deleteCards.size() > 0) {
                    curOperation = 2;
                    countDeleteCard = 0;
                    if (countDeleteCard < deleteCards.size()) {
                        deleteCard(deleteCards.get(countDeleteCard));
                    }
                } else if (deleteFingers != null && deleteFingers.size() > 0) {
                    curOperation = 3;
                    countDeleteFinger = 0;
                    if (countDeleteFinger < deleteFingers.size()) {
                        deleteFinger(deleteFingers.get(countDeleteFinger));
                    }
                } else if (updateUserPasses != null && updateUserPasses.size() > 0) {
                    curOperation = 4;
                    countUpdatePass = 0;
                    if (countUpdatePass < updateUserPasses.size()) {
                        updatePass(updateUserPasses.get(countUpdatePass));
                    }
                } else if (updateCards != null && updateCards.size() > 0) {
                    curOperation = 5;
                    countUpdateCard = 0;
                    if (countUpdateCard < updateCards.size()) {
                        updateCard(updateCards.get(countUpdateCard));
                    }
                } else if (updateFingers != null && updateFingers.size() > 0) {
                    curOperation = 6;
                    countUpdateFinger = 0;
                    if (countUpdateFinger < updateFingers.size()) {
                        updateFinger(updateFingers.get(countUpdateFinger));
                    }
                } else if (addPasses != null && addPasses.size() > 0) {
                    curOperation = 7;
                    countAddPass = 0;
                    if (countAddPass < addPasses.size()) {
                        addPass(addPasses.get(countAddPass));
                    }
                } else if (addCards != null && addCards.size() > 0) {
                    curOperation = 8;
                    countAddCard = 0;
                    if (countAddCard < addCards.size()) {
                        addCard(addCards.get(countAddCard));
                    }
                } else if (addFingers != null && addFingers.size() > 0) {
                    curOperation = 9;
                    countAddFinger = 0;
                    if (countAddFinger < addFingers.size()) {
                        addFinger(addFingers.get(countAddFinger));
                    }
                } else if (freezePasses != null && freezePasses.size() > 0) {
                    curOperation = 10;
                    countFreezePass = 0;
                    if (countFreezePass < freezePasses.size()) {
                        freezePass(freezePasses.get(countFreezePass));
                    }
                } else if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }

    /**
     * 删除卡片
     *
     * @param deleteCard
     */
    private void deleteCard(DeleteCard deleteCard) {
        // Deletes one card slot, following the same pattern as deletePass. The string index goes
        // through Integer.parseInt, each outcome records id, index and "0" or "1", and
        // deleteCardResult follows.
        CardManager.getInstance().deleteCard(bleKey, Integer.parseInt(deleteCard.getIndex()), new CardManager.OnDeleteCardListener() {
            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, "tonyon: deleteCard: onSuccess: 删除卡片成功");
                bleSyncInfoCallBack("卡片" + deleteCard.getIndex() + "删除成功", false, true);

                DeleteCardResult deleteCardResult = new DeleteCardResult();
                deleteCardResult.setId(deleteCard.getId());
                deleteCardResult.setIndex(deleteCard.getIndex());
                deleteCardResult.setResult("0");
                deleteCardResults.add(deleteCardResult);

                deleteCardResult();
            }

            @Override
            public void onFail(String msg) {
                // The device's failure message is not logged here. The listener gets fixed text
                // containing the card index, and the report gets result "1".
                Log.d(TAG, "tonyon: deleteCard: onFail: 删除卡片失败");
                bleSyncInfoCallBack("卡片" + deleteCard.getIndex() + "删除失败", false, true);

                DeleteCardResult deleteCardResult = new DeleteCardResult();
                deleteCardResult.setId(deleteCard.getId());
                deleteCardResult.setIndex(deleteCard.getIndex());
                deleteCardResult.setResult("1");
                deleteCardResults.add(deleteCardResult);

                deleteCardResult();
            }
        });
    }

    /**
     * Second step of the chain. It keeps going over deleteCards, then searches the lists from
     * deleteFingers onward, so the password deletes are not repeated even if more results arrive.
     */
    private void deleteCardResult() {
        countDeleteCard++;
        if (deleteCards != null && deleteCards.size() > 0) {
            if (countDeleteCard < deleteCards.size()) {
                deleteCard(deleteCards.get(countDeleteCard));
            } else {
                if (deleteFingers != null && deleteFingers.size() > 0) {
                    curOperation = 3;
                    countDeleteFinger = 0;
                    if (countDeleteFinger < deleteFingers.size()) {
                        deleteFinger(deleteFingers.get(countDeleteFinger));
                    }
                } else if (updateUserPasses != null && updateUserPasses.size() > 0) {
                    curOperation = 4;
                    countUpdatePass = 0;
                    if (countUpdatePass < updateUserPasses.size()) {
                        updatePass(updateUserPasses.get(countUpdatePass));
                    }
                } else if (updateCards != null && updateCards.size() > 0) {
                    curOperation = 5;
                    countUpdateCard = 0;
                    if (countUpdateCard < updateCards.size()) {
                        updateCard(updateCards.get(countUpdateCard));
                    }
                } else if (updateFingers != null && updateFingers.size() > 0) {
                    curOperation = 6;
                    countUpdateFinger = 0;
                    if (countUpdateFinger < updateFingers.size()) {
                        updateFinger(updateFingers.get(countUpdateFinger));
                    }
                } else if (addPasses != null && addPasses.size() > 0) {
                    curOperation = 7;
                    countAddPass = 0;
                    if (countAddPass < addPasses.size()) {
                        addPass(addPasses.get(countAddPass));
                    }
                } else if (addCards != null && addCards.size() > 0) {
                    curOperation = 8;
                    countAddCard = 0;
                    if (countAddCard < addCards.size()) {
                        addCard(addCards.get(countAddCard));
                    }
                } else if (addFingers != null && addFingers.size() > 0) {
                    curOperation = 9;
                    countAddFinger = 0;
                    if (countAddFinger < addFingers.size()) {
                        addFinger(addFingers.get(countAddFinger));
                    }
                } else if (freezePasses != null && freezePasses.size() > 0) {
                    curOperation = 10;
                    countFreezePass = 0;
                    if (countFreezePass < freezePasses.size()) {
                        freezePass(freezePasses.get(countFreezePass));
                    }
                } else if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }

    /**
     * 删除指纹
     *
     * @param deleteFinger
     */
    private void deleteFinger(DeleteFinger deleteFinger) {
        // Deletes one fingerprint slot by its parsed index. Success and failure are recorded
        // alike, apart from the result code, and both continue with deleteFingerResult.
        FingerManager.getInstance().deleteFinger(bleKey, Integer.parseInt(deleteFinger.getIndex()), new FingerManager.OnDeleteFingerListener() {
            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, "tonyon: deleteFinger: onSuccess: 删除指纹成功");
                bleSyncInfoCallBack("指纹" + deleteFinger.getIndex() + "删除成功", false, true);

                DeleteFingerResult deleteFingerResult = new DeleteFingerResult();
                deleteFingerResult.setId(deleteFinger.getId());
                deleteFingerResult.setIndex(deleteFinger.getIndex());
                deleteFingerResult.setResult("0");
                deleteFingerResults.add(deleteFingerResult);

                deleteFingerResult();
            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "tonyon: deleteFinger: onFail: 删除指纹失败");
                bleSyncInfoCallBack("指纹" + deleteFinger.getIndex() + "删除失败", false, true);

                DeleteFingerResult deleteFingerResult = new DeleteFingerResult();
                deleteFingerResult.setId(deleteFinger.getId());
                deleteFingerResult.setIndex(deleteFinger.getIndex());
                deleteFingerResult.setResult("1");
                deleteFingerResults.add(deleteFingerResult);

                deleteFingerResult();
            }
        });
    }

    /**
     * Last delete step. Once every fingerprint delete is done, the search for the next work starts
     * at the update lists.
     */
    private void deleteFingerResult() {
        countDeleteFinger++;
        if (deleteFingers != null && deleteFingers.size() > 0) {
            if (countDeleteFinger < deleteFingers.size()) {
                deleteFinger(deleteFingers.get(countDeleteFinger));
            } else {
                if (updateUserPasses != null && updateUserPasses.size() > 0) {
                    curOperation = 4;
                    countUpdatePass = 0;
                    if (countUpdatePass < updateUserPasses.size()) {
                        updatePass(updateUserPasses.get(countUpdatePass));
                    }
                } else if (updateCards != null && updateCards.size() > 0) {
                    curOperation = 5;
                    countUpdateCard = 0;
                    if (countUpdateCard < updateCards.size()) {
                        updateCard(updateCards.get(countUpdateCard));
                    }
                } else if (updateFingers != null && updateFingers.size() > 0) {
                    curOperation = 6;
                    countUpdateFinger = 0;
                    if (countUpdateFinger < updateFingers.size()) {
                        updateFinger(updateFingers.get(countUpdateFinger));
                    }
                } else if (addPasses != null && addPasses.size() > 0) {
                    curOperation = 7;
                    countAddPass = 0;
                    if (countAddPass < addPasses.size()) {
                        addPass(addPasses.get(countAddPass));
                    }
                } else if (addCards != null && addCards.size() > 0) {
                    curOperation = 8;
                    countAddCard = 0;
                    if (countAddCard < addCards.size()) {
                        addCard(addCards.get(countAddCard));
                    }
                } else if (addFingers != null && addFingers.size() > 0) {
                    curOperation = 9;
                    countAddFinger = 0;
                    if (countAddFinger < addFingers.size()) {
                        addFinger(addFingers.get(countAddFinger));
                    }
                } else if (freezePasses != null && freezePasses.size() > 0) {
                    curOperation = 10;
                    countFreezePass = 0;
                    if (countFreezePass < freezePasses.size()) {
                        freezePass(freezePasses.get(countFreezePass));
                    }
                } else if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }

    /**
     * 修改密码
     *
     * @param updateUserPass
     */
    private void updatePass(UpdateUserPass updateUserPass) {
        // Resets the shared gate to 0 before the request, so this listener, not a setPassTime
        // listener, advances the chain. Only the validity window (start and end time) and the
        // parsed index go to the device. The pass value is copied into the result for the report
        // without being sent.
        setPassTimeType = 0;
        //设置密码时间
        PassManager.getInstance().setPasswordTime(bleKey, updateUserPass.getStartTime(), updateUserPass.getEndTime(), Integer.parseInt(updateUserPass.getIndex()), new PassManager.OnSetPassTimeListener() {
            @Override
            public void onSuccess(String msg) {
                // Acts only while the gate is not 1. If setPassTime has raised the gate, this
                // callback returns without recording a result or advancing.
                if (setPassTimeType != 1) {
                    Log.d(TAG, "tonyon: updatePass: onSuccess: " + msg);
                    bleSyncInfoCallBack("密码" + updateUserPass.getIndex() + "更新成功", false, true);

                    UpdatePassResult updatePassResult = new UpdatePassResult();
                    updatePassResult.setId(updateUserPass.getId());
                    updatePassResult.setIndex(updateUserPass.getIndex());
                    // The pass comes from the request, so the report echoes it for failed updates
                    // as well as successful ones.
                    updatePassResult.setPass(updateUserPass.getPass());
                    updatePassResult.setResult("0");
                    updatePassResults.add(updatePassResult);

                    updatePassResult();
                }
            }

            @Override
            public void onFail(String msg) {
                if (setPassTimeType != 1) {
                    Log.d(TAG, "tonyon: updatePass: onFail: " + msg);
                    bleSyncInfoCallBack("密码" + updateUserPass.getIndex() + "更新失败", false, true);

                    UpdatePassResult updatePassResult = new UpdatePassResult();
                    updatePassResult.setId(updateUserPass.getId());
                    updatePassResult.setIndex(updateUserPass.getIndex());
                    updatePassResult.setPass(updateUserPass.getPass());
                    updatePassResult.setResult("1");
                    updatePassResults.add(updatePassResult);

                    updatePassResult();
                }
            }
        });
    }

    /**
     * Fourth step. It repeats updatePass until its counter reaches the list size, then falls
     * through to update cards, update fingers, the add lists, the freeze lists and finally the
     * report.
     */
    private void updatePassResult() {
        countUpdatePass++;
        if (updateUserPasses != null && updateUserPasses.size() > 0) {
            if (countUpdatePass < updateUserPasses.size()) {
                updatePass(updateUserPasses.get(countUpdatePass));
            } else {
                if (updateCards != null && updateCards.size() > 0) {
                    curOperation = 5;
                    countUpdateCard = 0;
                    if (countUpdateCard < updateCards.size()) {
                        updateCard(updateCards.get(countUpdateCard));
                    }
                } else if (updateFingers != null && updateFingers.size() > 0) {
                    curOperation = 6;
                    countUpdateFinger = 0;
                    if (countUpdateFinger < updateFingers.size()) {
                        updateFinger(updateFingers.get(countUpdateFinger));
                    }
                } else if (addPasses != null && addPasses.size() > 0) {
                    curOperation = 7;
                    countAddPass = 0;
                    if (countAddPass < addPasses.size()) {
                        addPass(addPasses.get(countAddPass));
                    }
                } else if (addCards != null && addCards.size() > 0) {
                    curOperation = 8;
                    countAddCard = 0;
                    if (countAddCard < addCards.size()) {
                        addCard(addCards.get(countAddCard));
                    }
                } else if (addFingers != null && addFingers.size() > 0) {
                    curOperation = 9;
                    countAddFinger = 0;
                    if (countAddFinger < addFingers.size()) {
                        addFinger(addFingers.get(countAddFinger));
                    }
                } else if (freezePasses != null && freezePasses.size() > 0) {
                    curOperation = 10;
                    countFreezePass = 0;
                    if (countFreezePass < freezePasses.size()) {
                        freezePass(freezePasses.get(countFreezePass));
                    }
                } else if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }

    /**
     * 修改卡片
     *
     * @param updateCard
     */
    private void updateCard(UpdateCard updateCard) {
        // Card counterpart of updatePass. It sets a window on an existing card slot through
        // setCardTime, gated by setCardTimeType. The report entry carries only id, index and
        // result, with no card number.
        setCardTimeType = 0;
        //设置卡片时间
        CardManager.getInstance().setCardTime(bleKey, updateCard.getStartTime(), updateCard.getEndTime(), Integer.parseInt(updateCard.getIndex()), new CardManager.OnSetCardTimeListener() {
            @Override
            public void onSuccess(String msg) {
                // Acts only while setCardTimeType is not 1; a setCardTime listener raises the flag
                // for the add flow.
                if (setCardTimeType != 1) {
                    Log.d(TAG, "tonyon: updateCard: onSuccess: " + msg);
                    bleSyncInfoCallBack("卡片" + updateCard.getIndex() + "更新成功", false, true);

                    UpdateCardResult updateCardResult = new UpdateCardResult();
                    updateCardResult.setId(updateCard.getId());
                    updateCardResult.setIndex(updateCard.getIndex());
                    updateCardResult.setResult("0");
                    updateCardResults.add(updateCardResult);

                    updateCardResult();
                }
            }

            @Override
            public void onFail(String msg) {
                if (setCardTimeType != 1) {
                    Log.d(TAG, "tonyon: updateCard: onFail: " + msg);
                    bleSyncInfoCallBack("卡片" + updateCard.getIndex() + "更新失败", false, true);

                    UpdateCardResult updateCardResult = new UpdateCardResult();
                    updateCardResult.setId(updateCard.getId());
                    updateCardResult.setIndex(updateCard.getIndex());
                    updateCardResult.setResult("1");
                    updateCardResults.add(updateCardResult);

                    updateCardResult();
                }
            }
        });
    }

    /**
     * Fifth step. After the last card update, it checks update fingers, then the add and freeze
     * lists, and ends at the report when all are empty.
     */
    private void updateCardResult() {
        countUpdateCard++;
        if (updateCards != null && updateCards.size() > 0) {
            if (countUpdateCard < updateCards.size()) {
                updateCard(updateCards.get(countUpdateCard));
            } else {
                if (updateFingers != null && updateFingers.size() > 0) {
                    curOperation = 6;
                    countUpdateFinger = 0;
                    if (countUpdateFinger < updateFingers.size()) {
                        updateFinger(updateFingers.get(countUpdateFinger));
                    }
                } else if (addPasses != null && addPasses.size() > 0) {
                    curOperation = 7;
                    countAddPass = 0;
                    if (countAddPass < addPasses.size()) {
                        addPass(addPasses.get(countAddPass));
                    }
                } else if (addCards != null && addCards.size() > 0) {
                    curOperation = 8;
                    countAddCard = 0;
                    if (countAddCard < addCards.size()) {
                        addCard(addCards.get(countAddCard));
                    }
                } else if (addFingers != null && addFingers.size() > 0) {
                    curOperation = 9;
                    countAddFinger = 0;
                    if (countAddFinger < addFingers.size()) {
                        addFinger(addFingers.get(countAddFinger));
                    }
                } else if (freezePasses != null && freezePasses.size() > 0) {
                    curOperation = 10;
                    countFreezePass = 0;
                    if (countFreezePass < freezePasses.size()) {
                        freezePass(freezePasses.get(countFreezePass));
                    }
                } else if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }

    /**
     * 修改指纹
     *
     * @param updateFinger
     */
    private void updateFinger(UpdateFinger updateFinger) {
        // Fingerprint counterpart of updatePass. It sends start time, end time and the parsed slot
        // index through setFingerTime, gated by setFingerTimeType being anything but 1.
        setFingerTimeType = 0;
        //设置指纹时间
        FingerManager.getInstance().setFingerTime(bleKey, updateFinger.getStartTime(), updateFinger.getEndTime(), Integer.parseInt(updateFinger.getIndex()), new FingerManager.OnSetFingerTimeListener() {
            @Override
            public void onSuccess(String msg) {
                // A late callback arriving after setFingerTime set the flag to 1 is ignored here
                // and recorded nowhere.
                if (setFingerTimeType != 1) {
                    Log.d(TAG, "tonyon: updateFinger: onSuccess: " + msg);
                    bleSyncInfoCallBack("指纹" + updateFinger.getIndex() + "更新成功", false, true);

                    UpdateFingerResult updateFingerResult = new UpdateFingerResult();
                    updateFingerResult.setId(updateFinger.getId());
                    updateFingerResult.setIndex(updateFinger.getIndex());
                    updateFingerResult.setResult("0");
                    updateFingerResults.add(updateFingerResult);

                    updateFingerResult();
                }
            }

            @Override
            public void onFail(String msg) {
                if (setFingerTimeType != 1) {
                    Log.d(TAG, "tonyon: updateFinger: onFail: " + msg);
                    bleSyncInfoCallBack("指纹" + updateFinger.getIndex() + "更新失败", false, true);

                    UpdateFingerResult updateFingerResult = new UpdateFingerResult();
                    updateFingerResult.setId(updateFinger.getId());
                    updateFingerResult.setIndex(updateFinger.getIndex());
                    updateFingerResult.setResult("1");
                    updateFingerResults.add(updateFingerResult);

                    updateFingerResult();
                }
            }
        });
    }

    /**
     * Sixth step. After the last fingerprint update, the add phase begins with passwords.
     */
    private void updateFingerResult() {
        countUpdateFinger++;
        if (updateFingers != null && updateFingers.size() > 0) {
            if (countUpdateFinger < updateFingers.size()) {
                updateFinger(updateFingers.get(countUpdateFinger));
            } else {
                if (addPasses != null && addPasses.size() > 0) {
                    curOperation = 7;
                    countAddPass = 0;
                    if (countAddPass < addPasses.size()) {
                        addPass(addPasses.get(countAddPass));
                    }
                } else if (addCards != null && addCards.size() > 0) {
                    curOperation = 8;
                    countAddCard = 0;
                    if (countAddCard < addCards.size()) {
                        addCard(addCards.get(countAddCard));
                    }
                } else if (addFingers != null && addFingers.size() > 0) {
                    curOperation = 9;
                    countAddFinger = 0;
                    if (countAddFinger < addFingers.size()) {
                        addFinger(addFingers.get(countAddFinger));
                    }
                } else if (freezePasses != null && freezePasses.size() > 0) {
                    curOperation = 10;
                    countFreezePass = 0;
                    if (countFreezePass < freezePasses.size()) {
                        freezePass(freezePasses.get(countFreezePass));
                    }
                } else if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }


    /**
     * 添加密码
     *
     * @param addPass
     */
    private void addPass(AddPass addPass) {
        //添加密码
        PassManager.getInstance().addPass(bleKey, addPass.getPass(), new PassManager.OnAddPassListener() {
            // The device chooses the slot and returns it as index. The result is recorded as
            // success with that index before any time window is set, so a later window failure
            // does not change what the report says for this password.
            @Override
            public void onSuccess(String msg, int index) {
                Log.d(TAG, "tonyon: addPass: onSuccess: 添加密码成功：" + index);
                bleSyncInfoCallBack("密码" + index + "添加成功", false, true);

                AddPassResult addPassResult = new AddPassResult();
                addPassResult.setId(addPass.getId());
                addPassResult.setIndex(String.valueOf(index));
                addPassResult.setPass(addPass.getPass());
                addPassResult.setResult("0");
                addPassResults.add(addPassResult);

                // A window is set only when startTime has at least 2 characters. Null, "" and a
                // single character such as "0" skip the window and advance at once; a value such
                // as "12" goes through setPassTime with the slot index just returned.
                if (TextUtils.isEmpty(addPass.getStartTime()) || addPass.getStartTime().length() <= 1) {
                    //如果设置时间为空  直接继续默认通过
                    addPassResult();
                } else {
                    //设置密码时间
                    setPassTime(addPass, index);
                }

            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "tonyon: addPass: onFail: " + msg);
                bleSyncInfoCallBack("密码添加失败", false, true);

                AddPassResult addPassResult = new AddPassResult();
                addPassResult.setId(addPass.getId());
                // A failed add has no slot, so its report entry carries index "255" with result
                // "1".
                addPassResult.setIndex(String.valueOf(255));
                addPassResult.setPass(addPass.getPass());
                addPassResult.setResult("1");
                addPassResults.add(addPassResult);

                addPassResult();
            }
        });
    }

    /**
     * Sets the window for a password that was just added, and raises the gate to 1 so only this
     * listener advances the chain. Success and failure both call addPassResult. The window outcome
     * is only logged; it appears neither in the report nor in the listener's messages.
     */
    private void setPassTime(AddPass addPass, int index) {
        setPassTimeType = 1;
        PassManager.getInstance().setPasswordTime(bleKey, addPass.getStartTime(), addPass.getEndTime(), index, new PassManager.OnSetPassTimeListener() {
            @Override
            public void onSuccess(String msg) {
                if (setPassTimeType == 1) {
                    Log.d(TAG, "tonyon: setPassTime: onSuccess: " + msg);
                    addPassResult();
                }
            }

            @Override
            public void onFail(String msg) {
                if (setPassTimeType == 1) {
                    Log.d(TAG, "tonyon: setPassTime: onFail: " + msg);
                    //无论如何默认下一个密码添加
                    addPassResult();
                }
            }
        });
    }

    /**
     * Seventh step. It loops over addPasses through addPass, and after the last one moves to add
     * cards, add fingers and then the freeze lists, ending in syncCmdReport.
     */
    private void addPassResult() {
        countAddPass++;
        Log.d(TAG, "tonyon: addPassResult: 当前添加密码：" + countAddPass + " / " + addPasses.size());
        if (addPasses != null && addPasses.size() > 0) {
            if (countAddPass < addPasses.size()) {
                addPass(addPasses.get(countAddPass));
            } else {
                if (addCards != null && addCards.size() > 0) {
                    curOperation = 8;
                    countAddCard = 0;
                    if (countAddCard < addCards.size()) {
                        addCard(addCards.get(countAddCard));
                    }
                } else if (addFingers != null && addFingers.size() > 0) {
                    curOperation = 9;
                    countAddFinger = 0;
                    if (countAddFinger < addFingers.size()) {
                        addFinger(addFingers.get(countAddFinger));
                    }
                } else if (freezePasses != null && freezePasses.size() > 0) {
                    curOperation = 10;
                    countFreezePass = 0;
                    if (countFreezePass < freezePasses.size()) {
                        freezePass(freezePasses.get(countFreezePass));
                    }
                } else if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }

    /**
     * 添加卡片
     *
     * @param addCard
     */
    private void addCard(AddCard addCard) {
        //添加卡片
        CardManager.getInstance().addCardByNumber(bleKey, addCard.getCardId(), new CardManager.OnAddCardByNumberListener() {
            // Enrols a card by its number. The device returns the slot index, and the report entry
            // carries both the card number and that index.
            @Override
            public void onSuccess(String msg, int index) {
                Log.d(TAG, "tonyon: addCard: onSuccess: 添加卡片成功 index：" + index);
                bleSyncInfoCallBack("卡片" + index + "添加成功", false, true);

                AddCardResult addCardResult = new AddCardResult();
                addCardResult.setId(addCard.getId());
                addCardResult.setCardId(addCard.getCardId());
                addCardResult.setIndex(String.valueOf(index));
                addCardResult.setResult("0");
                addCardResults.add(addCardResult);

                // Same window rule as passwords: a startTime shorter than 2 characters skips
                // setCardTime and advances immediately.
                if (TextUtils.isEmpty(addCard.getStartTime()) || addCard.getStartTime().length() <= 1) {
                    //如果设置时间为空  直接继续默认通过
                    addCardResult();
                } else {
                    //设置卡片时间
                    setCardTime(addCard, index);
                }
            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "tonyon: addCard: onFail: " + msg);
                bleSyncInfoCallBack("卡片添加失败", false, true);

                AddCardResult addCardResult = new AddCardResult();
                addCardResult.setId(addCard.getId());
                addCardResult.setCardId(addCard.getCardId());
                // A failed card add is reported with index "255", result "1" and the requested
                // card number.
                addCardResult.setIndex(String.valueOf(255));
                addCardResult.setResult("1");
                addCardResults.add(addCardResult);

                addCardResult();
            }
        });
    }

    /**
     * Raises setCardTimeType to 1, then sets the window for the newly added card. Either outcome
     * advances to the next card; the window result is only logged.
     */
    private void setCardTime(AddCard addCard, int index) {
        setCardTimeType = 1;
        CardManager.getInstance().setCardTime(bleKey, addCard.getStartTime(), addCard.getEndTime(), index, new CardManager.OnSetCardTimeListener() {
            @Override
            public void onSuccess(String msg) {
                if (setCardTimeType == 1) {
                    Log.d(TAG, "tonyon: setCardTime: onSuccess: " + msg);
                    //无论如何默认下一个卡片添加
                    addCardResult();
                }
            }

            @Override
            public void onFail(String msg) {
                if (setCardTimeType == 1) {
                    Log.d(TAG, "tonyon: setCardTime: onFail: " + msg);
                    //无论如何默认下一个卡片添加
                    addCardResult();
                }
            }
        });
    }

    /**
     * Eighth step. After the last card add, it moves to fingerprint adds, then the freeze lists,
     * then the report.
     */
    private void addCardResult() {
        countAddCard++;
        if (addCards != null && addCards.size() > 0) {
            if (countAddCard < addCards.size()) {
                addCard(addCards.get(countAddCard));
            } else {
                if (addFingers != null && addFingers.size() > 0) {
                    curOperation = 9;
                    countAddFinger = 0;
                    if (countAddFinger < addFingers.size()) {
                        addFinger(addFingers.get(countAddFinger));
                    }
                } else if (freezePasses != null && freezePasses.size() > 0) {
                    curOperation = 10;
                    countFreezePass = 0;
                    if (countFreezePass < freezePasses.size()) {
                        freezePass(freezePasses.get(countFreezePass));
                    }
                } else if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }

    /**
     * 添加指纹
     *
     * @param addFinger
     */
    private void addFinger(AddFinger addFinger) {

        //添加指纹
        FingerManager.getInstance().addFingerByTemplate(context, bleKey, addFinger.getFingerInfo(), addFinger.getFingerVer(), new FingerManager.OnAddFingerByTemplateListener() {
            // Adds a fingerprint from a template string and version carried in the request; this
            // is the only step that needs context. On success the returned slot index is recorded
            // before any window is set.
            @Override
            public void onSuccess(String msg, int index) {
                Log.d(TAG, "tonyon: addFinger: onSuccess: " + msg + " 指纹编号：" + index);
                bleSyncInfoCallBack("指纹" + index + "添加成功", false, true);

                AddFingerResult addFingerResult = new AddFingerResult();
                addFingerResult.setId(addFinger.getId());
                addFingerResult.setIndex(String.valueOf(index));
                addFingerResult.setResult("0");
                addFingerResults.add(addFingerResult);

                // Same window rule: a startTime of 0 or 1 characters advances immediately, while a
                // longer one calls setFingerTime with the new slot index.
                if (TextUtils.isEmpty(addFinger.getStartTime()) || addFinger.getStartTime().length() <= 1) {
                    //如果设置时间为空  直接继续默认通过
                    addFingerResult();
                } else {
                    //设置指纹时间
                    setFingerTime(addFinger, index);
                }
            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "tonyon: addFinger: onFail: " + msg);
                bleSyncInfoCallBack("指纹添加失败", false, true);

                AddFingerResult addFingerResult = new AddFingerResult();
                addFingerResult.setId(addFinger.getId());
                // A failed fingerprint add is reported with index "255" and result "1".
                addFingerResult.setIndex(String.valueOf(255));
                addFingerResult.setResult("1");
                addFingerResults.add(addFingerResult);

                addFingerResult();
            }

            // Template progress is only logged. The sync listener hears from this step once per
            // outcome, not for each loading update.
            @Override
            public void onLoading(String msg) {
                Log.d(TAG, "tonyon: addFingerByTemplate: onLoading: " + msg);
            }
        });
    }

    /**
     * Raises setFingerTimeType to 1 before setting the window, so a pending updateFinger listener
     * cannot also advance the chain. Either outcome continues with addFingerResult.
     */
    private void setFingerTime(AddFinger addFinger, int index) {
        setFingerTimeType = 1;
        FingerManager.getInstance().setFingerTime(bleKey, addFinger.getStartTime(),
                addFinger.getEndTime(), index, new FingerManager.OnSetFingerTimeListener() {
                    @Override
                    public void onSuccess(String msg) {
                        if (setFingerTimeType == 1) {
                            Log.d(TAG, "tonyon: setFingerTime: onSuccess: " + msg);
                            //无论如何默认下一个指纹添加
                            addFingerResult();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (setFingerTimeType == 1) {
                            Log.d(TAG, "tonyon: setFingerTime: onFail: " + msg);
                            //无论如何默认下一个指纹添加
                            addFingerResult();
                        }
                    }
                });
    }

    /**
     * Ninth step. After the last fingerprint add, the freeze phase starts at passwords.
     */
    private void addFingerResult() {
        countAddFinger++;
        if (addFingers != null && addFingers.size() > 0) {
            if (countAddFinger < addFingers.size()) {
                addFinger(addFingers.get(countAddFinger));
            } else {
                if (freezePasses != null && freezePasses.size() > 0) {
                    curOperation = 10;
                    countFreezePass = 0;
                    if (countFreezePass < freezePasses.size()) {
                        freezePass(freezePasses.get(countFreezePass));
                    }
                } else if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }

    /**
     * 冻结密码
     *
     * @param freezePass
     */
    private void freezePass(FreezePass freezePass) {
        // Unlike the delete and update steps, this one passes the index as getIndex returns it,
        // with no parsing, and String.valueOf makes it the report's string. getFreeze() is handed
        // to the device unchanged; here it only picks the freeze or unfreeze wording of the
        // progress text.
        PassManager.getInstance().freezePass(bleKey, freezePass.getIndex(), freezePass.getFreeze(), new PassManager.OnFreezePassListener() {
            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, "tonyon: freezePass: onSuccess: " + msg);
                // Only 1 is worded as a freeze; any other value, such as 0 or 2, is worded as an
                // unfreeze.
                bleSyncInfoCallBack("密码" + freezePass.getIndex() + (freezePass.getFreeze() == 1 ? "冻结" : "解冻") + "成功", false, true);

                FreezePassResult freezePassResult = new FreezePassResult();
                freezePassResult.setId(freezePass.getId());
                freezePassResult.setIndex(String.valueOf(freezePass.getIndex()));
                freezePassResult.setResult("0");
                freezePassResults.add(freezePassResult);

                freezePassResult();
            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "tonyon: freezePass: onSuccess: " + msg);
                bleSyncInfoCallBack("密码" + freezePass.getIndex() + (freezePass.getFreeze() == 1 ? "冻结" : "解冻") + "失败", false, true);

                FreezePassResult freezePassResult = new FreezePassResult();
                freezePassResult.setId(freezePass.getId());
                freezePassResult.setIndex(String.valueOf(freezePass.getIndex()));
                freezePassResult.setResult("1");
                freezePassResults.add(freezePassResult);

                freezePassResult();
            }
        });
    }

    /**
     * Tenth step. After the last password freeze, it checks card freezes, then fingerprint
     * freezes, then reports.
     */
    private void freezePassResult() {
        countFreezePass++;
        if (freezePasses != null && freezePasses.size() > 0) {
            if (countFreezePass < freezePasses.size()) {
                freezePass(freezePasses.get(countFreezePass));
            } else {
                if (freezeCards != null && freezeCards.size() > 0) {
                    curOperation = 11;
                    countFreezeCard = 0;
                    if (countFreezeCard < freezeCards.size()) {
                        freezeCard(freezeCards.get(countFreezeCard));
                    }
                } else if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }

    /**
     * 冻结卡片
     *
     * @param freezeCard
     */
    private void freezeCard(FreezeCard freezeCard) {
        // Freezes or unfreezes one card slot by its unparsed index. Both outcomes record id, index
        // and "0" or "1", then call freezeCardResult.
        CardManager.getInstance().freezeCard(bleKey, freezeCard.getIndex(), freezeCard.getFreeze(), new CardManager.OnFreezeCardListener() {
            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, "tonyon: freezeCard: onSuccess: " + msg);
                bleSyncInfoCallBack("卡片" + freezeCard.getIndex() + (freezeCard.getFreeze() == 1 ? "冻结" : "解冻") + "成功", false, true);

                FreezeCardResult freezeCardResult = new FreezeCardResult();
                freezeCardResult.setId(freezeCard.getId());
                freezeCardResult.setIndex(String.valueOf(freezeCard.getIndex()));
                freezeCardResult.setResult("0");
                freezeCardResults.add(freezeCardResult);

                freezeCardResult();
            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "tonyon: freezeCard: onSuccess: " + msg);
                bleSyncInfoCallBack("卡片" + freezeCard.getIndex() + (freezeCard.getFreeze() == 1 ? "冻结" : "解冻") + "失败", false, true);

                FreezeCardResult freezeCardResult = new FreezeCardResult();
                freezeCardResult.setId(freezeCard.getId());
                freezeCardResult.setIndex(String.valueOf(freezeCard.getIndex()));
                freezeCardResult.setResult("1");
                freezeCardResults.add(freezeCardResult);

                freezeCardResult();
            }
        });
    }

    /**
     * Eleventh step. Only fingerprint freezes remain to check before the report.
     */
    private void freezeCardResult() {
        countFreezeCard++;
        if (freezeCards != null && freezeCards.size() > 0) {
            if (countFreezeCard < freezeCards.size()) {
                freezeCard(freezeCards.get(countFreezeCard));
            } else {
                if (freezeFingers != null && freezeFingers.size() > 0) {
                    curOperation = 12;
                    countFreezeFinger = 0;
                    if (countFreezeFinger < freezeFingers.size()) {
                        freezeFinger(freezeFingers.get(countFreezeFinger));
                    }
                } else {
                    //完成
                    syncCmdReport();
                }
            }
        }
    }

    /**
     * 冻结指纹
     *
     * @param freezeFinger
     */
    private void freezeFinger(FreezeFinger freezeFinger) {
        // Freezes or unfreezes one fingerprint slot, using the same recording and continuation
        // pattern as freezePass and freezeCard.
        FingerManager.getInstance().freezeFinger(bleKey, freezeFinger.getIndex(), freezeFinger.getFreeze(), new FingerManager.OnFreezeFingerListener() {
            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, "tonyon: freezeFinger: onSuccess: " + msg);
                bleSyncInfoCallBack("指纹" + freezeFinger.getIndex() + (freezeFinger.getFreeze() == 1 ? "冻结" : "解冻") + "成功", false, true);

                FreezeFingerResult freezeFingerResult = new FreezeFingerResult();
                freezeFingerResult.setId(freezeFinger.getId());
                freezeFingerResult.setIndex(String.valueOf(freezeFinger.getIndex()));
                freezeFingerResult.setResult("0");
                freezeFingerResults.add(freezeFingerResult);

                freezeFingerResult();
            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "tonyon: freezeFinger: onSuccess: " + msg);
                bleSyncInfoCallBack("指纹" + freezeFinger.getIndex() + (freezeFinger.getFreeze() == 1 ? "冻结" : "解冻") + "失败", false, true);

                FreezeFingerResult freezeFingerResult = new FreezeFingerResult();
                freezeFingerResult.setId(freezeFinger.getId());
                freezeFingerResult.setIndex(String.valueOf(freezeFinger.getIndex()));
                freezeFingerResult.setResult("1");
                freezeFingerResults.add(freezeFingerResult);

                freezeFingerResult();
            }
        });
    }

    /**
     * Final step. When no fingerprint freeze is left it posts the report, and because no later
     * list exists there is no fall-through search.
     */
    private void freezeFingerResult() {
        countFreezeFinger++;
        if (freezeFingers != null && freezeFingers.size() > 0) {
            if (countFreezeFinger < freezeFingers.size()) {
                freezeFinger(freezeFingers.get(countFreezeFinger));
            } else {
                //完成
                syncCmdReport();
            }
        }
    }


    /**
     * 上传同步信息结果
     */
    private void syncCmdReport() {
        // Posts the run's results on a new thread, because the HTTP call blocks. Every call site
        // is the end of the chain, so the result lists and initResult are complete when this runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The callback URL comes from the fetch reply, not from the caller.
                    String urlStr = callbackUrl;
                    Log.d(TAG, "tonyon: syncCmdReport: url：" + urlStr);
                    JSONObject jsonObject = new JSONObject();
                    // cmdType is sent as the literal text "cmdType", followed by the caller's four
                    // identifiers.
                    jsonObject.put("cmdType", "cmdType");
                    jsonObject.put("lockId", lockId);
                    jsonObject.put("deviceId", deviceId);
                    jsonObject.put("bleMac", bleMac);
                    jsonObject.put("imei", imei);

                    // Each category key is added only when its result list has entries. A run that
                    // only added cards sends data containing just addCard, plus init if init
                    // succeeded.
                    JSONObject data = new JSONObject();
                    //初始化
                    if (initResult != null) {
                        JSONObject init = new JSONObject();
                        init.put("timestamp", initResult.getTimestamp());
                        init.put("id", initResult.getId());
                        data.put("init", init);
                    }
                    //删除密码
                    if (deletePassResults != null && deletePassResults.size() > 0) {
                        // Report keys differ from the request getters: results from
                        // getDeleteUserPass go out under "deletePass", and those from
                        // getUpdateUserPass under "updatePass".
                        JSONArray deleteUserPass = new JSONArray();
                        for (int i = 0; i < deletePassResults.size(); i++) {
                            JSONObject deleteUserPassJson = new JSONObject();
                            deleteUserPassJson.put("index", deletePassResults.get(i).getIndex());
                            deleteUserPassJson.put("result", deletePassResults.get(i).getResult());
                            deleteUserPassJson.put("id", deletePassResults.get(i).getId());
                            deleteUserPass.put(i, deleteUserPassJson);
                        }
                        data.put("deletePass", deleteUserPass);
                    }

                    //删除卡片
                    if (deleteCardResults != null && deleteCardResults.size() > 0) {
                        JSONArray deleteCard = new JSONArray();
                        for (int i = 0; i < deleteCardResults.size(); i++) {
                            JSONObject deleteCardJson = new JSONObject();
                            deleteCardJson.put("index", deleteCardResults.get(i).getIndex());
                            deleteCardJson.put("result", deleteCardResults.get(i).getResult());
                            deleteCardJson.put("id", deleteCardResults.get(i).getId());
                            deleteCard.put(i, deleteCardJson);
                        }
                        data.put("deleteCard", deleteCard);
                    }

                    //删除指纹
                    if (deleteFingerResults != null && deleteFingerResults.size() > 0) {
                        JSONArray deleteFinger = new JSONArray();
                        for (int i = 0; i < deleteFingerResults.size(); i++) {
                            JSONObject deleteFingerJson = new JSONObject();
                            deleteFingerJson.put("index", deleteFingerResults.get(i).getIndex());
                            deleteFingerJson.put("result", deleteFingerResults.get(i).getResult());
                            deleteFingerJson.put("id", deleteFingerResults.get(i).getId());
                            deleteFinger.put(i, deleteFingerJson);
                        }

                        data.put("deleteFinger", deleteFinger);
                    }

                    //修改密码
                    if (updatePassResults != null && updatePassResults.size() > 0) {
                        JSONArray updatePass = new JSONArray();
                        for (int i = 0; i < updatePassResults.size(); i++) {
                            JSONObject updatePassJson = new JSONObject();
                            updatePassJson.put("index", updatePassResults.get(i).getIndex());
                            // updatePass and addPass entries also carry the password text, and
                            // addCard entries carry cardId. All other categories send only index,
                            // result and id.
                            updatePassJson.put("pass", updatePassResults.get(i).getPass());
                            updatePassJson.put("result", updatePassResults.get(i).getResult());
                            updatePassJson.put("id", updatePassResults.get(i).getId());
                            updatePass.put(i, updatePassJson);
                        }

                        data.put("updatePass", updatePass);
                    }

                    //修改卡片
                    if (updateCardResults != null && updateCardResults.size() > 0) {
                        JSONArray updateCard = new JSONArray();
                        for (int i = 0; i < updateCardResults.size(); i++) {
                            JSONObject updateCardJson = new JSONObject();
                            updateCardJson.put("index", updateCardResults.get(i).getIndex());
                            updateCardJson.put("result", updateCardResults.get(i).getResult());
                            updateCardJson.put("id", updateCardResults.get(i).getId());
                            updateCard.put(i, updateCardJson);
                        }

                        data.put("updateCard", updateCard);
                    }

                    //修改指纹
                    if (updateFingerResults != null && updateFingerResults.size() > 0) {
                        JSONArray updateFinger = new JSONArray();
                        for (int i = 0; i < updateFingerResults.size(); i++) {
                            JSONObject updateFingerJson = new JSONObject();
                            updateFingerJson.put("index", updateFingerResults.get(i).getIndex());
                            updateFingerJson.put("result", updateFingerResults.get(i).getResult());
                            updateFingerJson.put("id", updateFingerResults.get(i).getId());
                            updateFinger.put(i, updateFingerJson);
                        }

                        data.put("updateFinger", updateFinger);
                    }

                    //添加密码
                    if (addPassResults != null && addPassResults.size() > 0) {
                        JSONArray addPass = new JSONArray();
                        for (int i = 0; i < addPassResults.size(); i++) {
                            JSONObject addPassJson = new JSONObject();
                            addPassJson.put("index", addPassResults.get(i).getIndex());
                            addPassJson.put("pass", addPassResults.get(i).getPass());
                            addPassJson.put("result", addPassResults.get(i).getResult());
                            addPassJson.put("id", addPassResults.get(i).getId());
                            addPass.put(i, addPassJson);
                        }

                        data.put("addPass", addPass);
                    }

                    //添加卡片
                    if (addCardResults != null && addCardResults.size() > 0) {
                        JSONArray addCard = new JSONArray();
                        for (int i = 0; i < addCardResults.size(); i++) {
                            JSONObject addCardJson = new JSONObject();
                            addCardJson.put("index", addCardResults.get(i).getIndex());
                            addCardJson.put("cardId", addCardResults.get(i).getCardId());
                            addCardJson.put("result", addCardResults.get(i).getResult());
                            addCardJson.put("id", addCardResults.get(i).getId());
                            addCard.put(i, addCardJson);
                        }

                        data.put("addCard", addCard);
                    }

                    //添加指纹
                    if (addFingerResults != null && addFingerResults.size() > 0) {
                        JSONArray addFinger = new JSONArray();
                        for (int i = 0; i < addFingerResults.size(); i++) {
                            JSONObject addFingerJson = new JSONObject();
                            addFingerJson.put("index", addFingerResults.get(i).getIndex());
                            addFingerJson.put("result", addFingerResults.get(i).getResult());
                            addFingerJson.put("id", addFingerResults.get(i).getId());
                            addFinger.put(i, addFingerJson);
                        }

                        data.put("addFinger", addFinger);
                    }

                    //冻结密码
                    if (freezePassResults != null && freezePassResults.size() > 0) {
                        JSONArray freezePass = new JSONArray();
                        for (int i = 0; i < freezePassResults.size(); i++) {
                            JSONObject freezePassJson = new JSONObject();
                            freezePassJson.put("index", freezePassResults.get(i).getIndex());
                            freezePassJson.put("result", freezePassResults.get(i).getResult());
                            freezePassJson.put("id", freezePassResults.get(i).getId());
                            freezePass.put(i, freezePassJson);
                        }

                        data.put("freezePass", freezePass);
                    }

                    //冻结卡片
                    if (freezeCardResults != null && freezeCardResults.size() > 0) {
                        JSONArray freezeCard = new JSONArray();
                        for (int i = 0; i < freezeCardResults.size(); i++) {
                            JSONObject freezeCardJson = new JSONObject();
                            freezeCardJson.put("index", freezeCardResults.get(i).getIndex());
                            freezeCardJson.put("result", freezeCardResults.get(i).getResult());
                            freezeCardJson.put("id", freezeCardResults.get(i).getId());
                            freezeCard.put(i, freezeCardJson);
                        }

                        data.put("freezeCard", freezeCard);
                    }

                    //冻结指纹
                    if (freezeFingerResults != null && freezeFingerResults.size() > 0) {
                        JSONArray freezeFinger = new JSONArray();
                        for (int i = 0; i < freezeFingerResults.size(); i++) {
                            JSONObject freezeFingerJson = new JSONObject();
                            freezeFingerJson.put("index", freezeFingerResults.get(i).getIndex());
                            freezeFingerJson.put("result", freezeFingerResults.get(i).getResult());
                            freezeFingerJson.put("id", freezeFingerResults.get(i).getId());
                            freezeFinger.put(i, freezeFingerJson);
                        }

                        data.put("freezeFinger", freezeFinger);
                    }

                    // data is attached even when it is empty, for example after a run that changed
                    // nothing but had an init that failed.
                    jsonObject.put("data", data);

                    //连接
                    String result = HttpUtil.httpUrlConnectionForJsonHeader(urlStr, "POST", jsonObject.toString(), "", "");
                    //传参含密码，只记录长度
                    Log.d(TAG, "tonyon: syncCmdReport: post请求传参长度：" + jsonObject.toString().length());
                    // The reply is only logged. Any return without an exception counts as a
                    // completed sync and leads to onSuccess.
                    Log.d(TAG, "tonyon: syncCmdReport: post请求结果：" + result);
                    //同步完成
                    bleSyncInfoCallBack("同步完成", true, false);
                    // Drops any messages still queued on myHandler once the report has gone out.
                    if (myHandler != null) {
                        myHandler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception e) {
                    // When an exception lands here the listener gets onFail.
                    e.printStackTrace();
                    Log.e(TAG, "tonyon: syncCmdReport: run: " + e.getMessage());
                    bleSyncInfoCallBack("同步失败", false, false);
                }
            }
        }).start();
    }

    /**
     * Public entry point. It stores the identifiers, re-arms time calibration, registers the
     * listener under key 10000 (replacing any earlier one) and starts the fetch, then returns at
     * once. userId and token go only to the fetch request. The given bleKey is used only if the
     * reply does not parse, because a parsed reply replaces it.
     */
    public void syncInfo(Context context, String baseUrl, String bleKey, String bleMac, String lockId, String deviceId, String imei, String userId, String token, OnSyncInfoListener syncInfoListener) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.lockId = lockId;
        this.deviceId = deviceId;
        this.bleMac = bleMac;
        this.bleKey = bleKey;
        this.imei = imei;

        // Makes the Handler calibrate time first, even if a previous run left the flag at 2.
        isCalibrationTime = 1;
        // Registered before the fetch, so every progress and outcome message of this run, starting
        // with calibration, reaches this listener.
        listenerHashMap.put(10000, syncInfoListener);
        selectSyncCmd(baseUrl, bleMac, lockId, deviceId, imei, userId, token);
    }

    /**
     * Bound to the Looper of the thread that created the instance. The fetch thread posts
     * NotifyData here, so the first device step starts on that Looper thread. Later steps run on
     * whichever threads the managers call back on.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NotifyData:
                    // With data present, the calibrate branch is the one taken after a fetch,
                    // because the fetch sets isCalibrationTime to 1 just before sending. The other
                    // branch only chooses curOperation and logs through toSyncInfo.
                    if (syncInfo != null) {
                        if (isCalibrationTime == 1) {
                            //校准时间
                            calibrationTime();
                        } else {
                            if (initDevice != null) {
                                curOperation = 100;
                                toSyncInfo();
                            } else if (deleteUserPasses != null && deleteUserPasses.size() > 0) {
                                curOperation = 1;
                                toSyncInfo();
                            } else if (deleteCards != null && deleteCards.size() > 0) {
                                curOperation = 2;
                                toSyncInfo();
                            } else if (deleteFingers != null && deleteFingers.size() > 0) {
                                curOperation = 3;
                                toSyncInfo();
                            } else if (updateUserPasses != null && updateUserPasses.size() > 0) {
                                curOperation = 4;
                                toSyncInfo();
                            } else if (updateCards != null && updateCards.size() > 0) {
                                curOperation = 5;
                                toSyncInfo();
                            } else if (updateFingers != null && updateFingers.size() > 0) {
                                curOperation = 6;
                                toSyncInfo();
                            } else if (addPasses != null && addPasses.size() > 0) {
                                curOperation = 7;
                                toSyncInfo();
                            } else if (addCards != null && addCards.size() > 0) {
                                curOperation = 8;
                                toSyncInfo();
                            } else if (addFingers != null && addFingers.size() > 0) {
                                curOperation = 9;
                                toSyncInfo();
                            } else if (freezePasses != null && freezePasses.size() > 0) {
                                curOperation = 10;
                                toSyncInfo();
                            } else if (freezeCards != null && freezeCards.size() > 0) {
                                curOperation = 11;
                                toSyncInfo();
                            } else if (freezeFingers != null && freezeFingers.size() > 0) {
                                curOperation = 12;
                                toSyncInfo();
                            }
                        }
                    } else {
                        //直接走校准时间
                        Log.d(TAG, "tonyon: handleMessage: 暂无同步数据");
                        // Even without data, time is still calibrated. calibrationTimeResult then
                        // finds syncInfo null and sends onFail.
                        if (isCalibrationTime == 1) {
                            //校准时间
                            calibrationTime();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获取同步数据
     */
    private void selectSyncCmd(String urlStr, String bleMac, String lockId, String deviceId, String imei, String userId, String token) {
        // Requires the URL, lockId, deviceId, bleMac and imei to be non-empty. If any is null or
        // "", it only logs and returns: no thread starts and no Handler message is sent. userId
        // and token are not checked.
        if (TextUtils.isEmpty(urlStr) || TextUtils.isEmpty(lockId) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(bleMac) || TextUtils.isEmpty(imei)) {
            Log.d(TAG, "tonyon: selectSyncCmd: 数据不能为空");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cleared first, so that an empty reply, a failed parse or an exception leaves
                    // no earlier run's data for the Handler to act on.
                    syncInfo = null;
                    String url = urlStr;
                    Log.d(TAG, "tonyon: url：" + url);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("lockId", lockId);
                    jsonObject.put("deviceId", deviceId);
                    jsonObject.put("bleMac", bleMac);
                    jsonObject.put("imei", imei);

                    //连接
                    String result = HttpUtil.httpUrlConnectionForJsonHeader(url, "POST", jsonObject.toString(), userId, token);
                    // Logs the request body, which holds only identifiers. The reply's contents
                    // are not logged.
                    Log.d(TAG, "tonyon: selectSyncCmd: " + jsonObject.toString());
                    //返回数据含蓝牙密钥和密码，只记录长度
                    Log.d(TAG, "tonyon: selectSyncCmd: result length: " + (result == null ? 0 : result.length()));
                    // An empty or null reply skips parsing and leaves syncInfo null. The run then
                    // ends with onFail after calibration.
                    if (!TextUtils.isEmpty(result)) {
                        //返回数据
                        SyncInfoBean syncInfoBean = new Gson().fromJson(result, SyncInfoBean.class);
                        if (syncInfoBean != null) {
                            // Reply values override the caller's bleKey and supply the callback
                            // URL. When the data section is missing, the pending lists keep their
                            // old contents, but they are not consulted because syncInfo stays
                            // null.
                            bleKey = syncInfoBean.getBleKey();
                            callbackUrl = syncInfoBean.getCallbackUrl();
                            syncInfo = syncInfoBean.getData();
                            if (syncInfo != null) {
                                // Each list is replaced outright rather than merged. A list the
                                // reply omits may come back null, which the null checks in every
                                // reader handle.
                                initDevice = syncInfo.getInit();
                                deleteUserPasses = syncInfo.getDeleteUserPass();
                                deleteCards = syncInfo.getDeleteCard();
                                deleteFingers = syncInfo.getDeleteFinger();

                                updateUserPasses = syncInfo.getUpdateUserPass();
                                updateCards = syncInfo.getUpdateCard();
                                updateFingers = syncInfo.getUpdateFinger();

                                addPasses = syncInfo.getAddPass();
                                addCards = syncInfo.getAddCard();
                                addFingers = syncInfo.getAddFinger();

                                freezePasses = syncInfo.getFreezePass();
                                freezeCards = syncInfo.getFreezeCard();
                                freezeFingers = syncInfo.getFreezeFinger();
                            }
                        }
                    }
                    // Per-run state is reset after parsing and before the message, so the chain
                    // starts from zero counters, empty result lists and no init result. An
                    // exception thrown earlier skips this reset, and the catch still sends
                    // NotifyData.
                    isCalibrationTime = 1;
                    initResult = null;
                    deletePassResults.clear();
                    deleteCardResults.clear();
                    deleteFingerResults.clear();
                    updatePassResults.clear();
                    updateCardResults.clear();
                    updateFingerResults.clear();
                    addPassResults.clear();
                    addCardResults.clear();
                    addFingerResults.clear();
                    freezePassResults.clear();
                    freezeCardResults.clear();
                    freezeFingerResults.clear();
                    countDeleteUserPass = 0;
                    countDeleteCard = 0;
                    countDeleteFinger = 0;
                    countUpdatePass = 0;
                    countUpdateCard = 0;
                    countUpdateFinger = 0;
                    countAddPass = 0;
                    countAddCard = 0;
                    countAddFinger = 0;
                    countFreezePass = 0;
                    countFreezeCard = 0;
                    countFreezeFinger = 0;

                    // Hands control to myHandler; this worker thread does nothing more.
                    myHandler.sendEmptyMessage(NotifyData);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "tonyon: selectSyncCmd: run: " + e.getMessage());
                    // A failed fetch still triggers the Handler, so calibration runs and the
                    // listener still gets an outcome, normally onFail for no data.
                    myHandler.sendEmptyMessage(NotifyData);
                }

            }
        }).start();
    }

    /**
     * Builds a sample fetch reply in the shape selectSyncCmd parses. It has top-level bleMac,
     * bleKey and callbackUrl, plus a data object with init, three addPass, three addCard and two
     * addFinger entries. Returns an empty string if building the JSON throws.
     */
    private String testSyncInfoData() {
        String data = "";
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("bleMac", "d7:33:36:31:56:14");
            jsonObject1.put("bleKey", "YOUR_BLE_KEY");
            jsonObject1.put("callbackUrl", "http://www.12345.com");

            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("timestamp", 1669864556);
            jsonObject2.put("id", "1");
            jsonObject.put("init", jsonObject2);

            JSONArray addPassJsonArray = new JSONArray();
            for (int i = 0; i < 3; i++) {
                JSONObject jsonObject3 = new JSONObject();
                if (i == 0) {
                    jsonObject3.put("id", "1");
                    jsonObject3.put("pass", "123456");
                    // startTime "0" is one character long, so addPass would skip the time window
                    // for this entry, while the next two entries have longer values and go through
                    // setPassTime.
                    jsonObject3.put("startTime", "0");
                    jsonObject3.put("endTime", "0");
                } else if (i == 1) {
                    jsonObject3.put("id", "2");
                    jsonObject3.put("pass", "456789");
                    jsonObject3.put("startTime", "1669864556");
                    jsonObject3.put("endTime", "1670642155");
                } else if (i == 2) {
                    jsonObject3.put("id", "3");
                    jsonObject3.put("pass", "789789");
                    jsonObject3.put("startTime", "1669864556");
                    jsonObject3.put("endTime", "1673320555");
                }
                addPassJsonArray.put(i, jsonObject3);
            }
            jsonObject.put("addPass", addPassJsonArray);

            JSONArray addCardJsonArray = new JSONArray();
            for (int i = 0; i < 3; i++) {
                JSONObject jsonObject3 = new JSONObject();
                if (i == 0) {
                    jsonObject3.put("id", "1");
                    jsonObject3.put("cardId", "7189facf");
                    // As with passwords, the first card has a one-character startTime and the
                    // other two carry start and end values, covering both branches of addCard.
                    jsonObject3.put("startTime", "0");
                    jsonObject3.put("endTime", "0");
                } else if (i == 1) {
                    jsonObject3.put("id", "2");
                    jsonObject3.put("cardId", "7189fafd");
                    jsonObject3.put("startTime", "1669864556");
                    jsonObject3.put("endTime", "1670642155");
                } else if (i == 2) {
                    jsonObject3.put("id", "3");
                    jsonObject3.put("cardId", "6589facf");
                    jsonObject3.put("startTime", "1669864556");
                    jsonObject3.put("endTime", "1673320555");
                }
                addCardJsonArray.put(i, jsonObject3);
            }
            jsonObject.put("addCard", addCardJsonArray);

            JSONArray addFingerJsonArray = new JSONArray();
            // Two fingerprint entries with version "8". The first has a "0" window and skips
            // setFingerTime; the second has a longer startTime and goes through it.
            for (int i = 0; i < 2; i++) {
                JSONObject jsonObject3 = new JSONObject();
                if (i == 0) {
                    jsonObject3.put("id", "1");
                    jsonObject3.put("fingerInfo", "0000000000000000000000000000000000000000000000000000006b000000e507000000013412120000000300e10c0000712c8e2f0003341218000000030000020001150003000a00efa3c9c60004341212000000060006000600b22984760002cd5b8b0200005d00000000042000000100030006000b000d001000150018001c00240028003100380039003d003f0043004a004b004e0050005400560058005a005d005d005d005d005d0075816f8d7f8208327d8f7776786b22884666351716856e7538180f38350b3014084c90783f1d648e2b89836c7b61835848350a4d270c7d57926d0f6e3e1187630a4153684f383e6f512d2c6c32774e0d8d63563a566944084a721d724528167a2d1e5072647e13150a5822147543963e19320c59267e3c79338a5c461d685d74528d624797211724942a53448d473b3075346b0a7455633e535e511a884f3449404e8e20656b232e8b357c113152346416537a1a73186e1e487b4fb630b45f3e978469bfc3a8000cadb09f365d28febd4bbd861602b4aeaf29bc592e880440b44b2cab1ec61c49018f81cfa4008436365695e58b46193e3bcc041210de149e1e54276502a288cd0d1720eeb087a0c8ac2ba9c49f94b9c08d5b948e140198ce14129007adf68834bc64a9f69d44bc940ed78ce7af92adfdae8295e6dfd6b5547e07986f3692847cbb9489a4abc25cc4e200150480ce2c35b898c9e206ee25809ebea8484ad785367a57a555afe245268c800d451fdcc4ced7e92d1083e661dcfc0b85cdce01a0d58b94cdc807f284970790c14c77de594d2788c948eff9a9ea07f2e44ccd918d44191ef8749ba5ad7cf8e86436ce160d9ead8c64845ee4156f2c646def659efd84c4452cc49901083533d2d844ce05ad35b7cccc3d2644c6754f3694840cb2d4577cd2e5c6cc7d3584ce458d09bd44e524d6972d2c68849c1ee1fda190e6de9144aedfe40513c2081f65372d56760e09c04e1fbd4cea9b987e68d5a56fab00d40c6ae72c4cff0e6cffffffffffffffffffffff1f4d0bd2a80102cd5b8b0200005d000000000420000001000200030006000d000f00110014001b00220027002e003200340037003a003c003e004100450049004c0050005400560059005b005c005d005d001d36221831080c391933106a2c350946333b212a26300c1e34892d872f70574e4b3238752d43378a2a41390f5f51196f15180b7351364f41266b1b706d662890450e540e514211243b12470f347e7797451b7568158c0f5c453b7b69685b745d37942e132e294d1618633f6d52294345274b502685977831750c8b74606572423352818d8235802581608a6b96973b606e2d6b816f4b74826c1c5e885f7e80086989737149676b08847d8a48751f7e4f78185d6d458e843f5080a2947126dc165624008c1538769e478d5027db900c2e32bdba81af019606c7166c2bd0b99b33c421acaf0abd8410e41cf80c3e30c0bf2da42c20480c0094c7b43c4b42373636469521bffeedce04121003af02ec1898b0806512a08a4c0ea72cad2b988936ac4f9da46693a4f5839e38287b16a07804b7088e360090c69d57a4618bce8d5e3a4825e58b860cce0992a8a62c98e4c88becc5c45fd7355b2e48048f3414dd67b69284ee6ec81d946acdad5bbd7cf9889efca8451fd8d4ca5da49b940f87150f09b7911447559100feedad82ca258148e7e9ab8297153c060d76cc8047924ca926dcadcc3ed798dae97f28dc691e764f2ce0c535b7dcdc667ce8ad86c19599d6cc6d25955fb7d5072ec1e4c06eef2d573c90e5d276df9184c4052c171ef4843468845885fe4585c46c39266b26d4cc4676090934d6572ca5293ee1a5ee987dcff494e544aedde47f267e4d45486cff1c6aed2c2f6e1499d12ede6cfd67d25da6cfc7ec44ea1bdc864c11d041771381ffffffffffffffffffffff1f1fabfef10202cd5b8b0200005d000000000420000000000100030006000a000b000b000d00100011001600170019001c001e001f00210028002b00310037003c0043004a004e0053005700570059005d00337c1094258d257d107422791063176c086c256b366f3c843e774983507c4890225758833f881e504975518b3188260a3e693d677a1c1a49284d787f18595c55181b8667280f414d4d2a5233101f63608f3324203149685527278333906d8b75963d7121720997679566576a926e7c7669261f2c661e1c2515280a507e612a406d307c265e4992816c6792798b1726390b415055435f96706910825979928729493581407f6d4a588a548f262b31622b432b75583c2f3722332d0e8c423c4b1c0090f89e4224a9a790808fa6f4bcb6279185443f9d8e979e3081371b559cc7a6928cb0c197251898a280d5abdcbde08acc8dac1e6e8d8d34149caaf73aa0483f0825a62e14fc6824ae2588e07a810cbfe93d0c01b78582676faca8f6868cb6d6968c7a9ac0bcc44d2d2c44950e495e36fc09ca50b28d48c1cc894c8ab849a92a24693e3640ed452f5d47c4271db24cf622de1c6aac19af2ec4f4c927d5f8efcec459672edd5c9a619725ae61465898d30645c2f22225018a045417de50d9be71d2b74afe5cbd238ff0d52387c0d15a277870f2d682a5f65bd70de78926ccd02a586844c91dc83f2406dd3727c6cc56dcb5a195da864518607e7005271ed10d1e1ac48507144412c6d50caf60587a672e1af408861b502ffc08d5670ea6dd05af44edb757564140d3be4d5726925a8e4715581f2e54d8104acc75c76c1ce59936366496c6766c9d2f96fc266c00f446da9c7ceaca2cf41c7334d4077310699ff7546c117e9fecd478094044db69c5ffffffffffffffffffffff1f470d169f");
                    jsonObject3.put("fingerVer", "8");
                    jsonObject3.put("startTime", "0");
                    jsonObject3.put("endTime", "0");
                } else if (i == 1) {
                    jsonObject3.put("id", "2");
                    jsonObject3.put("fingerInfo", "0000000000000000000000000000000000000000000000000000006b000000e507000000013412120000000300e10c0000712c8e2f0003341218000000030000020001150003000a00efa3c9c60004341212000000060006000600b22984760002cd5b8b0200005d00000000042000000100030006000b000d001000150018001c00240028003100380039003d003f0043004a004b004e0050005400560058005a005d005d005d005d005d0075816f8d7f8208327d8f7776786b22884666351716856e7538180f38350b3014084c90783f1d648e2b89836c7b61835848350a4d270c7d57926d0f6e3e1187630a4153684f383e6f512d2c6c32774e0d8d63563a566944084a721d724528167a2d1e5072647e13150a5822147543963e19320c59267e3c79338a5c461d685d74528d624797211724942a53448d473b3075346b0a7455633e535e511a884f3449404e8e20656b232e8b357c113152346416537a1a73186e1e487b4fb630b45f3e978469bfc3a8000cadb09f365d28febd4bbd861602b4aeaf29bc592e880440b44b2cab1ec61c49018f81cfa4008436365695e58b46193e3bcc041210de149e1e54276502a288cd0d1720eeb087a0c8ac2ba9c49f94b9c08d5b948e140198ce14129007adf68834bc64a9f69d44bc940ed78ce7af92adfdae8295e6dfd6b5547e07986f3692847cbb9489a4abc25cc4e200150480ce2c35b898c9e206ee25809ebea8484ad785367a57a555afe245268c800d451fdcc4ced7e92d1083e661dcfc0b85cdce01a0d58b94cdc807f284970790c14c77de594d2788c948eff9a9ea07f2e44ccd918d44191ef8749ba5ad7cf8e86436ce160d9ead8c64845ee4156f2c646def659efd84c4452cc49901083533d2d844ce05ad35b7cccc3d2644c6754f3694840cb2d4577cd2e5c6cc7d3584ce458d09bd44e524d6972d2c68849c1ee1fda190e6de9144aedfe40513c2081f65372d56760e09c04e1fbd4cea9b987e68d5a56fab00d40c6ae72c4cff0e6cffffffffffffffffffffff1f4d0bd2a80102cd5b8b0200005d000000000420000001000200030006000d000f00110014001b00220027002e003200340037003a003c003e004100450049004c0050005400560059005b005c005d005d001d36221831080c391933106a2c350946333b212a26300c1e34892d872f70574e4b3238752d43378a2a41390f5f51196f15180b7351364f41266b1b706d662890450e540e514211243b12470f347e7797451b7568158c0f5c453b7b69685b745d37942e132e294d1618633f6d52294345274b502685977831750c8b74606572423352818d8235802581608a6b96973b606e2d6b816f4b74826c1c5e885f7e80086989737149676b08847d8a48751f7e4f78185d6d458e843f5080a2947126dc165624008c1538769e478d5027db900c2e32bdba81af019606c7166c2bd0b99b33c421acaf0abd8410e41cf80c3e30c0bf2da42c20480c0094c7b43c4b42373636469521bffeedce04121003af02ec1898b0806512a08a4c0ea72cad2b988936ac4f9da46693a4f5839e38287b16a07804b7088e360090c69d57a4618bce8d5e3a4825e58b860cce0992a8a62c98e4c88becc5c45fd7355b2e48048f3414dd67b69284ee6ec81d946acdad5bbd7cf9889efca8451fd8d4ca5da49b940f87150f09b7911447559100feedad82ca258148e7e9ab8297153c060d76cc8047924ca926dcadcc3ed798dae97f28dc691e764f2ce0c535b7dcdc667ce8ad86c19599d6cc6d25955fb7d5072ec1e4c06eef2d573c90e5d276df9184c4052c171ef4843468845885fe4585c46c39266b26d4cc4676090934d6572ca5293ee1a5ee987dcff494e544aedde47f267e4d45486cff1c6aed2c2f6e1499d12ede6cfd67d25da6cfc7ec44ea1bdc864c11d041771381ffffffffffffffffffffff1f1fabfef10202cd5b8b0200005d000000000420000000000100030006000a000b000b000d00100011001600170019001c001e001f00210028002b00310037003c0043004a004e0053005700570059005d00337c1094258d257d107422791063176c086c256b366f3c843e774983507c4890225758833f881e504975518b3188260a3e693d677a1c1a49284d787f18595c55181b8667280f414d4d2a5233101f63608f3324203149685527278333906d8b75963d7121720997679566576a926e7c7669261f2c661e1c2515280a507e612a406d307c265e4992816c6792798b1726390b415055435f96706910825979928729493581407f6d4a588a548f262b31622b432b75583c2f3722332d0e8c423c4b1c0090f89e4224a9a790808fa6f4bcb6279185443f9d8e979e3081371b559cc7a6928cb0c197251898a280d5abdcbde08acc8dac1e6e8d8d34149caaf73aa0483f0825a62e14fc6824ae2588e07a810cbfe93d0c01b78582676faca8f6868cb6d6968c7a9ac0bcc44d2d2c44950e495e36fc09ca50b28d48c1cc894c8ab849a92a24693e3640ed452f5d47c4271db24cf622de1c6aac19af2ec4f4c927d5f8efcec459672edd5c9a619725ae61465898d30645c2f22225018a045417de50d9be71d2b74afe5cbd238ff0d52387c0d15a277870f2d682a5f65bd70de78926ccd02a586844c91dc83f2406dd3727c6cc56dcb5a195da864518607e7005271ed10d1e1ac48507144412c6d50caf60587a672e1af408861b502ffc08d5670ea6dd05af44edb757564140d3be4d5726925a8e4715581f2e54d8104acc75c76c1ce59936366496c6766c9d2f96fc266c00f446da9c7ceaca2cf41c7334d4077310699ff7546c117e9fecd478094044db69c5ffffffffffffffffffffff1f470d169f");
                    jsonObject3.put("fingerVer", "8");
                    jsonObject3.put("startTime", "1669864556");
                    jsonObject3.put("endTime", "1673320555");
                }
                addFingerJsonArray.put(i, jsonObject3);
            }
            jsonObject.put("addFinger", addFingerJsonArray);

            jsonObject1.put("data", jsonObject);

            // The sample is returned as text, ready for the same Gson parse the fetch applies to a
            // real reply.
            data = jsonObject1.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * onLoading receives a message for each step, failed items included. onFail comes when
     * there is no SyncInfo, it holds nothing to do, or the report throws. onSuccess comes once, on
     * the report thread, after the report POST returns. No final callback comes when
     * selectSyncCmd's input check fails.
     */
    public interface OnSyncInfoListener {
        /**
         * Receives progress text. bleSyncInfoCallBack routes here whenever loading is true,
         * whatever its success argument says.
         */
        void onLoading(String msg);

        void onFail(String msg);

        void onSuccess(String msg);
    }


    public interface OnSyncInfoResultListener {
        void onResult(String msg);

        void onFail(String msg);
    }
}
