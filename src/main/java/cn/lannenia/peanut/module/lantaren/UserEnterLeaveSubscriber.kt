/*
 * Forwards an enter-or-leave reply to onEvent unchanged, even when it is null; errors toast the
 * exception message, falling back to the net_gardanex string when it is null.
 */
package cn.lannenia.peanut.module.lantaren

import app.observer.NetErrorSubscriber
import cn.lannenia.im.bean.keep.LantaRenUserEnterOrLeaveBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException

class UserEnterLeaveSubscriber(private val onEvent: (LantaRenUserEnterOrLeaveBean?) -> Unit) : NetErrorSubscriber<LantaRenUserEnterOrLeaveBean>() {

    override fun onError(e: ApiException) {
        super.onError(e)
        UiUtils.showToast(e.message ?: UiUtils.getString(R.string.net_gardanex))
    }

    override fun onNext(dt: LantaRenUserEnterOrLeaveBean?) {
        onEvent.invoke(dt)
    }
}
