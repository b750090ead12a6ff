/*
 * Forwards the auction apply screen's requests to one AuctionModel and sends each response to the
 * matching AuctionContentView method. The configuration and the gift list come from the same
 * requestApplyConfig call; loadGifts adds the relation and expiry arguments. applyAuction calls
 * bindRelation. Each failure runs the base HttpObserver handling before the view is told. clear
 * hands cleanup to the model.
 */
package auction.presenter

import app.net.HttpObserver
import auction.model.AuctionModel
import auction.view.AuctionContentView
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionActionResult
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionApplyConfig
import mvp.BasePresenter

class AuctionApplyPresenter(private val view: AuctionContentView) : BasePresenter {

    private val model = AuctionModel()

    /**
     * Requests the base apply configuration for the chat and play, and passes the reply to
     * showApplyConfig rather than showGifts.
     */
    fun loadConfig(chatId: Long, playId: Long) {
        //请求配置
        model.requestApplyConfig(chatId, playId, subscriber = object : HttpObserver<AuctionApplyConfig>() {
            override fun onSuccess(data: AuctionApplyConfig) {
                view.showApplyConfig(data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showError(e)
            }
        })
    }

    /**
     * Calls the same config request again with the chosen relation type, slot and expiry, and
     * shows the reply as the gift list.
     */
    fun loadGifts(chatId: Long, playId: Long, relationType: String, relationSlotId: String, expireType: String) {
        //请求接口获取礼物
        model.requestApplyConfig(chatId, playId, relationType, relationSlotId, expireType, object : HttpObserver<AuctionApplyConfig>() {
            override fun onSuccess(data: AuctionApplyConfig) {
                view.showGifts(data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showError(e)
            }
        })
    }

    /**
     * giftId may be null and goes to bindRelation as given. Errors go to showApplyError, not the
     * general showError, so the view can treat a failed application differently.
     */
    fun applyAuction(chatId: Long, playId: Long, relationType: String, relationSlotId: String, expireType: String, giftId: Long?) {
        model.bindRelation(chatId, playId, relationType, relationSlotId, expireType, giftId, object : HttpObserver<AuctionActionResult>() {
            override fun onSuccess(data: AuctionActionResult) {
                view.showApplyResult(data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showApplyError(e)
            }
        })
    }

    override fun clear() {
        model.clear()
    }
}
