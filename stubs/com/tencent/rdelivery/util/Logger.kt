// Part of the stand-in for the RDelivery config SDK (com.tencent.rdelivery), whose own files in the app read it: its log, written to the platform's log, and the
// tags it uses.
package com.tencent.rdelivery.util

import android.util.Log

open class Logger {

    open fun d(tag: String, msg: String, enable: Boolean = true) {
        if (enable) Log.d(tag, msg)
    }

    open fun i(tag: String, msg: String, enable: Boolean = true) {
        if (enable) Log.i(tag, msg)
    }

    open fun e(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e(tag, msg, throwable)
    }
}

/** The tag with the instance's extra tag after it, when there is one. */
fun tag(tag: String, extraTagStr: String?): String =
    if (extraTagStr.isNullOrEmpty()) tag else "_"

fun makePrefix(tag: String, extraTagStr: String?): String = tag(tag, extraTagStr)
