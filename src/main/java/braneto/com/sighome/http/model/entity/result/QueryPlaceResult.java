/*
 * Holds the reply to a place query: the place's own code and auth id, plus lists of devices and
 * sub-places, each element a nested bean. Values go in through setters and come out through
 * getters with no checks, so either list is null if it was never set. DevicesBean adds two product
 * checks that test productid against fixed strings, and SubplacesBean carries three string
 * constants. Both nested beans implement Serializable and hold only String fields, so an instance
 * can go through Java serialization whole.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class QueryPlaceResult extends BaseResult {
    private String placecode;

    private String authid;

    /**
     * Neither list has an initializer, so callers should check for null as well as for empty
     * before looping.
     */
    private List<DevicesBean> devices;
    private List<SubplacesBean> subplaces;

    public String getPlacecode() {
        return placecode;
    }

    public void setPlacecode(String placecode) {
        this.placecode = placecode;
    }

    public String getAuthid() {
        return authid;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public List<SubplacesBean> getSubplaces() {
        return subplaces;
    }

    public void setSubplaces(List<SubplacesBean> subplaces) {
        this.subplaces = subplaces;
    }


    /**
     * One device entry; every value, including flag-like ones such as enable, online and
     * is_auto_open, is kept as text, so callers compare strings rather than booleans.
     */
    public static class DevicesBean implements Serializable {


        /**
         * Starts as "0" rather than null, so getAuthority returns "0" until setAuthority replaces
         * it; setting null is allowed and is then returned as is.
         */
        private String authority = "0";

        private String dev_index;

        public String getDev_index() {
            return dev_index;
        }

        public void setDev_index(String dev_index) {
            this.dev_index = dev_index;
        }

        public String getAuthority() {
            return authority;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        private String devicetype;
        private String deviceid;
        private String productid;
        private String devicesubid;
        private String mac;
        private String logotype;
        private String name;
        private String info;
        private String enable;

        private String is_auto_open;
        private String  online;
        private String licence;


        public String getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getDevicesubid() {
            return devicesubid;
        }

        public void setDevicesubid(String devicesubid) {
            this.devicesubid = devicesubid;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getLogotype() {
            return logotype;
        }

        public void setLogotype(String logotype) {
            this.logotype = logotype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getIs_auto_open() {
            return is_auto_open;
        }

        public void setIs_auto_open(String is_auto_open) {
            this.is_auto_open = is_auto_open;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getLicence() {
            return licence;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }


        /**
         * True when productid equals any one of three fixed strings, compared exactly and
         * case-sensitively: "SL1D02" gives true, "sl1d02" gives false. Calling it while productid
         * is null throws NullPointerException, because equals is called on the field itself.
         */
        public boolean isGateban() {
            return productid.equals("SL1D01") || productid.equals("SL1D02") || productid.equals("SR4A10");
        }

       /**
        * True only for "SL1D02", which is also one of the three values isGateban accepts, so every
        * device that passes here also passes isGateban, while "SL1D01" passes isGateban but not
        * this. A null productid throws NullPointerException here as well.
        */
       public boolean isNetGateban(){
            if(productid.equals("SL1D02")){

                return true;
            }
            return  false;
       }

    }

    /**
     * One sub-place entry; devicenum is a string, so any count must be parsed by the caller, which
     * must also handle null.
     */
    public static class SubplacesBean implements Serializable{
        private String placeid;

        private String placecode;

        private String authid;

        private String logotype;

        private String placename;

        private String info;

        private String devicenum;

        /**
         * The place type codes are plain strings, so they must be compared with equals, not ==;
         * nothing in this class compares a field against them.
         */
        public static final String PLACE_TYPE_ROOM = "1";

        public static final String PLACE_TYPE_DOOR = "2";

        public static final String PLACE_TYPE_PUBLIC = "3";


        public String getPlaceid() {
            return placeid;
        }

        public void setPlaceid(String placeid) {
            this.placeid = placeid;
        }

        public String getPlacecode() {
            return placecode;
        }

        public void setPlacecode(String placecode) {
            this.placecode = placecode;
        }

        public String getAuthid() {
            return authid;
        }

        public void setAuthid(String authid) {
            this.authid = authid;
        }

        public String getLogotype() {
            return logotype;
        }

        public void setLogotype(String logotype) {
            this.logotype = logotype;
        }

        public String getPlacename() {
            return placename;
        }

        public void setPlacename(String placename) {
            this.placename = placename;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getDevicenum() {
            return devicenum;
        }

        public void setDevicenum(String devicenum) {
            this.devicenum = devicenum;
        }


    }


}
