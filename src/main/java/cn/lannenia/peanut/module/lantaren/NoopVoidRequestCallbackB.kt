/*
 * Same no-op handling as NoopVoidRequestCallback: all three outcomes are ignored.
 */
package cn.lannenia.peanut.module.lantaren

import com.netease.nimlib.sdk.RequestCallback

class NoopVoidRequestCallbackB : RequestCallback<Void> {
    override fun onSuccess(param: Void?) {}
    override fun onFailed(code: Int) {}
    override fun onException(exception: Throwable?) {}
}
