/*
 * Reports a kick-out request by toast: success shows kickout_success, while both a failure code
 * and an exception show the same kickout_fail text.
 */
package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.RequestCallback

class KickoutCallback : RequestCallback<Void> {

    override fun onSuccess(param: Void?) {
        UiUtils.showToast(R.string.kickout_success)
    }

    override fun onFailed(code: Int) {
        UiUtils.showToast(R.string.kickout_fail)
    }

    override fun onException(exception: Throwable?) {
        UiUtils.showToast(R.string.kickout_fail)
    }
}
