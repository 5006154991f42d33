package com.ixnezo.clib;

/**
 * 匹配状态. error is 0 while all is well; cur_step counts the codes tried out of max_step.
 */
public class CodeMatchState {
	public int cur_step;
	public int max_step;
	public int error;
}
