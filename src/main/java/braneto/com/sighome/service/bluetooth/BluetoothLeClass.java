/*
 * Wraps one GATT connection at a time. connect either reconnects the stored handle for the same
 * address, or closes it and opens a new LE link. The callback starts service discovery once
 * connected. Discovery results go to the service listener, while reads, writes and notifications
 * go to the data listener, all on the Bluetooth callback thread. Public methods and the disconnect
 * handler synchronize on the instance, so the handle is not replaced while another synchronized
 * method uses it. After this handle disconnects it is closed and nulled, so the next connect
 * builds a fresh one.
 */
package braneto.com.sighome.service.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * 一个 BluetoothGatt 的封装（同 com.bririvio.ble.lock.service.BluetoothLeService 的连接部分）：
 * 连接后发现服务，发现完成交给 OnServiceDiscoverListener；读、写结果和通知交给 OnDataAvailableListener。
 */
@SuppressLint("MissingPermission")
public class BluetoothLeClass {
    private static final String TAG = "BluetoothLeClass";
    /**
     * Descriptor through which notifications are switched on at the remote device.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    /**
     * Null before the first connect, and after close or a disconnect of this handle.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Kept after close, so it reports the last address passed to connect, not necessarily a live
     * link.
     */
    private String mBluetoothDeviceAddress;
    private OnServiceDiscoverListener mOnServiceDiscoverListener;
    private OnDataAvailableListener mOnDataAvailableListener;

    /**
     * 服务发现完成
     */
    public interface OnServiceDiscoverListener {
        void onServiceDiscover(BluetoothGatt gatt);
    }

    /**
     * 读结果、写结果；两参数的 onCharacteristicWrite 为设备的通知
     */
    public interface OnDataAvailableListener {
        void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }

    public BluetoothLeClass(Context context) {
        // The application context is kept, so the object holds no activity.
        mContext = context.getApplicationContext();
    }

    public void setOnServiceDiscoverListener(OnServiceDiscoverListener listener) {
        mOnServiceDiscoverListener = listener;
    }

    public void setOnDataAvailableListener(OnDataAvailableListener listener) {
        mOnDataAvailableListener = listener;
    }

    public BluetoothGatt getmBluetoothGatt() {
        return mBluetoothGatt;
    }

    public String getmBluetoothDeviceAddress() {
        return mBluetoothDeviceAddress;
    }

    /**
     * 连接设备（MAC大写带冒号）；同一地址且连接还在时重连，否则先关闭旧连接再新建
     */
    public synchronized boolean connect(String address) {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            // Returns whether the reconnect request was started. Completion arrives in
            // onConnectionStateChange.
            return mBluetoothGatt.connect();
        }
        // A handle for a different address is released before the new one is made.
        close();
        BluetoothDevice device;
        try {
            // getRemoteDevice throws IllegalArgumentException for a malformed address, such as one
            // in lowercase or without colons.
            device = adapter.getRemoteDevice(address);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Device not found: " + address);
            return false;
        }
        // autoConnect false makes a direct attempt, and TRANSPORT_LE forces LE on dual-mode
        // devices.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        // The address is recorded even if connectGatt returned null. A retry with the same address
        // then takes the fresh-connect path, because the handle is null.
        mBluetoothDeviceAddress = address;
        return mBluetoothGatt != null;
    }

    public synchronized void disconnect() {
        if (mBluetoothGatt != null) {
            // Only requests disconnection. The handle is closed later in the callback, when
            // STATE_DISCONNECTED arrives.
            mBluetoothGatt.disconnect();
        }
    }

    public synchronized void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    public synchronized boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // False means the request was not issued. The value arrives later through
        // OnDataAvailableListener.onCharacteristicRead.
        return mBluetoothGatt != null && characteristic != null && mBluetoothGatt.readCharacteristic(characteristic);
    }

    public synchronized boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The characteristic's value must be set before calling. The result arrives through the
        // three-argument onCharacteristicWrite.
        return mBluetoothGatt != null && characteristic != null && mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * 打开或关闭通知：本地开关之外写设备的客户端配置描述符
     */
    public synchronized boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothGatt == null || characteristic == null) {
            return false;
        }
        // The local switch must succeed first; otherwise the descriptor is not written.
        if (!mBluetoothGatt.setCharacteristicNotification(characteristic, enabled)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            // Without the descriptor, only local delivery is switched, and true is returned.
            return true;
        }
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // True only means the descriptor write was queued.
        return mBluetoothGatt.writeDescriptor(descriptor);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
                // The logged value is whether discovery started. Results come in
                // onServicesDiscovered.
                Log.d(TAG, "已连接，开始发现服务：" + gatt.discoverServices());
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                Log.d(TAG, "连接断开 status = " + status);
                // Locked so the comparison and close cannot interleave with connect replacing the
                // handle.
                synchronized (BluetoothLeClass.this) {
                    if (gatt == mBluetoothGatt) {
                        close();
                    } else {
                        // A stale handle from an earlier connect is closed without touching the
                        // current one.
                        gatt.close();
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // With no listener set, even a successful discovery is only logged.
            if (status == BluetoothGatt.GATT_SUCCESS && mOnServiceDiscoverListener != null) {
                mOnServiceDiscoverListener.onServiceDiscover(gatt);
            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (mOnDataAvailableListener != null) {
                mOnDataAvailableListener.onCharacteristicRead(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (mOnDataAvailableListener != null) {
                mOnDataAvailableListener.onCharacteristicWrite(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (mOnDataAvailableListener != null) {
                // Notifications are delivered through the two-argument onCharacteristicWrite, not
                // through a separate method.
                mOnDataAvailableListener.onCharacteristicWrite(gatt, characteristic);
            }
        }
    };
}
