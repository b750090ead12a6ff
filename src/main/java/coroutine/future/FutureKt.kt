/*
 * Bridges coroutines and CompletableFuture in both directions while carrying cancellation across
 * the boundary. A future made from a Job or Deferred cancels that job when the future completes,
 * through jobToFuture. A Deferred made from a CompletionStage cancels the source future when the
 * Deferred completes. Futures that are already done take fast paths that neither register
 * callbacks nor suspend, and failures are unwrapped from ExecutionException or CompletionException
 * so callers see the original cause.
 */
package coroutine.future

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelFutureOnCompletion
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.CompletionStage
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 将 Deferred 转换为 CompletableFuture
 */
public fun <T> Deferred<T>.asCompletableFuture(): CompletableFuture<T> {
    val future = CompletableFuture<T>()
    jobToFuture(this, future)
    // getCompleted rethrows the job's failure, which then becomes the future's exceptional result;
    // if the future was already completed from outside, complete has no effect.
    invokeOnCompletion {
        try {
            future.complete(getCompleted())
        } catch (t: Throwable) {
            future.completeExceptionally(t)
        }
    }
    return future
}

/**
 * 将 Job 转换为 CompletableFuture
 */
public fun Job.asCompletableFuture(): CompletableFuture<Unit> {
    val future = CompletableFuture<Unit>()
    jobToFuture(this, future)
    invokeOnCompletion { cause ->
        if (cause == null) {
            future.complete(Unit)
        } else {
            future.completeExceptionally(cause)
        }
    }
    return future
}

// future 完成后取消 job，异常完成时把异常作为取消原因
public fun jobToFuture(job: Job, future: CompletableFuture<*>) {
    // Runs on any completion: a normal result cancels the job with no cause, which is a no-op for
    // a job that has already finished, and an existing CancellationException is passed on
    // unwrapped.
    future.handle { _, exception ->
        job.cancel(
            exception?.let {
                (it as? CancellationException) ?: CancellationException(
                    "CompletableFuture was completed exceptionally",
                    it
                )
            }
        )
    }
}

/**
 * 将 CompletionStage 转化为 Deferred
 */
public fun <T> CompletionStage<T>.asDeferred(): Deferred<T> {
    val future = toCompletableFuture()
    // Done futures are answered immediately; a cancelled future's get throws
    // CancellationException, so that Deferred ends up cancelled.
    if (future.isDone) {
        return try {
            CompletableDeferred(future.get())
        } catch (e: Throwable) {
            // unwrap original cause from ExecutionException
            val original = (e as? ExecutionException)?.cause ?: e
            val failedDeferred = CompletableDeferred<T>()
            failedDeferred.completeExceptionally(original)
            failedDeferred
        }
    }

    val deferred = CompletableDeferred<T>()
    // Errors thrown while completing the Deferred go to the coroutine exception handler instead of
    // being lost inside the future's callback chain.
    handle { result, exception ->
        try {
            if (exception == null) deferred.complete(result)
            // Unwrap the original cause from a CompletionException
            else deferred.completeExceptionally((exception as? CompletionException)?.cause ?: exception)
        } catch (t: Throwable) {
            handleCoroutineException(EmptyCoroutineContext, t)
        }
    }
    // Cancelling or completing the Deferred cancels the source future, so producers can stop work.
    deferred.cancelFutureOnCompletion(future)
    return deferred
}


/**
 * 挂起协程并等待完成阶段完成，并返回其结果
 */
public suspend fun <T> CompletionStage<T>.await(): T {
    // fast path when CompletableFuture is already done (does not suspend)
    val future = toCompletableFuture()
    // A cancelled future makes get throw CancellationException, which is not caught here and
    // propagates to the caller.
    if (future.isDone) {
        try {
            return future.get()
        } catch (e: ExecutionException) {
            // unwrap original cause from ExecutionException
            throw e.cause ?: e
        }
    }
    // slow path -- suspend
    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        val consumer = FutureHandler(cont)
        handle(consumer)
        // When the awaiting coroutine is cancelled, the future is cancelled without interrupting,
        // and the handler's continuation reference is cleared.
        cont.invokeOnCancellation {
            future.cancel(false)
            consumer.cont = null
        }
    }
}

/**
 * 在 [CoroutineScope] 中启动协程运行指定的 `block` 挂起代码，并返回承载其结果的 [CompletableFuture]
 * 该 future 被外部完成时会取消协程
 */
public fun <T> CoroutineScope.futureScope(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): CompletableFuture<T> {
    // Passing CoroutineStart.LAZY fails with IllegalArgumentException.
    require(!start.isLazy) { "$start start is not supported" }
    val newContext = newCoroutineContext(context)
    val future = CompletableFuture<T>()
    val coroutine = FutureCoroutine(newContext, future)
    // The coroutine is registered on the future before the block starts, so an external completion
    // is seen even if it happens at once.
    future.handle(coroutine)
    start(block, receiver = coroutine, completion = coroutine)
    return future
}
