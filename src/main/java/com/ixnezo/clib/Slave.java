package com.ixnezo.clib;

public class Slave extends Obj {
	public int dev_type;	// 子设备类型, 3 摄像头, 8 插座
}
