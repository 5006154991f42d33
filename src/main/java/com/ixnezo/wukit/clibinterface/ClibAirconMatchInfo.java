package com.ixnezo.wukit.clibinterface;

/**
 * 最近一次匹配结果: items is null until a match has succeeded.
 */
public class ClibAirconMatchInfo {
    public ClibAirconCode[] items;
    public short cur_match_id;
}
