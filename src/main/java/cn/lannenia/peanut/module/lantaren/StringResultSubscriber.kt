/*
 * Runs the callback on any string reply, ignoring its content; errors toast the exception message,
 * or the net_gardanex string when the message is null.
 */
package cn.lannenia.peanut.module.lantaren

import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException

class StringResultSubscriber(private val callback: () -> Unit) : NetErrorSubscriber<String>() {

    override fun onNext(s: String) {
        callback.invoke()
    }

    override fun onError(e: ApiException) {
        super.onError(e)
        UiUtils.showToast(e.message ?: UiUtils.getString(R.string.net_gardanex))
    }
}
