package braneto.com.sighome.listener;

public interface SmsMessageListener {

    /**
     * Delivers the verification code (4 to 6 digits) found in a received SMS, not the whole text.
     */
    void onReceived(String code);
}
