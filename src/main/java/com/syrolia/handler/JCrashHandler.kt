/*
 * Sets up crash reporting for an Android app: a JVM default uncaught-exception handler and, when
 * the native library loads, a native handler whose reports come back through NativeCrashRelay into
 * handleNativeCrash. Both paths call the listener's preRestartAfterCrash and then
 * processException, which asks native code to clear the crash record. init is synchronized and
 * installs handlers once; the record file sits in the external cache dir, else the internal one.
 */
package com.syrolia.handler

import android.app.Application
import android.util.Log
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object JCrashHandler {

    private const val TAG = "JCrashHandler"

    // Loaded on first access to the object, before any external function below can run. A host
    // without the native library (the JVM host of the tests) keeps the JVM crash handler only.
    private val nativeLoaded = try {
        System.loadLibrary("wnative_crash")
        true
    } catch (e: UnsatisfiedLinkError) {
        false
    }

    @Volatile
    private var debugMode: Boolean = false

    @Volatile
    private var initialized = false

    // Ensures a JVM crash is reported only once
    private val jvmReported = AtomicBoolean(false)

    @Volatile
    private var listener: Listener? = null

    interface Listener {
        fun preRestartAfterCrash(msg: String, throwable: Throwable, isNative: Boolean, isFrequent: Boolean)
    }

    @JvmOverloads
    @Synchronized
    fun init(application: Application, isDebug: Boolean, l: Listener? = null, initNative: Boolean = true, initJvm: Boolean = true) {
        debugMode = isDebug
        listener = l
        // Debug mode and listener are set before this check, so a repeat call replaces them
        // without reinstalling any handler.
        if (initialized) return
        val dir = application.externalCacheDir ?: application.cacheDir
        // This runs whenever the library loaded, even with initNative false, so the record path is
        // set for the JVM path too.
        if (nativeLoaded) nativeInit(File(dir, "crash_records.txt").absolutePath)
        if (initJvm) {
            val prev = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { t, e ->
                try {
                    handleJvmCrash(t, e)
                } finally {
                    // Called in finally so the previous handler still gets every crash, even when
                    // reporting throws or is skipped.
                    prev?.uncaughtException(t, e)
                }
            }
        }
        if (initNative && nativeLoaded && !NativeCrashHandler.initHandler(isDebug, NativeCrashRelay())) {
            Log.e(TAG, "native crash handler initialization failed")
        }
        initialized = true
    }

    private fun handleJvmCrash(t: Thread, e: Throwable) {
        // Only the first JVM crash is reported; later ones go straight to the previous handler.
        if (!jvmReported.compareAndSet(false, true)) return
        try {
            if (nativeLoaded) saveCrash()
            // Without the native library, isFrequent is always false.
            listener?.preRestartAfterCrash(e.stackTraceToString(), e, false, nativeLoaded && isFrequentCrashHappened())
        } catch (err: Throwable) {
            Log.e(TAG, "handle JVM crash failed", err)
        }
        processException(t, e)
    }

    private fun processException(t: Thread?, e: Throwable?) {
        if (nativeLoaded) tryClearCrashRecord()
        if (debugMode) {
            Log.e(TAG, "processException thread: ${t?.name}, exception: ${e?.message}")
        }
    }

    internal fun handleNativeCrash(msg: String, isFrequent: Boolean) {
        // The exception's stack trace is this call site, not the native crash's; the native detail
        // is only in msg.
        val e = RuntimeException(msg)
        try {
            listener?.preRestartAfterCrash(msg, e, true, isFrequent)
        } catch (err: Throwable) {
            Log.e(TAG, "handle native crash failed", err)
        }
        processException(null, e)
    }

    @JvmStatic
    private external fun nativeInit(cacheFilePath: String)

    @JvmStatic
    external fun saveCrash()

    @JvmStatic
    external fun isFrequentCrashHappened(): Boolean

    @JvmStatic
    external fun tryClearCrashRecord()

}
