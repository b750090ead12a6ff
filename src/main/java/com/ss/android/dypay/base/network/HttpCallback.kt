package com.ss.android.dypay.base.network

import java.io.InputStream

/**
 * The answer of an [HttpGetTask]: the response body on the worker thread, or an error on the
 * main thread.
 */
interface HttpCallback {

    fun onResponse(stream: InputStream?)

    fun onError()
}
