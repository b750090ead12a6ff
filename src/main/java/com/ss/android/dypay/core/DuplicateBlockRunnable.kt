/*
 * A runnable that shows one short toast on the page it holds.
 */
package com.ss.android.dypay.core

import android.app.Activity
import android.widget.Toast
import com.ss.android.dypay.R

/** 重复调起被拦截时，在主线程提示用户支付正在进行。 */
class DuplicateBlockRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        // A finishing page gets no toast.
        if (activity.isFinishing) return
        Toast.makeText(activity, R.string.dypay_duplicate_block, Toast.LENGTH_SHORT).show()
    }
}
