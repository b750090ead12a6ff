/*
 * Two argument-free callbacks, onStart and onStop, that implementers receive.
 */
package callbacks2;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();
}
