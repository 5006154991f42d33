/*
 * Manages fingerprints on a Bluetooth LE lock: adding one from a stored template, deleting one,
 * setting its valid time window, and freezing or unfreezing it. Each operation builds a plaintext
 * command from fixed bytes, bytes 3 to 6 of AppConstant.lockToken and the fingerprint index,
 * encrypts it with AES and writes it through BluetoothLeService. Before the write, each operation
 * registers a reply parser and the caller's listener in the static listenerHashMap under integer
 * keys. A parser decrypts the lock's reply with AppConstant.bleKey and maps its hex prefix to
 * onSuccess, onLoading or onFail. Adding a fingerprint also writes the template to a file; when
 * the lock answers "C", that file is sent by YModem, driven by the counters and flags in this
 * class. getInstance must be called before any other method, because it is what sets
 * mBluetoothLeService.
 */
package com.bririvio.ble.lock.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bririvio.ble.lock.ble.AppConstant;
import com.bririvio.ble.lock.service.BluetoothLeService;
import com.bririvio.ble.lock.utils.AESUtil;
import com.bririvio.ble.lock.utils.ByteUtil;
import com.bririvio.ble.lock.utils.BytesGet;
import com.bririvio.ble.lock.utils.MyTools;
import com.bririvio.ble.lock.utils.MyUtils;
import com.bririvio.ble.lock.ymodem.YModem;
import com.bririvio.ble.lock.ymodem.YModemListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Single shared instance holding the state of one add-fingerprint session. addFingerByTemplate
 * resets that state, so starting a new add discards the progress of any earlier one.
 */
public class FingerManager {

    String TAG = FingerManager.class.getName();

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static FingerManager fingerManager = null;

    private Context context;

    /**
     * Caller listeners and internal parsers share this map. Keys: add listener 4002, start-upload
     * parser 4005, upload parser 4008, delete 4006/4007, set time 4009/4010, freeze 4011/4012. A
     * new call replaces the entry under its key, so only the latest listener of each kind is
     * notified.
     */
    public static HashMap<Object, Object> listenerHashMap = new HashMap<>();

    /**
     * Static and refreshed on every getInstance call, even when the instance already exists.
     */
    private static BluetoothLeService mBluetoothLeService;
    /**
     * Empty until addFingerByTemplate points it at the "finger" folder under the app's files
     * directory, so createLogFile and writeLogFile depend on that call coming first.
     */
    static String logFolderPath = "";
    static String logFilePath = "";
    /**
     * Path and name handed to the YModem builder in startTransmission; both are set in
     * startUploadFinger just before the start command is written.
     */
    private String mCurrentFilePath;
    private String mCurrentFileName;

    RandomAccessFile randomFile;

    File logFile;

    /**
     * Set true when the lock answers "C" to the start command. Cleared after five failed writes of
     * one chunk or packet. While it is false, upgradeFirmwareLoading drops every reply.
     */
    boolean isUpdatingFirmware = false;

    /**
     * Set by upgradeFirmware and consumed by the first short reply after it, which lets that first
     * YModem control byte through before any packet has been written.
     */
    boolean isReceiveData = false;

    /**
     * Gate for short replies in parseUploadFingerDataListener. It is false while the middle
     * 20-byte chunks of a packet are written, and true once the last chunk, or a whole 133-byte
     * packet, is written.
     */
    boolean isFinishSendCurPagData = false;// 是否完成当前页发送

    private byte fingerIndexByte;

    private String fingerInfo;//需要录入的指纹信息


    /**
     * Decimal string taken from the start reply; onSuccess is only reported when it is non-empty.
     * Reset to "" at the start of each add.
     */
    private String fingerIndex = "";// 录入的指纹序号

    /**
     * Count of packets written by onDataReady. 0 means waiting for the first 'C', 1 means the
     * filename packet went out, and above 1 means data packets. NAK, CAN or five failed writes set
     * it back to 0.
     */
    int sendTimes = 0;// 发送数据的次数
    /**
     * Sub-state used only while sendTimes is 1: 1 waits for the ACK of the filename packet and 2
     * waits for the 'C' that asks for the first data block. Only addFingerByTemplate sets it back
     * to 1.
     */
    int receiveData = 1;// 接收数据的次数
    /**
     * onDataReady writes and counts a YModem packet only while this is true. Reply handling sets
     * it after forwarding a control byte to yModem, and clears it on NAK, CAN, device-reported
     * failure or exhausted retries.
     */
    private boolean sendData;

    /**
     * Lazy creation with no locking; every call also re-reads BluetoothLeService.getInstance into
     * the static field.
     */
    public static FingerManager getInstance() {
        if (fingerManager == null) {
            fingerManager = new FingerManager();
        }
        mBluetoothLeService = BluetoothLeService.getInstance();
        return fingerManager;
    }

    /**
     * Entry point for adding a fingerprint. The context is kept for the YModem builder. The
     * template hex goes to finger/finger.bin under getFilesDir, the listener is stored under 4002,
     * and every session flag and counter is reset before the start command is written.
     */
    public void addFingerByTemplate(Context context, String bleKey, String fingerInfo, String index, OnAddFingerByTemplateListener listener) {
        this.context = context;
        this.fingerInfo = fingerInfo;
        try {
            logFolderPath = new File(context.getFilesDir(), "finger").getPath();
            logFilePath = logFolderPath + "/finger.bin";
        } catch (Exception e) {
            e.printStackTrace();
        }
        listenerHashMap.put(4002, listener);
        isUpdatingFirmware = false;
        isReceiveData = false;
        isFinishSendCurPagData = false;
        fingerIndex = "";
        sendTimes = 0;// 发送数据的次数
        receiveData = 1;// 接收数据的次数
        sendData = false;
        // The template is passed on to be written to the file; the lock only receives it later,
        // over YModem, after it answers "C".
        startUploadFinger(bleKey, fingerInfo, index);
    }

    /**
     * 写入指纹文件后发送启动上传指纹命令
     */
    private void startUploadFinger(String bleKey, String fingerInfo, String index) {
        Log.e(TAG, "jdoe: startUploadFinger: 启动上传指纹..");
        // Parsers are registered before anything is written, so a reply that arrives quickly
        // already finds its handler under 4005 and 4008.
        parseStartUploadFingerDataListener();
        try {
            // An empty index returns before any command is written, and the listener gets
            // onFail.
            if (TextUtils.isEmpty(index)) {
                Log.e(TAG, "jdoe: startUploadFinger: 指纹版本为空,指纹版本不匹配");
                notifyAddFingerFail("指纹版本不匹配");
                return;
            } else {
                Log.d(TAG, "jdoe: 创建指纹文件，并写入指纹信息");
                // createLogFile deletes any existing file and creates a new one. writeLogFile
                // appends at the current length, so without this step a second add would send the
                // old template followed by the new one.
                createLogFile();
                writeLogFile(logFilePath, fingerInfo);
                mCurrentFilePath = logFilePath;
                mCurrentFileName = "finger";
                Thread.sleep(500);
                AppConstant.curAction = "com.bririvio.ble.lock.ACTION_START_UPLOAD_FINGER";
                // A non-decimal index throws NumberFormatException. It is caught below, so no
                // command is written and the listener gets onFail.
                String indexHex = MyUtils.getHexStrByTen(Integer.parseInt(index));
                // Token bytes 3 to 6 are copied, so lockToken must hold at least 7 bytes; a
                // shorter array throws, which the catch below turns into onFail.
                byte[] bytes = {AppConstant.lockToken[3], AppConstant.lockToken[4], AppConstant.lockToken[5], AppConstant.lockToken[6]};
                // Plaintext as hex: fixed prefix (6 chars) + 4 token bytes (8) + "02" (2) +
                // indexHex + 14 zero chars. If indexHex is 2 chars, the total is 32 hex chars,
                // which is 16 bytes, one AES block.
                byte[] plainCommand = AESUtil.toByteArray("140a06" + ByteUtil.bytesToHexString(bytes) + "02" + indexHex + "00000000000000");

                String noEncryptCommand = ByteUtil.bytesToHexString(plainCommand);
                Log.d(TAG, "jdoe: 写启动上传指纹命令还原" + noEncryptCommand);
                // Encrypted with the caller's bleKey, but replies are decrypted with
                // AppConstant.bleKey in the parser, so the two keys must match or no reply will
                // parse.
                byte[] command = AESUtil.Encrypt(ByteUtil.bytesToHexString(plainCommand), bleKey);
                Log.d(TAG, "jdoe: 启动上传指纹:" + ByteUtil.bytesToHexString(plainCommand));
                Log.d(TAG, "jdoe: 启动上传指纹:" + ByteUtil.bytesToHexString(command));
                Thread.sleep(100);
                // A failed write is reported to the listener through onFail.
                boolean success = mBluetoothLeService.write(command);
                if (success) {
                    Log.d(TAG, "jdoe: 写启动上传指纹成功");
                } else {
                    Log.d(TAG, "jdoe: 写启动上传指纹失败");
                    notifyAddFingerFail("添加指纹失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "jdoe: startUploadFinger: " + e.getMessage());
            notifyAddFingerFail("添加指纹失败");
        }
    }

    /**
     * Looks the listener up again under 4002 on each call, so it reaches whichever add listener
     * was registered last; it does nothing when none is stored.
     */
    private void notifyAddFingerFail(String msg) {
        OnAddFingerByTemplateListener listener = (OnAddFingerByTemplateListener) listenerHashMap.get(4002);
        if (listener != null)
            listener.onFail(msg);
    }

    /**
     * Registers the two add-fingerprint parsers. The 4008 parser sees every reply; it forwards
     * long ones to the 4005 parser defined here and feeds short ones to the YModem state machine.
     */
    private void parseStartUploadFingerDataListener() {
        parseUploadFingerDataListener();
        parseStartUploadFingerData(new OnStartUploadFingerResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    Log.d(TAG, "jdoe: 解密前finger：" + data);
                    // Decryption uses the shared AppConstant.bleKey, not the bleKey passed to
                    // addFingerByTemplate.
                    String deFinger = AESUtil.Decrypt(data, AppConstant.bleKey);
                    Log.d(TAG, "jdoe: 解密后finger：" + deFinger);

                    OnAddFingerByTemplateListener onAddFingerByTemplateListener = (OnAddFingerByTemplateListener) listenerHashMap.get(4002);

                    // The raw reply is compared, not the decrypted one, because the lock's 'C'
                    // that starts the transfer is sent unencrypted; "c" also matches after
                    // toUpperCase.
                    if (data.toUpperCase().equals("C")) {
                        Log.e(TAG, "jdoe: 接收到 C，可以上传指纹");
                        isUpdatingFirmware = true;
                        upgradeFirmware();
                    } else {
                        // 蓝牙下载模板启动
                        if (deFinger.startsWith("140b0200")) {
                            Log.e(TAG, "jdoe: 蓝牙下载模板启动");
                            byte[] command = ByteUtil.hexStringToByteArray(deFinger);
                            fingerIndexByte = command[4];// 保存录入指纹序号
                            String index = deFinger.substring(8, 10);
                            // 转十进制
                            fingerIndex = String.valueOf(Integer.parseInt(index, 16));
                            Log.d(TAG, "jdoe: 录入指纹index：" + fingerIndex);
                            Log.d(TAG, "jdoe: 创建指纹文件，并写入指纹信息");
                        } else if (deFinger.startsWith("140b0201")) {
                            // The start rejections (space full, start failed, no admin, version
                            // mismatch) only report onFail; nothing further is sent.
                            Log.d(TAG, "jdoe: 该类型指纹空间已满");
                            if (onAddFingerByTemplateListener != null)
                                onAddFingerByTemplateListener.onFail("该类型指纹空间已满");
                        } else if (deFinger.startsWith("140b0202")) {
                            Log.e(TAG, "jdoe: 蓝牙启动下载失败");
                            if (onAddFingerByTemplateListener != null)
                                onAddFingerByTemplateListener.onFail("蓝牙启动下载失败");
                        } else if (deFinger.startsWith("140b0203")) {
                            Log.e(TAG, "jdoe: 未录入管理员");
                            if (onAddFingerByTemplateListener != null)
                                onAddFingerByTemplateListener.onFail("未录入管理员");
                        } else if (deFinger.startsWith("140b0204")) {
                            Log.e(TAG, "jdoe: 指纹版本不匹配");
                            if (onAddFingerByTemplateListener != null)
                                onAddFingerByTemplateListener.onFail("指纹版本不匹配");
                        }
                        // 上传指纹模板成功
                        else if (deFinger.startsWith("140c0101")) {
                            // Only onLoading at this stage; onSuccess waits for the later
                            // "140c0103" reply.
                            Log.e(TAG, "jdoe: 上传指纹模板成功");
                            if (onAddFingerByTemplateListener != null)
                                onAddFingerByTemplateListener.onLoading("上传指纹模板成功");
                        }
                        // 上传指纹模板失败
                        else if (deFinger.startsWith("140c0102")) {
                            Log.e(TAG, "jdoe: 上传指纹模板失败");
                            sendData = false;
                            if (onAddFingerByTemplateListener != null)
                                onAddFingerByTemplateListener.onFail("上传指纹模板失败");
                        }
                        // 写入指纹成功
                        else if (deFinger.startsWith("140c0103")) {
                            // onSuccess needs the fingerIndex stored from the start reply. If that
                            // reply was never parsed, this success is logged but not reported.
                            Log.e(TAG, "jdoe: 写入指纹成功");
                            if (onAddFingerByTemplateListener != null && !TextUtils.isEmpty(fingerIndex))
                                onAddFingerByTemplateListener.onSuccess("添加指纹成功", Integer.parseInt(fingerIndex));
                        }
                        // 写入指纹失败
                        else if (deFinger.startsWith("140c0104")) {
                            Log.e(TAG, "jdoe: 写入指纹失败");
                            if (onAddFingerByTemplateListener != null)
                                onAddFingerByTemplateListener.onFail("添加指纹失败");
                            sendData = false;
                        } else if (deFinger.startsWith("01030101")) {
                            // The invalid-token reply only reports failure; no new token is
                            // requested here.
                            Log.d(TAG, "jdoe: 获取token无效，重新获取");
                            if (onAddFingerByTemplateListener != null)
                                onAddFingerByTemplateListener.onFail("添加指纹失败");
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here, such as a failed decrypt or a bad index, are only printed,
                    // and the listener hears nothing.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Splits replies by length. Strings longer than 10 bytes in the default charset are treated as
     * encrypted command replies and passed to the 4005 parser. Shorter ones are YModem control
     * bytes for upgradeFirmwareLoading.
     */
    private void parseUploadFingerDataListener() {
        parseUploadFingerData(new OnUploadFingerResultListener() {
            @Override
            public void onResult(String data) {
                if (data.getBytes().length > 10) {
                    OnStartUploadFingerResultListener onStartUploadFingerResultListener = (OnStartUploadFingerResultListener) listenerHashMap.get(4005);
                    if (onStartUploadFingerResultListener != null && !TextUtils.isEmpty(data)) {
                        onStartUploadFingerResultListener.onResult(data);
                    }
                } else {
                    Log.d(TAG, "jdoe: 测试 接收到固件升级数据 原始数据：" + data);
                    // 升级指纹
                    if (isReceiveData) {
                        isReceiveData = false;
                        isFinishSendCurPagData = true;// 完成当前页面数据发送
                        upgradeFirmwareLoading(ByteUtil.strToByteArray(data));
                    }

                    // Later control bytes are processed only after the current packet's last chunk
                    // has been written; a reply that arrives while middle chunks are still going
                    // out is logged and dropped.
                    if (isFinishSendCurPagData) {
                        upgradeFirmwareLoading(ByteUtil.strToByteArray(data));
                    } else {
                        Log.d(TAG, "jdoe: isFinishSendCurPagData为false");
                    }
                }
            }
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 升级固件
     */
    private void upgradeFirmware() {
        // The current action is switched to the upgrade action for the transfer; onProgress at
        // 100% and onSuccess switch it back to the upload action.
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_UPGRADE_FIRMWARE";
        try {
            // Opens the gate for the first short reply; see parseUploadFingerDataListener.
            isReceiveData = true;
            // A fresh YModem is built by startTransmission on every start, so no block numbering
            // carries over from an earlier transfer.
            if (yModem != null) {
                yModem = null;
            }
            startTransmission();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "jdoe: " + e.getMessage());
        }
    }

    /**
     * 升级固件加载中
     */
    private void upgradeFirmwareLoading(byte[] data) {
        // State machine for YModem control bytes from the lock: 0x43 'C', 0x06 ACK, 0x15 NAK and
        // 0x18 CAN. The position is taken from sendTimes and receiveData. Bytes that move the
        // transfer on are passed to yModem.onReceiveData, and the packets YModem produces arrive
        // in onDataReady below.
        Log.e(TAG, "jdoe: upgradeFirmwareLoading: 接收到上传指纹返回数据：" + Arrays.toString(data));
        Log.e(TAG, "jdoe: upgradeFirmwareLoading: 接收到上传指纹返回数据：" + ByteUtil.bytesToHexString(data));
        if (data != null) {
            if (data.length > 0) {
                try {
                    // NAK resets sendTimes and sendData but leaves isUpdatingFirmware set, so the
                    // same byte still goes through the branches below with sendTimes 0, where it
                    // matches none of them.
                    if (ByteUtil.bytesToHexString(data).equals("15")) {
                        Log.d(TAG, "jdoe: 返回：NAK");
                        sendTimes = 0;
                        sendData = false;
                    }

                    Log.d(TAG, "jdoe: upgradeFirmwareLoading: isUpdatingFirmware = " + isUpdatingFirmware);
                    // False before the lock's first "C" and after exhausted write retries, so
                    // every control byte is ignored in those states.
                    if (isUpdatingFirmware) {
                        Log.d(TAG, "jdoe: upgradeFirmwareLoading: 当前发送次数 sendTimes = " + sendTimes);
                        // 发送第一个命令之后
                        if (sendTimes == 0) {
                            // 写模式成功 硬件返回C
                            if (ByteUtil.bytesToHexString(data).equals("43")) {
                                Log.d(TAG, "jdoe: 开始发数据...");
                                Log.d(TAG, "jdoe: 发送文件名包数据");
                                yModem.onReceiveData(data);
                                sendData = true;
                                // 写模式成功 硬件返回CAN
                            } else if (ByteUtil.bytesToHexString(data).equals("18")) {
                                Log.d(TAG, "jdoe: CAN，设备取消接收，同步添加指纹中断");
                                sendTimes = 0;
                                sendData = false;
                            }
                        }
                        // 发送文件名包之后
                        else if (sendTimes == 1) {
                            // The ACK for the filename packet is not forwarded; the state just
                            // moves to 2 to wait for the 'C' that requests the first data block.
                            if (receiveData == 1) {
                                // 发送第一个文件名包数据之后 返回值ACK
                                if (ByteUtil.bytesToHexString(data).startsWith("06")) {
                                    Log.d(TAG, "jdoe: 发送filename后返回 ACK");
                                    receiveData = 2;
                                    // 发送第一个文件名包数据之后 返回值是CAN
                                } else if (ByteUtil.bytesToHexString(data).equals("18")) {
                                    Log.d(TAG, "jdoe: CAN，设备取消接收，同步添加指纹中断");
                                    sendTimes = 0;
                                    sendData = false;
                                }
                            } else if (receiveData == 2) {
                                // 发送文件名包数据之后 硬件返回C
                                if (ByteUtil.bytesToHexString(data).equals("43")) {
                                    Log.d(TAG, "jdoe: 发送filename后返回 C，发送第一包有效数据");
                                    // ACK and 'C' are handed to YModem together as two bytes, as
                                    // the receiver would have sent them in sequence, so YModem
                                    // moves from the filename packet to data block 1.
                                    byte[] ackAndC = new byte[]{(byte) 0x06, (byte) 0x43};
                                    yModem.onReceiveData(ackAndC);
                                    sendData = true;
                                    // 发送文件名包数据之后 返回值是CAN
                                } else if (ByteUtil.bytesToHexString(data).equals("18")) {
                                    Log.d(TAG, "jdoe: CAN，设备取消接收，同步添加指纹中断");
                                    sendTimes = 0;
                                    sendData = false;
                                }
                            }
                        }
                        // 后续数据包的回调都在这里
                        else if (sendTimes > 1) {

                            // 发送正式数据返回值是ACK
                            if (ByteUtil.bytesToHexString(data).startsWith("06")) {
                                Log.d(TAG, "jdoe: 发送正式数据");
                                yModem.onReceiveData(data);
                                sendData = true;
                                // 发送正式数据返回值是CAN
                            } else if (ByteUtil.bytesToHexString(data).equals("18")) {
                                Log.d(TAG, "jdoe: CAN，设备取消接收，同步添加指纹中断");
                                sendTimes = 0;
                                sendData = false;
                                // 发送正式数据返回值是C
                            } else if (ByteUtil.bytesToHexString(data).startsWith("43")) {
                                Log.d(TAG, "jdoe: 发送正式数据，发送数据失败，重新发送上包数据");
                                yModem.onReceiveData(data);
                                sendData = true;
                            }
                        }
                    } else {
                        Log.d(TAG, "jdoe: 指纹上传已中断");
                    }
                } catch (Exception e) {
                    // A null yModem, for example a control byte arriving before startTransmission
                    // ran, ends up here and is only logged.
                    e.printStackTrace();
                    Log.d(TAG, "jdoe: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Built in startTransmission and replaced on each upgradeFirmware call; null until the lock's
     * first "C".
     */
    private YModem yModem;

    /**
     * Builds the YModem sender over the template file chosen in startUploadFinger, passes an empty
     * MD5 string, and starts it. Its callbacks do the BLE writes and report completion or failure.
     */
    private void startTransmission() {
        Log.d(TAG, "iot: upgradeFirmware: startTransmission: 指纹文件目录：" + mCurrentFilePath);
        Log.d(TAG, "iot: upgradeFirmware: startTransmission: 指纹文件名：" + mCurrentFileName);
        yModem = new YModem.Builder()
                .with(context)
                .filePath(mCurrentFilePath)
                .fileName(mCurrentFileName)
                .checkMd5("")
                .callback(new YModemListener() {
                    @Override
                    public void onDataReady(byte[] data) {
                        try {
                            // Packets produced while sendData is false are dropped without being
                            // counted. sendTimes is incremented before the write, so the filename
                            // packet makes it 1.
                            if (sendData) {
                                sendTimes = sendTimes + 1;
                                Log.d(TAG, "jdoe：发送包号 :" + sendTimes);
                                // With an MTU of 20 or less, each packet is split into 20-byte
                                // writes. For a 133-byte packet, indexes 0 to 100 give six full
                                // chunks, then index 120 (end 140 is not below 133) sends the
                                // final 13 bytes.
                                if (BluetoothLeService.MTU_MAX <= 20) {
                                    int index = 0;
                                    int end = 0;
                                    while (!(index >= data.length)) {
                                        end = index + 20;
                                        // 不是最后一包
                                        if (end < data.length) {
                                            // Cleared before each middle chunk, so replies that
                                            // arrive mid-packet are dropped by the gate in
                                            // parseUploadFingerDataListener.
                                            isFinishSendCurPagData = false;
                                            Log.e(TAG, "jdoe: isFinishSendCurPagData = false 111");
                                            byte[] startBytes = BytesGet.get(data, index, end);
                                            // A 15 ms pause comes before every chunk write.
                                            Thread.sleep(15);
                                            boolean success = mBluetoothLeService.writeFinger(startBytes);
                                            if (success) {
                                                Log.d(TAG, "jdoe：==Send Data is:" + ByteUtil.bytesToHexFun(startBytes));
                                            } else {
                                                // Up to five attempts per chunk, with waits of 20,
                                                // 30, 40 and 50 ms between them, adding at most 140
                                                // ms to the 15 ms before the first try.
                                                Log.d(TAG, "jdoe: 发送指纹上传文件第一次失败");
                                                Thread.sleep(20);
                                                boolean secondResult = mBluetoothLeService.writeFinger(startBytes);
                                                if (!secondResult) {
                                                    Log.d(TAG, "jdoe: 发送指纹上传文件第二次失败");
                                                    Thread.sleep(30);
                                                    boolean thirdResult = mBluetoothLeService.writeFinger(startBytes);
                                                    if (!thirdResult) {
                                                        Log.d(TAG, "jdoe: 发送指纹上传文件第三次失败");
                                                        Thread.sleep(40);
                                                        boolean fourResult = mBluetoothLeService.writeFinger(startBytes);
                                                        if (!fourResult) {
                                                            Log.d(TAG, "jdoe: 发送指纹上传文件第四次失败");
                                                            Thread.sleep(50);
                                                            boolean fiveResult = mBluetoothLeService.writeFinger(startBytes);
                                                            if (!fiveResult) {
                                                                Log.d(TAG, "jdoe: 发送指纹上传文件第五次失败");

                                                                // After the fifth failure all three flags are
                                                                // cleared. onDataReady then drops packets and
                                                                // upgradeFirmwareLoading ignores replies. The
                                                                // add-finger listener gets onFail.
                                                                if (isUpdatingFirmware)
                                                                    notifyAddFingerFail("上传指纹模板失败");
                                                                sendTimes = 0;
                                                                sendData = false;
                                                                isUpdatingFirmware = false;
                                                            } else
                                                                Log.d(TAG, "jdoe：==Send Data is:" + ByteUtil.bytesToHexFun(startBytes));
                                                        } else
                                                            Log.d(TAG, "jdoe：==Send Data is:" + ByteUtil.bytesToHexFun(startBytes));
                                                    } else
                                                        Log.d(TAG, "jdoe：==Send Data is:" + ByteUtil.bytesToHexFun(startBytes));
                                                } else
                                                    Log.d(TAG, "jdoe：==Send Data is:" + ByteUtil.bytesToHexFun(startBytes));
                                            }
                                        } else {// 最后一包
                                            // The final chunk runs from index to the packet end.
                                            // For a packet whose length is a multiple of 20, such
                                            // as 20 bytes, the last full chunk lands here.
                                            byte[] finalBytes = BytesGet.get(data, index, data.length);
                                            Thread.sleep(15);
                                            boolean success = mBluetoothLeService.writeFinger(finalBytes);
                                            if (success) {
                                                // Setting the flag only after a successful final
                                                // write lets the lock's reply to this packet through
                                                // the gate.
                                                isFinishSendCurPagData = true;
                                                Log.d(TAG, "jdoe：==Send Data is:" + ByteUtil.bytesToHexFun(finalBytes));
                                            } else {
                                                Log.d(TAG, "jdoe: 发送指纹上传文件第一次失败");
                                                Thread.sleep(20);
                                                boolean secondResult = mBluetoothLeService.writeFinger(finalBytes);
                                                if (!secondResult) {
                                                    Log.d(TAG, "jdoe: 发送指纹上传文件第二次失败");
                                                    Thread.sleep(30);
                                                    boolean thirdResult = mBluetoothLeService.writeFinger(finalBytes);
                                                    if (!thirdResult) {
                                                        Log.d(TAG, "jdoe: 发送指纹上传文件第三次失败");
                                                        Thread.sleep(40);
                                                        boolean fourResult = mBluetoothLeService.writeFinger(finalBytes);
                                                        if (!fourResult) {
                                                            Log.d(TAG, "jdoe: 发送指纹上传文件第四次失败");
                                                            Thread.sleep(50);
                                                            boolean fiveResult = mBluetoothLeService.writeFinger(finalBytes);
                                                            if (!fiveResult) {
                                                                Log.d(TAG, "jdoe: 发送指纹上传文件第五次失败");
                                                                if (isUpdatingFirmware)
                                                                    notifyAddFingerFail("上传指纹模板失败");
                                                                sendTimes = 0;
                                                                sendData = false;
                                                                isUpdatingFirmware = false;
                                                            } else {
                                                                isFinishSendCurPagData = true;
                                                                Log.d(TAG, "jdoe：==Send Data is:" + ByteUtil.bytesToHexFun(finalBytes));
                                                            }
                                                        } else {
                                                            isFinishSendCurPagData = true;
                                                            Log.d(TAG, "jdoe：==Send Data is:" + ByteUtil.bytesToHexFun(finalBytes));
                                                        }
                                                    } else {
                                                        isFinishSendCurPagData = true;
                                                        Log.d(TAG, "jdoe：==Send Data is:" + ByteUtil.bytesToHexFun(finalBytes));
                                                    }
                                                } else {
                                                    isFinishSendCurPagData = true;
                                                    Log.d(TAG, "jdoe：==Send Data is:" + ByteUtil.bytesToHexFun(finalBytes));
                                                }
                                            }
                                        }
                                        // Steps by the chunk size; the loop ends once index
                                        // reaches or passes data.length.
                                        index += 20;
                                    }
                                } else if (BluetoothLeService.MTU_MAX >= 133) {
                                    boolean success = mBluetoothLeService.writeFinger(data);
                                    if (success) {
                                        isFinishSendCurPagData = true;
                                        Log.d(TAG, "jdoe：发送数据成功: ymodem 133byte Send Data is:" + ByteUtil.bytesToHexFun(data));
                                    } else {
                                        Log.d(TAG, "jdoe：133发送指纹同步信息第1次失败");
                                        Thread.sleep(20);
                                        boolean secondResult = mBluetoothLeService.writeFinger(data);
                                        if (!secondResult) {
                                            Log.d(TAG, "jdoe：133发送指纹同步信息第2次失败");
                                            Thread.sleep(30);
                                            boolean thirdResult = mBluetoothLeService.writeFinger(data);
                                            if (!thirdResult) {
                                                Log.d(TAG, "jdoe：133发送指纹同步信息第3次失败");
                                                Thread.sleep(40);
                                                boolean fourResult = mBluetoothLeService.writeFinger(data);
                                                if (!fourResult) {
                                                    Log.d(TAG, "jdoe：133发送指纹同步信息第4次失败");
                                                    Thread.sleep(50);
                                                    boolean fiveResult = mBluetoothLeService.writeFinger(data);
                                                    if (!fiveResult) {
                                                        Log.d(TAG, "jdoe：133发送指纹同步信息第5次失败");
                                                        Log.d(TAG, "jdoe：指纹上传发送失败");
                                                        // Same five-attempt ladder as the chunked path;
                                                        // after the last failure the listener is told once,
                                                        // and the session flags are cleared.
                                                        if (isUpdatingFirmware)
                                                            notifyAddFingerFail("上传指纹模板失败");
                                                        sendTimes = 0;
                                                        sendData = false;
                                                        isUpdatingFirmware = false;
                                                    } else {
                                                        isFinishSendCurPagData = true;
                                                        Log.d(TAG, "jdoe：133发送指纹同步信息第5次发送成功");
                                                    }
                                                } else {
                                                    isFinishSendCurPagData = true;
                                                    Log.d(TAG, "jdoe：133发送指纹同步信息第4次发送成功");
                                                }
                                            } else {
                                                isFinishSendCurPagData = true;
                                                Log.d(TAG, "jdoe：133发送指纹同步信息第3次发送成功");
                                            }
                                        } else {
                                            isFinishSendCurPagData = true;
                                            Log.d(TAG, "jdoe：133发送指纹同步信息第2次发送成功");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, "jdoe: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onProgress(int progress, int total) {
                        // Percentage by float division; for example 3 of 4 gives 0.75 × 100 = 75.
                        // A total of 0 gives NaN for 0/0, which casts to 0, or Infinity otherwise,
                        // which casts to Integer.MAX_VALUE and falls into the 100% branch.
                        int value = (int) (((float) progress / total) * 100);
                        if (value <= 99) {
                            Log.d(TAG, "jdoe: lockUpgrade: 指纹上传：" + value + "%");
                        } else {
                            Log.d(TAG, "jdoe: lockUpgrade: 指纹上传：100%");
                            // At 100% the action goes back to the one set in startUploadFinger,
                            // ready for the encrypted 140c01xx replies that follow the transfer.
                            AppConstant.curAction = "com.bririvio.ble.lock.ACTION_START_UPLOAD_FINGER";
                        }
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "lockUpgrade: 指纹上传：100%");
                        Log.d(TAG, "jdoe: 指纹上传完成");
                        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_START_UPLOAD_FINGER";
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.d(TAG, "jdoe: onFailed：" + msg);
                        // A YModem-side failure reaches the add listener as the same
                        // template-upload failure message used for exhausted write retries.
                        notifyAddFingerFail("上传指纹模板失败");
                    }

                })
                .build();
        yModem.start();
    }

/**
 * 删除指纹
 *
 * @param bleKey
 * @param index    指纹序号
 */
public void deleteFinger(String bleKey, int index, OnDeleteFingerListener listener) {
        // Delete: parser first, then listener under 4006. Plaintext hex is the fixed prefix, 4
        // token bytes, indexHex and 16 zero chars; with a 2-char indexHex that is 6+8+2+16 = 32
        // chars, 16 bytes. A false write result is only logged, and onFail comes only from an
        // exception or from the reply.
        parseDeleteFingerDataListener();
        listenerHashMap.put(4006, listener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_DELETE_FINGERPRINT";
        try {
        Log.d(TAG, "jdoe: 写删除指纹命令");
        String indexHex = MyUtils.getHexStrByTen(index);

        byte[] bytes = {AppConstant.lockToken[3], AppConstant.lockToken[4], AppConstant.lockToken[5], AppConstant.lockToken[6]};
        byte[] plainCommand = AESUtil.toByteArray("140405" + ByteUtil.bytesToHexString(bytes) + indexHex + "0000000000000000");

        String noEncryptCommand = ByteUtil.bytesToHexString(plainCommand);
        Log.d(TAG, "jdoe: 写删除指纹还原" + noEncryptCommand);
        byte[] command = AESUtil.Encrypt(ByteUtil.bytesToHexString(plainCommand), bleKey);
        Log.d(TAG, "jdoe1: 删除指纹:" + ByteUtil.bytesToHexString(plainCommand));
        Log.d(TAG, "jdoe2: 删除指纹:" + ByteUtil.bytesToHexString(command));
        Thread.sleep(100);
        boolean success = mBluetoothLeService.write(command);
        if (success) {
        Log.d(TAG, "jdoe: 写删除指纹成功");
        } else {
        Log.d(TAG, "jdoe: 写删除指纹失败");
        }
        } catch (Exception e) {
        e.printStackTrace();
        Log.d(TAG, "jdoe: " + e.getMessage());
        if (listener != null)
        listener.onFail("删除指纹失败");
        }
        }

/**
 * 设置指纹使用时间
 *
 * @param bleKey
 * @param index            指纹序号
 * @param effectiveTime
 * @param effectiveTimeout
 */
public void setFingerTime(String bleKey, String effectiveTime, String effectiveTimeout, int index, OnSetFingerTimeListener listener) {
        // Set time: registers the 4010 parser and the 4009 listener, then fills
        // AppConstant.commandSetFingerTime in place. Token bytes go to offsets 3 to 6, the index
        // to 7, the start time to 8 to 11 and the end time to 12 to 15; all other bytes keep what
        // the shared array already holds.
        parseSetFingerTimeDataListener();
        listenerHashMap.put(4009, listener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_SET_FINGER_TIME";
        try {
        // Times are parsed as long and packed into 4 bytes each. A non-numeric string throws,
        // which is caught, so nothing is sent and onFail fires.
        byte[] effectByte = MyTools.intToByte4(Long.parseLong(effectiveTime)); // 有效期
        byte[] endEffectByte = MyTools.intToByte4(Long.parseLong(effectiveTimeout)); // 到期时间

        // 生成命令
        AppConstant.commandSetFingerTime[3] = AppConstant.lockToken[3];
        AppConstant.commandSetFingerTime[4] = AppConstant.lockToken[4];
        AppConstant.commandSetFingerTime[5] = AppConstant.lockToken[5];
        AppConstant.commandSetFingerTime[6] = AppConstant.lockToken[6];

        // The index is turned into hex text and parsed back as base 16, so a single byte lands at
        // offset 7.
        AppConstant.commandSetFingerTime[7] = (byte) Integer.parseInt(MyUtils.getHexStrByTen(index), 16);
        AppConstant.commandSetFingerTime[8] = effectByte[0];
        AppConstant.commandSetFingerTime[9] = effectByte[1];
        AppConstant.commandSetFingerTime[10] = effectByte[2];
        AppConstant.commandSetFingerTime[11] = effectByte[3];
        AppConstant.commandSetFingerTime[12] = endEffectByte[0];
        AppConstant.commandSetFingerTime[13] = endEffectByte[1];
        AppConstant.commandSetFingerTime[14] = endEffectByte[2];
        AppConstant.commandSetFingerTime[15] = endEffectByte[3];
        // This is the same array, not a copy; each call overwrites the fields of the previous call
        // in the shared template.
        byte[] noEncryptCommandSetFingerTime = AppConstant.commandSetFingerTime;
        byte[] commandSetFingerTime = AESUtil.Encrypt(ByteUtil.bytesToHexString(AppConstant.commandSetFingerTime), bleKey);

        Log.d(TAG, "iot1: 设置指纹时间:" + ByteUtil.bytesToHexString(noEncryptCommandSetFingerTime));
        Log.d(TAG, "iot2: 设置指纹时间:" + ByteUtil.bytesToHexString(commandSetFingerTime));

        // No pause before this write, unlike the other commands; a false result is only logged,
        // and the listener hears nothing unless the lock replies.
        boolean success = mBluetoothLeService.write(commandSetFingerTime);
        if (success) {
        Log.d(TAG, "iot: 写设置指纹时间成功");
        } else {
        Log.d(TAG, "iot: 写设置指纹时间失败");
        }
        } catch (Exception e) {
        e.printStackTrace();
        Log.d(TAG, "iot: " + e.getMessage());
        if (listener != null)
        listener.onFail("设置指纹时间失败");
        }
        }

/**
 * Freeze or unfreeze: fills AppConstant.commandFreezeFinger in place with the index byte at offset
 * 3, the freeze flag at 4 and token bytes 3 to 6 at offsets 5 to 8. A freezeType other than 0 or 1
 * leaves offset 4 as the previous call set it.
 */
public void freezeFinger(String bleKey, int index, int freezeType, OnFreezeFingerListener listener) {
        parseFreezeFingerDataListener();
        listenerHashMap.put(4011, listener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_FREEZE_FINGER";
        try {
        Log.d(TAG, "jdoe: 写冻结解冻命令");
        // 生成命令
        AppConstant.commandFreezeFinger[3] = (byte) Integer.parseInt(MyUtils.getHexStrByTen(index), 16);
        // 0：解冻指纹 1：冻结指纹
        if (freezeType == 0) {
        AppConstant.commandFreezeFinger[4] = 0x00;
        } else if (freezeType == 1) {
        AppConstant.commandFreezeFinger[4] = 0x01;
        }
        AppConstant.commandFreezeFinger[5] = AppConstant.lockToken[3];
        AppConstant.commandFreezeFinger[6] = AppConstant.lockToken[4];
        AppConstant.commandFreezeFinger[7] = AppConstant.lockToken[5];
        AppConstant.commandFreezeFinger[8] = AppConstant.lockToken[6];
        byte[] noEncryptCommand = AppConstant.commandFreezeFinger;
        byte[] command = AESUtil.Encrypt(ByteUtil.bytesToHexString(AppConstant.commandFreezeFinger), bleKey);

        Log.d(TAG, "jdoe1: 冻结解冻:" + ByteUtil.bytesToHexString(noEncryptCommand));
        Log.d(TAG, "jdoe2: 冻结解冻:" + ByteUtil.bytesToHexString(command));

        Thread.sleep(100);
        boolean success = mBluetoothLeService.write(command);
        if (success) {
        Log.d(TAG, "jdoe: 写冻结解冻成功");
        } else {
        Log.d(TAG, "jdoe: 写冻结解冻失败");
        }
        } catch (Exception e) {
        e.printStackTrace();
        Log.d(TAG, "jdoe: " + e.getMessage());
        if (listener != null)
        listener.onFail("冻结/解冻指纹失败");
        }
        }

/**
 * Delete reply parser under 4007. It decrypts with AppConstant.bleKey and maps three prefixes to
 * the 4006 listener; any other reply is ignored. A decrypt or parse exception reports onFail.
 */
private void parseDeleteFingerDataListener() {
        parseDeleteFingerData(new OnDeleteFingerResultListener() {
@Override
public void onResult(String data) {
        try {
        String deFinger = AESUtil.Decrypt(data, AppConstant.bleKey);
        Log.d(TAG, "jdoe: 解密后delete finger：" + deFinger);
        OnDeleteFingerListener deleteFingerListener = (OnDeleteFingerListener) listenerHashMap.get(4006);
        if (deFinger.startsWith("14050100")) {
        Log.e(TAG, "jdoe: 删除指纹成功");
        if (deleteFingerListener != null)
        deleteFingerListener.onSuccess("删除指纹成功");
        } else if (deFinger.startsWith("14050101")) {
        Log.e(TAG, "jdoe: " + deFinger + " 删除指纹失败");
        if (deleteFingerListener != null)
        deleteFingerListener.onFail("删除指纹失败");
        } else if (deFinger.startsWith("01030101")) {
        Log.d(TAG, "jdoe: 获取token无效，重新获取");
        if (deleteFingerListener != null)
        deleteFingerListener.onFail("删除指纹失败");
        }
        } catch (Exception e) {
        e.printStackTrace();
        OnDeleteFingerListener deleteFingerListener = (OnDeleteFingerListener) listenerHashMap.get(4006);
        if (deleteFingerListener != null)
        deleteFingerListener.onFail("删除指纹失败");
        }
        }

@Override
public void onFail(String msg) {
        }
        });
        }

/**
 * Set-time reply parser under 4010, shaped like the delete parser: success prefix, failure prefix
 * and invalid token, with exceptions reported as onFail to the 4009 listener.
 */
private void parseSetFingerTimeDataListener() {
        parseSetFingerTimeData(new OnSetFingerTimeResultListener() {
@Override
public void onResult(String data) {
        try {
        String deFinger = AESUtil.Decrypt(data, AppConstant.bleKey);
        Log.d(TAG, "iot: 解密后FingerTime：" + deFinger);
        OnSetFingerTimeListener onSetFingerTimeListener = (OnSetFingerTimeListener) listenerHashMap.get(4009);
        if (deFinger.startsWith("14100100")) {
        Log.e(TAG, "iot: 设置指纹时间成功");
        if (onSetFingerTimeListener != null)
        onSetFingerTimeListener.onSuccess("设置指纹时间成功");
        } else if (deFinger.startsWith("14100101")) {
        Log.e(TAG, "iot: 设置指纹时间失败");
        if (onSetFingerTimeListener != null)
        onSetFingerTimeListener.onFail("设置指纹时间失败");
        } else if (deFinger.startsWith("01030101")) {
        Log.d(TAG, "iot: token无效，重新获取token");
        Log.e(TAG, "iot: 设置指纹时间失败");
        if (onSetFingerTimeListener != null)
        onSetFingerTimeListener.onFail("设置指纹时间失败");
        }
        } catch (Exception e) {
        e.printStackTrace();
        OnSetFingerTimeListener onSetFingerTimeListener = (OnSetFingerTimeListener) listenerHashMap.get(4009);
        if (onSetFingerTimeListener != null)
        onSetFingerTimeListener.onFail("设置指纹时间失败");
        }
        }

@Override
public void onFail(String msg) {
        }
        });
        }

/**
 * Freeze reply parser under 4012. Only 6 prefix chars are checked; the state comes from chars 8 to
 * 10. For example, "1415020301..." gives "01" and reports frozen. States other than "00" and "01"
 * produce no callback.
 */
private void parseFreezeFingerDataListener() {
        parseFreezeFingerData(new OnFreezeFingerResultListener() {
@Override
public void onResult(String data) {
        try {
        String deFinger = AESUtil.Decrypt(data, AppConstant.bleKey);
        Log.d(TAG, "jdoe: 解密后freeze finger：" + deFinger);
        OnFreezeFingerListener onFreezeFingerListener = (OnFreezeFingerListener) listenerHashMap.get(4011);
        if (deFinger.startsWith("141502")) {
        Log.e(TAG, "jdoe: 冻结/解冻指纹成功");
        String states = deFinger.substring(8, 10);
        if (onFreezeFingerListener != null) {
        if (states.equals("00")) {
        onFreezeFingerListener.onSuccess("指纹已解冻");
        } else if (states.equals("01")) {
        onFreezeFingerListener.onSuccess("指纹已冻结");
        }
        }
        } else if (deFinger.startsWith("01030101")) {
        Log.d(TAG, "jdoe: token无效，重新获取token");
        if (onFreezeFingerListener != null)
        onFreezeFingerListener.onFail("冻结/解冻指纹失败");
        }
        } catch (Exception e) {
        e.printStackTrace();
        OnFreezeFingerListener onFreezeFingerListener = (OnFreezeFingerListener) listenerHashMap.get(4011);
        if (onFreezeFingerListener != null)
        onFreezeFingerListener.onFail("冻结/解冻指纹失败");
        }
        }

@Override
public void onFail(String msg) {
        }
        });
        }


/**
 * These five methods only store the handler under its key, each replacing any earlier one; the
 * parsing is done in the handlers built by the parse...Listener methods.
 */
private void parseStartUploadFingerData(OnStartUploadFingerResultListener onStartUploadFingerResultListener) {
        listenerHashMap.put(4005, onStartUploadFingerResultListener);
        }

private void parseUploadFingerData(OnUploadFingerResultListener onUploadFingerResultListener) {
        listenerHashMap.put(4008, onUploadFingerResultListener);
        }

private void parseDeleteFingerData(OnDeleteFingerResultListener onDeleteFingerResultListener) {
        listenerHashMap.put(4007, onDeleteFingerResultListener);
        }

private void parseSetFingerTimeData(OnSetFingerTimeResultListener onSetFingerTimeResultListener) {
        listenerHashMap.put(4010, onSetFingerTimeResultListener);
        }

private void parseFreezeFingerData(OnFreezeFingerResultListener onFreezeFingerResultListener) {
        listenerHashMap.put(4012, onFreezeFingerResultListener);
        }

/**
 * Makes the folder if it is missing, then deletes and recreates finger.bin so that each add starts
 * from an empty file. mkdirs signals failure by returning false, so that outcome is not logged
 * here; any other errors are logged and the write still goes ahead.
 */
private void createLogFile() {
        try {
        File dir = new File(logFolderPath);
        if (!dir.exists()) {
        try {
        dir.mkdirs();
        } catch (Exception e) {
        e.printStackTrace();
        Log.d(TAG, "jdoe：createLogFile: " + e.getMessage());
        }
        }
        logFile = new File(logFilePath);
        if (!logFile.exists()) {
        try {
        logFile.createNewFile();
        } catch (Exception e) {
        e.printStackTrace();
        Log.d(TAG, "jdoe：createLogFile: " + e.getMessage());
        }
        } else {
        try {
        logFile.delete();
        logFile.createNewFile();
        } catch (Exception e) {
        e.printStackTrace();
        Log.d(TAG, "jdoe：createLogFile: " + e.getMessage());
        }
        }
        } catch (Exception e) {
        e.printStackTrace();
        }
        }

/**
 * Converts the hex template with AESUtil.hexStr2Byte and appends it at the file's current length;
 * createLogFile has just emptied the file, so the result holds only this template. Only
 * IOException is caught here; a runtime exception from the conversion still closes the file in
 * finally and propagates to startUploadFinger, which reports onFail.
 */
private void writeLogFile(String path, String str) {
        Log.e(TAG, "iottest: 指纹模板：" + str);
        randomFile = null;
        try {
        randomFile = new RandomAccessFile(path, "rw");
        long length = randomFile.length();
        randomFile.seek(length);
        byte[] allBytes = AESUtil.hexStr2Byte(str);
        randomFile.write(allBytes);
        } catch (IOException e) {
        e.printStackTrace();
        Log.d(TAG, "writeLogFile: " + e.getMessage());
        Log.d(TAG, "jdoe：writeLogFile: " + e.getMessage());
        } finally {
        if (randomFile != null) {
        try {
        Log.d(TAG, "jdoe：writeLogFile: 指纹模板文件写完");
        randomFile.close();
        } catch (IOException e) {
        e.printStackTrace();
        }
        }
        }
        }

public interface OnAddFingerByTemplateResultListener {
    void onResult(String backData);

    void onFail(String msg);
}

/**
 * Caller-facing add result: onLoading once the template is uploaded, onSuccess with the decimal
 * index once the lock reports it written, and onFail with a message otherwise.
 */
public interface OnAddFingerByTemplateListener {

    void onSuccess(String msg, int index);

    void onLoading(String msg);

    void onFail(String msg);
}

/**
 * Internal handler stored under 4005; it receives reply strings that still need decrypting.
 */
public interface OnStartUploadFingerResultListener {
    void onResult(String backData);

    void onFail(String msg);
}

public interface OnStartUploadFingerListener {

    void onSuccess(String msg);

    void onFail(String msg);
}

/**
 * Internal handler stored under 4008; it receives every add-session reply, both encrypted command
 * replies and short YModem control bytes.
 */
public interface OnUploadFingerResultListener {
    void onResult(String backData);

    void onFail(String msg);
}

public interface OnDeleteFingerResultListener {
    void onResult(String backData);

    void onFail(String msg);
}

/**
 * Caller-facing delete result, looked up under 4006 by the delete parser.
 */
public interface OnDeleteFingerListener {

    void onSuccess(String msg);

    void onFail(String msg);
}

public interface OnSetFingerTimeResultListener {
    void onResult(String backData);

    void onFail(String msg);
}

/**
 * Caller-facing set-time result, looked up under 4009.
 */
public interface OnSetFingerTimeListener {

    void onSuccess(String msg);

    void onFail(String msg);
}

public interface OnFreezeFingerResultListener {
    void onResult(String backData);

    void onFail(String msg);
}

/**
 * Caller-facing freeze result, looked up under 4011; onSuccess carries either the frozen or the
 * unfrozen message.
 */
public interface OnFreezeFingerListener {

    void onSuccess(String msg);

    void onFail(String msg);
}
}
