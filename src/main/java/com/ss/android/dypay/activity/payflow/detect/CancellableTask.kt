package com.ss.android.dypay.activity.payflow.detect

/** A running detection that its owner can stop. */
internal interface CancellableTask {
    fun cancel()
}
