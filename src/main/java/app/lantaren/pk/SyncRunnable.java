package app.lantaren.pk;

public final class SyncRunnable implements Runnable {
    public SyncRunnable() {}

    /**
     * Holds no state; each run only delegates to PridaTecManager.onTick, the matching tick.
     */
    @Override
    public final void run() {
        PridaTecManager.INSTANCE.onTick();
    }

    public SyncRunnable(int i) {}
}
