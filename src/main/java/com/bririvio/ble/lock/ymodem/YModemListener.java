/*
 * Callbacks through which YModem hands out packets and reports progress and the outcome.
 */
package com.bririvio.ble.lock.ymodem;

/**
 * YModem 发送过程的回调，均在主线程
 */
public interface YModemListener {

    /**
     * 要发给接收方的一包数据（133字节的数据块，或1字节的EOT）
     */
    void onDataReady(byte[] data);

    /**
     * 已确认的数据块数 / 数据块总数
     */
    void onProgress(int progress, int total);

    /**
     * 结束包已确认
     */
    void onSuccess();

    /**
     * Receives the reason when a file read, the MD5 check or a receiver CAN ends the transfer.
     */
    void onFailed(String msg);
}
