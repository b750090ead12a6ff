/*
 * Posts a gift-use request for a target user and room and delivers the unwrapped DiyGiftInfoBean
 * to the caller's subscriber. It tracks each subscription so that clearDisposables can cancel
 * pending requests.
 */
package lantaren.gift

import v9.ApiSubscriber
import app.api.RxFlatMapHelper
import app.rx.RxSchedulers
import app.dialog.support.ApiServiceFactory
import app.net.SignParams as RequestParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.DiyGiftInfoBean
import io.reactivex.disposables.CompositeDisposable
import lantaren.gift.api.GiftService

class GiftUseSender {

    private val disposables = CompositeDisposable()
    private val giftService = ApiServiceFactory.create(GiftService::class.java)

    fun clearDisposables() {
        // clear() disposes current requests but leaves the container usable, so sendGiftUse still
        // works afterwards.
        disposables.clear()
    }

    fun sendGiftUse(
        giftUseType: String,
        targetUid: Long,
        lantaRenId: Long,
        subscriber: ApiSubscriber<DiyGiftInfoBean>
    ) {
        val params = RequestParams.Builder()
        params.params["gift_user_type"] = giftUseType
        params.params["target_uid"] = targetUid
        // The lantaRenId argument is sent under the voice_room_id key.
        params.params["voice_room_id"] = lantaRenId
        val requestParams = params.build(MainApplication.getAppContext())

        disposables.add(
            RxFlatMapHelper.flatMapUnwrap(giftService.postGiftUse(requestParams))
                .compose(RxSchedulers.ioToMain<DiyGiftInfoBean?>())
                .subscribeWith(subscriber)
        )
    }
}
