/*
 * Holds a single mutable static flag, isDebug, which starts as true.
 */
package sdk.base;

public class PowerbeeConfig {
	//是否打印调试信息
	public static boolean isDebug = true;
}
