package braneto.com.sighome.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.greendao.BleKey;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;

/**
 * The local device database "deviceList" that BaseApplication opens: what the device list saves
 * is found by its own query and by the offline open, and what is deleted is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OperateDataBaseTest {

    private OperateDataBase mDataBase;

    private static Device device(String deviceid, String type, String mac, String name) {
        Device device = new Device();
        device.setUsrid("u1");
        device.setDeviceid(deviceid);
        device.setId(null);
        device.setDevicetype(type);
        device.setMac(mac);
        device.setName(name);
        device.setProductid("SL1D01");
        device.setAuthority("0");
        device.setOnline("1");
        device.setIs_auto_open("1");
        device.setStatus("1");
        return device;
    }

    private static List<String> ids(List<Device> devices) {
        List<String> ids = new ArrayList<>();
        for (Device device : devices) {
            ids.add(device.getDeviceid());
        }
        return ids;
    }

    @Before
    public void setUp() {
        BaseApplication.getInstance().setUserId("u1");
        // built over the session BaseApplication opened, as getIntance() does
        mDataBase = new OperateDataBase();
    }

    @Test
    public void savedDevicesAndKeysAreFoundAndDeletedOnesAreGone() {
        // the device list saves the server's list after clearing the old one
        mDataBase.deleteAllDevice();
        mDataBase.addAllDevice(Arrays.asList(
                device("D1", "7", "aa:bb:cc:dd:ee:01", "前门"),
                device("G1", "8", "aa:bb:cc:dd:ee:02", "网关")));

        // the device list reads the current user's devices back
        List<Device> mine = mDataBase.queryAllDevices();
        assertEquals(Arrays.asList("D1", "G1"), ids(mine));
        DevicesListResult.DevicesBean lock = mine.get(0).toNetDevice();
        assertEquals("前门", lock.getName());
        assertEquals("aa:bb:cc:dd:ee:01", lock.getMac());
        assertEquals("1", lock.getIs_auto_open());
        assertEquals("1", lock.getEnable());
        assertEquals(Arrays.asList("D1"), ids(mDataBase.queryDeviceByMac("AA:BB:CC:DD:EE:01", "u1")));
        assertEquals(Arrays.asList("G1"), ids(mDataBase.queryDeviceById("G1", "u1")));
        assertTrue(mDataBase.queryDeviceById("G1", "u2").isEmpty());
        assertTrue(mDataBase.hasAutoOpen());

        // the key download saves keys; the offline open finds the lock and its key
        BleKey key = new BleKey();
        key.setUsrid("u1");
        key.setDeviceid("D1");
        key.setBle_key_id("K7");
        key.setBle_key("0011");
        key.setAes_key("2233");
        key.setBegin_time("1700000000");
        key.setEnd_time("1800000000");
        mDataBase.deleteAllKey();
        mDataBase.addAllBleKey(Arrays.asList(key));
        assertEquals(Arrays.asList("D1"), ids(mDataBase.queryOfflineDevices()));
        List<BleKey> keys = mDataBase.queryoffLineBleKey("D1");
        assertEquals(1, keys.size());
        assertEquals("K7", keys.get(0).toKeyModle().getKeys().getBle_key_id());
        assertEquals("1800000000", keys.get(0).toKeyModle().getKeys().getValid_time().getEnd_time());
        assertEquals(1, mDataBase.queryKeyByMac("aa:bb:cc:dd:ee:01", "u1").size());

        // a refresh without the gateway: it is gone; keys cleared: none left
        mDataBase.deleteAllDevice();
        mDataBase.addAllDevice(Arrays.asList(device("D1", "7", "aa:bb:cc:dd:ee:01", "前门")));
        assertEquals(Arrays.asList("D1"), ids(mDataBase.queryAllDevices()));
        assertTrue(mDataBase.queryDeviceById("G1", "u1").isEmpty());
        mDataBase.deleteAllKey();
        assertTrue(mDataBase.queryoffLineBleKey("D1").isEmpty());

        // an upload that failed is kept until it is sent, then deleted by its id
        FAILEDMESSAGES failed = new FAILEDMESSAGES();
        failed.setCmdid("aa:bb:cc:dd:ee:01");
        failed.setMessage("{\"deviceid\":\"D1\"}");
        long id = mDataBase.addFailedMessage(failed).getId();
        assertEquals("{\"deviceid\":\"D1\"}", mDataBase.queryFailedMessageByCmd("aa:bb:cc:dd:ee:01").get(0).getMessage());
        assertEquals(1, mDataBase.queryFailedMessageByid(id).size());
        mDataBase.deleteFailedMessage(id);
        assertTrue(mDataBase.queryFailedMessage().isEmpty());
    }
}
