/*
 * Pulls open records from the lock and uploads them to the server, keeping unsent records in a
 * local failed-message table keyed by the lock's MAC for later retries. executeAction writes a
 * one-byte read request (0x30, or 0x31 once finished) to the fixed characteristic, or a 10-byte
 * plain frame with command 113 to any other. result() with code 0 reads the characteristic again;
 * a non-zero code saves the collected records into the stored row. setDynamicKey with status 0 or
 * 0x30 merges every stored row with the collected records and uploads them, deleting merged rows
 * on success. Outcomes are broadcast unless setIsresponse(false) was called.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.keyset.present.SynRecordPresenterImpl;
import braneto.com.sighome.module.keyset.view.SynRecordView;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.util.BlueboothUtils;
import braneto.com.sighome.util.JsonUtil;

/**
 * 接收记录数据
 */

public class ReadOpenRecordAction implements CmdInterface {
/**
 * Key for this lock's failed-message rows; it is stored in their cmdid column.
 */
private String mMac;
    /**
     * Decimal 113 is 0x71, the command byte at offset 2 of the plain frame.
     */
    private static final int NEW_BLE_READ_RECORAD=113;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private boolean isEnd=false;
    /**
     * Records gathered in this session; they are appended to the stored request when saving or
     * uploading.
     */
    private List<SynRecordRequest.OpenRecordsBean> recordEntities= new ArrayList<>();
    private int mTotalNum;
    private long starttime=0;
    private SynRecordRequest mSynRequest;
    private long messageid=-1;
    /**
     * When false, sendResult broadcasts nothing.
     */
    private boolean isresponse=true;
    private String deviceid;

    /**
     * Call before executeAction to silence the status broadcasts, including the initial -1.
     */
    public void setIsresponse(boolean isresponse) {
        this.isresponse = isresponse;
    }

    public ReadOpenRecordAction(String mac, String deviceid) {
        this.mMac=mac;
        this.deviceid=deviceid;
        starttime= System.currentTimeMillis();
    }

    public static boolean isBusy=false;
    /**
     * True once the lock reports the end of data (status 0 or 0x30) or after a failed result has
     * been saved.
     */
    public boolean isEnd(){
        return isEnd;
    }

    private SynRecordRequest.OpenRecordsBean tempRecordEntity;
    @Override
    public void notifyResult(byte[] bytes) {

        // Frame layout: type, command id, fragment id and package index, then 4 skipped bytes,
        // data id, data index, total count and count, then 16 data bytes; the frame must be at
        // least 28 bytes long.
        isActionEnd=true;
        int index = 0;
        byte type = bytes[index];
        index++;
        byte cmdid = bytes[index];
        index++;
        byte fragId = bytes[index];
        index++;
        byte packageIndex = bytes[index];
        index++;

        byte[] nouse = new byte[4];
        System.arraycopy(bytes, index, nouse, 0, nouse.length);
        index=index+nouse.length;

        byte dataId = bytes[index];
        index++;
        byte dataIndex = bytes[index];
        index++;
        // Read as a signed byte, so counts above 127 come out negative.
        mTotalNum = bytes[index];
        index++;
        byte num=bytes[index];
        index++;

        byte[] datas = new byte[16];
        System.arraycopy(bytes, index, datas, 0, datas.length);

        if (tempRecordEntity!=null){
            recordEntities.add(tempRecordEntity);
        }

        if (recordEntities.size()==mTotalNum){
            Log.e("BLue","数据读取完毕");
        }
    }

    @Override
    public void result(int resulteCode, String cmdid, String resultMessage) {
        // Any result ends reconnection for this action, whether or not it succeeded.
        isActionEnd=true;
        if (resulteCode!=0) {
            // isEnd guards against saving the same records twice if several failing results
            // arrive.
            if (!isEnd) {
                isEnd=true;

                // Only the first matching row is read and updated here; any later rows are left
                // for setDynamicKey to merge.
                List<FAILEDMESSAGES> failedMessage = OperateDataBase.getIntance().queryFailedMessageByCmd(mMac);
                if (failedMessage != null&&failedMessage.size()>0) {
                    String message = failedMessage.get(0).getMessage();
                     mSynRequest = JsonUtil.JSONToObj(message, SynRecordRequest.class);
                }

                // mSynRequest is null when no row exists yet, so a fresh request is built from the
                // session's records.
                if (mSynRequest == null) {
                    mSynRequest = new SynRecordRequest();
                    mSynRequest.setDeviceid(deviceid);
                    mSynRequest.setOpen_records(recordEntities);
                } else {
                    if (mSynRequest.getOpen_records()==null){
                        mSynRequest.setOpen_records(recordEntities);
                    }else {
                        mSynRequest.getOpen_records().addAll(recordEntities);
                    }
                    mSynRequest.setDeviceid(deviceid);
                    mSynRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                }

                FAILEDMESSAGES failedmessages=new FAILEDMESSAGES();
                // Reuses the existing row's id; with no row, the id is left unset.
                if (failedMessage != null&&failedMessage.size()>0) {
                    failedmessages.setId(failedMessage.get(0).getId());
                }
                failedmessages.setCmdid(mMac);
                try {
                    // If serialization throws, the row is still saved, with its message unset.
                    failedmessages.setMessage(JsonUtil.objectToJson(mSynRequest));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OperateDataBase.getIntance().addFailedMessage(failedmessages);
                // The broadcast carries the lock's non-zero code.
                sendResult(resulteCode);
            }
        } else{
            if(!isEnd){
                // Code 0 while not finished: read the characteristic again to fetch the next part.
                mBLE.readCharacteristic(mBleCatCha);
                Log.e("test","继续读取数据");
            }
        }
    }
    /**
     * -1 until the first executeAction, so the -1 "started" broadcast fires at most once.
     */
    int initresult=-1;
    @Override
    public void setDynamicKey(byte[] b) {
        // The first byte of the value read from the lock is a status code.
        switch (b[0]) {
            case 0:
            // Both 0 and 0x30 mean the lock has no more records.
            case 0x30:
                isEnd=true;
                Log.e("test", "读取完毕");

                //开始读取数据库中的数据
                final List<FAILEDMESSAGES> mergedMessages = new ArrayList<>();
                // The first stored row becomes the base request; the records of later rows are
                // appended to it.
                List<FAILEDMESSAGES> failedMessage = OperateDataBase.getIntance().queryFailedMessageByCmd(mMac);
                if (failedMessage != null&&failedMessage.size()>0) {
                    String message = failedMessage.get(0).getMessage();
                    mSynRequest = JsonUtil.JSONToObj(message, SynRecordRequest.class);
                    if (mSynRequest.getOpen_records()==null){
                        mSynRequest.setOpen_records(new ArrayList<>());
                    }
                }
                // Rows from index 1 on are added for deletion only when they carried records; an
                // exception stops the loop but keeps the rows merged so far.
                if (failedMessage!=null&&failedMessage.size()>1){
                    try {
                        for (int i = 1; i < failedMessage.size(); i++) {
                            SynRecordRequest jsonObject = JsonUtil.JSONToObj(failedMessage.get(i).getMessage(),SynRecordRequest.class);

                            if (jsonObject.getOpen_records()!=null){
                                mSynRequest.getOpen_records().addAll(jsonObject.getOpen_records());
                                mergedMessages.add(failedMessage.get(i));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // With no stored row, the upload contains only the records gathered in this
                // session.
                if (mSynRequest == null) {
                    mSynRequest = new SynRecordRequest();
                    mSynRequest.setDeviceid(deviceid);
                    mSynRequest.setOpen_records(recordEntities);
                } else {
                    if (mSynRequest.getOpen_records()==null){
                    mSynRequest.setOpen_records(recordEntities);

                    }else {
                        mSynRequest.getOpen_records().addAll(recordEntities);
                    }
                    mSynRequest.setDeviceid(deviceid);
                    mSynRequest.setSessionid(BaseApplication.getInstance().getSessionId());

                    // The first row is queued for deletion only in this branch, after its records
                    // were merged.
                    if (failedMessage!=null&&failedMessage.size()>0){
                        mergedMessages.add(failedMessage.get(0));
                    }
                }
                // With nothing to upload, 48 (0x30) is broadcast and the server is not called.
                if (mSynRequest.getOpen_records().size()>0) {
                    SynRecordPresenterImpl synRecordPresenter = new SynRecordPresenterImpl(new SynRecordView() {
                        @Override
                        public void showErrorMsg(String error) {
                            // Network failure: stored rows are kept for the next sync.
                            sendResult(-999);
                        }

                        @Override
                        public void notifySynRecord(SimpleResult simpleResult) {
                            // The server signals success with the string "0"; only then are the
                            // merged rows deleted.
                            if (simpleResult.getErrcode().equals("0")) {
                                for (FAILEDMESSAGES merged : mergedMessages) {
                                    OperateDataBase.getIntance().deleteFailedMessage(merged.getId());
                                }
                                sendResult(0);
                            }else {
                                sendResult(-999);
                            }
                        }
                    });

                    synRecordPresenter.synRecordAction(mSynRequest);
                }else {
                    sendResult(48);
                }
                break;
            case 0x07:
            // Statuses 0x06 and 0x07 end the session by disconnecting.
            case 0x06:
                mBLE.disconnect();
                break;
            default:
                if (tempRecordEntity!=null){
                    recordEntities.add(tempRecordEntity);

                }
                break;
        }
    }

    /**
     * Broadcasts under "sighoe_syn_record_status_action" with the code in the "result" extra.
     */
    private void sendResult(int result){
        if (isresponse) {
            Intent intent = new Intent();
            intent.setAction("sighoe_syn_record_status_action");
            intent.putExtra("result", result);
        BaseApplication.getInstance().sendBroadcast(intent);
        }
    }

    @Override
    public void executeAction(BluetoothLeClass bleClass, BluetoothGattCharacteristic gattCharacteristic) {
        this.mBLE=bleClass;
        this.mBleCatCha=gattCharacteristic;
        String mac=bleClass.getmBluetoothDeviceAddress().replace(":", "").toString();
            if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")){
            byte[] initRead = new byte[1];
                // After the end of data, 0x31 is sent and initresult is set to 0, which suppresses
                // the -1 broadcast.
                if (isEnd()){
                    initresult=0;
                    initRead[0] = 0x31;
                }else {
                    initRead[0]=0x30;
            }
            mBleCatCha.setValue(initRead);
            mBLE.writeCharacteristic(gattCharacteristic);

            // The first request in an unfinished session broadcasts -1, so the UI knows a sync has
            // started.
            if (initresult==-1) {
                sendResult(-1);
                initresult = 0;
            }
            }else {
            // Plain frame: byte 0 fragment id, byte 2 command, bytes 4 onward Unix seconds, byte 8
            // set to 1.
            byte[] values = new byte[10];
            values[0] = (byte) BlueboothUtils.getFragmentid();
            values[2] = NEW_BLE_READ_RECORAD;
                byte[] timeStamp = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(timeStamp, 0, values, 4, timeStamp.length);
            values[8]=1;
            byte[] frame = new byte[10];
            System.arraycopy(values, 0, frame, 0, 10);
            mBleCatCha.setValue(frame);
            mBLE.writeCharacteristic(mBleCatCha);

        }
    }

    @Override
    public boolean isReConnect() {
        // Reconnect is tied to isActionEnd, not isEnd, so any lock reply stops it even when
        // records remain.
        return !isActionEnd;
    }

    @Override
    public void setNoReconnect() {

        isActionEnd=true;
    }

    /**
     * Set by notifyResult, result and setNoReconnect; read only by isReConnect().
     */
    private boolean isActionEnd=false;
}
