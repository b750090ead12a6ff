package com.ss.android.dypay.base

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Holds the context that the SDK's image cache finds its cache folder from; DyPay sets it when it
 * starts.
 */
object ImageLoader {

    @JvmField
    var contextRef: WeakReference<Context>? = null
}
