package callback;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * Used to run a Runnable after a success, a failure or an exception.
 */
public class RunnableCallback<T> implements RequestCallback<T> {

    public final Runnable runnable;

    public RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * The same runnable runs for every outcome, and the result, code and exception are discarded.
     * A null runnable makes every outcome a no-op.
     */
    public final void runRunnable() {
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onException(Throwable throwable) {
        runRunnable();
    }

    @Override
    public void onFailed(int i) {
        runRunnable();
    }

    @Override
    public void onSuccess(T t) {
        runRunnable();
    }
}
