/*
 * Listens for a seat-apply response and, if it holds CP PK data, sends that data to
 * LantaRenManager as a CPPKInfoAttachment.
 */
package lantaren.seat

import cn.lannenia.im.custom.cp.CPPKInfoAttachment
import cn.lannenia.peanut.bean.LantaRenSeatApplyBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import app.observer.NetErrorSubscriber

open class CpPkApplyFunc : NetErrorSubscriber<LantaRenSeatApplyBean>() {
    override fun onNext(seatApplyBean: LantaRenSeatApplyBean) {
        // A null cp_pk sends nothing.
        seatApplyBean.cp_pk?.let {
            LantaRenManager.getInstance().sendAttachment(
                CPPKInfoAttachment(it)
            )
        }
    }
}
