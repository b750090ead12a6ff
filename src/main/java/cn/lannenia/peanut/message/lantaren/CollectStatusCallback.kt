/*
 * Handles the reply to a collect toggle request, where code is the collect state from before the
 * toggle.
 */
package cn.lannenia.peanut.message.lantaren

import cn.lannenia.sweet.R
import core.module.common.net.callback.ApiCallback
import core.module.common.net.error.ApiError
import cn.lannenia.peanut.util.ToastUtils

class CollectStatusCallback(private val code: Boolean, private val activity: LantaRenActivity) :
    ApiCallback<String?>() {
    public override fun onSuccess(data: String?) {
        super.onSuccess(data)
        // On success the stored state flips: for example, code true leaves collect_status false
        // and the button shown as not collected.
        getCombineInfoOf(activity)?.voice_room?.collect_status = !code
        updateCollectButtonOf(activity, !code)
    }

    public override fun onFail(error: ApiError?) {
        super.onFail(error)
        // On failure the button goes back to the old state, and a toast shows the error message or
        // a fallback string.
        updateCollectButtonOf(activity, code)
        ToastUtils.showToast(
            error?.message ?: activity.getString(R.string.net_gardanex)
        )
    }
}
