/*
 * UUID strings for the lock's GATT services and characteristics, all in the Bluetooth base UUID
 * form 0000xxxx-0000-1000-8000-00805f9b34fb, where only the 16-bit part differs. Each service
 * pairs a WRITE characteristic the app sends commands to with a READ characteristic whose value
 * comes back as notifications.
 */
package com.bririvio.ble.lock.service;

/**
 * 门锁的GATT服务与特征UUID：锁服务 fee7（写 36f5、通知 36f6），指纹/固件服务 fee8（写 36f7、通知 36f8），
 * 测试服务 fee9（写 36f9、通知 36fa），云解服务 feea（写 36fb、通知 36fc）。
 */
public class SampleGattAttributes {
    /**
     * Client Characteristic Configuration descriptor (0x2902); writing it on a READ characteristic
     * is how its notifications are switched on.
     */
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * Standard Heart Rate Measurement characteristic (0x2A37), not part of any lock service listed
     * here.
     */
    public static final String HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb";

    public static final String LOCK_SERVICE = "0000fee7-0000-1000-8000-00805f9b34fb";
    public static final String LOCK_CHARACTERISTIC_WRITE = "000036f5-0000-1000-8000-00805f9b34fb";
    public static final String LOCK_CHARACTERISTIC_READ = "000036f6-0000-1000-8000-00805f9b34fb";

    public static final String LOCK_DOWNLOAD_FINGER_SERVICE = "0000fee8-0000-1000-8000-00805f9b34fb";
    public static final String LOCK_CHARACTERISTIC_WRITE_FINGER = "000036f7-0000-1000-8000-00805f9b34fb";
    public static final String LOCK_CHARACTERISTIC_READ_FINGER = "000036f8-0000-1000-8000-00805f9b34fb";

    public static final String LOCK_TEST_SERVICE = "0000fee9-0000-1000-8000-00805f9b34fb";
    public static final String LOCK_CHARACTERISTIC_WRITE_TEST = "000036f9-0000-1000-8000-00805f9b34fb";
    public static final String LOCK_CHARACTERISTIC_READ_TEST = "000036fa-0000-1000-8000-00805f9b34fb";

    public static final String LOCK_CLOUD_PARSE_SERVICE = "0000feea-0000-1000-8000-00805f9b34fb";
    public static final String LOCK_CHARACTERISTIC_WRITE_CLOUD_PARSE = "000036fb-0000-1000-8000-00805f9b34fb";
    public static final String LOCK_CHARACTERISTIC_READ_CLOUD_PARSE = "000036fc-0000-1000-8000-00805f9b34fb";
}
