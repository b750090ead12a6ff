/*
 * Presenter for interactive gifts in the voice room: it fetches the interactive gifts for the
 * current LantaRenManager id and sends a gift to a set of recipients. Fetching goes through
 * GiftRepository and sending through GiftSendManager, and clear releases both. After a send
 * succeeds, it signals the room, forwards room dynamic data, updates the locally stored diamond
 * balance and reports back to the view.
 */
package gift.presenter

import app.chat.safe.AccountManager
import app.gift.GiftRecordCallback
import app.gift3.LantaRenSignal
import app.gift3.sendInteractPlay
import app.gift4.GiftRepository
import app.gift4.GiftSendManager
import app.net.HttpObserver
import app.observer.NetErrorSubscriber
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.gift.InteractGifts
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import com.lannenia.work.bean.Gift
import app.ext.errorResult
import net.gardanex.ApiException
import mvp.BasePresenter

/**
 * 互动礼物presenter
 *
 * @see Gift
 */
class InteractGiftPresenter(val view: GiftRecordCallback) : BasePresenter {
    private val model: GiftRepository = GiftRepository()
    /**
     * Assigned in the init block at the end of the class, which runs after the repository above
     * has been created.
     */
    private val mGiftDialogModel: GiftSendManager
    override fun clear() {
        model.cancelAll()
        mGiftDialogModel.reset()
    }

    fun getInteractGifts() {
        model.getInteractGifts(LantaRenManager.getInstance().lantaRenId,
            object : HttpObserver<InteractGifts?>(0) {
                override fun onNext(interactGiftsHttpResponse: HttpResponse<InteractGifts?>) {
                    super.onNext(interactGiftsHttpResponse)
                    view.onSuccess(interactGiftsHttpResponse.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Failures also go to view.onSuccess after errorResult converts them, so the
                    // view tells the two cases apart by the value it receives.
                    view.onSuccess(e.errorResult())
                }
            })
    }

    fun sendGift(gift: Gift, sonUids: Collection<Long>) {
        val chatRoomId: Long = LantaRenManager.getInstance().chatRoomId
        mGiftDialogModel.sendGiftWithType(MainApplication.getAppContext(),
            view.lifecycleProvider,
            chatRoomId,
            LantaRenManager.getInstance().sessionDuration,
            "VOICE_ROOM",
            "VOICE_ROOM",
            gift.id,
            sonUids,
            1,
            object : NetErrorSubscriber<WalletBean>(0) {
                override fun onNext(diamondCountBean: WalletBean) {
                    LantaRenSignal.sendRoomSignal(chatRoomId, "VOICE_ROOM")
                    val lantaRenManager: LantaRenManager = LantaRenManager.getInstance()
                    lantaRenManager.sendRoomData(
                        diamondCountBean.voice_room_dynamic_data,
                        lantaRenManager.chatRoomId
                    )
                    sendInteractPlay(diamondCountBean, chatRoomId)
                    diamondCountBean.diamond?.let {
                        AccountManager.setDiamond2(it)
                    } ?: run {
                        // Without a diamond value from the server, the price is subtracted locally
                        // and clamped at zero: a balance of 30 and a price of 50 give -20, stored
                        // as 0.
                        val diamond = AccountManager.getDiamond2() - gift.price
                        AccountManager.setDiamond2(if (diamond < 0) 0 else diamond)
                    }
                    // The wallet result is delivered through view.onError, the same callback that
                    // receives the converted failure below.
                    view.onError(diamondCountBean)
                }

                override fun onError(e: ApiException) {
                    view.onError(e.errorResult())
                }
            })
    }

    init {
        mGiftDialogModel = GiftSendManager()
    }
}
