package com.ss.android.dypay.utils

import android.app.Activity
import com.ss.android.dypay.base.ActivityStack

/**
 * Marks a cashier page as showing or not in [ActivityStack], which a new payment reads to block a
 * duplicate while the entrance page still shows.
 */
object ActivityStateHelper {

    fun setActive(activity: Activity?, active: Boolean) {
        if (activity == null) return
        val stack = ActivityStack.stack
        if (!active) stack.remove(activity) else if (!stack.contains(activity)) stack.add(activity)
    }
}
