package stubdevice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bririvio.ble.lock.service.BluetoothLeService;
import com.bririvio.ble.lock.service.SampleGattAttributes;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import braneto.com.sighome.util.WSLockManager;

/*
 * STAND-IN for a WS (WEIIES, bririvio) Bluetooth door lock, the device that com.bririvio.ble.lock talks to
 * through the app's own BluetoothLeService, behind Robolectric's GATT (ShadowBluetoothGatt). It offers the lock
 * and fingerprint services and answers each 16-byte frame written to the lock characteristic, AES-128/ECB under
 * its Bluetooth key: a session token (0101 -> 010204+token), open (0201 with the token -> 02020100), set the
 * clock (0903, seconds then the token -> 09040100); a stale token gets 01030101, a frame it cannot read (another
 * key) no answer. Connection changes and answers reach the app later on the main looper, as the phone's stack
 * delivers them. inRange() also binds the app's BluetoothLeService for WSLockManager, as the phone would
 * (Robolectric's bindService hands over a null binder otherwise).
 */
public final class SimulatedWSLock {
    private final String mMac;
    private final byte[] mKey;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private byte[] mToken;
    private long mClock;
    private int mOpened;

    public SimulatedWSLock(String mac, String bleKey) {
        mMac = mac.toUpperCase();
        mKey = bytes(bleKey);
    }

    /** the lock is near the phone: the phone binds its BLE service and may connect to the lock */
    public SimulatedWSLock inRange() {
        Application app = RuntimeEnvironment.getApplication();
        // each test is a new app process: no service is bound yet
        ReflectionHelpers.setStaticField(WSLockManager.class, "mBluetoothLeService", null);
        Intent intent = new Intent(app, BluetoothLeService.class);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BluetoothLeService.class), service.onBind(intent));
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(manager.getAdapter().getRemoteDevice(mMac)).setGattConnectionInterceptor(this::attach);
        return this;
    }

    /** the lock's clock as last set by the phone, in seconds (0 until set) */
    public long getClock() {
        return mClock;
    }

    /** how often the lock opened */
    public int getOpenCount() {
        return mOpened;
    }

    private void attach(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCharacteristic read = characteristic(SampleGattAttributes.LOCK_CHARACTERISTIC_READ, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattCharacteristic fingerRead = characteristic(SampleGattAttributes.LOCK_CHARACTERISTIC_READ_FINGER, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        shadow.addDiscoverableService(service(SampleGattAttributes.LOCK_SERVICE, read,
                characteristic(SampleGattAttributes.LOCK_CHARACTERISTIC_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)));
        shadow.addDiscoverableService(service(SampleGattAttributes.LOCK_DOWNLOAD_FINGER_SERVICE, fingerRead,
                characteristic(SampleGattAttributes.LOCK_CHARACTERISTIC_WRITE_FINGER, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)));
        shadow.allowCharacteristicNotification(read);
        shadow.allowCharacteristicNotification(fingerRead);
        BluetoothGattCallback phone = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                mMain.post(() -> phone.onConnectionStateChange(g, status, state));
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                phone.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                phone.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                phone.onCharacteristicWrite(g, c, status);
                byte[] answer = c.getUuid().toString().equals(SampleGattAttributes.LOCK_CHARACTERISTIC_WRITE) ? answer(c.getValue()) : null;
                if (answer != null) {
                    mMain.post(() -> {
                        read.setValue(answer);
                        phone.onCharacteristicChanged(g, read);
                    });
                }
            }
        });
    }

    /** the encrypted answer to one written frame, or null */
    private synchronized byte[] answer(byte[] written) {
        if (written == null || written.length != 16) {
            return null;
        }
        byte[] frame = aes(Cipher.DECRYPT_MODE, written);
        String cmd = hex(frame);
        String reply;
        if (cmd.startsWith("010100")) {
            mToken = new byte[4];
            new SecureRandom().nextBytes(mToken);
            reply = "010204" + hex(mToken);
        } else if (cmd.startsWith("02010501")) {
            boolean ok = tokenAt(frame, 4);
            mOpened += ok ? 1 : 0;
            reply = ok ? "02020100" : "01030101";
        } else if (cmd.startsWith("09030900")) {
            boolean ok = tokenAt(frame, 8);
            if (ok) {
                mClock = Long.parseLong(cmd.substring(8, 16), 16);
            }
            reply = ok ? "09040100" : "01030101";
        } else {
            return null;
        }
        return aes(Cipher.ENCRYPT_MODE, Arrays.copyOf(bytes(reply), 16));
    }

    private boolean tokenAt(byte[] frame, int at) {
        return mToken != null && Arrays.equals(mToken, Arrays.copyOfRange(frame, at, at + 4));
    }

    private byte[] aes(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(mKey, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static BluetoothGattService service(String uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) {
            service.addCharacteristic(c);
        }
        return service;
    }

    private static BluetoothGattCharacteristic characteristic(String uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, 0);
        c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] bytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
