package braneto.com.sighomesdk.listener;

import no.nordicsemi.android.dfu.DfuProgressListener;

/*
 * STAND-IN for the listener DfuUpdateListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi.registerProgressListener.
 */
/**
 * DFU（zip固件）升级进度：与 Nordic DFU 库的进度回调相同，由 DfuServiceListenerHelper 转发。
 */
public interface DfuUpdateListener extends DfuProgressListener {
}
