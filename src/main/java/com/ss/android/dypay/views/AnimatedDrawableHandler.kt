/*
 * Takes a loaded drawable. An animated image goes into the loading dialog's logo view and starts
 * playing. Anything else, null included, calls the failure callback.
 */
package com.ss.android.dypay.views

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable

class AnimatedDrawableHandler(private val loading: LoadingDialog,
                              private val onFailure: () -> Unit
) : Function1<Drawable?, Unit> {
    
    override fun invoke(drawable: Drawable?) {
        if (drawable is AnimatedImageDrawable) {
            loading.logoView?.setImageDrawable(drawable)
            drawable.start()
        } else {
            onFailure()
        }
    }
}
