package braneto.com.sighome.module.tabmain.view;

/**
 * Upload outcome: the image link on success, or a message on failure.
 */
public interface ChangePortraitView {

    void uploadingSuccess(String imgLink);

    void uploadingError(String msg);

}
