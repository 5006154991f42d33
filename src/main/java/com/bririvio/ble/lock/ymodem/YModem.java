/*
 * Runs the sending side of a YModem transfer as a state machine driven by the receiver's reply
 * bytes. start must run first: it loads the whole file, checks the optional MD5 and counts blocks.
 * onReceiveData copies each reply and posts it to the main looper, where handle chooses the next
 * step from mState. send records each packet in mLastPacket before giving it to the listener, and
 * resend repeats that packet when the receiver sends NAK or a repeated C.
 */
package com.bririvio.ble.lock.ymodem;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import braneto.com.sighome.common.StringUtils;

/**
 * YModem 发送方（128字节数据块，CRC16 校验）。
 * 数据块：SOH(01) 块号 块号反码 128字节数据 CRC16(高字节在前)，共133字节；CRC 为 CRC-16/XMODEM（多项式 0x1021，初值0）。
 * 文件名块（块号0）：文件名 00 文件长度(十进制ASCII) 00，其余补0；数据块末块不足128字节补 1A；
 * 数据块发完发 EOT(04)，收到 ACK 和 C 后发全0的结束块（块号0），结束块被 ACK 即成功。
 * 接收方的应答（C=43、ACK=06、NAK=15、CAN=18）由 onReceiveData 交进来；要发的包在主线程交给
 * YModemListener.onDataReady，即调用方从 onReceiveData 返回之后。
 */
public class YModem {
    public static final byte SOH = 0x01;
    public static final byte EOT = 0x04;
    public static final byte ACK = 0x06;
    public static final byte NAK = 0x15;
    public static final byte CAN = 0x18;
    public static final byte C = 0x43;
    public static final byte CPMEOF = 0x1A;
    /**
     * The payload size of every packet built here, including the filename block and the end block;
     * only SOH packets are produced.
     */
    public static final int BLOCK_SIZE = 128;

    /**
     * Each state names what the sender waits for next. handle ignores all replies in STATE_IDLE
     * (before start) and STATE_DONE (after success or failure).
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_WAIT_C_FILENAME = 1;
    private static final int STATE_WAIT_ACK_FILENAME = 2;
    private static final int STATE_WAIT_C_DATA = 3;
    private static final int STATE_DATA = 4;
    private static final int STATE_EOT = 5;
    private static final int STATE_WAIT_C_END = 6;
    private static final int STATE_END = 7;
    private static final int STATE_DONE = 8;

    private final Context mContext;
    private final String mFilePath;
    private final String mFileName;
    private final String mMd5;
    private final YModemListener mListener;
    /**
     * Bound to the main looper, so replies are handled one at a time in the order they arrive.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The whole file, held in memory; its length is both the size field in the filename block and
     * the basis of mBlockCount.
     */
    private byte[] mFile;
    private int mBlockCount;
    /**
     * 当前数据块序号（从1起）
     */
    private int mBlock;
    /**
     * Null until the first send, so a NAK arriving before that is ignored.
     */
    private byte[] mLastPacket;
    private int mState = STATE_IDLE;

    private YModem(Builder builder) {
        mContext = builder.context;
        mFilePath = builder.filePath;
        mFileName = builder.fileName;
        mMd5 = builder.md5;
        mListener = builder.listener;
    }

    /**
     * 读入文件（给了MD5时先校验），等待接收方的 C
     */
    public void start() {
        try {
            mFile = readFile();
        } catch (IOException e) {
            fail("文件读取失败：" + e.getMessage());
            return;
        }
        // A given MD5 is compared case-insensitively with the lowercase hex digest of the bytes
        // read; an empty or null MD5 skips the check.
        if (!TextUtils.isEmpty(mMd5) && !mMd5.equalsIgnoreCase(md5(mFile))) {
            fail("文件MD5校验失败");
            return;
        }
        // Rounds up. A 300-byte file gives (300 + 127) / 128 = 3 blocks, and an empty file gives
        // 0, so the first data request sends EOT at once.
        mBlockCount = (mFile.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
        // sendNextBlock increments mBlock before using it, so the first data block is numbered 1.
        mBlock = 0;
        mState = STATE_WAIT_C_FILENAME;
    }

    /**
     * 接收方的应答
     */
    public void onReceiveData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        // Copied because the caller may reuse its buffer before the posted handler runs.
        final byte[] copy = data.clone();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handle(copy);
            }
        });
    }

    private void handle(byte[] data) {
        // Each control byte is looked for anywhere in the chunk, since one notification can carry
        // several, such as ACK followed by C.
        boolean ack = contains(data, ACK);
        boolean c = contains(data, C);
        boolean nak = contains(data, NAK);
        // CAN takes precedence over every other byte in the chunk. It fails the transfer only
        // while one is in progress.
        if (contains(data, CAN)) {
            if (mState != STATE_IDLE && mState != STATE_DONE) {
                fail("接收方取消");
            }
            return;
        }
        switch (mState) {
            case STATE_WAIT_C_FILENAME:
                if (c) {
                    send(fileNamePacket(), STATE_WAIT_ACK_FILENAME);
                }
                break;
            case STATE_WAIT_ACK_FILENAME:
                if (ack) {
                    // With ACK and C in one chunk the first data block goes out now; with ACK
                    // alone, the C is still awaited in STATE_WAIT_C_DATA.
                    if (c) {
                        sendNextBlock();
                    } else {
                        mState = STATE_WAIT_C_DATA;
                    }
                } else if (nak) {
                    // 再来的 C 是接收方还在等文件名包的同一次请求，只有 NAK 才重发
                    resend();
                }
                break;
            case STATE_WAIT_C_DATA:
                if (c) {
                    sendNextBlock();
                }
                break;
            case STATE_DATA:
                // Each ACK confirms block mBlock, so progress is reported before moving on; after
                // the last block, sendNextBlock sends EOT instead.
                if (ack) {
                    mListener.onProgress(mBlock, mBlockCount);
                    sendNextBlock();
                } else if (nak || c) {
                    resend();
                }
                break;
            case STATE_EOT:
                if (ack) {
                    if (c) {
                        // The end block is 128 zero bytes numbered 0, the same layout as a
                        // filename block with an empty name.
                        send(new byte[BLOCK_SIZE], STATE_END, 0);
                    } else {
                        mState = STATE_WAIT_C_END;
                    }
                } else if (nak) {
                    // Repeats the single EOT byte, since mLastPacket holds it.
                    resend();
                }
                break;
            case STATE_WAIT_C_END:
                if (c) {
                    send(new byte[BLOCK_SIZE], STATE_END, 0);
                }
                break;
            case STATE_END:
                if (ack) {
                    mState = STATE_DONE;
                    mListener.onSuccess();
                } else if (nak || c) {
                    resend();
                }
                break;
            default:
                break;
        }
    }

    private void sendNextBlock() {
        // mBlock counts the blocks already sent, so once it reaches mBlockCount every block is
        // out; EOT is sent as one raw byte, not wrapped by packet.
        if (mBlock >= mBlockCount) {
            send(new byte[]{EOT}, STATE_EOT);
            return;
        }
        mBlock++;
        // Block n starts at byte (n - 1) * 128. Block 3 of a 300-byte file copies bytes 256-299
        // (44 bytes), and the remaining 84 bytes stay 1A.
        int from = (mBlock - 1) * BLOCK_SIZE;
        byte[] payload = new byte[BLOCK_SIZE];
        Arrays.fill(payload, CPMEOF);
        int length = Math.min(BLOCK_SIZE, mFile.length - from);
        System.arraycopy(mFile, from, payload, 0, length);
        send(payload, STATE_DATA, mBlock);
    }

    private byte[] fileNamePacket() {
        byte[] payload = new byte[BLOCK_SIZE];
        // The zero byte between name and size comes from the fresh array. The name, that zero and
        // the size digits must fit in 128 bytes, or arraycopy throws. For example, "fw.bin" with
        // 300 bytes gives "fw.bin" 00 "300" followed by zeros.
        byte[] name = mFileName.getBytes(StandardCharsets.US_ASCII);
        byte[] size = String.valueOf(mFile.length).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(name, 0, payload, 0, name.length);
        System.arraycopy(size, 0, payload, name.length + 1, size.length);
        return packet(0, payload);
    }

    private void send(byte[] payload, int state, int blockNo) {
        send(packet(blockNo, payload), state);
    }

    private void send(byte[] packet, int state) {
        // Recording the packet here is what lets resend repeat exactly this packet, whether a data
        // block, EOT or the end block.
        mState = state;
        mLastPacket = packet;
        mListener.onDataReady(packet);
    }

    private void resend() {
        if (mLastPacket != null) {
            mListener.onDataReady(mLastPacket);
        }
    }

    private void fail(String msg) {
        // Moves to STATE_DONE first, so later replies, including another CAN, are ignored.
        mState = STATE_DONE;
        mListener.onFailed(msg);
    }

    /**
     * SOH 块号 反码 数据 CRC16
     */
    static byte[] packet(int blockNo, byte[] payload) {
        byte[] packet = new byte[3 + BLOCK_SIZE + 2];
        packet[0] = SOH;
        // The cast wraps block numbers at 256, and the next byte is the complement; for example
        // block 1 gives 01 FE.
        packet[1] = (byte) blockNo;
        packet[2] = (byte) ~blockNo;
        // Every caller passes exactly 128 bytes; the CRC below is computed over the whole payload
        // array.
        System.arraycopy(payload, 0, packet, 3, BLOCK_SIZE);
        int crc = crc16(payload);
        // CRC high byte first, then the low byte.
        packet[3 + BLOCK_SIZE] = (byte) (crc >> 8);
        packet[4 + BLOCK_SIZE] = (byte) crc;
        return packet;
    }

    /**
     * CRC-16/XMODEM：多项式 0x1021，初值 0，不反转
     */
    static int crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            // Feeds the byte into the top of the 16-bit register, then shifts eight times, XOR-ing
            // 0x1021 whenever bit 15 was set. The int collects bits above 16, which the final mask
            // removes.
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static boolean contains(byte[] data, byte b) {
        for (byte d : data) {
            if (d == b) {
                return true;
            }
        }
        return false;
    }

    private byte[] readFile() throws IOException {
        File file = new File(mFilePath);
        // A relative path is resolved inside the app's files directory when a Context was given.
        if (!file.isAbsolute() && mContext != null) {
            file = new File(mContext.getFilesDir(), mFilePath);
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length at open time. If the stream ends early, the
            // read fails with an IOException, which start reports through onFailed.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("文件不完整");
                }
                read += n;
            }
            return data;
        }
    }

    private static String md5(byte[] data) {
        try {
            return StringUtils.bytesToHexString(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Collects settings without checking them. A missing file path or listener only surfaces as an
     * exception once start runs, and a missing file name only once the first C arrives.
     */
    public static class Builder {
        private Context context;
        private String filePath;
        private String fileName;
        private String md5;
        private YModemListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * 文件的MD5（十六进制），空为不校验
         */
        public Builder checkMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder callback(YModemListener listener) {
            this.listener = listener;
            return this;
        }

        public YModem build() {
            return new YModem(this);
        }
    }
}
