/*
 * Single-method callback with no arguments and no result, used to signal that some piece of work
 * has finished.
 */
package app.callback3;

public interface TaskCallback {

    void onFinished();
}
