/*
 * Limits OkHttp calls started through this dispatcher to four at a time and holds the rest in a
 * priority queue. enqueue records a PriorityCall and promotes, and promoteCalls starts calls until
 * the slots are full. Each started call's wrapping callback, or the early exit for a canceled
 * call, releases its slot through finishCall, which promotes again. Within this class,
 * runningCount, readyQueue and runningCalls change only while lock is held.
 */
package glide.okhttp;

import com.bumptech.glide.Priority;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Runs at most {@link #MAX_REQUESTS} OkHttp calls at a time; queued calls start
 * by Glide priority, then in submission order.
 */
public final class OkHttpDispatcher {
    public static final OkHttpDispatcher INSTANCE = new OkHttpDispatcher();
    public static final int MAX_REQUESTS = 4;

    /**
     * Increments on each enqueue so calls of equal priority keep submission order.
     */
    public final AtomicLong nextSequence = new AtomicLong();
    public final PriorityBlockingQueue<PriorityCall> readyQueue = new PriorityBlockingQueue<>();
    /**
     * Despite the name, holds calls still waiting: entries are added on enqueue and removed when
     * promoted or canceled, which lets cancel tell a queued call from a started one.
     */
    public final Map<Call, PriorityCall> runningCalls = new HashMap<>();
    public final Object lock = new Object();

    public static OkHttpDispatcher getInstance() {
        return INSTANCE;
    }

    public void enqueue(Call call, Priority priority, Callback callback) {
        long sequence = nextSequence.incrementAndGet();
        PriorityCall priorityCall = new PriorityCall(call, priority, callback, sequence);
        synchronized (lock) {
            readyQueue.offer(priorityCall);
            runningCalls.put(call, priorityCall);
            promoteCalls();
        }
    }

    public void cancel(Call call) {
        synchronized (lock) {
            // A hit means the call is still queued; a started call is absent here and is stopped
            // by call.cancel() below, whose failure callback frees its slot.
            PriorityCall removed = runningCalls.remove(call);
            if (removed != null) {
                removed.canceled = true;
                readyQueue.remove(removed);
            }
        }
        call.cancel();
    }

    public final void decrementAndPromote() {
        synchronized (lock) {
            // The check keeps an extra release from driving the count below zero.
            if (runningCount > 0) runningCount--;
            promoteCalls();
        }
    }

    public int runningCount;

    public final void promoteCalls() {
        // Runs with lock held; execute may call finishCall at once for a canceled call, which
        // re-enters the same monitor on this thread and nests another promotion loop.
        while (runningCount < MAX_REQUESTS) {
            PriorityCall next = readyQueue.poll();
            if (next == null) break;
            runningCalls.remove(next.call);
            // A canceled entry is dropped without taking a slot.
            if (next.canceled) continue;
            runningCount++;
            next.execute(this);
        }
    }

    public static final class PriorityCall implements Comparable<PriorityCall> {
        public final Call call;
        public final Priority priority;
        public final Callback callback;
        public final long sequence;
        public volatile boolean canceled;

        public PriorityCall(Call call, Priority priority, Callback callback, long sequence) {
            this.call = call;
            this.priority = priority;
            this.callback = callback;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(PriorityCall another) {
            // PriorityBlockingQueue polls the smallest element first, so a lower rank starts
            // earlier: an IMMEDIATE call (0) goes before a NORMAL one (2) even if enqueued later,
            // and two HIGH calls with sequences 5 and 9 run 5 first.
            int rankCompare = Integer.compare(priorityRank(priority), priorityRank(another.priority));
            if (rankCompare != 0) return rankCompare;
            return Long.compare(this.sequence, another.sequence);
        }

        public static int priorityRank(Priority value) {
            // A null priority ranks the same as NORMAL.
            if (value == null) return 2;
            switch (value) {
                case IMMEDIATE:
                    return 0;
                case HIGH:
                    return 1;
                case NORMAL:
                    return 2;
                case LOW:
                default:
                    return 3;
            }
        }

        public void execute(final OkHttpDispatcher dispatcher) {
            if (canceled || call.isCanceled()) {
                finishCall(dispatcher);
                return;
            }
            // OkHttp's async enqueue runs the callbacks on its own threads; the finally blocks
            // release the slot even if the wrapped callback throws.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    try {
                        callback.onFailure(call, e);
                    } finally {
                        finishCall(dispatcher);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        callback.onResponse(call, response);
                    } finally {
                        finishCall(dispatcher);
                    }
                }
            });
        }
    }

    private static void finishCall(OkHttpDispatcher dispatcher) {
        dispatcher.decrementAndPromote();
    }
}
