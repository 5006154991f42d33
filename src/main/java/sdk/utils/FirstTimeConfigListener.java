/*
 * Callback reporting first-time configuration success, error or timeout, along with an exception.
 */
package sdk.utils;

public interface FirstTimeConfigListener {
	public enum FtcEvent {
		FTC_SUCCESS, FTC_ERROR, FTC_TIMEOUT
	}

	public void onFirstTimeConfigEvent(FtcEvent event,Exception e);
}
