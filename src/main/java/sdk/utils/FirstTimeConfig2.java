package sdk.utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 一键配网发送: repeats the Ftc20 rounds for ssid and key as UDP packets of those lengths to ip:PORT
 * (the gateway) until stopTransmitting. The address must be a dotted IPv4 literal.
 */
public class FirstTimeConfig2 {
    private static final String TAG = "FirstTimeConfig2";

    /** 配网包端口 */
    public static final int PORT = 9602;
    /** 包间隔, 轮间隔 (ms) */
    private static final int PACKET_INTERVAL = 5;
    private static final int ROUND_INTERVAL = 100;

    private FirstTimeConfigListener mListener;
    private InetAddress mAddress;
    private String mDeviceName;
    private ArrayList<Integer> mData;
    private volatile boolean mTransmitting = false;
    private Thread mThread;
    private DatagramSocket mSocket;

    /**
     * @param listener      may be null
     * @param key           wifi 密码
     * @param encryptionKey must be null: the module takes the key as it is
     * @param ip            网关地址
     * @param ssid          wifi 名称
     * @param deviceName    模块型号, for the log
     */
    public FirstTimeConfig2(FirstTimeConfigListener listener, String key, String encryptionKey, String ip, String ssid, String deviceName) throws Exception {
        if (encryptionKey != null) {
            throw new Exception("encrypted keys are not supported");
        }
        mAddress = NetworkUtil.parseIpv4(ip);
        if (mAddress == null) {
            throw new Exception("invalid address " + ip);
        }
        mListener = listener;
        mDeviceName = deviceName;
        mData = new FtcEncode(ssid, key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8)).getmData();
    }

    public void transmitSettings() throws Exception {
        if (mTransmitting) {
            return;
        }
        mSocket = new DatagramSocket();
        mTransmitting = true;
        final DatagramSocket socket = mSocket;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.sysout(TAG, "start " + mDeviceName + " -> " + mAddress.getHostAddress() + ":" + PORT);
                try {
                    while (mTransmitting) {
                        for (int len : mData) {
                            if (!mTransmitting) {
                                break;
                            }
                            socket.send(new DatagramPacket(new byte[len], len, mAddress, PORT));
                            Thread.sleep(PACKET_INTERVAL);
                        }
                        Thread.sleep(ROUND_INTERVAL);
                    }
                } catch (InterruptedException e) {
                    // stopTransmitting
                } catch (IOException e) {
                    if (mTransmitting) {
                        mTransmitting = false;
                        if (mListener != null) {
                            mListener.onFirstTimeConfigEvent(FirstTimeConfigListener.FtcEvent.FTC_ERROR, e);
                        }
                    }
                } finally {
                    socket.close();
                }
            }
        }, TAG);
        mThread.setDaemon(true);
        mThread.start();
    }

    public void stopTransmitting() throws Exception {
        mTransmitting = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }
}
