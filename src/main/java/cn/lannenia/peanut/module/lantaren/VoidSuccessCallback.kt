/*
 * Runs the given callback on success; other outcomes keep NoOpCallback's base behavior.
 */
package cn.lannenia.peanut.module.lantaren

import callback.NoOpCallback

class VoidSuccessCallback(private val callback: () -> Unit) : NoOpCallback<Void>() {

    override fun onSuccess(data: Void?) {
        callback.invoke()
    }
}
