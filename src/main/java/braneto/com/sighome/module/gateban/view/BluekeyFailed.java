/*
 * Declares a single no-argument callback for reporting that an operation failed.
 */
package braneto.com.sighome.module.gateban.view;

public interface BluekeyFailed {
    void failed();
}
