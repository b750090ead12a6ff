/*
 * Discards every result of a Void request: success, failure code or exception.
 */
package cn.lannenia.peanut.module.lantaren

import com.netease.nimlib.sdk.RequestCallback

class NoopVoidRequestCallback : RequestCallback<Void> {
    override fun onSuccess(param: Void?) {}
    override fun onFailed(code: Int) {}
    override fun onException(exception: Throwable?) {}
}
