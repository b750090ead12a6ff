/*
 * Ignores every outcome of a request returning a string list: success, failure code and exception.
 */
package cn.lannenia.peanut.module.lantaren

import com.netease.nimlib.sdk.RequestCallback

class NoopListRequestCallback : RequestCallback<List<String>> {
    override fun onSuccess(param: List<String>?) {}
    override fun onFailed(code: Int) {}
    override fun onException(exception: Throwable?) {}
}
