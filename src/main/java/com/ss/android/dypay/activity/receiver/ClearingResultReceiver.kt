/*
 * Passes results to a CashierCallback held only weakly, so this receiver does not keep it alive.
 * Forwarding stops for good once onPageCallback returns true.
 */
package com.ss.android.dypay.activity.receiver

import android.os.Bundle
import android.os.ResultReceiver
import com.ss.android.dypay.activity.payflow.CashierCallback
import java.lang.ref.WeakReference

class ClearingResultReceiver(presenter: CashierCallback) : ResultReceiver(null) {
    private var presenterRef: WeakReference<CashierCallback>? = WeakReference(presenter)

    public override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // handle Result with callback.
        presenterRef?.get()?.let {
            if (it.onPageCallback(resultCode, resultData)) {
                // Clearing the reference makes get() return null, so every later result is
                // ignored.
                presenterRef?.clear()
            }
        }
    }
}
