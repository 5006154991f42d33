/*
 * Wraps the greenDAO DAOs for devices, Bluetooth keys and failed messages in single-purpose query,
 * insert and delete methods. The DAOs come from BaseApplication.getDaoSession(), which must return
 * a session when the instance is built. getIntance hands out one shared instance, so the DAOs are
 * normally fetched once. Chained where() calls are ANDed, so most device and key lookups are
 * narrowed to one user: either the usrId passed in or the current user from BaseApplication. Some
 * queries and every deleteAll method ignore the user and touch all rows.
 */
package braneto.com.sighome.common;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.greendao.BleKey;
import braneto.com.sighome.greendao.BleKeyDao;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.greendao.DeviceDao;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.greendao.FAILEDMESSAGESDao;

public class OperateDataBase {

    private DeviceDao deviceListDao;

    private BleKeyDao bleKeyDao;

    private FAILEDMESSAGESDao failedmessagesDao;

    /**
     * Declared volatile so the double-checked lock in getIntance cannot publish a partly built
     * instance to another thread.
     */
    private static volatile OperateDataBase instance;

    /**
     * The constructor is public, so callers can still create separate instances beside the shared
     * one, and each of these fetches its own DAO references.
     */
    public OperateDataBase() {
        deviceListDao = BaseApplication.getDaoSession().getDeviceDao();
        bleKeyDao = BaseApplication.getDaoSession().getBleKeyDao();
        failedmessagesDao = BaseApplication.getDaoSession().getFAILEDMESSAGESDao();

    }

    public static OperateDataBase getIntance() {
        // The first check skips locking once the instance exists. The second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {

            synchronized (OperateDataBase.class) {
                if (instance == null) {
                    instance = new OperateDataBase();
                }
            }
        }

        return instance;
    }

    /**
     * 获取蓝牙设备
     */
    public List<Device> queryOfflineDevices() {
        // Returns type "7" rows for every user, because no user filter is applied here.
        return deviceListDao.queryBuilder().where(DeviceDao.Properties.Devicetype.eq("7"))
                .build().list();
    }
    /**
     * 获取蓝牙钥匙
     */
    public List<BleKey> queryoffLineBleKey(String deviceId) {
        // Matches on device id only, so the keys of every user for that device are returned.
        return bleKeyDao.queryBuilder().where(BleKeyDao.Properties.Deviceid.eq(deviceId))
                .build().list();
    }
    /**
     * 获取设备列表
     */
    public List<Device> queryDeviceByType(String type) {
        // Not limited to a user; queryGateWay runs the same query.
        return deviceListDao.queryBuilder().where(DeviceDao.Properties.Devicetype.eq(type))
                .build().list();
    }



    /**
     * 查询设备
     */
    public List<Device> queryDeviceByMac(String mac, String usrId) {
        // The MAC is lowercased before the exact comparison, so only rows stored in lowercase can
        // match, and a null mac throws. Both conditions must hold.
        return deviceListDao.queryBuilder().where(DeviceDao.Properties.Mac.eq(mac.toLowerCase()))
                .where(DeviceDao.Properties.Usrid.eq(usrId))
                .build().list();
    }

    public List<Device> queryDeviceById(String deviceId,  String usrId) {
        return deviceListDao.queryBuilder().where(DeviceDao.Properties.Deviceid.eq(deviceId))
                .where(DeviceDao.Properties.Usrid.eq(usrId))
                .build().list();
    }

    /**
     * 查询设备
     */
    public List<Device> queryDeviceByName(String name) {
        // The name is wrapped in % for a substring LIKE, so "door" matches "Back door 1". Any % or
        // _ inside name also acts as a wildcard. The results are limited to the current user.
        return deviceListDao.queryBuilder().where(DeviceDao.Properties.Name.like("%" +  name +"%"))
                .where(DeviceDao.Properties.Usrid.eq(BaseApplication.getInstance().getUserId_2()))
                .build().list();
    }

    /**
     * 设备按权限查询
     */
    public List<Device> queryDevicesByAuth(String usrId, String auth) {
        // Authority is compared as an exact string, together with the user id.
        return deviceListDao.queryBuilder().where(DeviceDao.Properties.Authority.eq(auth))
                .where(DeviceDao.Properties
                        .Usrid.eq(usrId))
                .build().list();
    }
    /**
     * 查询蓝牙钥匙
     */
    public List<BleKey> queryKeyByMac(String mac, String usrId) {
        // The MAC is resolved to a device first. If several rows share that MAC and user, only the
        // first is used; if none match, an empty list is returned.
        List<Device> deviceList = queryDeviceByMac(mac,usrId);
        List<BleKey> bleKeyList = new ArrayList<>();
        if(deviceList != null && deviceList.size() > 0) {
            Device device = deviceList.get(0);
            return bleKeyDao.queryBuilder().where(BleKeyDao.Properties.Deviceid.eq(device.getDeviceid()))
                    .where(BleKeyDao.Properties.Usrid.eq(usrId))
                    .build().list();
        }
        return bleKeyList;
    }

    /**
     * 获取当前用户的设备列表
     */
    public List<Device> queryAllDevices() {
        // Returns every device row of the current user, with no type filter.
        return deviceListDao.queryBuilder().where(DeviceDao.Properties.Usrid.eq(BaseApplication.getInstance().getUserId_2()))
                .build().list();
    }

    /**
     * 获取蓝牙钥匙列表
     */
    public List<BleKey> queryBleKey(String deviceId, String usrId) {
        return bleKeyDao.queryBuilder().where(BleKeyDao.Properties.Deviceid.eq(deviceId))
                .where(BleKeyDao.Properties.Usrid.eq(usrId))
                .build().list();
    }
    /**
     * 网关
     */
    public List<Device> queryGateWay(String type) {
        return deviceListDao.queryBuilder().where(DeviceDao.Properties.Devicetype.eq(type))
                .build().list();
    }
    /**
     * 集中器
     */
    public List<Device> queryConcentrator() {
        // A row must have type "8", one of the three product ids, and the current user. whereOr
        // forms a single OR group that is ANDed with the two where() conditions, so a type "8" row
        // with another product id is left out.
        return deviceListDao.queryBuilder().where(DeviceDao.Properties.Devicetype.eq("8"))
                .whereOr(DeviceDao.Properties.Productid.eq("SG1BPB"),
                        DeviceDao.Properties.Productid.eq("SG2BPB"),
                        DeviceDao.Properties.Productid.eq("SG3BRK"))

               .where(DeviceDao.Properties.Usrid.eq(BaseApplication.getInstance().getUserId_2()))
                .build().list();
    }

    public void deleteDevice( String deviceId,String usrId) {
        // Deletes in SQL without detaching, so Device objects already held in the session's
        // identity cache stay there after their row is gone.
        deviceListDao.queryBuilder().where(DeviceDao.Properties.Deviceid.eq(deviceId))
                .where(DeviceDao.Properties.Usrid.eq(usrId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteBleKey( String deviceId,String usrId) {
        // Uses the same delete pattern as deleteDevice, here for that user's keys of the given
        // device.
        bleKeyDao.queryBuilder().where(BleKeyDao.Properties.Deviceid.eq(deviceId))
                .where(BleKeyDao.Properties.Usrid.eq(usrId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public Device addDevice(Device device) {
        // insertOrReplace overwrites any row with the same primary key, and the object that was
        // passed in is returned.
        deviceListDao.insertOrReplace(device);
        return device;
    }
    public void addAllDevice(List<Device> list) {
        // Writes the whole list in one transaction.
        deviceListDao.insertOrReplaceInTx(list);
    }
    public void addAllBleKey(List<BleKey> list) {
        bleKeyDao.insertOrReplaceInTx(list);
    }
    public BleKey addBleKey(BleKey bleKey) {
        bleKeyDao.insertOrReplace(bleKey);
        return bleKey;
    }
    public boolean hasAutoOpen(){
        // Checks is_auto_open "1" across the devices of all users; a single match is enough to
        // return true.
        List<Device> deviceList = deviceListDao.queryBuilder().where(DeviceDao.Properties.Is_auto_open.eq("1"))
                .build().list();
       if(deviceList != null && deviceList.size() > 0){
           return true;
       }
        return false;
    }
    public void deleteAllDevice(){
        // Clears the table for every user, not just the current one.
        deviceListDao.deleteAll();
    }
    public void deleteAllKey(){
        // Clears all keys of every user.
        bleKeyDao.deleteAll();
    }
    //*******************************错误消息
    /**
     * 插入错误信息表
     */
    public FAILEDMESSAGES addFailedMessage(FAILEDMESSAGES failedmessages) {
        failedmessagesDao.insertOrReplace(failedmessages);
        return failedmessages;
    }
    public void deleteFailedMessage(long id) {
        // Deletes by primary key; an id with no matching row changes nothing.
        failedmessagesDao.deleteByKey(id);
    }

    public List<FAILEDMESSAGES> queryFailedMessage() {
        // Returns all failed messages, unfiltered and with no order set.
        return failedmessagesDao.queryBuilder().build().list();
       }
    public void deleteAllFailedMessage(){
        failedmessagesDao.deleteAll();
    }
    public List<FAILEDMESSAGES> queryFailedMessageByCmd(String cmdTid) {
        // Exact match on the cmdid column.
        return failedmessagesDao.queryBuilder().where(FAILEDMESSAGESDao.Properties.Cmdid.eq(cmdTid))
                .build().list();
    }
    public List<FAILEDMESSAGES> queryFailedMessageByid(long id) {
        return failedmessagesDao.queryBuilder().where(FAILEDMESSAGESDao.Properties.Id.eq(id))
                .build().list();
    }

}
