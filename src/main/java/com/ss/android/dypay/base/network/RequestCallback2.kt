package com.ss.android.dypay.base.network

/**
 * The answer of an [HttpPostTask], on the main looper: the response body, or a failure.
 */
interface RequestCallback2 {

    fun onSuccess(response: String)

    fun onFailure(msg: String)
}
