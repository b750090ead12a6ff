/*
 * Wraps a Future and a listener as a Callable, so a pool thread in AzureRealSudASRImpl can block
 * in awaitAndNotify until the task ends and then pass its result on; call always returns null.
 */
package tech.renlefen.gip.asr.azure;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskCompletionCallable implements Callable {
    public final Future future;
    public final AzureRealSudASRImpl.OnTaskCompletedListener listener;

    public TaskCompletionCallable(Future future, AzureRealSudASRImpl.OnTaskCompletedListener listener) {
        this.future = future;
        this.listener = listener;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        AzureRealSudASRImpl.awaitAndNotify(this.future, this.listener);
        return null;
    }
}
