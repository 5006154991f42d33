package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener RecordSynListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 同步开门记录：每读到一条回调一次，读完回调result
 */
public interface RecordSynListener {
    void readedRecordData(OpenRecordsBean data);
    void result(SIGLockResp resp);
}
