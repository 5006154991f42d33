/*
 * Logger for LoggingInterceptor that discards every message, so HTTP logging produces no output.
 */
package braneto.com.sighome.http.support;

public class Logger implements LoggingInterceptor.Logger {
    @Override
    public void log(String message) {
    }
}
