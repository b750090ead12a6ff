/*
 * Fetches the room guide for the given class value from a SignInApi and hands the outcome to the
 * PribeRexView. clear disposes that model.
 */
package priberex

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.newcomer.bean.PribeRexGuideBean
import mvp.BasePresenter
import app.net.HttpObserver
import app.sign.SignInApi
import contract.PribeRexView

class PribeRexPresenter(val view: PribeRexView) : BasePresenter {
    private val model: SignInApi = SignInApi()
    override fun clear() {
        model.dispose()
    }

    /**
     * onGiftInfoLoaded is called on both paths: with the guide on success, with the error on
     * failure.
     */
    fun fetchAutoRoom(aClass: Int) {
        // aClass is passed through unchanged.
        model.getRoomGuide(aClass, object : HttpObserver<PribeRexGuideBean>() {

            override fun onNext(pribeRexGuideBeanHttpResponse: HttpResponse<PribeRexGuideBean>) {
                // The base observer runs before the view is told.
                super.onNext(pribeRexGuideBeanHttpResponse)
                view.onGiftInfoLoaded(Result.success(pribeRexGuideBeanHttpResponse.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                view.onGiftInfoLoaded(Result.failure(t))
            }
        })
    }
}
