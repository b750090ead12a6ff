/*
 * Wraps an Android Handler so that the Looper's queue holds only a proxy with weak references
 * instead of the posted Runnable. createTask links each Runnable into a doubly linked list under a
 * sentinel head and returns a CancellableTask proxy for the Handler. The list, owned by this
 * object, keeps the strong references. A node leaves the list when its proxy runs, when
 * removeCallbacks finds it, or when removeCallbacksAndMessages(null) clears the list. If this
 * wrapper becomes unreachable, pending Runnables can be collected and their proxies then do
 * nothing. Messages follow the same idea: CallbackHandler reaches its Callback only weakly. One
 * ReentrantLock, shared by the head and every node, guards all list edits.
 */
package widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {
    public final CallbackHandler handler;
    /**
     * The strong reference held here keeps the Callback alive as long as this wrapper, while
     * CallbackHandler holds it only weakly.
     */
    public final Handler.Callback callback;

    @VisibleForTesting
    public final TaskNode taskList;
    /**
     * The same lock object goes to the sentinel head and to every node createTask makes, so all
     * list edits take one lock.
     */
    public Lock lock = new ReentrantLock();

    public SafeHandler() {
        // The sentinel head has a null runnable. removeByRunnable starts at head.next, so the head
        // is never matched.
        taskList = new TaskNode(lock, null);
        this.callback = null;
        // The no-argument Handler constructor binds to the calling thread's Looper, and Android
        // throws if that thread has none.
        this.handler = new CallbackHandler();
    }

    public SafeHandler(@Nullable Handler.Callback callback) {
        taskList = new TaskNode(lock, null);
        this.callback = callback;
        // A null callback is allowed; the handler then receives a WeakReference to null and drops
        // every message.
        this.handler = new CallbackHandler(new WeakReference<Handler.Callback>(callback));
    }

    public SafeHandler(@NonNull Looper looper) {
        taskList = new TaskNode(lock, null);
        this.callback = null;
        this.handler = new CallbackHandler(looper);
    }

    public SafeHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        taskList = new TaskNode(lock, null);
        this.callback = callback;
        this.handler = new CallbackHandler(looper, new WeakReference<Handler.Callback>(callback));
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasMessages(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(createTask(r));
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(createTask(r));
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(createTask(r), uptimeMillis);
    }

    public final boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(createTask(r), token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(createTask(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        // removeByRunnable unlinks only the newest matching node, because inserts go to the front.
        // After posting r twice, one call removes only the second post, and the first stays
        // queued.
        CancellableTask task = taskList.removeByRunnable(r);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    public final void removeCallbacks(Runnable r, Object token) {
        CancellableTask task = taskList.removeByRunnable(r);
        if (task != null) {
            handler.removeCallbacks(task, token);
        }
    }

    public final void removeCallbacksAndMessages(Object token) {
        // Android treats a null token as "remove everything", so only then is the whole list
        // cleared too. A non-null token leaves the list untouched.
        handler.removeCallbacksAndMessages(token);
        if (token == null) {
            // Holding the lock across the loop stops posts from other threads from slipping in
            // mid-clear. remove() takes the same lock again, which a ReentrantLock allows.
            lock.lock();
            try {
                while (taskList.next != null) {
                    // Each remove relinks head.next to the following node, so the loop ends once
                    // the head points to nothing.
                    taskList.next.remove();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        handler.removeMessages(what, object);
    }

    /**
     * The message methods pass straight through. Messages carry no Runnable proxy, so they never
     * touch the task list.
     */
    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessage(Message message) {
        return handler.sendMessage(message);
    }

    public final boolean sendMessageAtFrontOfQueue(Message message) {
        return handler.sendMessageAtFrontOfQueue(message);
    }

    public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        return handler.sendMessageAtTime(message, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message message, long delayMillis) {
        return handler.sendMessageDelayed(message, delayMillis);
    }

    public static class CallbackHandler extends Handler {
        public final WeakReference<Callback> callbackRef;

        public CallbackHandler() {
            callbackRef = null;
        }

        public CallbackHandler(WeakReference<Callback> callback) {
            this.callbackRef = callback;
        }

        public CallbackHandler(Looper looper) {
            super(looper);
            callbackRef = null;
        }

        public CallbackHandler(Looper looper, WeakReference<Callback> callback) {
            super(looper);
            this.callbackRef = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A message is dropped silently when there is no callback reference or its Callback
            // has been collected.
            if (callbackRef != null) {
                Callback callback = callbackRef.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }

    /**
     * 任务链表
     */
    public static class TaskNode {
        /**
         * 实际的任务
         */
        @NonNull
        public final Runnable runnable;
        /**
         * 实际任务的代理，等同于WeakReference<Runnable>
         */
        @NonNull
        public final CancellableTask task;
        @Nullable
        public TaskNode prev;
        @Nullable
        public TaskNode next;
        @NonNull
        public Lock lock;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.task = new CancellableTask(new WeakReference<Runnable>(runnable), new WeakReference<TaskNode>(this));
        }

        /**
         * 向链表头部插入任务
         */
        public void insertNext(@NonNull TaskNode node) {
            this.lock.lock();
            try {
                // Always called on the head, so the new node goes to the front and the list runs
                // from newest to oldest.
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                this.lock.unlock();
            }
        }

        /**
         * 删除当前节点
         */
        public CancellableTask remove() {
            this.lock.lock();
            try {
                // The head has no prev and a detached node has neither link, so a second remove
                // only returns the task again.
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                this.lock.unlock();
            }
            return task;
        }

        @Nullable
        public CancellableTask removeByRunnable(Runnable r) {
            this.lock.lock();
            try {
                TaskNode taskNode = next;
                while (taskNode != null) {
                    // Matching is by identity with ==, not equals, so an equal but distinct
                    // Runnable is not removed.
                    if (taskNode.runnable == r) {
                        return taskNode.remove();
                    }
                    taskNode = taskNode.next;
                }
                return null;
            } finally {
                this.lock.unlock();
            }
        }
    }

    /**
     * 使用弱引用代理实际运行的任务，如果实际任务在运行时被回收了，那么不会执行
     */
    public static class CancellableTask implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        public CancellableTask(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        public void run() {
            Runnable runnable = runnableRef.get();
            // A collected node can no longer be in the list, because the list keeps its nodes
            // strongly, so there is nothing to unlink.
            TaskNode node = nodeRef.get();
            //首先先移除任务节点TaskNode
            if (node != null) {
                node.remove();
            }
            //这里保存了一份runnable的强引用，如果在此处任务被回收，则不会执行
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * 创建任务代理
     */
    public final CancellableTask createTask(@NonNull Runnable r) {
        // The explicit check throws before any node is linked, so a null never enters the list.
        if (r != null) {
            TaskNode node = new TaskNode(lock, r);
            // The node is linked before the task returns and Handler.post runs, so a proxy that
            // runs at once already finds its node in place to unlink.
            taskList.insertNext(node);
            return node.task;
        } else {
            throw new NullPointerException("Runnable can't be null");
        }
    }
}
