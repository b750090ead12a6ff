/*
 * Forwards home recommendation requests to RecommendRepository and reports each outcome to the
 * view as a Result, either success with the response data or failure with the throwable. Each
 * public method starts one request with its own observer, and each request type has its own view
 * callback. Two recommendation paths also store contributionAllUrl in WebDomainManager before they
 * notify the view. Teardown in clear() is handed to the repository's dispose().
 */
package app.homerecommend

import app.homerecommend.view.RoomRecommendView
import mvp.BasePresenter
import app.net.HttpObserver
import app.net.SimpleObserver
import app.user.WebDomainManager
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.homev3.recommend.bean.HotRoomV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendConfigV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendV3Bean
import home.recommend.RecommendRepository

class HomeRecommendPresenter(private val mView: RoomRecommendView) : BasePresenter {

    private val mModel: RecommendRepository = RecommendRepository()

    override fun clear() {
        mModel.dispose()
    }

    fun getAppIndexAuthV3() {
        mModel.subscribeConfig(object : HttpObserver<RecommendConfigV3Bean?>() {
            override fun onNext(response: HttpResponse<RecommendConfigV3Bean?>) {
                // The base handling runs first, then the view is notified.
                super.onNext(response)
                // Null data is still reported as a success, so the view must handle a null
                // payload.
                mView.onAppIndexAuthResult(Result.success(response.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onAppIndexAuthResult(Result.failure(e))
            }
        })
    }

    fun getHomeRecommendAndConfigData(page: Int) {
        mModel.loadHomeRecommend(page, object : SimpleObserver<Pair<RecommendV3Bean?, RecommendConfigV3Bean?>>() {
            override fun onSuccess(data: Pair<RecommendV3Bean?, RecommendConfigV3Bean?>) {
                // Only the recommendation half of the pair carries the URL. A null bean or a null
                // URL leaves the stored value unchanged.
                data.first?.contributionAllUrl?.let {
                    WebDomainManager.setContributionAllUrl(it)
                }
                // The view gets the whole pair, and either half may be null.
                mView.onRecommendDataResult(Result.success(data))
            }

            override fun onError(e: Throwable) {
                // No base onError is called here, so the failure reaches only the view.
                mView.onRecommendDataResult(Result.failure(e))
            }
        })
    }

    /**
     * Defaults are type 1 and empty strings. Explicit nulls are forwarded as given.
     */
    fun getHomeRecommendV3(
        type: Int? = 1,
        pageSize: String? = "",
        snum1: String? = "",
        snum2: String? = "",
        snum3: String? = ""
    ) {
        mModel.fetchRecommendRooms(type, pageSize, snum1, snum2, snum3, object : HttpObserver<RecommendV3Bean?>() {
            override fun onNext(response: HttpResponse<RecommendV3Bean?>) {
                super.onNext(response)
                // The URL is stored before the view callback, so the view already sees the new
                // value.
                response.data?.contributionAllUrl?.let {
                    WebDomainManager.setContributionAllUrl(it)
                }
                mView.onHomeRecommendResult(Result.success(response.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onHomeRecommendResult(Result.failure(e))
            }
        })
    }

    /**
     * The id may be null and is passed through unchanged.
     */
    fun getLantaRenFlowRecommendHot(match_title_id: String?) {
        mModel.fetchHotRooms(match_title_id, object : HttpObserver<HotRoomV3Bean?>() {
            override fun onNext(response: HttpResponse<HotRoomV3Bean?>) {
                super.onNext(response)
                mView.onRoomsLoaded(Result.success(response.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onRoomsLoaded(Result.failure(e))
            }
        })
    }
}
