/*
 * Sends and receives the concentrator set-up datagrams on port PORT and turns each well-formed
 * received packet into a ScanConcentratorDTO. The constructor does one of two things. It either
 * opens a sending socket that may broadcast, or it binds a socket to ip:PORT and starts a daemon
 * thread that blocks on receive, runs parse on each packet and posts each non-null result to the
 * main looper, where the current listener gets it. Sends run one at a time on a single-thread
 * executor, and close queues the socket's close behind them. The volatile mClosed flag is read by
 * callers, the receive thread and the main-thread runnables alike.
 */
package sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.data.SignalBase;

/**
 * 集中器配网的 UDP 收发. A listening instance binds ip:PORT (the segment's broadcast address) and
 * hands every well-formed packet (the SignalBase layout) to the listener on the main thread; a
 * sending instance sends to ip:PORT. The address must be a dotted IPv4 literal: nothing is looked
 * up by name.
 */
public class UDPBroadcastUtils {
    private static final String TAG = "UDPBroadcastUtils";

    /** 集中器配网端口 */
    public static final int PORT = 9601;

    /**
     * Every send goes to this address, and a listener binds to it. It is null when parseIpv4
     * rejects the text, and then no socket is made.
     */
    private InetAddress mAddress;
    /**
     * Stays null after a rejected address or a failed set-up, and send then returns without doing
     * anything.
     */
    private DatagramSocket mSocket;
    /**
     * Volatile because close writes it on the caller's thread while the receive thread and the
     * posted runnables read it.
     */
    private volatile boolean mClosed = false;
    private volatile OnUdpBroadcastListener mListener;
    /**
     * A single thread keeps sends in the order they were queued, and close puts its task on this
     * same queue.
     */
    private ExecutorService mSender = Executors.newSingleThreadExecutor();
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param ip       目标或监听地址
     * @param isSender true 只发送; false 在 ip:PORT 上监听
     */
    public UDPBroadcastUtils(String ip, boolean isSender) {
        mAddress = NetworkUtil.parseIpv4(ip);
        if (mAddress == null) {
            LogUtil.w(TAG, "地址无效: " + ip);
            // Returning here leaves mSocket null; close still shuts the executor down.
            return;
        }
        try {
            if (isSender) {
                mSocket = new DatagramSocket();
                // Broadcast must be enabled for a send to a segment's broadcast address to be
                // allowed.
                mSocket.setBroadcast(true);
            } else {
                // Created unbound so that setReuseAddress can still take effect, since that option
                // only matters before bind.
                mSocket = new DatagramSocket(null);
                mSocket.setReuseAddress(true);
                mSocket.bind(new InetSocketAddress(mAddress, PORT));
                // The receive thread starts only after bind has succeeded.
                startReceive(mSocket);
            }
        } catch (IOException e) {
            LogUtil.w(TAG, "socket: " + e);
            // A socket created before the failure, for example one whose bind threw, is closed so
            // it does not keep the port.
            if (mSocket != null) {
                mSocket.close();
            }
            mSocket = null;
        }
    }

    public void setOnUdpBroadcastListener(OnUdpBroadcastListener listener) {
        mListener = listener;
    }

    /**
     * Queued: sends keep their order and all go out before a later close.
     */
    public void send(final byte[] data) {
        // Read once here, so the queued task uses the socket as it is now, and a null socket or a
        // closed instance queues nothing.
        final DatagramSocket socket = mSocket;
        if (socket == null || mClosed || data == null) {
            return;
        }
        mSender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failed send is only logged; later queued sends still run.
                    socket.send(new DatagramPacket(data, data.length, mAddress, PORT));
                } catch (IOException e) {
                    LogUtil.w(TAG, "send: " + e);
                }
            }
        });
    }

    /**
     * After close no further packet reaches the listener.
     */
    public void close() {
        // A repeated call returns here, so the close task and shutdown are not queued again.
        if (mClosed) {
            return;
        }
        mClosed = true;
        final DatagramSocket socket = mSocket;
        // Queued rather than run at once, so every send already queued goes out first. Closing a
        // listening socket also makes its blocked receive throw, which ends the receive loop.
        mSender.execute(new Runnable() {
            @Override
            public void run() {
                if (socket != null) {
                    socket.close();
                }
            }
        });
        // shutdown lets queued tasks finish but accepts no new ones; send checks mClosed before
        // queuing.
        mSender.shutdown();
    }

    private void startReceive(final DatagramSocket socket) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // One 1024-byte buffer is reused. A longer datagram is cut to the buffer's size,
                // which then fails parse's exact-length check.
                byte[] buf = new byte[1024];
                while (!mClosed) {
                    // A new packet object each time, so its length starts again at the full
                    // buffer.
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(packet);
                    } catch (IOException e) {
                        // receive throws once the socket is closed, and this break ends the
                        // thread.
                        break;
                    }
                    // The bytes are trimmed to the received length because parse requires the
                    // packet to end exactly at the checksum.
                    final ScanConcentratorDTO dto = parse(Arrays.copyOf(packet.getData(), packet.getLength()));
                    if (dto == null) {
                        continue;
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read when the runnable runs, so a listener set after
                            // the packet arrived still receives it. The mClosed check drops
                            // results that were posted before close but run after it.
                            OnUdpBroadcastListener l = mListener;
                            if (!mClosed && l != null) {
                                l.receiveData(dto);
                            }
                        }
                    });
                }
            }
        }, TAG);
        // A daemon thread, so the blocked receive does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Reads version(2) command(4) sequence(4) target(1+n) source(1+n) data(2+n) time(8) crc(2),
     * big-endian. The source is the concentrator's id. A short packet, another version or a wrong
     * checksum gives null.
     */
    static ScanConcentratorDTO parse(byte[] data) {
        // The total length must be 24 plus the target, source and data lengths. For example,
        // 6-byte target and source fields with no data give 36 bytes: after the timestamp the
        // index is 34, 34 + 2 = 36 passes, and the checksum is read from bytes 34 and 35.
        try {
            ByteConvertUtils.IntExt idx = new ByteConvertUtils.IntExt(0);
            int version = ((ByteConvertUtils.readByte(data, idx) & 0xFF) << 8) | (ByteConvertUtils.readByte(data, idx) & 0xFF);
            if (version != 2) {
                return null;
            }
            int commandId = ByteConvertUtils.readInt(data, idx);
            ByteConvertUtils.readInt(data, idx); // sequence
            int targetLen = ByteConvertUtils.readByte(data, idx) & 0xFF;
            // The target bytes are skipped without a bounds check; an oversized length only
            // surfaces as a failed length check or an exception caught below.
            idx.mValue += targetLen; // 目标
            int sourceLen = ByteConvertUtils.readByte(data, idx) & 0xFF;
            byte[] source = new byte[sourceLen];
            System.arraycopy(data, idx.mValue, source, 0, sourceLen);
            idx.mValue += sourceLen;
            // Only the low 14 bits count as the length, so a field of 0xC005 gives 5.
            int dataLen = (((ByteConvertUtils.readByte(data, idx) & 0xFF) << 8) | (ByteConvertUtils.readByte(data, idx) & 0xFF)) & 0x3FFF;
            idx.mValue += dataLen + 8; // 数据, 时间戳
            if (idx.mValue + 2 != data.length) {
                return null;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bos.write(data, 0, idx.mValue);
            short crc = (short) (((data[idx.mValue] & 0xFF) << 8) | (data[idx.mValue + 1] & 0xFF));
            // SignalBase computes the checksum over every byte before the checksum field, and a
            // mismatch rejects the packet.
            if (new SignalBase(commandId).makeCRC16(bos) != crc) {
                return null;
            }
            ScanConcentratorDTO dto = new ScanConcentratorDTO();
            dto.concentratroId = HexUtils.bytesToHexString(source, source.length);
            // Only the low 16 bits of the command are kept, so 0x00010003 gives 3.
            dto.instruct = commandId & 0xFFFF;
            return dto;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public interface OnUdpBroadcastListener {
        void receiveData(ScanConcentratorDTO dto);
    }
}
