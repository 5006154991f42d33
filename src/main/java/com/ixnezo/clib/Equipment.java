package com.ixnezo.clib;

public class Equipment extends Obj {
	public int dev_type;	// 电器类型, 1 到 7 为报警类
}
