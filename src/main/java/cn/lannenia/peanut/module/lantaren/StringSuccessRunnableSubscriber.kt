/*
 * Behaves like StringResultSubscriber: the reply text only triggers callback, while errors toast
 * their message or the net_gardanex fallback.
 */
package cn.lannenia.peanut.module.lantaren

import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException

class StringSuccessRunnableSubscriber(private val callback: () -> Unit) : NetErrorSubscriber<String>() {

    override fun onError(e: ApiException) {
        super.onError(e)
        UiUtils.showToast(e.message ?: UiUtils.getString(R.string.net_gardanex))
    }

    override fun onNext(s: String) {
        callback.invoke()
    }
}
