package braneto.com.sighomesdk.entity;

import java.io.Serializable;

/*
 * STAND-IN for DevicesBean of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK, not served by
 * Maven Central): the device as the SDK takes it. The app's DevicesListResult.DevicesBean extends it,
 * so it holds the device fields that the app reads from the server's device list, and the SDK's
 * product classification. The product table of this stand-in:
 *   SL1D0x 蓝牙门禁, SL1D2x 密码门禁 (a gateban is networked when online is "1");
 *   SL2Dxx 2X锁 (密码锁), SL3D0x 3X锁, SL3D1x 新3X锁, SL6Dxx 6X锁;
 *   SL4D0x 4X锁 (指纹), of which SL4D00..SL4D04 can switch between net and local version;
 *   SL4D1x 新蓝牙模块锁, SL4D4x 新蓝牙模块指纹锁 (NB, with a SIM except the local SL4D14, SL4D15);
 *   a lock is networked when online is "1".
 */
/**
 * 设备信息（SDK操作的对象）
 */
public class DevicesBean implements Serializable {

    private String deviceid;
    private String name;
    private String mac;
    private String productid;
    private String devicetype;
    private String authority;
    private String online;
    private String is_auto_open;
    private String info;
    private String logotype;
    private String enable;
    private String version;
    private Integer dev_index;
    private String share;
    private String licence;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getIs_auto_open() {
        return is_auto_open;
    }

    public void setIs_auto_open(String is_auto_open) {
        this.is_auto_open = is_auto_open;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLogotype() {
        return logotype;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getDev_index() {
        return dev_index;
    }

    /** Callers hand the index over as the text the bind and place results carry; the list of warn devices keeps it as a number. */
    public void setDev_index(String dev_index) {
        this.dev_index = dev_index == null || dev_index.isEmpty() ? null : Integer.valueOf(dev_index);
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    private boolean idStarts(String prefix) {
        return productid != null && productid.startsWith(prefix);
    }

    /**
     * 门禁
     */
    public boolean isGateban() {
        return idStarts("SL1D");
    }

    /**
     * 联网门禁
     */
    public boolean isNetGateban() {
        return isGateban() && "1".equals(online);
    }

    /**
     * 密码门禁
     */
    public boolean isCodeGateban() {
        return idStarts("SL1D2") || "TB0002".equals(productid);
    }

    /**
     * 联网门锁
     */
    public boolean isNetLock() {
        return !isGateban() && "1".equals(online);
    }

    public boolean is2XLock() {
        return idStarts("SL2D");
    }

    public boolean is3XLock() {
        return idStarts("SL3D0");
    }

    public boolean isNew3XLock() {
        return idStarts("SL3D1");
    }

    public boolean is4XLock() {
        return idStarts("SL4D0");
    }

    public boolean is6XLock() {
        return idStarts("SL6D");
    }

    /**
     * 密码锁（时效密码）
     */
    public boolean isCodeLock() {
        return is2XLock();
    }

    /**
     * 可切换网络版/本地版的4X锁
     */
    public boolean isNeedChangeVersion() {
        return is4XLock() && productid.length() > 5 && productid.charAt(5) <= '4';
    }

    public boolean isFingerLock() {
        return is4XLock() || is6XLock() || idStarts("SL4D4");
    }

    /**
     * 新蓝牙模块门锁
     */
    public boolean isNewBleModle() {
        return isNewBleModle(productid);
    }

    public static boolean isNewBleModle(String productid) {
        return productid != null && (productid.startsWith("SL4D1") || productid.startsWith("SL4D4"));
    }

    /**
     * 新蓝牙模块中没有SIM卡的本地版
     */
    public static boolean isNewBleModleNoSim(String productid) {
        return "SL4D14".equals(productid) || "SL4D15".equals(productid);
    }

    public boolean isNewBleNoSim() {
        return isNewBleModleNoSim(productid);
    }

    /**
     * 带SIM卡的NB门锁
     */
    public boolean isNBModle() {
        return isNewBleModle() && !isNewBleNoSim();
    }

    /**
     * 门锁有时钟（绑定后要校时）
     */
    public static boolean isHasTime(String productid) {
        return productid != null && (productid.startsWith("SL2D") || productid.startsWith("SL3D1")
                || productid.startsWith("SL4D") || productid.startsWith("SL6D"));
    }
}
