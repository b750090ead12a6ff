/*
 * Holds one lazily created, process-wide stack of activities, shared through the stack property.
 */
package com.ss.android.dypay.base

import android.app.Activity
import java.util.Stack

internal object ActivityStack {
    private val stackHolder = lazy {
        Stack<Activity>()
    }

    val stack
        get() = stackHolder.value
}
