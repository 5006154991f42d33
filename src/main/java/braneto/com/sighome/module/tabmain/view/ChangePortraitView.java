package braneto.com.sighome.module.tabmain.view;

/**
 * Upload outcome: a message on success, or a message on failure.
 */
public interface ChangePortraitView {

    void uploadingSuccess(String successMsg);

    void uploadingError(String msg);

}
