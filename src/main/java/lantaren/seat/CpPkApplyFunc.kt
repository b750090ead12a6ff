package lantaren.seat

import cn.lannenia.im.custom.cp.CPPKInfoAttachment
import cn.lannenia.peanut.bean.LantaRenSeatApplyBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import app.observer.BaseSubscriber

open class CpPkApplyFunc : BaseSubscriber<LantaRenSeatApplyBean>() {
    /**
     * Only applications that carry cp_pk info send a CPPKInfoAttachment to the room; all others do
     * nothing.
     */
    override fun onNext(seatApplyBean: LantaRenSeatApplyBean) {
        seatApplyBean.cp_pk?.let {
            LantaRenManager.getInstance().sendAttachment(
                CPPKInfoAttachment(it)
            )
        }
    }
}
