/*
 * Forwards every result to a CashierCallback held only weakly, with no filtering. Results are
 * dropped once the callback has been garbage collected.
 */
package com.ss.android.dypay.activity.receiver

import android.os.Bundle
import android.os.ResultReceiver
import com.ss.android.dypay.activity.payflow.CashierCallback
import java.lang.ref.WeakReference

class ForwardingResultReceiver(
    presenter: CashierCallback
) : ResultReceiver(null) {

    private var presenterRef: WeakReference<CashierCallback>? = WeakReference(presenter)

    public override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // handle Result with callback.
        presenterRef?.get()?.onActivityCallback(resultCode, resultData)
    }

}
