/*
 * Connects UniversalStrategyView to UniversalStrategyModel to load and save a strategy. Each
 * callback calls the HttpObserver super method first, then wraps the outcome in a Kotlin Result.
 * clear() cancels the model's requests.
 */
package app.sollatix

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.user.sollatix.bean.PostUniversalStrategy
import cn.lannenia.peanut.module.user.sollatix.bean.UniversalStrategyEditBean
import cx.UniversalStrategyModel
import contract.UniversalStrategyView
import app.net.HttpObserver
import xu0.BasePresenter

class UniversalStrategyPresenter(private val mView: UniversalStrategyView?) : BasePresenter {

    /**
     * This is declared var, but nothing here reassigns it.
     */
    private var mUniversalStrategyModel = UniversalStrategyModel()

    override fun clear() {
        mUniversalStrategyModel.cancelRequests()
    }

    fun getStrategyList(type: String, userId: Long) {
        mUniversalStrategyModel.fetchStrategyList(type, userId, object : HttpObserver<UniversalStrategyEditBean>() {
            override fun onNext(t: HttpResponse<UniversalStrategyEditBean>) {
                super.onNext(t)
                // In this override, every response reaching onNext becomes a success, even with
                // null data.
                mView?.onLoadResult(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Any Throwable, including one raised by super.onError, is passed to the view as a
                // failure.
                mView?.onLoadResult(Result.failure(e))
            }
        })
    }

    fun postStrategy(postUniversalStrategy: PostUniversalStrategy) {
        mUniversalStrategyModel.postStrategy(postUniversalStrategy, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                // Saving reports only the response data, which may be null.
                mView?.onSaveResult(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.onSaveResult(Result.failure(e))
            }
        })
    }
}
