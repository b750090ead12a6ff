/*
 * Callback with a single no-argument, no-result method, onDestroy.
 */
package analytics2;

public interface DestroyListener {
    void onDestroy();
}
