/*
 * Serves the trend publishing screen. It asks TrendModel to fetch trend status, load the AI
 * configuration and post an MV model request, and reports each outcome to PostTrendModelView. The
 * view may be null, so every callback uses a safe call and does nothing when there is no view.
 * clear() releases the model's disposables.
 */
package trend.presenter

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBody
import cn.lannenia.peanut.bean.trend.TrendConfigAI
import network.error.ServerError
import trend.model.TrendModel
import trend.view.PostTrendModelView
import mvp.BasePresenter

class TrendPublishPresenter(private val mView: PostTrendModelView?) : BasePresenter {

    private val mModel = TrendModel()

    override fun clear() {
        mModel.clearDisposables()
    }

    fun deleteDraftInfo() {
        // Success only dismisses the loading indicator and never reads the response body. A
        // failure shows the exception message as a toast.
        mModel.fetchTrendStatus(object : HttpObserver<Any>(0) {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView?.dismissLoading()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showToast(e.message)
            }
        })
    }

    fun getAIConfig(selfId: Long, source: String) {
        mModel.getAiTrendConfig(selfId, source, object : HttpObserver<TrendConfigAI>(0) {
            override fun onNext(t: HttpResponse<TrendConfigAI>) {
                super.onNext(t)
                // A response without data shows nothing and takes no error path.
                t.data?.let {
                    mView?.showTrendConfig(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.showErrorMessage(e.message)
            }
        })
    }

    fun postTrendModelMV(body: PostTrendModelMVBody) {
        mModel.postTrendModelMV(body, object : HttpObserver<PostTrendModelMVBean>(0) {
            override fun onNext(t: HttpResponse<PostTrendModelMVBean>) {
                super.onNext(t)
                // A null model or model_style becomes an empty string, so the view always receives
                // non-null names with the returned data.
                mView?.onModelSelected(body.model ?: "", body.model_style ?: "", t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // code starts empty and is replaced only when the error is a ServerError, so any
                // other exception reaches the view with an empty code and just its message.
                var code: String? = ""
                if (e is ServerError) {
                    code = e.code
                }
                mView?.validateModelRequest(body.model ?: "", e.message, code!!)
            }
        })
    }

}
