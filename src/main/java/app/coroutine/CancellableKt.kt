/*
 * Starts coroutines so that their first step runs through the context's dispatcher and can be
 * cancelled. Each start function either creates a continuation or takes an existing one, wraps it
 * with interception and resumes it with Unit. All of this runs inside runSafely, so an exception
 * thrown while starting is first delivered to the completion as a failure and then rethrown to the
 * caller.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@InternalCoroutinesApi
internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>): Unit =
    runSafely(completion) {
        // createCoroutineUnintercepted builds the coroutine without a dispatcher, and
        // intercepted() wraps it so that the first resume is dispatched.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }

@OptIn(InternalCoroutinesApi::class)
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    runSafely(completion) {
        // The receiver becomes the coroutine's receiver, and onCancellation is passed through to
        // the cancellable resume.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    }

@OptIn(InternalCoroutinesApi::class)
internal fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) =
    runSafely(fatalCompletion) {
        // The continuation already exists here, so only interception and the first resume are
        // needed; fatalCompletion receives any start failure.
        intercepted().resumeCancellableWith(Result.success(Unit))
    }

private fun failCompletion(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}

// A failure while starting the coroutine is reported to the completion and then rethrown.
private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
