package com.ixnezo.wukit.clibinterface;

/**
 * 24小时室温曲线: one sample every 10 minutes, oldest first, at most 144.
 */
public class ClibRoomTempLine {
    public byte[] data;
}
