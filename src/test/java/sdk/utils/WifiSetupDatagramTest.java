package sdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.data.SignalBase;
import sdk.data.UdpAnswerSignal;

/**
 * The concentrator wifi set-up on loopback: the host's wifi address is 127.0.0.1 and its gateway
 * 127.0.0.1, so the segment is 127.0.0. and every datagram stays on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupDatagramTest {
    /**
     * Twelve hex digits; the answer test expects them as the six bytes A1 B2 C3 D4 E5 F6 in the
     * target field.
     */
    private static final String CONCENTRATOR = "A1B2C3D4E5F6";
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, first part in the low byte
        shadowOf(wm).setDhcpInfo(dhcp);
    }

    private static DatagramSocket receiver(int port) throws Exception {
        // SO_REUSEADDR only takes effect when set before bind, hence the unbound socket from the
        // null address and a separate bind; it lets this receiver share its port with any socket
        // the code under test binds there.
        DatagramSocket s = new DatagramSocket(null);
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port));
        // The 2 s timeout turns a datagram that never comes into a SocketTimeoutException and a
        // failed test, rather than a hang.
        s.setSoTimeout(2000);
        return s;
    }

    @Test
    public void smartConfigSendsSsidAndKeyAsPacketLengthsToTheGateway() throws Exception {
        // Two Chinese characters of three UTF-8 bytes each plus four ASCII letters give 10 bytes
        // for 6 characters; the encoding carries bytes, not characters.
        String ssid = "家里wifi";
        String key = "pass1234";
        String gateway = new EasyLinkWifiManager(app).getGatewayIpAddress();
        assertEquals("127.0.0.1", gateway);
        DatagramSocket rx = receiver(FirstTimeConfig2.PORT);
        FirstTimeConfig2 ftc = new FirstTimeConfig2(null, key, null, gateway, ssid, "EMW3161");
        ftc.transmitSettings();

        // read until one whole round, from the sync lengths on, is in
        List<Integer> lengths = new ArrayList<>();
        List<Integer> round = null;
        byte[] buf = new byte[2048];
        // Reads datagrams and collects their lengths until completeRound finds a sync sequence
        // followed by a whole round; only the lengths matter, and the content is never read.
        while (round == null) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            rx.receive(p);
            lengths.add(p.getLength());
            round = completeRound(lengths);
        }
        ftc.stopTransmitting();

        // The received round must equal the list that FtcEncode builds for the same SSID and UTF-8
        // key.
        assertEquals(new FtcEncode(ssid, key.getBytes(StandardCharsets.UTF_8)).getmData(), round);
        // Entries 4 and 5 hold the SSID and key byte counts over LEN_BASE, here 10 and 8, so the
        // payload has 18 bytes.
        int ssidLen = round.get(4) - Ftc20.LEN_BASE;
        int keyLen = round.get(5) - Ftc20.LEN_BASE;
        byte[] payload = new byte[ssidLen + keyLen];
        int sum = 0;
        // After the sync and length entries, each payload byte takes two entries: INDEX_BASE plus
        // its position, then DATA_BASE plus its value. The byte cast restores values above 127,
        // and & 0xFF sums them unsigned.
        for (int i = 0; i < payload.length; i++) {
            assertEquals(Ftc20.INDEX_BASE + i, (int) round.get(6 + 2 * i));
            payload[i] = (byte) (round.get(7 + 2 * i) - Ftc20.DATA_BASE);
            sum += payload[i] & 0xFF;
        }
        assertEquals(ssid, new String(payload, 0, ssidLen, StandardCharsets.UTF_8));
        assertEquals(key, new String(payload, ssidLen, keyLen, StandardCharsets.UTF_8));
        // The last entry is CHECKSUM_BASE plus the low 8 bits of the sum; with 18 bytes the round
        // is 4 + 2 + 36 + 1 = 43 entries.
        assertEquals(Ftc20.CHECKSUM_BASE + (sum & 0xFF), (int) round.get(round.size() - 1));

        // after stopTransmitting the sending ends
        Thread.sleep(200);
        // Drains the datagrams queued before stopTransmitting took effect, until 200 ms pass
        // without one; the 600 ms wait that follows must then also time out, or sending has gone
        // on.
        rx.setSoTimeout(200);
        try {
            while (true) {
                rx.receive(new DatagramPacket(buf, buf.length));
            }
        } catch (SocketTimeoutException drained) {
            // nothing more
        }
        rx.setSoTimeout(600);
        try {
            rx.receive(new DatagramPacket(buf, buf.length));
            fail("still transmitting");
        } catch (SocketTimeoutException expected) {
            // stopped
        } finally {
            rx.close();
        }
    }

    /**
     * Finds the first place where four lengths equal Ftc20.SYNC and the two lengths after them are
     * in. n is the total payload byte count, and the round ends after 2n index and data entries
     * and one checksum. For a sync at i = 2 and n = 18, end is 2 + 6 + 36 + 1 = 45, so null comes
     * back until 45 lengths are in.
     */
    private static List<Integer> completeRound(List<Integer> l) {
        for (int i = 0; i + 5 < l.size(); i++) {
            if (l.get(i) == Ftc20.SYNC[0] && l.get(i + 1) == Ftc20.SYNC[1] && l.get(i + 2) == Ftc20.SYNC[2] && l.get(i + 3) == Ftc20.SYNC[3]) {
                int n = l.get(i + 4) - Ftc20.LEN_BASE + l.get(i + 5) - Ftc20.LEN_BASE;
                int end = i + 6 + 2 * n + 1;
                return end <= l.size() ? new ArrayList<>(l.subList(i, end)) : null;
            }
        }
        return null;
    }

    private static byte[] announce(final int instruct) {
        // A SignalBase whose code carries instruct in its low bits and whose source is the
        // concentrator id; getSignalData gives the bytes that are broadcast.
        return new SignalBase(0x01070000 | instruct) {
            @Override
            public String getSource() {
                return CONCENTRATOR;
            }
        }.getSignalData();
    }

    @Test
    public void aConcentratorsBroadcastOnTheSegmentReachesTheListener() throws Exception {
        // The segment is the gateway's first three parts with a trailing dot, so appending 255
        // gives the broadcast address 127.0.0.255.
        String segment = NetworkUtil.getNetworkSegment(app);
        assertEquals("127.0.0.", segment);
        final List<ScanConcentratorDTO> got = new ArrayList<>();
        UDPBroadcastUtils udp = new UDPBroadcastUtils(segment + "255", false);
        udp.setOnUdpBroadcastListener(new UDPBroadcastUtils.OnUdpBroadcastListener() {
            @Override
            public void receiveData(ScanConcentratorDTO dto) {
                got.add(dto);
            }
        });
        DatagramSocket tx = new DatagramSocket();
        InetAddress bcast = InetAddress.getByAddress(new byte[]{127, 0, 0, (byte) 255});
        byte[] broken = announce(0);
        // The broken announcement goes out first and must be dropped by the listener.
        broken[broken.length - 1] ^= 0x5A; // checksum no longer fits
        tx.send(new DatagramPacket(broken, broken.length, bcast, UDPBroadcastUtils.PORT));
        byte[] good = announce(3);
        tx.send(new DatagramPacket(good, good.length, bcast, UDPBroadcastUtils.PORT));

        // Waits up to 3 s for a first report while advancing the main looper, on which reports are
        // delivered. The extra 200 ms and the idle give a wrongly accepted second datagram time to
        // show up, so exactly one report proves that the broken one was dropped.
        long end = System.currentTimeMillis() + 3000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        // Compared in upper case, so the case of the hex id in the report does not matter;
        // instruct comes back as the 3 set in the announcement.
        assertEquals(CONCENTRATOR, got.get(0).concentratroId.toUpperCase());
        assertEquals(3, got.get(0).instruct);

        // After close, the same good announcement must add no report.
        udp.close();
        tx.send(new DatagramPacket(good, good.length, bcast, UDPBroadcastUtils.PORT));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        tx.close();
    }

    @Test
    public void theAnswerGoesToTheConcentratorWithItsIdAsTarget() throws Exception {
        DatagramSocket rx = receiver(UDPBroadcastUtils.PORT);
        UDPBroadcastUtils udp = new UDPBroadcastUtils("127.0.0.1", true);
        udp.send(new UdpAnswerSignal(CONCENTRATOR).getSignalData());
        udp.close();
        byte[] buf = new byte[1024];
        DatagramPacket p = new DatagramPacket(buf, buf.length);
        rx.receive(p);
        byte[] d = Arrays.copyOf(p.getData(), p.getLength());

        // Expected layout: two big-endian bytes holding 2, then the four bytes of code 0x01070001,
        // the target length 6 at offset 10 followed by the id as six bytes, source length 0 at 17
        // and a big-endian data length 0 at 18 and 19, for 30 bytes in all.
        assertEquals(2, ((d[0] & 0xFF) << 8) | (d[1] & 0xFF));
        assertArrayEquals(new byte[]{0x01, 0x07, 0x00, 0x01}, Arrays.copyOfRange(d, 2, 6));
        assertEquals(6, d[10]);
        assertArrayEquals(new byte[]{(byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6}, Arrays.copyOfRange(d, 11, 17));
        assertEquals(0, d[17]); // no source
        assertEquals(0, ((d[18] & 0xFF) << 8) | (d[19] & 0xFF)); // no data
        assertEquals(20 + 8 + 2, d.length);
        // The last two bytes must be a big-endian CRC16 over every byte before them, as
        // SignalBase.makeCRC16 computes it.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(d, 0, d.length - 2);
        short crc = (short) (((d[d.length - 2] & 0xFF) << 8) | (d[d.length - 1] & 0xFF));
        assertEquals(new SignalBase(0).makeCRC16(bos), crc);

        // One send must give exactly one datagram; a second one within 300 ms fails the test.
        rx.setSoTimeout(300);
        try {
            rx.receive(new DatagramPacket(buf, buf.length));
            fail("sent twice");
        } catch (SocketTimeoutException expected) {
            // one send, one datagram
        } finally {
            rx.close();
        }
    }
}
