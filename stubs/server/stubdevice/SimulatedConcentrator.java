package stubdevice;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import sdk.data.SignalBase;
import sdk.utils.FirstTimeConfig2;
import sdk.utils.Ftc20;
import sdk.utils.UDPBroadcastUtils;

/*
 * STAND-IN for a Wi-Fi concentrator (集中器, EMW3161 module) not yet on the network, as the app's one-key
 * Wi-Fi set-up (sdk.utils.FirstTimeConfig2) meets it. It counts the lengths of the smart-config packets sent
 * to the gateway (port 9602) until one whole round (sync, lengths, indexed bytes, checksum) decodes to an
 * SSID and key; then, "joined", it announces itself (source = its id, instruct 3 配网成功) on the segment's
 * broadcast, port 9601, every 200 ms, until an answer (01 07 00 01 with its id as target) reaches its own
 * address, it is closed, or 30 s pass. All addresses are loopback ones given by the test.
 */
public final class SimulatedConcentrator {
    public final String id;
    private final DatagramSocket mConfigIn;
    private final DatagramSocket mSocket;
    private final InetAddress mBroadcast;
    private volatile String mSsid, mKey;
    private volatile boolean mAnswered, mClosed;

    /** @param ip its own address once joined, e.g. 127.0.0.2; the broadcast is that segment's .255 */
    public SimulatedConcentrator(String id, String ip, String gateway) throws IOException {
        this.id = id;
        mConfigIn = bind(gateway, FirstTimeConfig2.PORT);
        mSocket = bind(ip, UDPBroadcastUtils.PORT);
        mBroadcast = InetAddress.getByName(ip.substring(0, ip.lastIndexOf('.') + 1) + "255");
        Thread t = new Thread(this::run, "SimulatedConcentrator");
        t.setDaemon(true);
        t.start();
    }

    private static DatagramSocket bind(String ip, int port) throws IOException {
        DatagramSocket s = new DatagramSocket(null);
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(InetAddress.getByName(ip), port));
        return s;
    }

    public String ssid() {
        return mSsid;
    }

    public String key() {
        return mKey;
    }

    public boolean answered() {
        return mAnswered;
    }

    public void close() {
        mClosed = true;
        mConfigIn.close();
        mSocket.close();
    }

    private void run() {
        try {
            List<Integer> lengths = new ArrayList<>();
            byte[] buf = new byte[2048];
            while (mSsid == null) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                mConfigIn.receive(p);
                lengths.add(p.getLength());
                decode(lengths);
            }
            mConfigIn.close();
            Thread answers = new Thread(this::listen, "SimulatedConcentrator-answer");
            answers.setDaemon(true);
            answers.start();
            byte[] announce = new SignalBase(0x01070003) {
                @Override
                public String getSource() {
                    return id;
                }
            }.getSignalData();
            for (int i = 0; i < 150 && !mAnswered && !mClosed; i++) {
                mSocket.send(new DatagramPacket(announce, announce.length, mBroadcast, UDPBroadcastUtils.PORT));
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            // closed
        }
    }

    /** SSID and key from the last whole round whose checksum fits */
    private void decode(List<Integer> l) {
        for (int i = l.size() - 1; i >= 0; i--) {
            if (i + 5 >= l.size() || l.get(i) != Ftc20.SYNC[0] || l.get(i + 1) != Ftc20.SYNC[1]
                    || l.get(i + 2) != Ftc20.SYNC[2] || l.get(i + 3) != Ftc20.SYNC[3]) {
                continue;
            }
            int ssidLen = l.get(i + 4) - Ftc20.LEN_BASE;
            int keyLen = l.get(i + 5) - Ftc20.LEN_BASE;
            int end = i + 6 + 2 * (ssidLen + keyLen);
            if (end >= l.size()) {
                continue;
            }
            byte[] payload = new byte[ssidLen + keyLen];
            int sum = 0;
            for (int j = 0; j < payload.length; j++) {
                if (l.get(i + 6 + 2 * j) != Ftc20.INDEX_BASE + j) {
                    return;
                }
                payload[j] = (byte) (l.get(i + 7 + 2 * j) - Ftc20.DATA_BASE);
                sum += payload[j] & 0xFF;
            }
            if (l.get(end) == Ftc20.CHECKSUM_BASE + (sum & 0xFF)) {
                mKey = new String(payload, ssidLen, keyLen, StandardCharsets.UTF_8);
                mSsid = new String(payload, 0, ssidLen, StandardCharsets.UTF_8);
            }
            return;
        }
    }

    /** version(2) command(4) sequence(4) target(1+n): an answer to this id ends the announcing */
    private void listen() {
        byte[] buf = new byte[1024];
        try {
            while (!mAnswered) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                mSocket.receive(p);
                byte[] d = p.getData();
                int n = p.getLength() > 10 ? d[10] & 0xFF : 0;
                StringBuilder target = new StringBuilder();
                for (int i = 0; i < n && 11 + i < p.getLength(); i++) {
                    target.append(String.format("%02X", d[11 + i] & 0xFF));
                }
                mAnswered = d[2] == 1 && d[3] == 7 && d[4] == 0 && d[5] == 1 && id.equalsIgnoreCase(target.toString());
            }
        } catch (IOException e) {
            // closed
        }
    }
}
