package braneto.com.sighomesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.AlarmSetListener;
import braneto.com.sighomesdk.listener.AutoOpenObserver;
import braneto.com.sighomesdk.listener.DfuStatusListener;
import braneto.com.sighomesdk.listener.DfuUpdateListener;
import braneto.com.sighomesdk.listener.GetMacListener;
import braneto.com.sighomesdk.listener.MasterUpdateListener;
import braneto.com.sighomesdk.listener.NFCCardListener;
import braneto.com.sighomesdk.listener.OTAUpdateListener;
import braneto.com.sighomesdk.listener.OpenDeviceListener;
import braneto.com.sighomesdk.listener.OpenModeListener;
import braneto.com.sighomesdk.listener.PeripheralKeyListener;
import braneto.com.sighomesdk.listener.PersonDataListener;
import braneto.com.sighomesdk.listener.ReadMasterListener;
import braneto.com.sighomesdk.listener.ReadVersionListener;
import braneto.com.sighomesdk.listener.RecordSynListener;
import braneto.com.sighomesdk.listener.ResetLockListener;
import braneto.com.sighomesdk.listener.SavingModeListener;
import braneto.com.sighomesdk.listener.SetAutoRSSIListener;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SetFingerListener;
import braneto.com.sighomesdk.listener.SetFingerWithDataListener;
import braneto.com.sighomesdk.listener.SetLockPasswordListener;
import braneto.com.sighomesdk.listener.SetOpenTimeListener;
import braneto.com.sighomesdk.listener.SetPersonCardListener;
import braneto.com.sighomesdk.listener.SetPersonCodeListener;
import braneto.com.sighomesdk.listener.SetSomeCardsListner;
import braneto.com.sighomesdk.listener.SetSomeNBAddCardsListner;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;
import braneto.com.sighomesdk.listener.X4ModifyKeyTimeListener;
import braneto.com.sighomesdk.service.cmd.SetSomeNFCidAction;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/*
 * STAND-IN for SIGLockApi, the entry of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK for
 * its BLE locks, gatebans and portable keys; not served by Maven Central). Called members only,
 * written from the app's calls. Each action scans for its device among the simulated devices in
 * range (SimulatedLocks; by MAC, else by device id or advertised name), connects and has the
 * SimulatedLock do the work, then answers through the app's listener with the outcome the lock's
 * state gives (SIGLockResp codes). A device not in range is waited for up to SCAN_TIMEOUT_MS, then
 * answered with -1 (搜索设备超时). Every answer is posted to the main looper, as the SDK's are.
 * Auto-open (setSIGLockAutoOpen, after initSdk) opens a registered lock when it comes in range with
 * a signal at least the threshold (setSIGLockAutoRSSI) and tells the AutoOpenObserver(s).
 */
public class SIGLockApi {
    public static final long SCAN_TIMEOUT_MS = 10000;

    /** op of setPersonCodeAction / setPersonIccardAcion */
    private static final int OP_PERSON_ADD = 31;
    private static final int OP_PERSON_DELETE = 0x20;
    /** progress steps of a firmware transfer */
    private static final int TRANSFER_STEPS = 10;
    /** answer of a transfer whose image file is missing or empty */
    private static final int ERR_IMAGE = 2;

    private static SIGLockApi sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Job> mJobs = new ArrayList<>();
    private final List<AutoOpenObserver> mObservers = new ArrayList<>();
    private final Map<String, DevicesBean> mAutoDevices = new HashMap<>();
    private final Map<String, KeyListBean> mAutoKeys = new HashMap<>();
    private final Set<String> mAutoOpened = new HashSet<>();
    private boolean mStarted;
    private static final int DEFAULT_AUTO_RSSI = -70;
    private int mAutoRssi = DEFAULT_AUTO_RSSI;

    public static synchronized SIGLockApi getInstance() {
        if (sInstance == null) {
            sInstance = new SIGLockApi();
        }
        return sInstance;
    }

    private SIGLockApi() {
        SimulatedLocks.watch(() -> mHandler.post(this::onRangeChanged));
        SimulatedLocks.onReset(this::reset);
    }

    private void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mJobs.clear();
        synchronized (mObservers) {
            mObservers.clear();
        }
        mAutoDevices.clear();
        mAutoKeys.clear();
        mAutoOpened.clear();
        mStarted = false;
        mAutoRssi = DEFAULT_AUTO_RSSI;
    }

    // ---------------------------------------------------------------- scanning and jobs

    /** the work done once connected to the device */
    private interface Work {
        void run(SimulatedLock lock);
    }

    /** one action on one device: the scan, then the steps it posts; cancelAction stops it */
    private final class Job {
        final String mac;
        final String idOrName;
        final boolean steps;
        final Work work;
        final Runnable notFound;
        boolean scanning = true;
        boolean cancelled;
        SimulatedLock lock;
        final Runnable timeout = () -> {
            if (scanning && !cancelled) {
                scanning = false;
                finish();
                notFound().run();
            }
        };

        Job(String mac, String idOrName, boolean steps, Work work, Runnable notFound) {
            this.mac = mac;
            this.idOrName = idOrName;
            this.steps = steps;
            this.work = work;
            this.notFound = notFound;
        }

        private Runnable notFound() {
            return notFound;
        }

        void tryConnect() {
            if (!scanning || cancelled) {
                return;
            }
            SimulatedLock found = SimulatedLocks.find(mac, idOrName);
            if (found != null) {
                scanning = false;
                lock = found;
                mHandler.removeCallbacks(timeout);
                if (!steps) {
                    finish();
                }
                work.run(found);
            }
        }

        /** a later step of this job, dropped once the job is cancelled */
        void post(Runnable step) {
            mHandler.post(() -> {
                if (!cancelled) {
                    step.run();
                }
            });
        }

        void finish() {
            mJobs.remove(this);
        }

        boolean isFor(String someMac) {
            String m = lock != null ? lock.getMac() : mac;
            return m != null && SimulatedLock.plainMac(m).equals(SimulatedLock.plainMac(someMac));
        }
    }

    /**
     * Scans for the device (by MAC, else by device id or name), then runs work on it; notFound
     * answers after SCAN_TIMEOUT_MS without it. A job of several steps stays cancellable until
     * it calls finish().
     */
    private Job start(String mac, String idOrName, boolean steps, Work work, Runnable notFound) {
        Job job = new Job(mac, idOrName, steps, work, notFound);
        mHandler.post(() -> {
            mJobs.add(job);
            mHandler.postDelayed(job.timeout, SCAN_TIMEOUT_MS);
            job.tryConnect();
        });
        return job;
    }

    private Job start(DevicesBean device, boolean steps, Work work, Runnable notFound) {
        return start(device == null ? null : device.getMac(), device == null ? null : device.getDeviceid(), steps,
                work, notFound);
    }

    /** a one-step action: the code the lock gives is the answer */
    private void simple(DevicesBean device, ToIntFunction<SimulatedLock> op, Consumer<SIGLockResp> listener) {
        start(device, false, lock -> {
            SIGLockResp r = resp(op.applyAsInt(lock));
            answer(() -> listener.accept(r));
        }, () -> listener.accept(resp(SIGLockResp.ERR_SEARCH_TIMEOUT)));
    }

    private void answer(Runnable r) {
        mHandler.post(r);
    }

    private static SIGLockResp resp(int code) {
        return new SIGLockResp(code);
    }

    private void onRangeChanged() {
        for (Job job : new ArrayList<>(mJobs)) {
            job.tryConnect();
        }
        mAutoOpened.removeIf(mac -> SimulatedLocks.find(mac, null) == null);
        checkAutoOpen();
    }

    /**
     * 停止对该设备的操作（搜索、等待刷卡/按指纹、固件传输），之后不再回调
     */
    public void cancelAction(String mac) {
        if (mac == null) {
            return;
        }
        mHandler.post(() -> {
            for (Job job : new ArrayList<>(mJobs)) {
                if (job.isFor(mac)) {
                    job.cancelled = true;
                    mHandler.removeCallbacks(job.timeout);
                    job.finish();
                    if (job.lock != null) {
                        job.lock.cancelEnrolment();
                    }
                }
            }
        });
    }

    // ---------------------------------------------------------------- set-up and auto-open

    /**
     * 启动SDK（开始后台扫描，自动开门生效）
     */
    public void initSdk(Context context, int mode) {
        mHandler.post(() -> {
            mStarted = true;
            checkAutoOpen();
        });
    }

    public void addAutoOpenObserver(AutoOpenObserver observer) {
        synchronized (mObservers) {
            mObservers.add(observer);
        }
    }

    /**
     * 开启/关闭某设备的自动开门；key 为该设备的钥匙，为空时不开启
     */
    public void setSIGLockAutoOpen(DevicesBean device, boolean open, KeyListBean key) {
        mHandler.post(() -> {
            if (device == null || device.getMac() == null) {
                return;
            }
            String mac = SimulatedLock.plainMac(device.getMac());
            if (open && key != null) {
                mAutoDevices.put(mac, device);
                mAutoKeys.put(mac, key);
                checkAutoOpen();
            } else {
                mAutoDevices.remove(mac);
                mAutoKeys.remove(mac);
            }
        });
    }

    /**
     * 自动开门所需的最小信号强度（dBm）
     */
    public void setSIGLockAutoRSSI(int rssi, SetAutoRSSIListener listener) {
        mHandler.post(() -> {
            mAutoRssi = rssi;
            listener.result(resp(SIGLockResp.SUCCESS));
            checkAutoOpen();
        });
    }

    public int getRssi() {
        return mAutoRssi;
    }

    /** opens each auto-open lock that is in range with enough signal, once per stay in range */
    private void checkAutoOpen() {
        if (!mStarted) {
            return;
        }
        for (String mac : new ArrayList<>(mAutoDevices.keySet())) {
            SimulatedLock lock = SimulatedLocks.find(mac, null);
            if (lock == null || lock.getRssi() < mAutoRssi || mAutoOpened.contains(mac)) {
                continue;
            }
            mAutoOpened.add(mac);
            DevicesBean device = mAutoDevices.get(mac);
            KeyListBean key = mAutoKeys.get(mac);
            applySetList(lock, key);
            SIGLockResp r = resp(lock.openWithKey(key.getKeys()));
            String version = lock.getVersion();
            String battery = String.valueOf(lock.getBattery());
            answer(() -> {
                List<AutoOpenObserver> observers;
                synchronized (mObservers) {
                    observers = new ArrayList<>(mObservers);
                }
                for (AutoOpenObserver o : observers) {
                    o.result(r, device, version, battery);
                }
            });
        }
    }

    /** the key dict's portable-key blacklist changes go to the lock with the key */
    private static void applySetList(SimulatedLock lock, KeyListBean key) {
        if (key == null || key.getSet_list() == null) {
            return;
        }
        for (KeyListBean.SetListBean s : key.getSet_list()) {
            lock.applyBlacklist(s.getKey_mac(), "1".equals(s.getStatus()));
        }
    }

    // ---------------------------------------------------------------- opening, keys, time

    /**
     * 蓝牙开门：用 key 中的钥匙开门，结果带门锁版本与电量
     */
    public void openDeviceWithDict(DevicesBean device, KeyListBean key, OpenDeviceListener listener) {
        start(device, false, lock -> {
            applySetList(lock, key);
            SIGLockResp r = resp(lock.openWithKey(key == null ? null : key.getKeys()));
            String version = lock.getVersion();
            String battery = String.valueOf(lock.getBattery());
            answer(() -> listener.result(r, version, battery));
        }, () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT), null, null));
    }

    /**
     * 写入管理钥匙（绑定，或重置蓝牙钥匙）。mac 为空时按 deviceid 搜索。
     * 结果带门锁MAC、IMEI、IMSI、电量、版本和UDP标志
     */
    public void setBlueKeyAction(String deviceid, String mac, String bleKey, String aesKey, String productid,
                                 SetBleKeyListener listener) {
        Job[] job = new Job[1];
        job[0] = start(mac, deviceid, true, lock -> {
            answer(listener::connectedDevice);
            job[0].post(() -> {
                job[0].finish();
                int code = SIGLockResp.ERR_FAILED;
                if (bleKey != null && !bleKey.isEmpty()) {
                    lock.writeAdminKey(bleKey, aesKey);
                    code = SIGLockResp.SUCCESS;
                }
                listener.result(resp(code), lock.getMac(), lock.getImei(), lock.getImsi(),
                        String.valueOf(lock.getBattery()), lock.getVersion(), lock.getUdpFlag());
            });
        }, () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT), null, null, null, null, null, 0));
    }

    /**
     * 常开：mode 1 保持打开 seconds 秒，mode 0 结束常开；需要用户的钥匙
     */
    public void setOpenTimeAction(DevicesBean device, int seconds, int mode, KeyListBean key, SetOpenTimeListener listener) {
        simple(device, lock -> lock.setOpenTime(key == null ? null : key.getKeys(), seconds, mode), listener::result);
    }

    /**
     * 门锁校时（Unix秒）
     */
    public void synLockTimeAction(DevicesBean device, int time, SynLockTimeListener listener) {
        simple(device, lock -> lock.syncTime(time), listener::result);
    }

    /**
     * 按设备id（或广播名，如DFU模式下的 "DfuTarg"）搜索设备，返回MAC
     */
    public void getDeviceMacAction(String deviceidOrName, GetMacListener listener) {
        start(null, deviceidOrName, false, lock -> answer(() -> listener.result(resp(SIGLockResp.SUCCESS), lock.getMac())),
                () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT), null));
    }

    public void readVersionAcion(String deviceid, String mac, ReadVersionListener listener) {
        start(mac, deviceid, false,
                lock -> answer(() -> listener.result(resp(SIGLockResp.SUCCESS), lock.getVersion(), lock.getDeviceid())),
                () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT), null, null));
    }

    public void readMasterAction(DevicesBean device, ReadMasterListener listener) {
        start(device, false, lock -> answer(() -> listener.result(resp(SIGLockResp.SUCCESS), lock.getMasterVersion())),
                () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT), null));
    }

    // ---------------------------------------------------------------- settings

    /**
     * 告警开关：type 1 虚关门，2 防撬，3 忘记关门，4 门内反锁提醒；open 1 开 0 关
     */
    public void alarmSetAction(DevicesBean device, int type, int open, AlarmSetListener listener) {
        simple(device, lock -> lock.setAlarm(type, open), listener::result);
    }

    public void setOpenMode(DevicesBean device, int mode, OpenModeListener listener) {
        simple(device, lock -> lock.setOpenMode(mode), listener::result);
    }

    public void setSavingModeAction(DevicesBean device, long interval, SavingModeListener listener) {
        simple(device, lock -> lock.setSavingMode(interval), listener::result);
    }

    // ---------------------------------------------------------------- codes

    private static int removed(SimulatedLock lock, int kind, String id) {
        if (lock.isReset()) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        return lock.remove(kind, id) != null ? SIGLockResp.SUCCESS : SIGLockResp.ERR_NO_RECORD;
    }

    /**
     * 用户密码：op 31 添加，0x20 删除（按 codeid）
     */
    public void setPersonCodeAction(DevicesBean device, int op, String codeid, String code, String userid,
                                    boolean isAdmin, boolean single, long start, long end,
                                    SetPersonCodeListener listener) {
        simple(device, lock -> op == OP_PERSON_ADD
                ? lock.add(SimulatedLock.CODE, codeid, userid, code, isAdmin, start, end)
                : op == OP_PERSON_DELETE ? removed(lock, SimulatedLock.CODE, codeid) : SIGLockResp.ERR_NOT_SUPPORTED,
                listener::result);
    }

    /**
     * 密码锁的时效密码：op 1 添加，2 删除，10 只改有效期
     */
    public void setTimeCodeKeyAction(DevicesBean device, String code, String codeid, int op, long start, long end,
                                     boolean isAdmin, SetTimeCodeListener listener) {
        simple(device, lock -> op == 1 ? lock.add(SimulatedLock.CODE, codeid, null, code, isAdmin, start, end)
                : op == 2 ? removed(lock, SimulatedLock.CODE, codeid)
                : op == 10 ? lock.modifyTime(SimulatedLock.CODE, codeid, start, end)
                : SIGLockResp.ERR_NOT_SUPPORTED, listener::result);
    }

    /**
     * 旧型号门锁的密码（按序号）：op 1 添加，2 删除，3 / 34 修改，4 清空全部
     */
    public void setLockPasswordWithDeviceId(DevicesBean device, int index, String code, int op,
                                            SetLockPasswordListener listener) {
        String id = String.valueOf(index);
        simple(device, lock -> {
            if (lock.isReset()) {
                return SIGLockResp.ERR_LOCK_RESET;
            } else if (op == 1) {
                return lock.add(SimulatedLock.CODE, id, null, code, false, 0, 0);
            } else if (op == 2) {
                return removed(lock, SimulatedLock.CODE, id);
            } else if (op == 3 || op == 34) {
                return lock.modifyValue(SimulatedLock.CODE, id, code);
            } else if (op == 4) {
                lock.clear(SimulatedLock.CODE);
                return SIGLockResp.SUCCESS;
            }
            return SIGLockResp.ERR_NOT_SUPPORTED;
        }, listener::result);
    }

    /**
     * 改有效期：type 2 密码，3 IC卡，4 指纹
     */
    public void modifyKeyDuetime(DevicesBean device, int type, String id, long start, long end,
                                 X4ModifyKeyTimeListener listener) {
        simple(device, lock -> type >= SimulatedLock.CODE && type <= SimulatedLock.FINGER
                ? lock.modifyTime(type, id, start, end) : SIGLockResp.ERR_NOT_SUPPORTED, listener::result);
    }

    /**
     * 删除某用户在门锁上的全部密码、IC卡和指纹
     */
    public void persenDataDeleteAction(DevicesBean device, String userid, PersonDataListener listener) {
        simple(device, lock -> lock.removeUser(userid), listener::result);
    }

    // ---------------------------------------------------------------- cards

    /**
     * 旧型号门锁的IC卡（按卡号）：action 1 添加或改有效期，2 删除
     */
    public void nfcCardAction(DevicesBean device, CardEntity card, int action, NFCCardListener listener) {
        simple(device, lock -> action == 1
                ? lock.add(SimulatedLock.CARD, card.getCardNum(), null, card.getCardNum(), false, card.getStartTime(), card.getEndTime())
                : action == 2 ? removed(lock, SimulatedLock.CARD, card.getCardNum()) : SIGLockResp.ERR_NOT_SUPPORTED,
                listener::result);
    }

    /**
     * 用户IC卡：op 31 添加（先回调 startConfigCard，等在门锁上刷卡，结果带卡号），0x20 删除（结果带原卡号）
     */
    public void setPersonIccardAcion(DevicesBean device, int op, String cardid, String userid, boolean isAdmin,
                                     long start, long end, SetPersonCardListener listener) {
        Job[] job = new Job[1];
        job[0] = start(device, true, lock -> {
            if (op != OP_PERSON_ADD || lock.isReset()) {
                job[0].finish();
                SimulatedLock.Credential old = op == OP_PERSON_DELETE && !lock.isReset()
                        ? lock.remove(SimulatedLock.CARD, cardid) : null;
                SIGLockResp r = resp(lock.isReset() ? SIGLockResp.ERR_LOCK_RESET
                        : op != OP_PERSON_DELETE ? SIGLockResp.ERR_NOT_SUPPORTED
                        : old != null ? SIGLockResp.SUCCESS : SIGLockResp.ERR_NO_RECORD);
                answer(() -> listener.result(r, old == null ? null : old.getValue()));
                return;
            }
            lock.enrolCard(cardNum -> job[0].post(() -> {
                job[0].finish();
                listener.result(resp(lock.add(SimulatedLock.CARD, cardid, userid, cardNum, isAdmin, start, end)), cardNum);
            }));
            job[0].post(listener::startConfigCard);
        }, () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT), null));
    }

    /**
     * 批量配卡。新蓝牙模块：清空门锁上的卡（之后由 setSomeAddCardsAction 写入）；
     * 其它：以 cards 替换门锁上的卡，每写好一张回调 configSuccess（从张数倒数到1）
     */
    public void setSomeCardsAction(DevicesBean device, List<IcListBean> cards, SetSomeCardsListner listener) {
        Job[] job = new Job[1];
        job[0] = start(device, true, lock -> {
            if (lock.isReset()) {
                job[0].finish();
                answer(() -> listener.result(resp(SIGLockResp.ERR_LOCK_RESET)));
                return;
            }
            SetSomeNFCidAction.mSettype = SetSomeNFCidAction.OP_SOME_DELETE;
            lock.clear(SimulatedLock.CARD);
            if (device.isNewBleModle()) {
                job[0].finish();
                answer(() -> listener.result(resp(SIGLockResp.SUCCESS)));
            } else {
                writeCards(job[0], lock, cards, listener::configSuccess, listener::result);
            }
        }, () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT)));
    }

    /**
     * 新蓝牙模块批量加卡，每写好一张回调 configSuccess（从张数倒数到1）
     */
    public void setSomeAddCardsAction(DevicesBean device, List<IcListBean> cards, SetSomeNBAddCardsListner listener) {
        Job[] job = new Job[1];
        job[0] = start(device, true, lock -> {
            if (lock.isReset()) {
                job[0].finish();
                answer(() -> listener.result(resp(SIGLockResp.ERR_LOCK_RESET)));
                return;
            }
            writeCards(job[0], lock, cards, listener::configSuccess, listener::result);
        }, () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT)));
    }

    /** writes the cards one per step; the first refusal ends the batch with its code */
    private void writeCards(Job job, SimulatedLock lock, List<IcListBean> cards, Consumer<Integer> configSuccess,
                            Consumer<SIGLockResp> result) {
        SetSomeNFCidAction.mSettype = SetSomeNFCidAction.OP_SOME_ADD;
        List<IcListBean> list = cards == null ? new ArrayList<>() : new ArrayList<>(cards);
        job.post(new Runnable() {
            int index = 0;

            @Override
            public void run() {
                if (index == list.size()) {
                    job.finish();
                    result.accept(resp(SIGLockResp.SUCCESS));
                    return;
                }
                IcListBean card = list.get(index);
                int code = lock.add(SimulatedLock.CARD, card.getCardid(), card.getUserid(), card.getCard_num(), false,
                        SimulatedLock.seconds(card.getBegin_time()), SimulatedLock.seconds(card.getEnd_time()));
                if (code != SIGLockResp.SUCCESS) {
                    job.finish();
                    result.accept(resp(code));
                    return;
                }
                configSuccess.accept(list.size() - index);
                index++;
                job.post(this);
            }
        });
    }

    // ---------------------------------------------------------------- fingerprints

    /**
     * 指纹：op 1 添加（先回调 startConfigFinger，等在门锁上按手指；该指纹id已有时为 115），2 删除
     */
    public void setFingerAction(DevicesBean device, int op, String fingerid, String userid, boolean isAdmin,
                                boolean special, long start, long end, SetFingerListener listener) {
        Job[] job = new Job[1];
        job[0] = start(device, true, lock -> {
            int refusal = lock.isReset() ? SIGLockResp.ERR_LOCK_RESET
                    : op == 2 ? removed(lock, SimulatedLock.FINGER, fingerid)
                    : op != 1 ? SIGLockResp.ERR_NOT_SUPPORTED
                    : lock.find(SimulatedLock.FINGER, fingerid) != null ? SIGLockResp.ERR_EXISTS : -1;
            if (refusal != -1) {
                job[0].finish();
                SIGLockResp r = resp(refusal);
                answer(() -> listener.result(r));
                return;
            }
            lock.enrolFinger(print -> job[0].post(() -> {
                job[0].finish();
                listener.result(resp(lock.add(SimulatedLock.FINGER, fingerid, userid, print, isAdmin, start, end)));
            }));
            job[0].post(listener::startConfigFinger);
        }, () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT)));
    }

    /**
     * 按已录好的指纹数据下发指纹（门锁已有该指纹id时为 115）
     */
    public void setFingerWithDataAction(DevicesBean device, String fingerid, String userid, boolean isAdmin,
                                        boolean special, long start, long end, String fingerData,
                                        SetFingerWithDataListener listener) {
        simple(device, lock -> lock.add(SimulatedLock.FINGER, fingerid, userid, fingerData, isAdmin, start, end),
                listener::result);
    }

    // ---------------------------------------------------------------- records

    /**
     * 读取门锁上未读过的开门记录：每条回调 readedRecordData，读完回调 result
     */
    public void synRecordAction(DevicesBean device, RecordSynListener listener) {
        Job[] job = new Job[1];
        job[0] = start(device, true, lock -> {
            if (lock.isReset()) {
                job[0].finish();
                answer(() -> listener.result(resp(SIGLockResp.ERR_LOCK_RESET)));
                return;
            }
            List<OpenRecordsBean> records = lock.takeUnreadRecords();
            job[0].post(new Runnable() {
                int index = 0;

                @Override
                public void run() {
                    if (index < records.size()) {
                        listener.readedRecordData(records.get(index++));
                        job[0].post(this);
                    } else {
                        job[0].finish();
                        listener.result(resp(SIGLockResp.SUCCESS));
                    }
                }
            });
        }, () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT)));
    }

    // ---------------------------------------------------------------- portable keys

    /**
     * 便携钥匙（keyMac 指定的设备）：cmd 1 写入门锁 device 的钥匙，4 删除该门锁的钥匙，5 清空全部。
     * 结果带钥匙MAC和钥匙固件版本；被该门锁拉黑的便携钥匙为 999
     */
    public void setPeripheralKeyAction(int cmd, DevicesBean device, String keyMac, KeysBean keys, int userId,
                                       PeripheralKeyListener listener) {
        Job[] job = new Job[1];
        job[0] = start(keyMac, null, true, key -> {
            answer(listener::connectedDevice);
            job[0].post(() -> {
                job[0].finish();
                int code;
                if (cmd == 1) {
                    SimulatedLock lock = device == null ? null : SimulatedLocks.find(device.getMac(), device.getDeviceid());
                    if (device == null || device.getMac() == null || keys == null || keys.getBle_key() == null) {
                        code = SIGLockResp.ERR_FAILED;
                    } else if (lock != null && lock.isBlacklisted(key.getMac())) {
                        code = SIGLockResp.ERR_BLACKLIST;
                    } else {
                        key.carryKey(device.getMac(), keys.getBle_key());
                        code = SIGLockResp.SUCCESS;
                    }
                } else if (cmd == 4) {
                    code = device != null && key.dropKey(device.getMac()) ? SIGLockResp.SUCCESS : SIGLockResp.ERR_NO_RECORD;
                } else if (cmd == 5) {
                    key.dropAllKeys();
                    code = SIGLockResp.SUCCESS;
                } else {
                    code = SIGLockResp.ERR_NOT_SUPPORTED;
                }
                listener.result(resp(code), key.getMac(), key.getVersion());
            });
        }, () -> listener.result(resp(SIGLockResp.ERR_SEARCH_TIMEOUT), keyMac, null));
    }

    // ---------------------------------------------------------------- firmware

    /**
     * 蓝牙固件升级：传输 path+name 的固件，进度到 100 时版本已升高，再回调 result(0)。
     * 设备不支持升级为 1，固件文件不存在或为空为 2
     */
    public void otaUpdateAction(DevicesBean device, String path, String name, OTAUpdateListener listener) {
        transfer(device, path, name, false, listener::otaUpdateProgress, listener::result);
    }

    /**
     * 主控固件升级，进度与结果同上；主控版本取固件旁 "master_<版本>" 文件名中的版本
     */
    public void startMasterUpdateAction(DevicesBean device, String path, String name, MasterUpdateListener listener) {
        transfer(device, path, name, true, listener::masterUpdateProgress, listener::result);
    }

    private void transfer(DevicesBean device, String path, String name, boolean master, Consumer<Integer> progress,
                          Consumer<SIGLockResp> result) {
        Job[] job = new Job[1];
        job[0] = start(device, true, lock -> {
            File image = new File(path == null ? "" : path, name == null ? "" : name);
            int refusal = !lock.isOtaSupported() ? SIGLockResp.ERR_FAILED
                    : !image.isFile() || image.length() == 0 ? ERR_IMAGE : SIGLockResp.SUCCESS;
            if (refusal != SIGLockResp.SUCCESS) {
                job[0].finish();
                answer(() -> result.accept(resp(refusal)));
                return;
            }
            job[0].post(new Runnable() {
                int step = 1;

                @Override
                public void run() {
                    if (step == TRANSFER_STEPS) {
                        if (master) {
                            lock.flashMaster(image);
                        } else {
                            lock.flash(image);
                        }
                        job[0].finish();
                        progress.accept(100);
                        result.accept(resp(SIGLockResp.SUCCESS));
                        return;
                    }
                    progress.accept(step * 100 / TRANSFER_STEPS);
                    step++;
                    job[0].post(this);
                }
            });
        }, () -> result.accept(resp(SIGLockResp.ERR_SEARCH_TIMEOUT)));
    }

    /**
     * 重启门锁（升级前），退出DFU模式
     */
    public void resetLockAction(DevicesBean device, ResetLockListener listener) {
        simple(device, lock -> {
            lock.setDfuMode(false);
            return SIGLockResp.SUCCESS;
        }, listener::result);
    }

    /**
     * 让门锁进入DFU模式：之后它以 "DfuTarg" 广播
     */
    public void dfuStatusAction(DevicesBean device, DfuStatusListener listener) {
        simple(device, lock -> {
            if (!lock.isOtaSupported()) {
                return SIGLockResp.ERR_FAILED;
            }
            lock.setDfuMode(true);
            return SIGLockResp.SUCCESS;
        }, listener::result);
    }

    /**
     * DFU进度：由 Nordic DFU 库的 DfuServiceListenerHelper 转发
     */
    public void registerProgressListener(Context context, DfuUpdateListener listener) {
        DfuServiceListenerHelper.registerProgressListener(context, listener);
    }

    public void unregisterProgressListener(Context context, DfuUpdateListener listener) {
        DfuServiceListenerHelper.unregisterProgressListener(context, listener);
    }
}
