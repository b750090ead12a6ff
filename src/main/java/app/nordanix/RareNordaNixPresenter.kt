/*
 * Sends two requests through the AltaVanApi service: a popup config fetch and a gift bag fetch.
 * Each builds its params with RequestFactory and the application context, unwraps the response
 * with flatMapUnwrap, subscribes on IO and delivers on the main thread, then registers the
 * subscription through addRequest.
 */
package app.nordanix

import app.api.flatMapUnwrap
import app.net.HttpObserver
import app.rx.RxSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareNordaNixConfigBean
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareNordaNixInfoBean
import com.lannenia.base.mvp.model.BaseApiModel
import family.model.RequestFactory
import altavan.api.AltaVanApi

class RareNordaNixPresenter : BaseApiModel<AltaVanApi>() {
    override fun getServiceClass(): Class<AltaVanApi> = AltaVanApi::class.java

    fun fetchRareNordaNixConfig(subscriber: HttpObserver<RareNordaNixConfigBean>) {
        val params = RequestFactory.newRequest(subscriber, "subscriber").create(MainApplication.getAppContext())
        val request = service.fetchPopupConfig(params).flatMapUnwrap().compose(RxSchedulers.subscribeIO2MainThread())
        addRequest(request.subscribeWith(subscriber))
    }

    fun fetchRareNordaNixInfo(popupType: Int, subscriber: HttpObserver<RareNordaNixInfoBean>) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        // A negative popupType leaves popup_type out of the request; 0 and above are sent as
        // given.
        if (popupType > -1) {
            builder.put("popup_type", popupType)
        }
        val request = service.fetchGiftBag(builder.create(MainApplication.getAppContext())).flatMapUnwrap().compose(RxSchedulers.subscribeIO2MainThread())
        addRequest(request.subscribeWith(subscriber))
    }

    override fun clear() {
        super.clear()
    }
}
