package com.ixnezo.wukit.clibinterface;

/**
 * 一个红外编码, with the unit state it sends.
 */
public class ClibAirconCode {
    public short c_id;
    public byte is_on;
    public byte mode;
    public byte temp;
    public byte fan;
}
