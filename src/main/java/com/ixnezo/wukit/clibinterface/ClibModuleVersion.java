/*
 * Holds a device module's three version strings, kept as text.
 */
package com.ixnezo.wukit.clibinterface;

/**
 * 模块版本
 */
public class ClibModuleVersion {
    public String soft_version;     // 固件版本
    public String stm_cur_version;  // 单片机版本
    public String upgrade_version;  // 可升级到的版本
}
