/*
 * Fetches the recommended unions for the guide and hands the view a Result. A success carries the
 * data, which may be null; a failure carries the throwable. clear releases the client.
 */
package union.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.union.bean.AllianceGuideRecommendBean
import union.view.UnionGuideView

/**
 * Presenter for union recommend list.
 */
class UnionRecommendPresenter(val mView: UnionGuideView) : BasePresenter {
    private val mUnionModel: UnionApiClient = UnionApiClient()

    override fun clear() {
        this.mUnionModel.release()
    }

    fun getUnionRecommend() {
        this.mUnionModel.getGuideRecommend(object : HttpObserver<AllianceGuideRecommendBean?>() {
            override fun onNext(response: HttpResponse<AllianceGuideRecommendBean?>) {
                super.onNext(response)
                // The type parameter is nullable, so a success Result can carry null, and the view
                // receives it as it is.
                mView.showRecommend(Result.success(response.getData()))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showRecommend(Result.failure(e))
            }
        })
    }
}
