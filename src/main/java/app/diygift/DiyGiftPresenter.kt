/*
 * Asks a GiftUseSender for a room's DIY gift info and passes the data to the view, or the failure
 * message to its tip.
 */
package app.diygift

import app.net.HttpObserver
import cn.lannenia.peanut.bean.DiyGiftInfoBean
import gift.diy.view.DiyGiftContract
import lantaren.gift.GiftUseSender
import mvp.BasePresenter

/**
 * 自定义礼物逻辑：取可选的礼物盒子和背包里的礼物，交给弹窗
 */
class DiyGiftPresenter(private val mView: DiyGiftContract) : BasePresenter {

    private val giftUseSender = GiftUseSender()

    /**
     * Releases the requests the sender still holds when the presenter is cleared.
     */
    override fun clear() {
        giftUseSender.clearDisposables()
    }

    /**
     * The boxes and the backpack arrive in showDiyGift; a failure's message in showTip.
     */
    fun getDiyGiftInfo(roomType: String, uid: Long, roomId: Long) {
        giftUseSender.sendGiftUse(roomType, uid, roomId, object : HttpObserver<DiyGiftInfoBean>() {
            override fun onSuccess(data: DiyGiftInfoBean?) {
                mView.showDiyGift(data)
            }

            override fun onFail(message: String?, code: String?) {
                mView.showTip(message)
            }
        })
    }
}
