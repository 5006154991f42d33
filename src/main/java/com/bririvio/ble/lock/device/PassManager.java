/*
 * Builds password commands for a Bluetooth lock, encrypts them with AESUtil, writes them through
 * BluetoothLeService and turns the lock's encrypted replies into caller callbacks. Each public
 * operation stores the caller's listener under an even key and an inner result listener under the
 * next odd key in the static listenerHashMap. It then records its action in AppConstant.curAction
 * and fills its command with bytes 3 to 6 of AppConstant.lockToken before writing. Replies reach
 * the inner listener's onResult, are decrypted with AppConstant.bleKey and are dispatched by hex
 * prefix. The single-password and all-password queries take a second round trip for time windows,
 * and the all-password path buffers reply chunks and parses them once a Handler sees a quiet
 * spell.
 */
package com.bririvio.ble.lock.device;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bririvio.ble.lock.bean.PassTime;
import com.bririvio.ble.lock.bean.UserPass;
import com.bririvio.ble.lock.ble.AppConstant;
import com.bririvio.ble.lock.service.BluetoothLeService;
import com.bririvio.ble.lock.utils.AESUtil;
import com.bririvio.ble.lock.utils.ByteUtil;
import com.bririvio.ble.lock.utils.MyTools;
import com.bririvio.ble.lock.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PassManager {
    /**
     * Keys 2000 to 2015 are used here: each even key holds a caller listener and the odd key above
     * it holds the matching inner result listener. Every call replaces the entry under its key, so
     * a reply to an earlier call of the same operation is reported to the newest listener. The map
     * is static, so every PassManager object shares it.
     */
    public static HashMap<Object,Object> listenerHashMap = new HashMap<>();

    String TAG = PassManager.class.getName();

    /**
     * Reassigned by every getInstance call. All write paths use it inside their try blocks, so a
     * null service makes the write throw and the caller gets onFail, or notifySelectAllFail for
     * the all-password query.
     */
    private static BluetoothLeService mBluetoothLeService;



    private static PassManager passManager;

    /**
     * Creates the shared instance on first use. Every call also re-reads
     * BluetoothLeService.getInstance(), so writes go through the service instance current at call
     * time.
     */
    public static PassManager getInstance(){
        if(passManager == null){
            passManager = new PassManager();
        }
        mBluetoothLeService = BluetoothLeService.getInstance();
        return passManager;
    }

    /** 添加密码接口 */
    public interface OnAddPassListener {
        /**
         * index is parsed as base 16 from characters 8 and 9 of the decrypted success reply, so a
         * field of 0a yields 10.
         */
        void onSuccess(String message, int index);

        void onFail(String message);
    }

    /** 删除密码接口 */
    public interface OnDeletePassListener {
        void onSuccess(String message);

        void onFail(String message);
    }

    /** 设置密码时间接口 */
    public interface OnSetPassTimeListener {
        void onSuccess(String message);

        void onFail(String message);
    }

    /** 冻结解冻密码接口 */
    public interface OnFreezePassListener {
        void onSuccess(String message);

        void onFail(String message);
    }

    /** 查询单个密码接口 */
    public interface OnSelectSinglePassListener {
        /**
         * Called only after the second round trip for the time window has succeeded, with index,
         * password, start and end filled in.
         */
        void onSuccess(UserPass userPass);

        void onFail(String message);
    }

    /** 查询单个密码时间接口 */
    public interface OnSelectSinglePassTimeListener {
        /**
         * Both values are decimal strings of the two 8-digit hex fields in the reply, or "0" and
         * "0" when all 16 time digits are zero.
         */
        void onSuccess(String startTime, String endTime);

        void onFail(String message);
    }

    /** 查询所有密码接口 */
    public interface OnSelectAllPassListener {
        /**
         * Each UserPass carries an index, a password and a time window, merged by setUserData.
         */
        void onSuccess(ArrayList<UserPass> passList);

        void onFail(String message);
    }

    /** 查询所有密码时间接口 */
    public interface OnSelectAllPassTimeListener {
        /**
         * In this class the only implementation is an empty anonymous listener in the tick
         * handler; the merged result goes to OnSelectAllPassListener instead.
         */
        void onSuccess(String result);

        void onFail(String message);
    }


    /** 添加密码结果接口 */
    public interface OnAddPassResultListener {
        /**
         * Result listeners get the reply as hex text that is still encrypted, and each onResult
         * below decrypts it with AppConstant.bleKey before matching prefixes. Nothing in this
         * class calls onResult, so it is invoked from outside PassManager.
         */
        void onResult(String data);

        void onFail(String message);
    }

    /** 删除密码结果接口 */
    public interface OnDeletePassResultListener {
        void onResult(String data);

        void onFail(String message);
    }

    /** 设置密码时间结果接口 */
    public interface OnSetPassTimeResultListener {
        void onResult(String data);

        void onFail(String message);
    }

    /** 冻结解冻密码接口 */
    public interface OnFreezePassResultListener {
        void onResult(String data);

        void onFail(String message);
    }

    /** 查询单个密码接口 */
    public interface OnSelectSinglePassResultListener {
        void onResult(String data);

        void onFail(String message);
    }
    /** 查询单个密码时间接口 */
    public interface OnSelectSinglePassTimeResultListener {
        void onResult(String data);

        void onFail(String message);
    }
    /** 查询所有密码接口 */
    public interface OnSelectAllPassResultListener {
        void onResult(String data);

        void onFail(String message);
    }
    /** 查询所有密码时间接口 */
    public interface OnSelectAllPassTimeResultListener {
        void onResult(String data);

        void onFail(String message);
    }


    /**
     * 删除密码
     * @param bleKey    蓝牙通讯密钥
     * @param userIndex 用户index
     * @param onDeletePassListener 删除密码监听
     */
    public void deletePass(final String bleKey, final int userIndex, OnDeletePassListener onDeletePassListener){
        // Both listeners are stored before the write, so they are already in place by the time the
        // lock can answer.
        parseDeletePassDataListener();
        listenerHashMap.put(2002, onDeletePassListener);

        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_DELETE_USER_PASS";
        try{
            String commandDeletePass = "0f0305";
            // The command is built as hex text: the 0f0305 prefix, then userIndex as converted by
            // MyUtils.getHexStrByTen. With a two-character index the full command is 6 + 2 + 8 +
            // 16 = 32 hex characters, which is 16 bytes.
            commandDeletePass = commandDeletePass + MyUtils.getHexStrByTen(userIndex);
            // Only bytes 3 to 6 of lockToken are sent, as 8 hex characters. A null or shorter
            // lockToken throws here, and the listener gets onFail.
            String lockTokenHX = ByteUtil.bytesToHexString(new byte[]{AppConstant.lockToken[3],AppConstant.lockToken[4],AppConstant.lockToken[5],AppConstant.lockToken[6]});
            commandDeletePass = commandDeletePass + lockTokenHX;
            commandDeletePass = commandDeletePass + "0000000000000000";
            Log.d(TAG, "tonyon: 删除用户密码："+commandDeletePass);
            byte[] deletePassByte = AESUtil.toByteArray(commandDeletePass);
            // The hex text is turned into bytes and back into hex before encryption with the
            // bleKey argument, while the reply parser decrypts with AppConstant.bleKey instead.
            byte[] deletePassByteEnc = AESUtil.Encrypt(ByteUtil.bytesToHexString(deletePassByte),bleKey);
            Log.d(TAG, "tonyon1: 删除用户密码命令："+ByteUtil.bytesToHexString(deletePassByte));
            Log.d(TAG, "tonyon2: 删除用户密码命令："+ByteUtil.bytesToHexString(deletePassByteEnc));
            Log.d(TAG, "tonyon3: 删除用户密码命令 length："+deletePassByte.length);
            // Blocks the calling thread for 100 ms before the write. An interrupt throws
            // InterruptedException into the catch below, which reports onFail.
            Thread.sleep(100);
            // A false return is only logged. The caller's listener is not told, so it hears back
            // only if a reply arrives.
            if(mBluetoothLeService.write(deletePassByteEnc)){
                Log.d(TAG,"tonyon: 写删除用户密码命令成功");
            }else{
                Log.d(TAG,"tonyon: 写删除用户密码命令失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG,"tonyon: 删除用户密码失败："+e.getMessage());
            // Reached for token, encryption or write exceptions. If the listener is null, nothing
            // is reported.
            if(onDeletePassListener != null)
                onDeletePassListener.onFail("删除密码失败");
        }
    }

    /**
     * 添加密码
     * @param bleKey 蓝牙通讯密钥
     * @param Pass   密码
     * @param onAddPassListener 添加密码监听
     */
    public void addPass(String bleKey, String Pass, OnAddPassListener onAddPassListener){
        // Same registration order as deletePass: the inner listener goes under 2001 and the
        // caller's under 2000, each replacing any earlier entry.
        parseAddPassDataListener();
        listenerHashMap.put(2000, onAddPassListener);

        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_ADD_OPEN_LOCK_PASSWORD";
        try {
            // Layout for a 6-digit code 123456: 0f010b, ff, 06, 123456, 000000, the 8 token
            // characters, 00, which comes to 6 + 2 + 2 + 6 + 6 + 8 + 2 = 32 hex characters.
            String commandAddPass = "0f010b";

            commandAddPass = commandAddPass + "ff";
            String lockTokenHX = ByteUtil.bytesToHexString(new byte[]{AppConstant.lockToken[3],AppConstant.lockToken[4],AppConstant.lockToken[5],AppConstant.lockToken[6]});
            // Each length from 6 to 12 gets just enough zeros to make code plus padding 12
            // characters. Integer.toHexString writes 10, 11 and 12 as a, b and c, so the length
            // field becomes 0a, 0b or 0c.
            if (Pass.length() == 6) {
                commandAddPass = commandAddPass + "0" + Integer.toHexString(Pass.length()) + Pass + "000000" + lockTokenHX + "00";
            } else if (Pass.length() == 7) {
                commandAddPass = commandAddPass + "0" + Integer.toHexString(Pass.length()) + Pass + "00000" + lockTokenHX + "00";
            } else if (Pass.length() == 8) {
                commandAddPass = commandAddPass + "0" + Integer.toHexString(Pass.length()) + Pass + "0000" + lockTokenHX + "00";
            } else if (Pass.length() == 9) {
                commandAddPass = commandAddPass + "0" + Integer.toHexString(Pass.length()) + Pass + "000" + lockTokenHX + "00";
            } else if (Pass.length() == 10) {
                commandAddPass = commandAddPass + "0" + Integer.toHexString(Pass.length()) + Pass + "00" + lockTokenHX + "00";
            } else if (Pass.length() == 11) {
                commandAddPass = commandAddPass + "0" + Integer.toHexString(Pass.length()) + Pass + "0" + lockTokenHX + "00";
            } else if (Pass.length() == 12) {
                commandAddPass = commandAddPass + "0" + Integer.toHexString(Pass.length()) + Pass + lockTokenHX + "00";
            }
            // 明文命令含用户密码，不写入日志
            Log.d(TAG, "tonyon3: 写新增密码命令");
            // The characters of Pass become hex digits of the command string before
            // AESUtil.toByteArray converts it.
            byte[] commandAddPassByte = AESUtil.toByteArray(commandAddPass);
            Log.d(TAG, "tonyon4: 写新增密码还原");

            // Encrypted with the bleKey argument; the reply to it is decrypted with
            // AppConstant.bleKey.
            byte[] commandAddPassByteEnc = AESUtil.Encrypt(ByteUtil.bytesToHexString(commandAddPassByte),bleKey);
            Log.d(TAG, "tonyon1: 新增密码:");
            Log.d(TAG, "tonyon2: 新增密码:"+ByteUtil.bytesToHexString(commandAddPassByteEnc));
            // A failed write is only logged and produces no callback.
            if (mBluetoothLeService.write(commandAddPassByteEnc)) {
                Log.d(TAG, "tonyon: 写新增密码成功");
            } else {
                Log.d(TAG, "tonyon: 写新增密码失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "tonyon: " + e.getMessage());
            // Exceptions such as a null Pass or a missing token become onFail with 添加密码失败.
            if(onAddPassListener != null)
                onAddPassListener.onFail("添加密码失败");
        }
    }

    /**
     * 设置密码时间
     * @param bleKey     蓝牙通讯密钥
     * @param startTime  密码开始时间
     * @param endTime    密码结束时间
     * @param userIndex  用户编号
     * @param onSetPassTimeListener 设置密码时间监听
     */
    public void setPasswordTime(String bleKey, String startTime, String endTime, int userIndex, OnSetPassTimeListener onSetPassTimeListener){
        // The inner listener goes under 2005 and the caller's under 2004, replacing any earlier
        // pair.
        parseSetPassTimeDataListener();
        listenerHashMap.put(2004, onSetPassTimeListener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_SET_PASSWORD_TIME";
        try{
            // A non-numeric time throws NumberFormatException. It is logged, and the listener gets
            // onFail.
            byte[] startByte = MyTools.intToByte4(Long.parseLong(startTime));
            byte[] endByte = MyTools.intToByte4(Long.parseLong(endTime));

            // Slot 3 of the shared command array takes the user index as one byte. The hex string
            // is parsed as base 16 and the byte cast keeps only the low 8 bits of that value.
            AppConstant.commandSetPassTime[3] = (byte) Integer.parseInt(MyUtils.getHexStrByTen(userIndex),16);

            // Bytes 4 to 7 take the four bytes MyTools.intToByte4 returns for startTime, in the
            // order that method gives them; bytes 8 to 11 hold the end time the same way.
            AppConstant.commandSetPassTime[4] = startByte[0];
            AppConstant.commandSetPassTime[5] = startByte[1];
            AppConstant.commandSetPassTime[6] = startByte[2];
            AppConstant.commandSetPassTime[7] = startByte[3];

            AppConstant.commandSetPassTime[8] = endByte[0];
            AppConstant.commandSetPassTime[9] = endByte[1];
            AppConstant.commandSetPassTime[10] = endByte[2];
            AppConstant.commandSetPassTime[11] = endByte[3];

            // Bytes 12 to 15 carry the same four lockToken bytes used by every command here.
            AppConstant.commandSetPassTime[12] = AppConstant.lockToken[3];
            AppConstant.commandSetPassTime[13] = AppConstant.lockToken[4];
            AppConstant.commandSetPassTime[14] = AppConstant.lockToken[5];
            AppConstant.commandSetPassTime[15] = AppConstant.lockToken[6];

            // AppConstant.commandSetPassTime is a static array changed in place, so slots 3 to 15
            // are overwritten on each call while slots 0 to 2 are not written here.
            byte[] setPassTimeByte = AESUtil.Encrypt(ByteUtil.bytesToHexString(AppConstant.commandSetPassTime),bleKey);
            Log.d(TAG, "tonyon1: 设置密码时间:"+ByteUtil.bytesToHexString(AppConstant.commandSetPassTime));
            Log.d(TAG, "tonyon2: 设置密码时间:"+ByteUtil.bytesToHexString(setPassTimeByte));
            // A false return is only logged and gives the caller no callback.
            if(mBluetoothLeService.write(setPassTimeByte)){
                Log.d(TAG,"tonyon: 写设置密码时间成功");
            }else{
                Log.d(TAG,"tonyon: 写设置密码时间失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "tonyon: setPasswordTime: "+e.getMessage());
            if(onSetPassTimeListener != null)
                onSetPassTimeListener.onFail("设置密码时间失败");
        }
    }

    /**
     * 冻结/解冻密码
     * @param bleKey         蓝牙通讯密钥
     * @param userIndex      用户编号
     * @param freezeFlag     冻结/解冻标识
     * @param onFreezePassListener 冻结/解冻密码监听
     */
    public void freezePass(String bleKey, int userIndex, int freezeFlag, OnFreezePassListener onFreezePassListener){
        // The inner listener goes under 2007 and the caller's under 2006.
        parseFreezePassDataListener();
        listenerHashMap.put(2006,onFreezePassListener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_FREEZE_PASS";
        try{
            Log.d(TAG, "tonyon: 写冻结解冻命令");
            // The index is packed into slot 3 as one byte, the same way setPasswordTime does it.
            AppConstant.commandFreezePass[3] = (byte) Integer.parseInt(MyUtils.getHexStrByTen(userIndex),16);
            if(freezeFlag == 0){
                AppConstant.commandFreezePass[4] = 0x00;
            }else if(freezeFlag == 1){
                AppConstant.commandFreezePass[4] = 0x01;
            }
            // Slots 5 to 8 take the token bytes. An array shorter than 9 bytes throws here, and
            // the catch reports onFail.
            AppConstant.commandFreezePass[5] = AppConstant.lockToken[3];
            AppConstant.commandFreezePass[6] = AppConstant.lockToken[4];
            AppConstant.commandFreezePass[7] = AppConstant.lockToken[5];
            AppConstant.commandFreezePass[8] = AppConstant.lockToken[6];

            // Encrypted with the bleKey argument, while the reply is decrypted with
            // AppConstant.bleKey.
            byte[] freezeByte = AESUtil.Encrypt(ByteUtil.bytesToHexString(AppConstant.commandFreezePass),bleKey);
            Log.d(TAG, "tonyon1: 冻结解冻:"+ByteUtil.bytesToHexString(AppConstant.commandFreezePass));
            Log.d(TAG, "tonyon2: 冻结解冻:"+ByteUtil.bytesToHexString(freezeByte));
            // Same 100 ms pause as deletePass, taken after encryption and before the write.
            Thread.sleep(100);
            if (mBluetoothLeService.write(freezeByte)) {
                Log.d(TAG, "tonyon: 写冻结解冻成功");
            } else {
                Log.d(TAG, "tonyon: 写冻结解冻失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "tonyon: " + e.getMessage());
            if(onFreezePassListener != null)
                onFreezePassListener.onFail("冻结/解冻密码失败");
        }
    }

    /**
     * 查询单个密码
     * @param bleKey         蓝牙通讯密钥
     * @param index          用户index
     * @param onSelectSinglePassListener 查询单个密码结果监听
     */
    public void selectSinglePass(String bleKey, int index, OnSelectSinglePassListener onSelectSinglePassListener){
        // The index is handed to the result listener, so the follow-up time query asks about the
        // same user.
        parseSelectSinglePassDataListener(index);
        listenerHashMap.put(2008, onSelectSinglePassListener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_SELECT_SINGLE_PASS";

        try{
            Log.d(TAG, "tonyon: 写查询单个密码命令");

            // Slot 3 takes the index as one byte, and slots 4 to 7 take the token.
            AppConstant.commandSelectSinglePass[3] = (byte) Integer.parseInt(MyUtils.getHexStrByTen(index),16);
            AppConstant.commandSelectSinglePass[4] = AppConstant.lockToken[3];
            AppConstant.commandSelectSinglePass[5] = AppConstant.lockToken[4];
            AppConstant.commandSelectSinglePass[6] = AppConstant.lockToken[5];
            AppConstant.commandSelectSinglePass[7] = AppConstant.lockToken[6];

            // Encrypts with AppConstant.bleKey, not the bleKey argument; the reply parser uses the
            // same key.
            byte[] selectByte = AESUtil.Encrypt(ByteUtil.bytesToHexString(AppConstant.commandSelectSinglePass),AppConstant.bleKey);
            Log.d(TAG, "tonyon1: 查询单个密码:"+ByteUtil.bytesToHexString(AppConstant.commandSelectSinglePass));
            Log.d(TAG, "tonyon2: 查询单个密码:"+ByteUtil.bytesToHexString(selectByte));
            if (mBluetoothLeService.write(selectByte)) {
                Log.d(TAG, "tonyon: 写查询单个密码成功");
            } else {
                Log.d(TAG, "tonyon: 写查询单个密码失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "tonyon: " + e.getMessage());
            if(onSelectSinglePassListener != null)
                onSelectSinglePassListener.onFail("查询失败");
        }
    }

    /**
     * 查询单个密码时间
     * @param userIndex       用户Index
     * @param onSelectSinglePassTimeListener  查询单个密码时间结果监听
     */
    private void selectSinglePassTime(int userIndex, OnSelectSinglePassTimeListener onSelectSinglePassTimeListener){
        // Called only from the single-password reply handler. It replaces curAction and the 2010
        // and 2011 entries while the outer query's 2008 listener stays registered.
        parseSelectSinglePassTimeDataListener();
        listenerHashMap.put(2010, onSelectSinglePassTimeListener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_SELECT_SINGLE_PASS_TIME";

        try{
            Log.d(TAG, "tonyon: 写查询单个密码时间命令");
            // Same layout as the single-password query: the index in slot 3 and the token in slots
            // 4 to 7.
            AppConstant.commandSelectSinglePassTime[3] = (byte) Integer.parseInt(MyUtils.getHexStrByTen(userIndex),16);
            AppConstant.commandSelectSinglePassTime[4] = AppConstant.lockToken[3];
            AppConstant.commandSelectSinglePassTime[5] = AppConstant.lockToken[4];
            AppConstant.commandSelectSinglePassTime[6] = AppConstant.lockToken[5];
            AppConstant.commandSelectSinglePassTime[7] = AppConstant.lockToken[6];

            // Uses AppConstant.bleKey, the same key the reply is decrypted with.
            byte[] selectByte = AESUtil.Encrypt(ByteUtil.bytesToHexString(AppConstant.commandSelectSinglePassTime),AppConstant.bleKey);
            Log.d(TAG, "tonyon1: 查询单个密码时间:"+ByteUtil.bytesToHexString(AppConstant.commandSelectSinglePassTime));
            Log.d(TAG, "tonyon2: 查询单个密码时间:"+ByteUtil.bytesToHexString(selectByte));
            if (mBluetoothLeService.write(selectByte)) {
                Log.d(TAG, "tonyon: 写查询单个密码时间成功");
            } else {
                Log.d(TAG, "tonyon: 写查询单个密码时间失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "tonyon: " + e.getMessage());
            if(onSelectSinglePassTimeListener != null)
                onSelectSinglePassTimeListener.onFail("查询失败");
        }
    }

    /**
     * 查询所有用户密码
     * @param bleKey         蓝牙通讯密钥
     * @param onSelectAllPassListener 查询密码监听
     */
    public void selectAllPass(String bleKey, OnSelectAllPassListener onSelectAllPassListener){
        // The password list is gathered first, then the tick handler fetches the time list. The
        // caller's listener under 2012 is called once, from setUserData, or from
        // notifySelectAllFail when the query fails.
        parseSelectAllPassDataListener();
        listenerHashMap.put(2012, onSelectAllPassListener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_SELECT_ALL_PASS";

        try{
            Log.d(TAG, "tonyon: 写查询所有密码命令");
            // Only slots 4 to 7 are written here; slot 3 of this shared array is left as it is.
            AppConstant.commandSelectAllPass[4] = AppConstant.lockToken[3];
            AppConstant.commandSelectAllPass[5] = AppConstant.lockToken[4];
            AppConstant.commandSelectAllPass[6] = AppConstant.lockToken[5];
            AppConstant.commandSelectAllPass[7] = AppConstant.lockToken[6];

            // Encrypts with AppConstant.bleKey rather than the bleKey argument.
            byte[] selectByte = AESUtil.Encrypt(ByteUtil.bytesToHexString(AppConstant.commandSelectAllPass),AppConstant.bleKey);
            Log.d(TAG, "tonyon1: 查询所有密码:"+ByteUtil.bytesToHexString(AppConstant.commandSelectAllPass));
            Log.d(TAG, "tonyon2: 查询所有密码:"+ByteUtil.bytesToHexString(selectByte));
            if (mBluetoothLeService.write(selectByte)) {
                Log.d(TAG, "tonyon: 写查询所有密码成功");
                // The buffers are reset and the quiet-window timer started only after a successful
                // write. If the write fails, the caller is told the query failed.
                selectPass = ""; // 统一写入超时监听
                if(passList != null)
                    passList.clear();
                selectUserData = ""; // 统一写入超时监听, 统一存入数据监听
                // Zeroing the counter and removing pending ticks before sending a new one restarts
                // the quiet window from zero, so only one tick chain is pending.
                timerReceiveData = 0;
                handlerTimeUser.removeMessages(TimerReceiveUserData);
                handlerTimeUser.sendEmptyMessage(TimerReceiveUserData);
            } else {
                Log.d(TAG, "tonyon: 写查询所有密码失败");
                notifySelectAllFail("查询失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "tonyon: " + e.getMessage());
            notifySelectAllFail("查询失败");
        }
    }

    /**
     * 查询所有密码时间
     * @param onSelectAllPassTimeListener 查询密码时间监听
     */
    private void selectAllPassTime(OnSelectAllPassTimeListener onSelectAllPassTimeListener){
        // Called only from the tick handler once the password phase ends. Its own listener does
        // nothing; results reach the caller through setUserData, and failures through
        // notifySelectAllFail.
        parseSelectAllPassTimeDataListener();
        // Keys 2014 and 2015 are separate from the all-password pair, so the caller's listener
        // under 2012 stays in place to receive the merged result.
        listenerHashMap.put(2014, onSelectAllPassTimeListener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_SELECT_ALL_PASS_TIME";

        try{
            Log.d(TAG, "tonyon: 写查询所有密码时间命令");
            AppConstant.commandSelectAllPassTime[4] = AppConstant.lockToken[3];
            AppConstant.commandSelectAllPassTime[5] = AppConstant.lockToken[4];
            AppConstant.commandSelectAllPassTime[6] = AppConstant.lockToken[5];
            AppConstant.commandSelectAllPassTime[7] = AppConstant.lockToken[6];

            // Encrypts with AppConstant.bleKey.
            byte[] selectByte = AESUtil.Encrypt(ByteUtil.bytesToHexString(AppConstant.commandSelectAllPassTime),AppConstant.bleKey);
            Log.d(TAG, "tonyon1: 查询所有密码时间:"+ByteUtil.bytesToHexString(AppConstant.commandSelectAllPassTime));
            Log.d(TAG, "tonyon2: 查询所有密码时间:"+ByteUtil.bytesToHexString(selectByte));
            if (mBluetoothLeService.write(selectByte)) {
                Log.d(TAG, "tonyon: 写查询所有密码时间成功");
                // Only the time buffer is reset. selectPass, already decrypted by the tick
                // handler, is kept for setUserData to parse.
                selectPassTime = ""; // 统一写入超时监听
                if(passTimeList != null)
                    passTimeList.clear();
                selectUserData = ""; // 统一写入超时监听, 统一存入数据监听
                timerReceiveData = 0;
                handlerTimeUser.removeMessages(TimerReceiveUserData);
                handlerTimeUser.sendEmptyMessage(TimerReceiveUserData);
            } else {
                Log.d(TAG, "tonyon: 写查询所有密码时间失败");
                notifySelectAllFail("查询失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "tonyon: " + e.getMessage());
            notifySelectAllFail("查询失败");
        }
    }


    /**
     * Builds the inner listener for deletion replies and stores it under 2003 through
     * parseDeletePassData.
     */
    private void parseDeletePassDataListener(){
        parseDeletePassData(new OnDeletePassResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    // A reply that fails to decrypt goes to the catch below and reports onFail.
                    String passStr = AESUtil.Decrypt(data,AppConstant.bleKey);
                        Log.d(TAG, "tonyon: 解密后删除用户密码："+ passStr);
                        OnDeletePassListener onDeletePassListener = (OnDeletePassListener) listenerHashMap.get(2002);
                         // 0f040100 reports success and every other prefix ends in onFail, so each
                         // decrypted reply gives exactly one callback when a listener is set.
                         if(passStr.startsWith("0f040100")){
                            Log.d(TAG,"tonyon: 删除用户密码成功");
                            if(onDeletePassListener != null)
                                onDeletePassListener.onSuccess("删除密码成功");
                        }else if(passStr.startsWith("0f040101")){
                             Log.d(TAG,"tonyon: 删除用户密码失败");
                             if(onDeletePassListener != null)
                                 onDeletePassListener.onFail("删除密码失败");
                         }else if(passStr.startsWith("01030101")){
                             // lock token 无效
                             Log.d(TAG, "tonyon: token无效，重新获取token");
                             if(onDeletePassListener != null)
                                 onDeletePassListener.onFail("token无效");
                        }else{
                             Log.d(TAG,"tonyon: 删除用户密码失败");
                             if(onDeletePassListener != null)
                                 onDeletePassListener.onFail("删除密码失败");
                         }
                }catch (Exception e){
                    e.printStackTrace();
                    OnDeletePassListener onDeletePassListener = (OnDeletePassListener) listenerHashMap.get(2002);
                    if(onDeletePassListener != null)
                        onDeletePassListener.onFail("删除密码失败");
                }
            }

            // This inner onFail does nothing, so a failure passed to it never reaches the caller.
            @Override
            public void onFail(String message) {

            }
        });
    }
    /**
     * Builds the inner listener for add replies and stores it under 2001.
     */
    private void parseAddPassDataListener(){
        parseAddPassData(new OnAddPassResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    String passStr = AESUtil.Decrypt(data,AppConstant.bleKey);
                    Log.d(TAG, "tonyon: 解密后pass："+ passStr);
                    OnAddPassListener onAddPassListener = (OnAddPassListener) listenerHashMap.get(2000);
                    // An unrecognised prefix produces no callback. Decryption errors end in
                    // onFail.
                    if(passStr.startsWith("0f020200")){
                        Log.d(TAG, "tonyon: 密码设置成功");
                        // Example: a reply beginning 0f0202000a yields index 10 from characters 8
                        // and 9.
                        int index = Integer.parseInt(passStr.substring(8, 10), 16);
                        if(onAddPassListener != null)
                            onAddPassListener.onSuccess("添加密码成功", index);
                    }else if(passStr.startsWith("0f020201")){
                        Log.d(TAG, "tonyon: 密码位数错误");
                        if(onAddPassListener != null)
                            onAddPassListener.onFail("密码位数错误");
                    }else if(passStr.startsWith("0f020202")){
                        Log.d(TAG, "tonyon: 该类型密码空间已满");
                        if(onAddPassListener != null)
                            onAddPassListener.onFail("该类型密码空间已满");
                    }else if(passStr.startsWith("0f020203")){
                        Log.d(TAG, "tonyon: 密码重复错误");
                        if(onAddPassListener != null)
                            onAddPassListener.onFail("密码重复错误");
                    }else if(passStr.startsWith("01030101")){
                        // lock token 无效
                        Log.d(TAG, "tonyon: token无效，重新获取token");
                        if(onAddPassListener != null)
                            onAddPassListener.onFail("token无效");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    OnAddPassListener onAddPassListener = (OnAddPassListener) listenerHashMap.get(2000);
                    if(onAddPassListener != null)
                        onAddPassListener.onFail("添加密码失败");
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }
    /**
     * Builds the inner listener for time-window replies and stores it under 2005.
     */
    private void parseSetPassTimeDataListener(){
        parseSetPassTimeData(new OnSetPassTimeResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    String passStr = AESUtil.Decrypt(data,AppConstant.bleKey);
                        Log.d(TAG, "tonyon: 解密后pass time："+ passStr);
                        OnSetPassTimeListener onSetPassTimeListener = (OnSetPassTimeListener) listenerHashMap.get(2004);
                        // Only the three listed prefixes produce a callback. Exceptions end in
                        // onFail.
                        if(passStr.startsWith("0f080100")){
                            Log.e(TAG, "tonyon: 设置密码时间成功");
                            if(onSetPassTimeListener != null)
                                onSetPassTimeListener.onSuccess("设置密码时间成功");
                        }else if(passStr.startsWith("0f080101")){
                            Log.e(TAG, "tonyon: 设置密码时间失败");
                            if(onSetPassTimeListener != null)
                                onSetPassTimeListener.onFail("设置密码时间失败");
                        }else if(passStr.startsWith("01030101")){
                            Log.d(TAG, "tonyon: token无效，重新获取token");
                            if(onSetPassTimeListener != null)
                                onSetPassTimeListener.onFail("设置密码时间失败");
                        }
                }catch (Exception e){
                    e.printStackTrace();
                    OnSetPassTimeListener onSetPassTimeListener = (OnSetPassTimeListener) listenerHashMap.get(2004);
                    if(onSetPassTimeListener != null)
                        onSetPassTimeListener.onFail("设置密码时间失败");
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }
    /**
     * Builds the inner listener for freeze replies and stores it under 2007.
     */
    private void parseFreezePassDataListener(){
        parseFreezePassData(new OnFreezePassResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    String passStr = AESUtil.Decrypt(data,AppConstant.bleKey);
                    Log.d(TAG, "tonyon: 解密后freeze pass："+ passStr);
                    OnFreezePassListener onFreezePassListener = (OnFreezePassListener) listenerHashMap.get(2006);
                    // Only this prefix and 01030101 produce a callback, besides onFail on a
                    // reply that can't be decrypted.
                    if(passStr.startsWith("0f0e02")){
                        Log.e(TAG, "tonyon: 冻结/解冻密码成功");
                        // Characters 8 and 9 pick the message. Any value other than 00 and 01
                        // calls nothing.
                        String result = passStr.substring(8,10); // 00 解冻 01 冻结
                        if(onFreezePassListener != null){
                            if(result.equals("00")){
                                onFreezePassListener.onSuccess("密码已解冻");
                            }else if(result.equals("01")){
                                onFreezePassListener.onSuccess("密码已冻结");
                            }
                        }
                    }else if(passStr.startsWith("01030101")){
                        // lock token 无效
                        Log.d(TAG, "tonyon: token无效，重新获取token");
                        if(onFreezePassListener != null)
                            onFreezePassListener.onFail("冻结/解冻密码失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    OnFreezePassListener onFreezePassListener = (OnFreezePassListener) listenerHashMap.get(2006);
                    if(onFreezePassListener != null)
                        onFreezePassListener.onFail("冻结/解冻密码失败");
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }
    /**
     * Captures userIndex, so the time query that follows a found password asks for the same slot.
     */
    private void parseSelectSinglePassDataListener(int userIndex){
        parseSelectSinglePassData(new OnSelectSinglePassResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    String passStr = AESUtil.Decrypt(data,AppConstant.bleKey);
                    // 解密数据含用户密码，不写入日志
                    Log.d(TAG, "tonyon: 解密后single pass：");
                    OnSelectSinglePassListener onSelectSinglePassListener = (OnSelectSinglePassListener) listenerHashMap.get(2008);
                    // A reply with this prefix reaches the caller as onFail with 查询无密码.
                    if(passStr.startsWith("0f0a01ff")){
                        Log.e(TAG,"tonyon: 查询单个密码返回成功");
                        if(onSelectSinglePassListener != null)
                            onSelectSinglePassListener.onFail("查询无密码");
                    }else if(passStr.startsWith("0f0a08")){
                        // 回传密码
                        if(passStr.substring(8).startsWith("ffffffff")){
                            // If the characters from position 8 on start with ffffffff, the reply
                            // is reported as having no password.
                            if(onSelectSinglePassListener != null)
                                onSelectSinglePassListener.onFail("查询无密码");
                        }else{
                            // Layout after 0f0a08: the index at characters 6 and 7, the length at
                            // 8 and 9, the password from 10 on. Example: 0f0a080306123456 gives
                            // index 3, length 6, end 16 and password 123456.
                            String passIndex = passStr.substring(6,8);
                            int passLength = Integer.parseInt(passStr.substring(8,10),16);
                            String passBack;
                            int passLengthTemp = passLength + 10;
                            // When length + 10 is 33 or less it is used as the end; a larger value
                            // takes everything from character 10 on, trailing characters included.
                            if(passLengthTemp <= 33){
                                passBack = passStr.substring(10,passLengthTemp);
                            }else{
                                passBack = passStr.substring(10);
                            }

                            Log.e(TAG, "tonyon: 查询单个密码: 密码index："+ Integer.parseInt(passIndex,16));

                            // An effectively final copy, so the anonymous listener below can
                            // capture it.
                            String finalPasssBack = passBack;
                            // The password is reported only after a second round trip for its time
                            // window. If that reply carries index ff or lacks the 0f0c09 prefix,
                            // the caller's listener is told the query failed.
                            selectSinglePassTime(userIndex, new OnSelectSinglePassTimeListener() {
                                @Override
                                public void onSuccess(String startTime, String endTime) {
                                    Log.d(TAG, "onSuccess: 密码开始时间："+startTime+" 结束时间："+endTime);
                                    if(onSelectSinglePassListener != null){
                                        UserPass singleUserPass = new UserPass();
                                        singleUserPass.setIndex(String.valueOf(Integer.parseInt(passIndex,16)));
                                        singleUserPass.setPass(finalPasssBack);
                                        singleUserPass.setStartTime(startTime);
                                        singleUserPass.setEndTime(endTime);
                                        onSelectSinglePassListener.onSuccess(singleUserPass);
                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    if(onSelectSinglePassListener != null)
                                        onSelectSinglePassListener.onFail("查询失败");
                                }
                            });
                        }
                    }else if(passStr.startsWith("01030101")){
                        // lock token 无效
                        Log.d(TAG, "tonyon: token无效，重新获取token");
                        if(onSelectSinglePassListener != null)
                            onSelectSinglePassListener.onFail("查询失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    OnSelectSinglePassListener onSelectSinglePassListener = (OnSelectSinglePassListener) listenerHashMap.get(2008);
                    if(onSelectSinglePassListener != null)
                        onSelectSinglePassListener.onFail("查询失败");
                }
            }

            // Unlike the other inner listeners, this onFail forwards to the caller as 查询失败.
            @Override
            public void onFail(String message) {
                OnSelectSinglePassListener onSelectSinglePassListener = (OnSelectSinglePassListener) listenerHashMap.get(2008);
                if(onSelectSinglePassListener != null)
                    onSelectSinglePassListener.onFail("查询失败");
            }
        });
    }
    private void parseSelectSinglePassTimeDataListener(){
        parseSelectSinglePassTimeData(new OnSelectSinglePassTimeResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    String passStr = AESUtil.Decrypt(data,AppConstant.bleKey);
                    Log.d(TAG, "tonyon: 解密后select single pass time："+ passStr);
                    OnSelectSinglePassTimeListener onSelectSinglePassTimeListener = (OnSelectSinglePassTimeListener) listenerHashMap.get(2010);
                    // Any other prefix logs and reports failure to the listener.
                    if(passStr.startsWith("0f0c09")) {
                        // The reply starts with the delimiter, so split[0] is empty and is
                        // skipped. Each later element holds 2 index characters and then 16 time
                        // characters, and the listener is called once for each such element.
                        String[] split = passStr.split("0f0c09");
                        for(int i = 0; i < split.length; i++){
                            if(i > 0){
                                // An index of ff is reported as having no time window.
                                if(split[i].substring(0,2).equals("ff")){
                                    Log.e(TAG, "tonyon: parseSelectSinglePassTimeDataListener: 没有密码时间");
                                    if(onSelectSinglePassTimeListener != null)
                                        onSelectSinglePassTimeListener.onFail("没有密码时间");
                                }else{
                                    // Characters 2 to 17 hold the start and end, 8 hex digits
                                    // each. An element shorter than 18 characters throws, and the
                                    // catch reports 查询失败.
                                    String passTime = split[i].substring(2,18);
                                    if(passTime.equals("0000000000000000")){
                                        if(onSelectSinglePassTimeListener != null){
                                            onSelectSinglePassTimeListener.onSuccess("0","0");
                                        }
                                    }else{
                                        String startTime = passTime.substring(0, 8);
                                        String endTime = passTime.substring(8);
                                        // Example: a start of 5f5e1000 parses to 1600000000. A
                                        // long is used because 8 hex digits can go beyond the int
                                        // range.
                                        long currentTimeStart = Long.parseLong(startTime.trim(), 16);
                                        long currentTimeEnd = Long.parseLong(endTime.trim(), 16);
                                        if(onSelectSinglePassTimeListener != null)
                                            onSelectSinglePassTimeListener.onSuccess(String.valueOf(currentTimeStart),String.valueOf(currentTimeEnd));
                                    }
                                }
                            }
                        }
                    }else{
                        Log.e(TAG, "tonyon: parseSelectSinglePassTimeDataListener: 没有密码时间");
                        if(onSelectSinglePassTimeListener != null)
                            onSelectSinglePassTimeListener.onFail("没有密码时间");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    OnSelectSinglePassTimeListener onSelectSinglePassTimeListener = (OnSelectSinglePassTimeListener) listenerHashMap.get(2010);
                    if(onSelectSinglePassTimeListener != null)
                        onSelectSinglePassTimeListener.onFail("查询失败");
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }
    /**
     * Builds the inner listener for all-password chunks and stores it under 2013. One query's
     * reply may arrive as several chunks.
     */
    private void parseSelectAllPassDataListener(){
        parseSelectAllPassData(new OnSelectAllPassResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    // The chunk is decrypted only as a test; the result is discarded, and a chunk
                    // that fails ends the query through the catch.
                    String passStr = AESUtil.Decrypt(data,AppConstant.bleKey);
                    // 解密数据含用户密码，不写入日志
                    Log.d(TAG, "tonyon: 解密后all pass：");
                    // The still-encrypted chunk is appended, and the tick handler decrypts the
                    // whole concatenation in one call once the lock goes quiet.
                    selectPass = selectPass + data;
                    selectUserData = ""; // 统一写入超时监听, 统一存入数据监听
                    // Each chunk resets the counter and restarts the tick chain, so the quiet
                    // window of about 2 seconds counts from the last chunk.
                    timerReceiveData = 0;
                    handlerTimeUser.removeMessages(TimerReceiveUserData);
                    handlerTimeUser.sendEmptyMessage(TimerReceiveUserData);
                }catch (Exception e){
                    e.printStackTrace();
                    notifySelectAllFail("查询失败");
                }
            }

            @Override
            public void onFail(String message) {
                notifySelectAllFail("查询失败");
            }
        });
    }
    private void parseSelectAllPassTimeDataListener(){
        parseSelectAllPassTimeData(new OnSelectAllPassTimeResultListener() {
            @Override
            public void onResult(String data) {
                try {
                    String passStr = AESUtil.Decrypt(data,AppConstant.bleKey);
                    Log.d(TAG, "tonyon: 解密后all pass time："+ passStr);
                    // Buffers time chunks the same way as password chunks, into selectPassTime.
                    selectPassTime = selectPassTime + data;
                    selectUserData = ""; // 统一写入超时监听, 统一存入数据监听
                    timerReceiveData = 0;
                    handlerTimeUser.removeMessages(TimerReceiveUserData);
                    handlerTimeUser.sendEmptyMessage(TimerReceiveUserData);
                }catch (Exception e){
                    e.printStackTrace();
                    notifySelectAllFail("查询失败");
                }
            }

            @Override
            public void onFail(String message) {
                notifySelectAllFail("查询失败");
            }
        });
    }

    /**
     * Code of the single tick chain. Messages with any other what value only reach
     * super.handleMessage.
     */
    private final int TimerReceiveUserData = 200;

    /**
     * Filled by setUserData from selectPass and paired by position with passTimeList.
     */
    private ArrayList<UserPass> passList = new ArrayList<>();
    /**
     * Holds encrypted chunks appended by the password reply listener. The tick handler replaces
     * them with the decrypted text, and setUserData then parses it and resets it to empty.
     */
    private String selectPass = "";

    /**
     * Time windows parsed from selectPassTime, in reply order.
     */
    private ArrayList<PassTime> passTimeList = new ArrayList<>();
    private String selectPassTime = "";

    private String selectUserData = "";
    /**
     * Counts consecutive ticks without a new chunk. It is reset to 0 on each chunk, at each new
     * phase and on failure.
     */
    int timerReceiveData = 0;

    // 每 50ms 轮询一次，超过 40 次未收到新数据则视为接收完成
    private Handler handlerTimeUser = new Handler(){
        // The no-argument Handler constructor binds to the Looper of the thread creating
        // PassManager and throws if that thread has none, so ticks run on that thread.
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == TimerReceiveUserData){
                try {
                    if(TextUtils.isEmpty(selectUserData)){
                        // Example: the first tick is sent at once and each later one 50 ms after
                        // the last. The counter climbs from 0 to 41 over 41 ticks, so the branch
                        // below runs about 2.05 s after the last reset.
                        if(timerReceiveData <= 40){
                            timerReceiveData++;
                            handlerTimeUser.sendEmptyMessageDelayed(TimerReceiveUserData, 50);
                        }else{
                            // Only the action recorded in curAction decides the next step. The
                            // password phase starts the time query, and the time phase merges both
                            // lists. If another command changed curAction while reception was
                            // quiet, the query ends and its caller is told it failed.
                            if(AppConstant.curAction.equals("com.bririvio.ble.lock.ACTION_SELECT_ALL_PASS")){
                                // The concatenated chunks are decrypted in one call, and a failure
                                // goes to the catch and notifySelectAllFail.
                                selectPass = AESUtil.Decrypt(selectPass,AppConstant.bleKey);
                                // The counter is reset before the next phase. selectAllPassTime
                                // restarts the tick chain only if its write succeeds, and
                                // otherwise reports failure itself.
                                timerReceiveData = 0;
                                selectAllPassTime(new OnSelectAllPassTimeListener() {
                                    @Override
                                    public void onSuccess(String result) {

                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });
                            }else if(AppConstant.curAction.equals("com.bririvio.ble.lock.ACTION_SELECT_ALL_PASS_TIME")){
                                // Decrypts the time chunks and hands both buffers to setUserData,
                                // which reports to the caller and clears everything.
                                selectPassTime = AESUtil.Decrypt(selectPassTime,AppConstant.bleKey);
                                timerReceiveData = 0;
                                setUserData();
                            }else{
                                notifySelectAllFail("查询失败");
                            }
                        }
                    }else{
                        Log.d(TAG, "tonyon: handleMessage: *** 接收到数据 ***");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e(TAG, "tonyon: handleMessage: handlerTimeUser: "+e.getMessage() );
                    notifySelectAllFail("查询失败");
                }

            }
            // Every message is passed on to the base Handler after handling.
            super.handleMessage(msg);
        }
    };

    /**
     * Stops the tick chain, resets the counter and reports to the listener under 2012. The buffers
     * are left for the next successful selectAllPass write to reset.
     */
    private void notifySelectAllFail(String message){
        handlerTimeUser.removeMessages(TimerReceiveUserData);
        timerReceiveData = 0;
        OnSelectAllPassListener onSelectAllPassListener = (OnSelectAllPassListener) listenerHashMap.get(2012);
        if(onSelectAllPassListener != null)
            onSelectAllPassListener.onFail(message);
    }

    /**
     * Builds the final list from the decrypted selectPass and selectPassTime and reports once to
     * the 2012 listener. Its finally block clears the buffers and stops ticking whatever the
     * outcome.
     */
    private void setUserData(){

        OnSelectAllPassListener onSelectAllPassListener = (OnSelectAllPassListener) listenerHashMap.get(2012);
        try {
            // The lists are cleared first, so entries from an earlier run never mix in.
            if(passList != null)
                passList.clear();
            if(passTimeList != null)
                passTimeList.clear();

                if(!TextUtils.isEmpty(selectPass)){
                    if(selectPass.startsWith("0f0a08")){
                        // As in the single reply, split[0] is empty because the text starts with
                        // the delimiter. Each record is 2 index characters, 2 length characters
                        // and then the password.
                        String[] split = selectPass.split("0f0a08");
                        for(int i = 0; i < split.length; i++){

                            if (i > 0) {
                                // Records with index ff are skipped and leave no entry in
                                // passList.
                                if (split[i].substring(0, 2).equals("ff")) {
                                    Log.e(TAG, "tonyon: setUserData: 没有密码");
                                } else {
                                    String passIndex = split[i].substring(0,2);
                                    // Example: record 0306123456 gives index 3 and length 6, an
                                    // end of 10, and password 123456 from substring(4, 10).
                                    int passLength = Integer.parseInt(split[i].substring(2, 4), 16);
                                    passLength = passLength + 4;
                                    String pass;
                                    // An end above 25 takes everything after character 4 instead.
                                    if(passLength <= 25){
                                        pass = split[i].substring(4, passLength);
                                    }else{
                                        pass = split[i].substring(4);
                                    }
                                    UserPass userPass = new UserPass();
                                    userPass.setIndex(String.valueOf(Integer.parseInt(passIndex,16)));
                                    userPass.setPass(pass);
                                    passList.add(userPass);
                                }
                            }
                        }
                    }else{
                        Log.e(TAG, "tonyon: setUserData: 没有密码" );
                    }
                }

                if(!TextUtils.isEmpty(selectPassTime)){
                    if(selectPassTime.startsWith("0f0c09")){
                        // Uses the same record layout as the single time reply: index, then 8
                        // start digits and 8 end digits.
                        String[] split = selectPassTime.split("0f0c09");
                        for(int i = 0; i < split.length; i++){
                            if(i > 0){
                                if(split[i].substring(0,2).equals("ff")){
                                    Log.e(TAG, "tonyon: setUserData: 没有密码时间");
                                }else{
                                    String passTime = split[i].substring(2, 18);
                                    PassTime passTimeTemp = new PassTime();
                                    // All-zero times become "0" and "0". Records skipped for ff
                                    // add nothing to passTimeList.
                                    if(passTime.equals("0000000000000000")){
                                        passTimeTemp.setStartTime("0");
                                        passTimeTemp.setEndTime("0");
                                    }else{
                                        String startTime = passTime.substring(0, 8);
                                        String endTime = passTime.substring(8);
                                        long currentTimeStart = Long.parseLong(startTime.trim(), 16);
                                        long currentTimeEnd = Long.parseLong(endTime.trim(), 16);

                                        passTimeTemp.setStartTime(String.valueOf(currentTimeStart));
                                        passTimeTemp.setEndTime(String.valueOf(currentTimeEnd));
                                    }
                                    passTimeList.add(passTimeTemp);
                                }
                            }
                        }



                    }else{
                        Log.e(TAG, "tonyon: setUserData: 没有密码时间" );
                    }
                }

                ArrayList<UserPass> userPassListTemp = new ArrayList<>();

                if(passList != null && passTimeList != null){
                    // Pairing is by position: the n-th time goes with the n-th password, and the
                    // stored index comes from the password record only.
                    if(passList.size() == passTimeList.size()){
                        for(int i = 0; i < passList.size(); i++){
                            UserPass userPassTemp = new UserPass();
                            userPassTemp.setIndex(passList.get(i).getIndex());
                            userPassTemp.setPass(passList.get(i).getPass());
                            userPassTemp.setStartTime(passTimeList.get(i).getStartTime());
                            userPassTemp.setEndTime(passTimeList.get(i).getEndTime());
                            userPassListTemp.add(userPassTemp);
                        }
                    }else{
                        // When the counts differ, every password gets start and end "0" and all
                        // parsed times are dropped.
                        for(int i = 0; i < passList.size(); i++){
                            UserPass userPassTemp = new UserPass();
                            userPassTemp.setIndex(passList.get(i).getIndex());
                            userPassTemp.setPass(passList.get(i).getPass());
                            userPassTemp.setStartTime("0");
                            userPassTemp.setEndTime("0");
                            userPassListTemp.add(userPassTemp);
                        }
                    }
                }


                // The list is empty only when no password record survived parsing, and that case
                // is reported as onFail with 查询无密码.
                if(userPassListTemp.size() > 0){
                    if(onSelectAllPassListener != null)
                        onSelectAllPassListener.onSuccess(userPassListTemp);
                }else{
                    if(onSelectAllPassListener != null)
                        onSelectAllPassListener.onFail("查询无密码");
                }

        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "tonyon: setUserData: "+e.getMessage() );
            if(onSelectAllPassListener != null){
                onSelectAllPassListener.onFail("查询失败");
            }
        }finally {
            // finally runs after success, failure and exceptions, so the next query starts with
            // empty buffers and no pending tick.
            selectPass = ""; // 统一写入超时监听
            selectPassTime = ""; // 统一写入超时监听
            if(passList != null)
                passList.clear();
            if(passTimeList != null)
                passTimeList.clear();
            selectUserData = ""; // 统一写入超时监听, 统一存入数据监听
            timerReceiveData = 0;
            if(handlerTimeUser != null)
                handlerTimeUser.removeMessages(TimerReceiveUserData);
        }
    }




    /**
     * Each of these helpers stores an inner result listener under its odd key. No method in this
     * class reads any of the odd keys.
     */
    private void parseDeletePassData(OnDeletePassResultListener onDeletePassResultListener){
        listenerHashMap.put(2003, onDeletePassResultListener);
    }
    private void parseAddPassData(OnAddPassResultListener onAddPassResultListener){
        listenerHashMap.put(2001, onAddPassResultListener);
    }
    private void parseSetPassTimeData(OnSetPassTimeResultListener onSetPassTimeResultListener){
        listenerHashMap.put(2005, onSetPassTimeResultListener);
    }
    private void parseFreezePassData(OnFreezePassResultListener onFreezePassResultListener){
        listenerHashMap.put(2007,onFreezePassResultListener);
    }
    private void parseSelectSinglePassData(OnSelectSinglePassResultListener onSelectSinglePassResultListener){
        listenerHashMap.put(2009, onSelectSinglePassResultListener);
    }
    private void parseSelectSinglePassTimeData(OnSelectSinglePassTimeResultListener onSelectSinglePassTimeResultListener){
        listenerHashMap.put(2011, onSelectSinglePassTimeResultListener);
    }
    /**
     * The chunk listener under 2013 stays registered after a query ends, so chunks arriving later
     * still append to selectPass until the next successful selectAllPass write resets it.
     */
    private void parseSelectAllPassData(OnSelectAllPassResultListener onSelectAllPassResultListener){
        listenerHashMap.put(2013, onSelectAllPassResultListener);
    }
    private void parseSelectAllPassTimeData(OnSelectAllPassTimeResultListener onSelectAllPassTimeResultListener){
        listenerHashMap.put(2015, onSelectAllPassTimeResultListener);
    }
}
