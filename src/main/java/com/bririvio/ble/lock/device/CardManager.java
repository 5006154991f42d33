/*
 * Sends card commands to a lock over BLE and turns its encrypted replies into callbacks. Each
 * public operation first stores a fresh reply handler in the static listenerHashMap under an odd
 * key (3001, 3003, 3005, 3007) and the caller's listener under the key one below it, then sets
 * AppConstant.curAction. It builds a command that holds lockToken bytes 3 to 6, AES-encrypts it
 * with the bleKey argument and writes it through BluetoothLeService. The reply handler decrypts
 * with AppConstant.bleKey, matches a hex prefix and calls the listener it reads back from the map,
 * so a second call of the same operation replaces the first one's listener.
 */
package com.bririvio.ble.lock.device;

import android.util.Log;

import com.bririvio.ble.lock.ble.AppConstant;
import com.bririvio.ble.lock.service.BluetoothLeService;
import com.bririvio.ble.lock.utils.AESUtil;
import com.bririvio.ble.lock.utils.ByteUtil;
import com.bririvio.ble.lock.utils.MyTools;
import com.bririvio.ble.lock.utils.MyUtils;

import java.util.HashMap;

/**
 * 卡片管理类
 */
public class CardManager {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CardManager cardManager;
    /**
     * Reassigned on every getInstance call, so each operation writes through whatever
     * BluetoothLeService.getInstance returned most recently.
     */
    private static BluetoothLeService mBluetoothLeService;
    String TAG = CardManager.class.getName();

    /**
     * Shared by all callers. Even keys hold the caller's listener (3000 add, 3002 delete, 3004
     * time, 3006 freeze), and the next odd key holds the matching reply handler, so a reply
     * handler and its caller's listener are linked only through these keys.
     */
    public static HashMap<Object, Object> listenerHashMap = new HashMap<>();

    /**
     * Refreshes the service reference even when the instance already exists.
     */
    public static CardManager getInstance() {
        if (cardManager == null)
            cardManager = new CardManager();
        mBluetoothLeService = BluetoothLeService.getInstance();
        return cardManager;
    }

    /**
     * 添加卡片结果回调
     */
    public interface OnAddCardByNumberListener {
        /**
         * index is the storage position the lock reports in its success reply.
         */
        void onSuccess(String mess, int index);

        void onFail(String mess);
    }

    /**
     * 添加卡片
     *
     * @param bleKey  蓝牙密钥
     * @param cardNum 卡号
     */
    public void addCardByNumber(String bleKey, String cardNum, OnAddCardByNumberListener mListener) {

        // Registers the reply handler and the caller's listener before the write, so both are
        // already in the map when an answer comes back.
        parseAddCardByNumberDataListener();
        listenerHashMap.put(3000, mListener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_ADD_CARD_TO_DEVICE";

        try {
            // The command starts with "13040d" followed by lockToken bytes 3 to 6 as eight hex
            // characters.
            String category = "13040d" + ByteUtil.bytesToHexString(new byte[]{AppConstant.lockToken[3],
                    AppConstant.lockToken[4], AppConstant.lockToken[5], AppConstant.lockToken[6]});
            // An 8-character card number gets the length byte "08" and eight zeros of padding, and
            // a 16-character one gets "10" (hex for 16) with no padding, so both end with a
            // 16-character card field. For example, "1A2B3C4D" appends "081A2B3C4D00000000". Any
            // other length appends nothing, and the command is sent without a card field.
            if (cardNum.length() == 8) {
                category += "08" + cardNum + "00000000";
            } else if (cardNum.length() == 16) {
                category += "10" + cardNum;
            }
            Log.d(TAG, "iot3: 写新增卡片命令" + category);
            // Turns the hex text into bytes and back so that the log shows the exact bytes;
            // Encrypt then takes that hex form.
            byte[] command = AESUtil.toByteArray(category);
            String categoryT = ByteUtil.bytesToHexString(command);
            Log.d(TAG, "iot4: 写新增卡片还原" + categoryT);
            byte[] encryptedCommand = AESUtil.Encrypt(ByteUtil.bytesToHexString(command), bleKey);

            Log.d(TAG, "iot1: 新增卡片:" + ByteUtil.bytesToHexString(command));
            Log.d(TAG, "iot2: 新增卡片:" + ByteUtil.bytesToHexString(encryptedCommand));

            // A false return is logged and reported to the caller's onFail.
            if (mBluetoothLeService.write(encryptedCommand)) {
                Log.d(TAG, "iot: 写新增卡片成功");
            } else {
                Log.d(TAG, "iot: 写新增卡片失败");
                if (mListener != null) {
                    mListener.onFail("添加卡片失败");
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and reported to the caller's onFail.
            e.printStackTrace();
            Log.d(TAG, "iot: " + e.getMessage());
            if (mListener != null) {
                mListener.onFail("添加卡片失败");
            }
        }
    }


    /**
     * 数据返回回调
     */
    private void parseAddCardByNumberDataListener() {
        parseAddCardByNumberData(new OnAddCardByNumberResultListener() {

            @Override
            public void onResult(String mess) {
                try {
                    // Decrypts with the shared AppConstant.bleKey rather than the key passed to
                    // addCardByNumber.
                    String msgArr = AESUtil.Decrypt(mess, AppConstant.bleKey);
                    Log.d(TAG, "iot: 解密后card：" + msgArr);

                    // Looks up the listener from the most recent addCardByNumber call, which may
                    // be null.
                    OnAddCardByNumberListener mListener = (OnAddCardByNumberListener) listenerHashMap.get(3000);


                    // Each branch below matches a reply prefix; a reply that matches none of them
                    // triggers no callback.
                    if (msgArr.startsWith("13050200")) {
                        Log.e(TAG, "iot: 卡片设置成功");
                        // Characters 8 and 9 are the fifth reply byte, read as a hex storage
                        // position. For example, "1305020007..." gives "07", so onSuccess gets 7.
                        String storageId = msgArr.substring(8, 10);
                        byte[] temp = ByteUtil.hexStringToByteArray(msgArr);
                        int result = (int) temp[4];
                        int position = Integer.parseInt(storageId, 16);
                        String positionStr = String.valueOf(position);
                        if (mListener != null) {
                            mListener.onSuccess("添加卡片成功", position);
                        }
                    } else if (msgArr.startsWith("13050201")) {
                        Log.e(TAG, "iot: 编码位数错误");
                        if (mListener != null) {
                            mListener.onFail("编码位数错误");
                        }
                    } else if (msgArr.startsWith("13050202")) {
                        Log.e(TAG, "iot: 当前空间已占用或无空闲空间");
                        if (mListener != null) {
                            mListener.onFail("当前空间已占用或无空闲空间");
                        }
                    } else if (msgArr.startsWith("13050203")) {
                        Log.e(TAG, "iot: 卡片重复错误");
                        if (mListener != null) {
                            mListener.onFail("卡片重复错误");
                        }
                    } else if (msgArr.startsWith("01030101")) {
                        Log.d(TAG, "iot: token无效，重新获取token");
                        if (mListener != null) {
                            mListener.onFail("添加卡片失败");
                        }
                    }
                } catch (Exception e) {
                    // Decrypt or parse errors are reported to the caller's onFail.
                    e.printStackTrace();
                    OnAddCardByNumberListener mListener = (OnAddCardByNumberListener) listenerHashMap.get(3000);
                    if (mListener != null) {
                        mListener.onFail("添加卡片失败");
                    }
                }
            }

            @Override
            public void onFail(String mess) {

            }
        });
    }

    public interface OnAddCardByNumberResultListener {
        void onResult(String mess);

        void onFail(String mess);
    }

    /**
     * 删除卡片结果回调
     */
    public interface OnDeleteCardListener {
        void onSuccess(String mess);

        void onFail(String mess);
    }

    /**
     * 单个删除卡片接口
     *
     * @param bleKey    蓝牙密钥
     * @param cardIndex 卡的对应存储下标
     */
    public void deleteCard(String bleKey, int cardIndex, OnDeleteCardListener mListener) {
        // Replaces any earlier delete handler and listener before sending.
        parseDeleteCardDataListener();
        listenerHashMap.put(3002, mListener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_DELETE_DOOR_CARD";
        try {
            Log.d(TAG, "iot: 写删除卡片命令");
            String cardIndexHex = MyUtils.getHexStrByTen(cardIndex);
            // The layout is "130605", then lockToken bytes 3 to 6, then the card index as hex text
            // from getHexStrByTen, then sixteen zero characters; the total length therefore
            // depends on how wide that hex text is.
            String category = "130605" + ByteUtil.bytesToHexString(new byte[]{AppConstant.lockToken[3],
                    AppConstant.lockToken[4], AppConstant.lockToken[5], AppConstant.lockToken[6]}) +
                    cardIndexHex + "0000000000000000";
            byte[] delete = AESUtil.toByteArray(category);
            String categoryT = ByteUtil.bytesToHexString(delete);
            Log.d(TAG, "iot4: 写删除卡片还原" + categoryT);
            byte[] command = AESUtil.Encrypt(ByteUtil.bytesToHexString(delete), bleKey);

            Log.d(TAG, "iot1: 删除卡片:" + ByteUtil.bytesToHexString(delete));
            Log.d(TAG, "iot2: 删除卡片:" + ByteUtil.bytesToHexString(command));

            if (mBluetoothLeService.write(command)) {
                Log.d(TAG, "iot: 写删除卡片成功");
            } else {
                Log.d(TAG, "iot: 写删除卡片失败");
                if (mListener != null) {
                    mListener.onFail("删除卡片失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "iot: " + e.getMessage());
            if (mListener != null) {
                mListener.onFail("删除卡片失败");
            }
        }
    }

    /**
     * 数据返回回调
     */
    private void parseDeleteCardDataListener() {
        parseDeleteCardData(new OnDeleteCardResultListener() {

            @Override
            public void onResult(String mess) {

                try {

                    String msgArr = AESUtil.Decrypt(mess, AppConstant.bleKey);
                    Log.d(TAG, "iot: 解密后delete card：" + msgArr);
                    OnDeleteCardListener mListener = (OnDeleteCardListener) listenerHashMap.get(3002);

                    // "13070100" means the card was deleted and "13070101" that it was not; other
                    // prefixes, apart from the token reply, are ignored.
                    if (msgArr.startsWith("13070100")) {
                        Log.e(TAG, "iot: 删除卡片成功");
                        if (mListener != null) {
                            mListener.onSuccess("删除卡片成功");
                        }
                    } else if (msgArr.startsWith("13070101")) {
                        Log.e(TAG, "iot: " + msgArr + " 删除卡片失败");
                        if (mListener != null) {
                            mListener.onFail("删除卡片失败");
                        }
                    } else if (msgArr.startsWith("01030101")) {
                        Log.d(TAG, "iot: 获取token无效，重新获取");
                        if (mListener != null) {
                            mListener.onFail("删除卡片失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OnDeleteCardListener mListener = (OnDeleteCardListener) listenerHashMap.get(3002);
                    if (mListener != null) {
                        mListener.onFail("删除卡片失败");
                    }
                }

            }

            @Override
            public void onFail(String mess) {

            }
        });
    }

    public interface OnDeleteCardResultListener {
        void onResult(String mess);

        void onFail(String mess);
    }

    public interface OnSetCardTimeListener {
        void onSuccess(String mess);

        void onFail(String mess);
    }

    /**
     * 设置卡片时间限定
     */
    public void setCardTime(String bleKey, String startTime, String endTime, int cardIndex, OnSetCardTimeListener mListener) {
        parseSetCardTimeDataListener();
        listenerHashMap.put(3004, mListener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_SET_CARD_TIME";
        try {
            // Times are parsed as decimal longs and packed into 4 bytes each by intToByte4. A
            // non-numeric string throws here, so nothing is sent and onFail is called.
            byte[] startTimeHex = MyTools.intToByte4(Long.parseLong(startTime));
            byte[] endTimeHex = MyTools.intToByte4(Long.parseLong(endTime));
            // Bytes 3 to 6 carry lockToken bytes 3 to 6, byte 7 the card index, bytes 8 to 11 the
            // start time and bytes 12 to 15 the end time.
            AppConstant.commandSetCardTime[3] = AppConstant.lockToken[3];
            AppConstant.commandSetCardTime[4] = AppConstant.lockToken[4];
            AppConstant.commandSetCardTime[5] = AppConstant.lockToken[5];
            AppConstant.commandSetCardTime[6] = AppConstant.lockToken[6];
            // Parses the hex text for cardIndex back to an int and keeps its low 8 bits.
            AppConstant.commandSetCardTime[7] = (byte) Integer.parseInt(MyUtils.getHexStrByTen(cardIndex), 16);
            AppConstant.commandSetCardTime[8] = startTimeHex[0];
            AppConstant.commandSetCardTime[9] = startTimeHex[1];
            AppConstant.commandSetCardTime[10] = startTimeHex[2];
            AppConstant.commandSetCardTime[11] = startTimeHex[3];
            AppConstant.commandSetCardTime[12] = endTimeHex[0];
            AppConstant.commandSetCardTime[13] = endTimeHex[1];
            AppConstant.commandSetCardTime[14] = endTimeHex[2];
            AppConstant.commandSetCardTime[15] = endTimeHex[3];
            byte[] commandSetCardTime = AppConstant.commandSetCardTime;
            byte[] encryptedSetCardTime = AESUtil.Encrypt(ByteUtil.bytesToHexString(commandSetCardTime), bleKey);
            Log.d(TAG, "iot1: 设置卡片时间:" + ByteUtil.bytesToHexString(commandSetCardTime));
            Log.d(TAG, "iot2: 设置卡片时间:" + ByteUtil.bytesToHexString(encryptedSetCardTime));
            // A failed write is only logged here; onFail is called only from the catch block or
            // from the lock's reply.
            if (mBluetoothLeService.write(encryptedSetCardTime)) {
                Log.d(TAG, "iot: 写设置卡片时间成功");
            } else {
                Log.d(TAG, "iot: 写设置卡片时间失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "iot: " + e.getMessage());
            if (mListener != null) {
                mListener.onFail("设置卡片时间失败");
            }
        }
    }

    /**
     * 数据返回回调
     */
    private void parseSetCardTimeDataListener() {
        parseSetCardTimeData(new OnSetCardTimeResultListener() {

            @Override
            public void onResult(String mess) {
                String msgArr = null;
                try {
                    msgArr = AESUtil.Decrypt(mess, AppConstant.bleKey);
                    Log.d(TAG, "iot: 解密后cardTime：" + msgArr);
                    OnSetCardTimeListener mListener = (OnSetCardTimeListener) listenerHashMap.get(3004);

                    // "130d0100" is success and "130d0101" is failure; any other prefix except the
                    // token reply gets no callback.
                    if (msgArr.startsWith("130d0100")) {
                        Log.e(TAG, "iot: 设置卡片时间成功");
                        if (mListener != null) {
                            mListener.onSuccess("设置卡片时间成功");
                        }
                    } else if (msgArr.startsWith("130d0101")) {
                        Log.e(TAG, "iot: 设置卡片时间失败");
                        if (mListener != null) {
                            mListener.onFail("设置卡片时间失败");
                        }
                    } else if (msgArr.startsWith("01030101")) {
                        Log.d(TAG, "iot: token无效，重新获取token");
                        if (mListener != null) {
                            mListener.onFail("设置卡片时间失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OnSetCardTimeListener mListener = (OnSetCardTimeListener) listenerHashMap.get(3004);
                    if (mListener != null) {
                        mListener.onFail("设置卡片时间失败");
                    }
                }
            }

            @Override
            public void onFail(String mess) {

            }
        });
    }

    public interface OnSetCardTimeResultListener {
        void onResult(String mess);

        void onFail(String mess);
    }

    public interface OnFreezeCardListener {
        void onSuccess(String mess);

        void onFail(String mess);
    }


    /**
     * 0代表解冻，1代表冻结
     * freeze==0 ,解冻  freeze==1,冻结
     */
    public void freezeCard(String bleKey, final int cardIndex, final int freezeType, OnFreezeCardListener mListener) {
        parseFreezeCardDataListener();
        listenerHashMap.put(3006, mListener);
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_FREEZE_CARD";
        try {

            Log.d(TAG, "devlog: 写冻结解冻命令");

            String indexHexCard = MyUtils.getHexStrByTen(cardIndex);
            // Byte 3 is the card index, byte 4 the freeze flag and bytes 5 to 8 lockToken bytes 3
            // to 6, which is a different order from the time command, where the token comes first.
            AppConstant.commandFreezeCard[3] = (byte) Integer.parseInt(indexHexCard, 16);
            if (freezeType == 0) {
                AppConstant.commandFreezeCard[4] = 0x00;
            } else if (freezeType == 1) {
                AppConstant.commandFreezeCard[4] = 0x01;
            }
            AppConstant.commandFreezeCard[5] = AppConstant.lockToken[3];
            AppConstant.commandFreezeCard[6] = AppConstant.lockToken[4];
            AppConstant.commandFreezeCard[7] = AppConstant.lockToken[5];
            AppConstant.commandFreezeCard[8] = AppConstant.lockToken[6];
            byte[] commandFreezeCard = AppConstant.commandFreezeCard;
            byte[] encryptedFreezeCard = AESUtil.Encrypt(ByteUtil.bytesToHexString(commandFreezeCard), bleKey);
            Log.d(TAG, "devlog1: 冻结解冻:" + ByteUtil.bytesToHexString(commandFreezeCard));
            Log.d(TAG, "devlog2: 冻结解冻:" + ByteUtil.bytesToHexString(encryptedFreezeCard));
            // Waits 100 ms before writing; if the thread is interrupted the sleep throws, nothing
            // is sent and onFail is called.
            Thread.sleep(100);
            // As in setCardTime, a failed write is only logged.
            if (mBluetoothLeService.write(encryptedFreezeCard)) {
                Log.d(TAG, "devlog: 写冻结解冻成功");
            } else {
                Log.d(TAG, "devlog: 写冻结解冻失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "devlog: " + e.getMessage());
            if (mListener != null) {
                mListener.onFail("冻结/解冻卡片失败");
            }
        }

    }


    /**
     * 数据返回回调
     */
    private void parseFreezeCardDataListener() {
        parseFreezeCardData(new OnFreezeCardResultListener() {

            @Override
            public void onResult(String mess) {
                try {
                    String msgArr = AESUtil.Decrypt(mess, AppConstant.bleKey);
                    Log.d(TAG, "devlog: 解密后freeze card：" + msgArr);
                    OnFreezeCardListener mListener = (OnFreezeCardListener) listenerHashMap.get(3006);

                    // Only the "131f02" prefix is matched, and the state is read from characters 8
                    // and 9. For example, "...01" reports frozen and "...00" reports unfrozen; any
                    // other state calls nothing.
                    if (msgArr.startsWith("131f02")) {
                        Log.e(TAG, "devlog: 冻结/解冻卡片成功");
                        String state = msgArr.substring(8, 10);
                        if (mListener != null) {
                            if (state.equals("00")) {
                                mListener.onSuccess("卡片已解冻");

                            } else if (state.equals("01")) {
                                mListener.onSuccess("卡片已冻结");

                            }
                        }

                    } else if (msgArr.startsWith("01030101")) {
                        Log.d(TAG, "devlog: token无效，重新获取token");
                        if (mListener != null) {
                            mListener.onFail("冻结/解冻卡片失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OnFreezeCardListener mListener = (OnFreezeCardListener) listenerHashMap.get(3006);
                    if (mListener != null) {
                        mListener.onFail("冻结/解冻卡片失败");
                    }
                }
            }

            @Override
            public void onFail(String mess) {

            }
        });

    }

    public interface OnFreezeCardResultListener {
        void onResult(String mess);

        void onFail(String mess);
    }


    /**
     * Each of these four helpers stores a reply handler under the odd key one above its caller's
     * listener key, and overwrites any handler stored there before.
     */
    private void parseAddCardByNumberData(OnAddCardByNumberResultListener listener) {
        listenerHashMap.put(3001, listener);
    }

    private void parseDeleteCardData(OnDeleteCardResultListener listener) {
        listenerHashMap.put(3003, listener);
    }

    private void parseSetCardTimeData(OnSetCardTimeResultListener listener) {
        listenerHashMap.put(3005, listener);
    }

    private void parseFreezeCardData(OnFreezeCardResultListener listener) {
        listenerHashMap.put(3007, listener);
    }

}
