/*
 * Connects the trend posting view to TrendModel. Each public method starts one request and turns
 * its HttpObserver callbacks into a matching success or failure call on the nullable view. Posting
 * also tells the view whether to show the error, and the config request reports nothing when the
 * response carries no data.
 */
package trend.presenter

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.trend.PostTrendBody
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBody
import cn.lannenia.peanut.bean.trend.TrendConfigBean
import mvp.BasePresenter
import network.error.ServerError
import trend.model.TrendModel
import trend.view.TrendPostView

class TrendPresenter(private val mView: TrendPostView?) : BasePresenter {

    /**
     * Each presenter creates its own TrendModel instance, separate from the one in
     * TrendNormalFragmentPresenter.
     */
    private val mModel = TrendModel()

    /**
     * 上传动态
     */
    fun postTrend(postTrendBody: PostTrendBody) {
        mModel.postTrend(postTrendBody, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView?.onPostTrendSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Server errors with code 9505 or 9509 are passed on with showError false; any
                // other server code and any non-server error give true. The message is passed in
                // every case.
                val showError = if (e is ServerError){
                    !(e.code == "9505" || e.code == "9509")
                }else{
                    true
                }
                mView?.onPostTrendFailed(e.message,showError)
            }
        })
    }

    /**
     * 删除动态草稿箱信息
     */
    fun deleteDraftInfo() {
        // The draft-deletion outcome comes from the model's fetchTrendStatus request.
        mModel.fetchTrendStatus(object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView?.onDeleteDraftSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.onDeleteDraftFailed(e.message)
            }
        })
    }

    /**
     * 动态发布
     */
    fun postTrendModelMV(body: PostTrendModelMVBody) {
        mModel.postTrendModelMV(body, object : HttpObserver<PostTrendModelMVBean>() {
            override fun onNext(t: HttpResponse<PostTrendModelMVBean>) {
                super.onNext(t)
                mView?.onPostTrendModelMVSuccess(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.onPostTrendModelMVFailed(e.message)
            }
        })
    }

    /**
     * 获取发布动态内容配置信息
     */
    fun getTrendConfig() {
        mModel.getTrendConfig(object : HttpObserver<TrendConfigBean>() {
            override fun onNext(t: HttpResponse<TrendConfigBean>) {
                super.onNext(t)
                // A response with null data stops here, so neither onTrendConfigLoaded nor
                // onTrendConfigFailed is called.
                val data = t.data ?: return
                mView?.onTrendConfigLoaded(data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.onTrendConfigFailed(e.message)
            }
        })
    }

    /**
     * Clears the model's disposables when the presenter is torn down.
     */
    override fun clear() {
        mModel.clearDisposables()
    }
}
