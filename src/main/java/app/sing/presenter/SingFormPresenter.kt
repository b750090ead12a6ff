/*
 * Wraps SingRepo calls for sing forms and turns each HTTP reply into a Result delivered to a
 * MusicPlayerCallback. Every request follows the same path: the repository call gets an anonymous
 * HttpObserver whose onNext wraps the response data as success and whose onError wraps the
 * throwable as failure, each after calling the parent handler. Each operation reports through its
 * own callback method, so the view tells the operations apart by which method fires. clear hands
 * off to the repository's clearRequests.
 */
package app.sing.presenter

import app.net.HttpObserver
import app.player.listener.MusicPlayerCallback
import app.sing3.SingRepo
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.sing.SingFormBaseListBean
import cn.lannenia.peanut.bean.sing.SingFormListBean
import mvp.BasePresenter

open class SingFormPresenter(val view: MusicPlayerCallback) : BasePresenter {
    /**
     * Public and shared by every request here and by subclasses.
     */
    val mModel: SingRepo = SingRepo()

    fun getSingForm(id: Long) {
        mModel.getSingForms(id, object : HttpObserver<SingFormBaseListBean>() {
            override fun onNext(t: HttpResponse<SingFormBaseListBean>) {
                super.onNext(t)
                view.onTrackStart(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onTrackStart(Result.failure<SingFormBaseListBean>(e))
            }
        })
    }

    fun putSingForm(id: Long, name: String) {
        mModel.createSingForm(id, name, object : HttpObserver<SingFormListBean>() {
            override fun onNext(t: HttpResponse<SingFormListBean>) {
                super.onNext(t)
                view.onTrackChanged(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onTrackChanged(Result.failure<SingFormListBean>(e))
            }
        })
    }

    /**
     * Despite the name, this calls searchSingForms with name and reports through onTrackError, for
     * success as well as failure.
     */
    fun postSingForm(name: String) {
        mModel.searchSingForms(name, object : HttpObserver<SingFormListBean>() {
            override fun onNext(t: HttpResponse<SingFormListBean>) {
                super.onNext(t)
                view.onTrackError(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onTrackError(Result.failure<SingFormListBean>(e))
            }
        })
    }

    fun deleteSingForm(formId: Long) {
        mModel.deleteSing(formId, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                // formId is passed with both outcomes, since the untyped response data does not
                // say which form the reply concerns.
                view.onTrackProgress(Result.success(t.data), formId)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onTrackProgress(Result.failure<Any>(e), formId)
            }
        })
    }

    /**
     * formId and singId default to 0 when omitted and go unchanged to getSingList.
     */
    fun putSingFormSort(id: Long, formId: Long = 0, singId: Long = 0) {
        mModel.getSingList(id, formId, singId, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                view.onTrackEnd(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onTrackEnd(Result.failure<Any>(e))
            }
        })
    }

    override fun clear() {
        mModel.clearRequests()
    }

}
