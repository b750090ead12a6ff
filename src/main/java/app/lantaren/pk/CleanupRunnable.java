package app.lantaren.pk;

public final class CleanupRunnable implements Runnable {
    public CleanupRunnable() {}

    /**
     * Holds no state; each run only delegates to PridaTecManager.resetPk.
     */
    @Override
    public final void run() {
        PridaTecManager.resetPk();
    }

    public CleanupRunnable(int i) {}
}
