/*
 * Opens a red packet with an optional password through RedPacketModel and tells an
 * OpenRedPacketCallback the result. Success passes on a nullable result bean, and failure passes
 * on only the error code.
 */
package redpacket.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.redpacket.OpenRedPacketCallback
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import redpacket.RedPacketModel

class OpenRedPacketDialogPresenter(val mView: OpenRedPacketCallback) : BasePresenter {

    private val mRedPacketModel = RedPacketModel()

    override fun clear() {
        mRedPacketModel.clear()
    }

    fun openRedPacket(redPacketId: Long, redPacketPassword: String?) {
        mRedPacketModel.openRedPacket(redPacketId, redPacketPassword, object : HttpObserver<OpenRedPacketInfoBean>(0) {
            override fun onSuccess(t: OpenRedPacketInfoBean?) {
                mView.onOpenSucceeded(t)
            }

            // The message text is discarded here.
            override fun onError(errCode: String?, errMsg: String?) {
                mView.onOpenFailed(errCode)
            }
        })
    }

}
