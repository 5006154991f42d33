package com.icintech.fastble.data;

/*
 * STAND-IN for BleDevice of ICIN's BLE library com.icintech.fastble (not served by Maven Central): a
 * device found by ICINLock.scanDevices, i.e. one of the simulated devices in range
 * (braneto.com.sighomesdk.SimulatedLocks).
 */
public class BleDevice {
    private final String mac;
    private final String name;

    public BleDevice(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    /** upper case, with colons */
    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }
}
