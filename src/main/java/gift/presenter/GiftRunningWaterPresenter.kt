/*
 * Loads a room's sent-gift records for display. getRoomGiftRunningWater asks the repository for
 * one page, and the view shows loading when the request starts. The view then receives either the
 * page or the error text and code. clear cancels any requests the repository still has running.
 */
package gift.presenter

import app.gift.GiftRunningWaterView
import app.gift4.GiftRepository
import app.net.HttpObserver
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean
import mvp.BasePresenter

/**
 * 礼物流水逻辑实现
 */
class GiftRunningWaterPresenter(val mView: GiftRunningWaterView) : BasePresenter {
    private val mGiftModel: GiftRepository = GiftRepository()

    override fun clear() {
        mGiftModel.cancelAll()
    }

    fun getRoomGiftRunningWater(roomId: Int) {
        mGiftModel.getSendGiftRecords(roomId, object :
            HttpObserver<BasePageBean<SendGiftRecordBean>>(0) {
            override fun onSuccess(basePageBean: BasePageBean<SendGiftRecordBean>) {
                mView.showGiftRecords(basePageBean)
            }

            override fun onError(error: String?, code: String?) {
                mView.getGiftRunningWaterFail(error, code)
            }

            override fun onStart() {
                mView.showLoading()
            }

        })
    }
}
