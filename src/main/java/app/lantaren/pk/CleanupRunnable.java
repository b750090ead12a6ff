package app.lantaren.pk;

public final class CleanupRunnable implements Runnable {
    public CleanupRunnable() {}

    /**
     * Holds no state; each run only delegates to PridaTecManager.resetPkState.
     */
    @Override
    public final void run() {
        PridaTecManager.INSTANCE.resetPkState();
    }

    public CleanupRunnable(int i) {}
}
