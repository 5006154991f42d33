package com.ixnezo.wukit.kits;

/**
 * 套件事件回调, on the main thread.
 */
public interface WukitEventHandler {
    void callback(int event, int obj_handle, int err_no);
}
