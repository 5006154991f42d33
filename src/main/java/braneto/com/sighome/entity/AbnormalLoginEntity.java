/*
 * Holder for the device model and time of an off-site login, filled through two setters.
 */
package braneto.com.sighome.entity;

/**
 * 异地登录信息：登录所用的设备型号与登录时间
 */
public class AbnormalLoginEntity {

    private String abnormalDevice;
    private String abnormalTime;

    public void setAbnormalDevice(String abnormalDevice) {
        this.abnormalDevice = abnormalDevice;
    }

    public void setAbnormalTime(String abnormalTime) {
        this.abnormalTime = abnormalTime;
    }
}
