package com.ixnezo.wukit.kits.clibevent;

/**
 * 匹配过程: while it runs, ClibEventDispachter hands it the library events of its filter rules
 * (on the library's thread) instead of pumping them.
 */
public abstract class AirplugMatchProc {
    private String objName;
    private int devHandle;

    public AirplugMatchProc(String obj_name, int dev_handle) {
        this.objName = obj_name;
        this.devHandle = dev_handle;
    }

    public String getObjName() {
        return objName;
    }

    public int getDevHandle() {
        return devHandle;
    }

    /**
     * @param time_out seconds the device has to finish
     */
    public abstract void startMatch(int time_out);

    public abstract void stopMatch();

    public abstract void procEvent(int event, int obj_handle, int err_no, long event_serial);

    /**
     * Removes the filter rules of this process.
     */
    public void cleanResource() {
        ClibEventDispachter.getInstance().removeEventProc(objName);
    }
}
