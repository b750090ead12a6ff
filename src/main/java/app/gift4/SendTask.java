package app.gift4;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.SerialDisposable;

/**
 * Finishes a single retried gift send: removes its disposable and releases the pending count.
 */
public final class SendTask implements Runnable {

    public final GiftSendManager manager;
    public final AtomicBoolean cancelled;
    public final SerialDisposable disposable;

    public SendTask(GiftSendManager manager, AtomicBoolean cancelled, SerialDisposable disposable) {
        this.manager = manager;
        this.cancelled = cancelled;
        this.disposable = disposable;
    }

    /**
     * This can run twice, from doFinally and from the setup catch; the compare-and-set in
     * finishSend stops the pending count from dropping twice.
     */
    @Override
    public final void run() {
        manager.finishSend(cancelled, disposable);
    }
}
