package app.gift4;

import java.util.concurrent.atomic.AtomicBoolean;

import sx0.h_2;

/**
 * Finishes a single retried gift send: removes its disposable and releases the pending count.
 */
public final class SendTask implements Runnable {

    public final GiftSendManager manager;
    public final AtomicBoolean cancelled;
    public final h_2 disposable;

    public SendTask(GiftSendManager manager, AtomicBoolean cancelled, h_2 disposable) {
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
