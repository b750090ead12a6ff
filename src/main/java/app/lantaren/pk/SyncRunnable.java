package app.lantaren.pk;

public final class SyncRunnable implements Runnable {
    public SyncRunnable() {}

    /**
     * Holds no state; each run only delegates to PridaTecManager.scheduleTick.
     */
    @Override
    public final void run() {
        PridaTecManager.scheduleTick();
    }

    public SyncRunnable(int i) {}
}
