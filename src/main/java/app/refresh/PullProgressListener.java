/*
 * Callback reporting a pull as a float percent and an int vertical move.
 */
package app.refresh;

public interface PullProgressListener {
    void onPull(float percent, int movedY);
}
