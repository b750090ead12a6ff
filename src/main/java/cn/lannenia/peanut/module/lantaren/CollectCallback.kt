/*
 * Handles the result of a collect or uncollect request, where collected is the state before the
 * request: failure restores that state in the UI, and success flips it.
 */
package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import net.gardanex.ApiException
import app.net.HttpObserver
import cn.lannenia.peanut.util.ToastUtils

/**
 * Callback invoked after a collect/uncollect network request completes.
 *
 * Updates the collection state UI and shows appropriate feedback.
 */
class CollectCallback(
    private val info: LantaRenCombineInfo,
    private val collected: Boolean,
    private val activity: LantaRenActivity
) : HttpObserver<String>() {

    override fun onError(error: ApiException?) {
        super.onError(error)
        activity.updateCollectState(collected, false)
        val msg = error?.message
        // Falls back to the generic network string when the error or its message is null.
        ToastUtils.showToast(msg ?: activity.getString(R.string.net_gardanex))
    }

    override fun onSuccess(data: String?) {
        super.onSuccess(data)
        info.voice_room?.collect_status = !collected
        // Only a new collection (collected was false) gets a success toast; uncollecting is
        // silent.
        if (!collected) {
            ToastUtils.showToastRes(activity, R.string.collect_success)
        }
        activity.updateCollectState(!collected, true)
        activity.notifyCollectChanged(true)
    }
}
