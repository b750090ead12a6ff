/*
 * Listens for a seat-approve response and, if it holds CP PK data, sends that data to
 * LantaRenManager as a CPPKInfoAttachment.
 */
package lantaren.seat

import cn.lannenia.im.custom.cp.CPPKInfoAttachment
import cn.lannenia.peanut.bean.VoiceSeatApproveWrapper
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import app.observer.NetErrorSubscriber

open class CpPkApproveFunc : NetErrorSubscriber<VoiceSeatApproveWrapper>() {
    override fun onNext(approveWrapper: VoiceSeatApproveWrapper) {
        // A null cp_pk sends nothing.
        approveWrapper.cp_pk?.let {
            LantaRenManager.getInstance().sendAttachment(
                CPPKInfoAttachment(it)
            )
        }
    }
}
