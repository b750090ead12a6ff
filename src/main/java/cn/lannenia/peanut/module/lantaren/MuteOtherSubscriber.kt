/*
 * Reports a mute or unmute request: errors go to UiUtils.showError, and any response, even null,
 * shows a centered toast chosen by the mute flag.
 */
package cn.lannenia.peanut.module.lantaren

import android.view.Gravity
import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenSeatApplyBean
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException

class MuteOtherSubscriber(private val mute: Boolean) : NetErrorSubscriber<LantaRenSeatApplyBean>() {

    override fun onError(e: ApiException?) {
        super.onError(e)
        UiUtils.showError(e)
    }

    override fun onNext(dt: LantaRenSeatApplyBean?) {
        UiUtils.showToast(if (mute) R.string.mute_other_success else R.string.un_mute_other_success, Gravity.CENTER)
    }
}
