/*
 * Opens a red packet through RedPacketModel and reports the outcome to an OpenRedPacketListener.
 * The password may be null. On success the view gets the result, which may be null; on failure it
 * gets only the error code.
 */
package redpacket.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.redpacket.OpenRedPacketListener
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import redpacket.RedPacketModel

class OpenRedPacketActivityPresenter(val mView: OpenRedPacketListener) : BasePresenter {

    private val mRedPacketModel = RedPacketModel()

    override fun clear() {
        mRedPacketModel.clear()
    }

    fun openRedPacket(redPacketId: Long, redPacketPassword: String?) {
        mRedPacketModel.openRedPacket(redPacketId, redPacketPassword, object : HttpObserver<OpenRedPacketInfoBean>(0) {
            override fun onSuccess(t: OpenRedPacketInfoBean?) {
                mView.onOpenSucceeded(t)
            }

            // errMsg is not passed on.
            override fun onError(errCode: String?, errMsg: String?) {
                mView.onOpenFailed(errCode)
            }
        })
    }
}
