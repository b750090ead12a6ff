/*
 * Asks RedPacketModel to open a red packet, with a password that may be null, and relays the
 * outcome to an OpenRedPacketView. A possibly null result goes to onOpenSucceeded, and only the
 * error code goes to onOpenFailed.
 */
package redpacket.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.redpacket.OpenRedPacketView
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import redpacket.RedPacketModel

class OpenRedPacketPresenter(val mView: OpenRedPacketView) : BasePresenter {

    private val mRedPacketModel = RedPacketModel()

    override fun clear() {
        mRedPacketModel.clear()
    }

    fun openRedPacket(redPacketId: Long, redPacketPassword: String?) {
        mRedPacketModel.openRedPacket(redPacketId, redPacketPassword, object : HttpObserver<OpenRedPacketInfoBean>(0) {
            override fun onSuccess(t: OpenRedPacketInfoBean?) {
                mView.onOpenSucceeded(t)
            }

            // errMsg never reaches the view.
            override fun onError(errCode: String?, errMsg: String?) {
                mView.onOpenFailed(errCode)
            }
        })
    }
}
