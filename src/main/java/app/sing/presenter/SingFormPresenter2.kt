/*
 * Fetches the sing forms of one category through a private SingRepo and reports the outcome to a
 * PlayerCallbackExt as a Kotlin Result. Each handler lets the base HttpObserver run first, then
 * notifies the view. clear cancels the repository's outstanding requests.
 */
package app.sing.presenter

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.sing.SingFormBaseListBean
import app.net.HttpObserver
import app.player.listener.PlayerCallbackExt
import app.sing3.SingRepo
import app.error.toFailure
import presenter.BasePresenter

open class SingFormPresenter2(val view: PlayerCallbackExt) : BasePresenter {


    private val mModel: SingRepo = SingRepo()


    override fun clear() {
        mModel.clearRequests()
    }


    fun getSingForm(categorySid: Long) {
        mModel.getSingForms(
            categorySid,
            object : HttpObserver<SingFormBaseListBean>() {

                public override fun onNext(tHttpResponse: HttpResponse<SingFormBaseListBean>) {
                    super.onNext(tHttpResponse)
                    // Success and failure both go through onExtChanged, so the view tells them
                    // apart only by the Result it receives.
                    this@SingFormPresenter2.view.onExtChanged(Result.success(tHttpResponse.data))
                }

                public override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    this@SingFormPresenter2.view.onExtChanged(throwable.toFailure<SingFormBaseListBean>())
                }
            }
        )
    }

}
