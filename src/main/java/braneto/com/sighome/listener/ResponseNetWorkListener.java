/*
 * Callback with two separate failure signals: a load error and a server exception.
 */
package braneto.com.sighome.listener;

public interface ResponseNetWorkListener {

    void onResponseLoadError();

    void onResponseLoadServerException();
}
