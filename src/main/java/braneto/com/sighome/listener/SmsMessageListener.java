package braneto.com.sighome.listener;

public interface SmsMessageListener {

    /**
     * Delivers the received message as a single string.
     */
    void onReceived(String message);
}
