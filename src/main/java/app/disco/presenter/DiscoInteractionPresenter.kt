/*
 * Drives the disco interaction screen: it loads the interaction group list, submits interaction
 * operations, sends gifts and toggles background music, pushing every result into
 * DiscoInteractionView. Disco calls go through one LantaRenDiscoApi and gifts through one
 * GiftSendManager, both owned by the presenter, so clear() stops both. Server failures carry their
 * message with a true flag, and network failures carry an empty message with false.
 */
package app.disco.presenter

import app.disco.DiscoInteractionView
import evrivo.LantaRenDiscoApi
import app.gift4.GiftSendManager
import app.chat.safe.AccountManager
import app.ext.errorResult
import mvp.BasePresenter
import app.net.HttpObserver
import app.observer.NetErrorSubscriber
import app.gift3.LantaRenSignal
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BgMusicStatus
import cn.lannenia.peanut.bean.OperateDiscoInfoBean
import cn.lannenia.peanut.bean.LantaRenDiscoInteractionBody
import cn.lannenia.peanut.bean.LantaRenInteractionInfoBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import com.lannenia.work.bean.Gift
import net.gardanex.ApiException

class DiscoInteractionPresenter(val mView: DiscoInteractionView) : BasePresenter {
    private val mLantaRenEvriVo: LantaRenDiscoApi = LantaRenDiscoApi()
    private val mGiftDialogModel: GiftSendManager = GiftSendManager()

    /**
     * 清空请求
     */
    override fun clear() {
        mLantaRenEvriVo.cancelRequests()
        // Gift sends are issued through mGiftDialogModel rather than the disco API, so cancelling
        // API requests alone would not touch them; it is reset here as well.
        mGiftDialogModel.reset()
    }

    /**
     * 迪厅互动团列表
     */
    fun getLantaRenDiscoInteractionList(lantaRenId: Long, discoId: Long) {
        mLantaRenEvriVo.getInteractionInfo(lantaRenId, discoId, object : HttpObserver<LantaRenInteractionInfoBean?>() {
            override fun onSuccess(bean: LantaRenInteractionInfoBean?) {
                mView.showInteractionInfo(bean)
            }

            override fun onFail(errorMsg: String, errorCode: String) {
                mView.setInteractionEnabled(errorMsg, true)
            }

            override fun onNetError() {
                mView.setInteractionEnabled("", false)
            }
        })
    }

    /**
     * 提交迪厅互动
     */
    fun postLantaRenDiscoInteraction(mLantaRenDiscoInteractionBody: LantaRenDiscoInteractionBody) {
        mLantaRenEvriVo.operateDisco(mLantaRenDiscoInteractionBody, object : HttpObserver<OperateDiscoInfoBean?>() {
            override fun onSuccess(bean: OperateDiscoInfoBean?) {
                mView.showOperateDisco(bean)
            }

            override fun onFail(errorMsg: String, errorCode: String) {
                // Unlike the list call, the server error code is forwarded to the view along with
                // the message.
                mView.showInteractionDialog(errorMsg, errorCode, true)
            }

            override fun onNetError() {
                mView.showInteractionDialog("", "", false)
            }
        })
    }

    /**
     * 发送礼物
     */
    fun sendGift(gift: Gift, sonUids: MutableCollection<Long>) {
        // The room id is read once here and reused for both the gift send and the room signal
        // after success.
        val roomId = LantaRenManager.getInstance().getChatRoomId()
        // Passes a count of 1 and the given uids, together with the room id, the current session
        // duration and the voice room scene tags.
        mGiftDialogModel.sendGiftWithType(
            MainApplication.getAppContext(),
            mView.lifecycleProvider,
            roomId,
            LantaRenManager.getInstance().getSessionDuration(),
            "VOICE_ROOM",
            "VOICE_ROOM",
            gift.id,
            sonUids,
            1,
            object : NetErrorSubscriber<WalletBean>() {
                override fun onNext(diamondCountBean: WalletBean) {
                    LantaRenSignal.sendRoomSignal(roomId, "VOICE_ROOM")
                    LantaRenManager.getInstance().sendRoomData(diamondCountBean.voice_room_dynamic_data, LantaRenManager.getInstance().getChatRoomId())
                    val diamondCount = diamondCountBean.diamond
                    // Prefers the balance returned by the server; otherwise it estimates locally
                    // by subtracting the gift price and clamping at zero. For example, a balance
                    // of 50 and a price of 80 gives -30, which is stored as 0.
                    if (diamondCount != null) {
                        AccountManager.setDiamond2(diamondCount)
                    } else {
                        val current = AccountManager.getDiamond2()
                        val newValue = current - gift.price
                        AccountManager.setDiamond2(if (newValue < 0) 0 else newValue)
                    }
                    // The view gets the wallet bean on success and the converted ApiException on
                    // failure, both through the same method.
                    mView.showInteractionError(diamondCountBean)
                }

                override fun onError(e: ApiException) {
                    mView.showInteractionError(e.errorResult())
                }
            },
        )
    }

    /**
     * 背景音乐开关
     */
    fun switchBgMusic(req: BgMusicStatus) {
        mLantaRenEvriVo.updateBgMusicStatus(req, object : HttpObserver<Any?>() {
            // Overrides the raw onNext/onError rather than onSuccess/onFail. Calling super first
            // keeps HttpObserver's own handling, then the view receives either response.data or
            // the error result through one method.
            override fun onNext(response: HttpResponse<Any?>) {
                super.onNext(response)
                mView.showInteractionEmpty(response.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showInteractionEmpty(e.errorResult())
            }
        })
    }

}
