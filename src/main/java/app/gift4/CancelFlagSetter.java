package app.gift4;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Marks the in-flight request cancelled when its HTTP disposable is disposed.
 */
public final class CancelFlagSetter implements io.reactivex.functions.Action {

    public final AtomicBoolean cancelled;

    public CancelFlagSetter(AtomicBoolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Disposal sets the shared flag, which sendGiftWithRetry checks so a cancelled send is not
     * retried.
     */
    @Override
    public final void run() {
        cancelled.set(true);
    }
}
