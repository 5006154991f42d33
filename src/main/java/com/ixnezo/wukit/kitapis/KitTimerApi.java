package com.ixnezo.wukit.kitapis;

import com.ixnezo.wukit.clibinterface.ClibPeriodTimer;
import com.ixnezo.wukit.clibinterface.ClibTimerInfo;

/**
 * 定时器接口
 */
public interface KitTimerApi {
    /**
     * null when the device has no info yet.
     */
    ClibTimerInfo timerGetInfo(int handle);

    /**
     * Adds the timer (id 0) or changes the one with its id.
     */
    int timerSet(int handle, ClibPeriodTimer timer);

    int timerDelete(int handle, int id);
}
