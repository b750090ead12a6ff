/*
 * Runs tasks on an Android Handler's thread as an ImQueue scheduler. scheduleDirect and
 * HandlerWorker.schedule both wrap the task in a ScheduledRunnable and post it as a delayed
 * Message whose callback is that runnable. They return the wrapper, so a single task can be
 * cancelled. A worker also tags its messages with itself: dispose can then cancel every pending
 * task it posted in one call, and later schedule calls do nothing. When async is set, each message
 * is marked asynchronous.
 */
package scheduler.handler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import disposable.Disposable;
import internaldisposable.NoOpDisposable;
import reactive.ImQueue;

public final class HandlerScheduler extends ImQueue {
    public final boolean async;
    public final Handler handler;

    public HandlerScheduler(Handler handler, boolean async) {
        super(0);
        this.handler = handler;
        this.async = async;
    }

    @Override // reactive.ImQueue
    @SuppressLint({"NewApi"})
    public Disposable scheduleDirect(Runnable runnable, long j, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        // What actually runs is the runnable returned by plugins.Hooks.onSchedule; the wrapper
        // adds cancellation and error routing.
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, plugins.Hooks.onSchedule(runnable));
        Message obtain = Message.obtain(this.handler, scheduledRunnable);
        if (this.async) {
            obtain.setAsynchronous(true);
        }
        // A delay of 1500 with TimeUnit.MICROSECONDS becomes 1 ms, because toMillis truncates.
        this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
        return scheduledRunnable;
    }

    public static final class HandlerWorker extends ImQueue.Worker {
        public volatile boolean disposed;
        public final boolean async;
        public final Handler handler;

        public HandlerWorker(Handler handler, boolean async) {
            super(0);
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint({"NewApi"})
        @Override // reactive.ImQueue.Worker
        public Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            }
            if (timeUnit == null) {
                throw new NullPointerException("unit == null");
            }
            // Already disposed: nothing is posted, and a no-op disposable is returned instead.
            if (this.disposed) {
                return NoOpDisposable.INSTANCE;
            }
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, plugins.Hooks.onSchedule(runnable));
            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            // Tag the message with this worker so dispose() can remove all of its messages at once
            obtain.obj = this;
            if (this.async) {
                obtain.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
            // dispose may run on another thread between the first check and the send, clearing
            // tagged messages before this one was queued. This second check catches that case and
            // removes the just-posted callback, so the task never runs.
            if (!this.disposed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return NoOpDisposable.INSTANCE;
        }

        @Override // disposable.Disposable
        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override // disposable.Disposable
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    @Override // reactive.ImQueue
    public Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Runnable delegate;
        public volatile boolean disposed;
        public final Handler handler;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.delegate = runnable;
        }

        /**
         * Removes the pending callback from the handler queue; once the task has started or
         * finished, it only sets the flag.
         */
        @Override // disposable.Disposable
        public void dispose() {
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override // disposable.Disposable
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                this.delegate.run();
            } catch (Throwable th) {
                plugins.Hooks.onError(th);
            }
        }
    }
}
