/*
 * Keeps one started HandlerThread per caller-supplied name in a map, creating it on first request,
 * and hands out Handlers bound to those threads' loopers. quitThread removes a thread from the map
 * and quits it, so a later request with the same name starts a new one. A process-wide instance
 * and a lazily made main-thread Handler are held in static fields.
 */
package app.threading;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

public final class HandlerThreadManager {
    public static final String DEFAULT_THREAD_NAME = "Default";
    public static HandlerThreadManager instance;
    public static Handler mainHandler;
    public final HashMap<String, HandlerThread> threadMap = new HashMap<>();

    public static String threadName(String name) {
        // A null or empty name becomes "HT-Default", and "net" becomes "HT-net".
        return "HT-" + (TextUtils.isEmpty(name) ? DEFAULT_THREAD_NAME : name);
    }

    public static Handler createMainHandler(Context context) {
        return new Handler(context.getMainLooper());
    }

    public static Handler getMainHandler(Context context) {
        if (mainHandler == null) {
            mainHandler = createMainHandler(context);
        }
        return mainHandler;
    }

    public static synchronized HandlerThreadManager getInstance() {
        HandlerThreadManager handlerThreadManager;
        synchronized (HandlerThreadManager.class) {
            if (instance == null) {
                instance = new HandlerThreadManager();
            }
            handlerThreadManager = instance;
        }
        return handlerThreadManager;
    }

    public final HandlerThread getThread(String customThreadName) {
        HandlerThread mThread;
        // Locking the map makes the lookup and insert atomic, so concurrent callers with the same
        // name get one thread. Map keys are raw names, so getThread(null) and getThread("Default")
        // give two separate threads, both named "HT-Default".
        synchronized (this.threadMap) {
            mThread = this.threadMap.get(customThreadName);
            if (mThread == null) {
                mThread = new HandlerThread(threadName(customThreadName));
                // The thread is started before it is stored, so getHandler can always take its
                // looper.
                mThread.start();
                this.threadMap.put(customThreadName, mThread);
            }
        }
        return mThread;
    }

    public final Handler getDefaultHandler() {
        return getHandler(DEFAULT_THREAD_NAME);
    }

    public final Handler getHandler(String customThreadName) {
        // Each call builds a new Handler, but Handlers for the same name share one looper and
        // queue.
        return new Handler(getThread(customThreadName).getLooper());
    }

    public void quitThread(String customThreadName) {
        synchronized (this.threadMap) {
            // Removing under the same lock keeps getThread from returning a thread that is being
            // quit. An unknown name does nothing.
            HandlerThread mThread = this.threadMap.remove(customThreadName);
            if (mThread != null) {
                mThread.quit();
            }
        }
    }
}
