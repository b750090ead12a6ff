package priberex

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.newcomer.bean.PribeRexGuideBean
import app.error.errorResponse
import mvp.BasePresenter
import app.net.HttpObserver
import app.sign.SignInApi
import signview.FlowRoomView

class PribeRexPresenter(val view: FlowRoomView) : BasePresenter {
    private val model: SignInApi = SignInApi()
    override fun clear() {
    }

    /**
     * showRoomGuide is called on both paths. On failure it gets the error body parsed from the
     * throwable, which may be null.
     */
    fun fetchAutoRoom(aClass: Int) {
        model.getRoomGuide(aClass, object : HttpObserver<PribeRexGuideBean>() {

            override fun onNext(pribeRexGuideBeanHttpResponse: HttpResponse<PribeRexGuideBean>) {
                // The base observer's onNext runs before the view is updated.
                super.onNext(pribeRexGuideBeanHttpResponse)
                view.showRoomGuide(pribeRexGuideBeanHttpResponse.data)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                val errorResponse: PribeRexGuideBean? = t.errorResponse()
                view.showRoomGuide(errorResponse)
            }
        })
    }
}
