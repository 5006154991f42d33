/*
 * Empty base for managers; recycleManager does nothing here.
 */
package braneto.com.sighome.manager;

public abstract class BaseManager {

    public BaseManager() {
    }

    public void recycleManager() {
    }
}
