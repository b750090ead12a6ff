/*
 * Presenter for Sud prop gifts: it loads the gift items for a prop id and sends a chosen item to a
 * set of recipients with a count and a batch flag. Loading uses GiftRepository and sending uses
 * GiftSendManager, and clear releases both. A successful send notifies the room, forwards room
 * dynamic data and updates the stored wallet and diamond balance. It then hands the wallet to the
 * view.
 */
package gift.presenter

import app.chat.safe.AccountManager
import app.gift.GiftActionCallback
import app.gift3.LantaRenSignal
import app.gift3.sendInteractPlay
import app.gift4.GiftRepository
import app.gift4.GiftSendManager
import app.net.HttpObserver
import app.observer.NetErrorSubscriber
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.bean.sud.SudPropGiftBean
import cn.lannenia.peanut.module.lantaren.module.gift.bean.sud.SudPropGiftUiItem
import app.ext.errorResult
import net.gardanex.ApiException
import mvp.BasePresenter

/**
 * Sud道具礼物presenter
 */
class SudPropGiftPresenter(private val view: GiftActionCallback) : BasePresenter {
    private val model: GiftRepository = GiftRepository()
    private val giftDialogModel: GiftSendManager = GiftSendManager()

    override fun clear() {
        model.cancelAll()
        giftDialogModel.reset()
    }

    /**
     * propId may be null and is passed to the repository as given.
     */
    fun getSudPropGiftItems(propId: Long?) {
        model.getSudPropGifts(propId, object : HttpObserver<SudPropGiftBean?>(0) {
            override fun onNext(sudPropGiftBeanHttpResponse: HttpResponse<SudPropGiftBean?>) {
                super.onNext(sudPropGiftBeanHttpResponse)
                view.onSudPropGiftItems(sudPropGiftBeanHttpResponse.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Errors are converted by errorResult and delivered through the same
                // onSudPropGiftItems callback as a successful load.
                view.onSudPropGiftItems(e.errorResult())
            }
        })
    }

    fun sendSudPropGift(
        gift: SudPropGiftUiItem,
        sonUids: Collection<Long>,
        count: Int,
        batch: Boolean
    ) {
        val chatRoomId: Long = LantaRenManager.getInstance().chatRoomId
        // Most arguments are fixed values. Only the room, gift id, count, session duration,
        // recipients and batch flag change per call, and the batch flag is sent as 1 when batch is
        // true and 0 otherwise.
        giftDialogModel.sendGiftWithDefaultSource(MainApplication.getAppContext(),
            view.lifecycleProvider,
            chatRoomId,
            "VOICE_ROOM",
            "VOICE_ROOM",
            gift.giftId,
            0,
            count,
            0,
            0,
            LantaRenManager.getInstance().sessionDuration,
            sonUids,
            "",
            "",
            null,
            null,
            0,
            null, if (batch) 1 else 0,
            "",
            null,
            null,
            0,
            object : NetErrorSubscriber<WalletBean>(0) {
                override fun onNext(walletBean: WalletBean) {
                    LantaRenSignal.sendRoomSignal(chatRoomId, "VOICE_ROOM")
                    val lantaRenManager: LantaRenManager = LantaRenManager.getInstance()
                    lantaRenManager.sendRoomData(
                        walletBean.voice_room_dynamic_data,
                        lantaRenManager.chatRoomId
                    )
                    sendInteractPlay(walletBean, chatRoomId)
                    // Holds a quantity: count times the number of recipients, so 3 gifts to each
                    // of 2 uids gives 6.
                    val totalPrice: Int = count * sonUids.size
                    walletBean.bean?.let {
                        AccountManager.setWalletBean(it)
                    }
                    walletBean.diamond?.let {
                        AccountManager.setDiamond2(it)
                    } ?: run {
                        // Used only when the response has no diamond value: 6 items at price 10
                        // deduct 60, so a balance of 40 becomes -20, which is stored as 0.
                        val diamond = AccountManager.getDiamond2() - (gift.price * totalPrice)
                        AccountManager.setDiamond2(if (diamond < 0) 0 else diamond)
                    }
                    view.onSudPropGiftSent(walletBean)
                }

                override fun onError(e: ApiException) {
                    view.onSudPropGiftSent(e.errorResult())
                }
            })
    }
}
