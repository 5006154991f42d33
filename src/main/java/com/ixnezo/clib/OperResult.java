package com.ixnezo.clib;

/**
 * Result of an operation that also yields a handle: result 0 and the new handle, or a negative
 * result.
 */
public class OperResult {
	public int result;
	public int handle;
}
