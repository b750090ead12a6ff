/*
 * Sends red packets and loads group red packet settings through RedPacketModel, then reports to a
 * GroupRedPacketSendView. The plain send uses the observer's onSuccess and onError(code, message)
 * hooks. The config and group-send requests override onNext and onError(Throwable) instead. Only
 * the group send calls super in those overrides, so the config request skips the base observer's
 * handling. Each failure path handles the view differently, as noted on each override.
 */
package redpacket.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.redpacket.GroupRedPacketSendView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.bean.SendRedPacketBody
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketConfigBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.SendGroupRedPacketResponse
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import redpacket.RedPacketModel

class SendRedPacketPresenter(val mView: GroupRedPacketSendView) : BasePresenter {

    private val mRedPacketModel = RedPacketModel()

    override fun clear() {
        mRedPacketModel.clear()
    }

    /**
     * The body is passed to the model unchanged, and the view gets the resulting info bean, which
     * may be null.
     */
    fun postSendRedPacket(mSendRedPacketBody: SendRedPacketBody) {
        mRedPacketModel.sendRedPacket(mSendRedPacketBody, object : HttpObserver<RedPacketInfoBean>(0) {
            override fun onSuccess(t: RedPacketInfoBean?) {
                mView.onRedPacketInfo(t)
            }

            override fun onError(errCode: String?, errMsg: String?) {
                // errMsg is shown. The server_error string is used only when errMsg
                // is null.
                UiUtils.showMessage(errMsg
                        ?: CommonUtils2.getFormattedString(R.string.server_error))
            }
        })
    }

    fun getGroupRedPacketConfigInfo(type: String?) {
        mRedPacketModel.fetchGroupRedPacketConfig(type, object : HttpObserver<GroupRedPacketConfigBean>(0) {

            // Without a super call, only this override handles the response; the data may be null.
            override fun onNext(t: HttpResponse<GroupRedPacketConfigBean>) {
                mView.onConfigLoaded(t.data)
            }

            // The same message is both shown and passed to onSendError, so a failed config load
            // reaches the view as a send error.
            override fun onError(t: Throwable) {
                UiUtils.showMessage(t.message)
                mView.onSendError(t.message)
            }
        })
    }

    /**
     * Every argument is nullable and goes to the model as is, with no checks here.
     */
    fun postSendGroupRedPacket(redWish: String?, money: Long?, mineTime: Int?, type: Int?, password: String?) {
        mRedPacketModel.sendGroupRedPacket(redWish, money, mineTime, type, password,
                object : HttpObserver<SendGroupRedPacketResponse>(0) {
                    // super.onNext runs first, and then the view receives the response data.
                    override fun onNext(t: HttpResponse<SendGroupRedPacketResponse>) {
                        super.onNext(t)
                        mView.onSendSucceeded(t.data)
                    }

                    // On failure the view gets no callback; the user only sees the throwable's
                    // message.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        UiUtils.showMessage(t.message)
                    }
                })
    }

}
