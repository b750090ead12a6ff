/*
 * Listener with two callbacks, one for being shown and one for being hidden; the implementer
 * decides what each does.
 */
package callbacks;

public interface VisibilityCallback {

    void onShow();

    void onHide();
}
