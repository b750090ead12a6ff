/*
 * Runnable that clears the changing flag on the OrientationGuard it was built with when it runs.
 */
package app.ui.orientation;

public final class FlagResetTask implements Runnable {
    public final OrientationGuard holder;

    public FlagResetTask(OrientationGuard holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.changing = false;
    }
}
