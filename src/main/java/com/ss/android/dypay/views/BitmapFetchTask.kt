/*
 * When run, posts a bitmap load for the URL to a shared handler, with a callback that shows the
 * result in the loading dialog's logo.
 */
package com.ss.android.dypay.views

import com.ss.android.dypay.base.cache.AnimationUrls
import com.ss.android.dypay.base.cache.BitmapLoadTask

class BitmapFetchTask(val loading: LoadingDialog, 
                      private val url: String?) : Function0<Unit> {
    
    override fun invoke() {
        val url = url
        val callback = BitmapLoadCallback(this)
        
        // A null or empty URL does nothing. If creating or posting the task throws, the callback
        // gets null and the logo stays unchanged.
        if (!url.isNullOrEmpty()) {
            try {
                val task = BitmapLoadTask(url, callback)
                AnimationUrls.handler.post(task)
            } catch (e: Throwable) {
                callback(null)
            }
        }
    }
}
