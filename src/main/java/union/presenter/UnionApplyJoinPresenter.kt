/*
 * Submits a request to join a union and passes the view both the outcome and the alliance id that
 * was requested.
 */
package union.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBody
import union.view.UnionApplyJoinView

/**
 * Presenter for apply join union.
 */
class UnionApplyJoinPresenter(val mView: UnionApplyJoinView) : BasePresenter {
    /**
     * Released in clear().
     */
    private val mUnionModel: UnionApiClient = UnionApiClient()

    override fun clear() {
        this.mUnionModel.release()
    }

    fun postApplyUnion(mUnionApplyJoinBody: UnionApplyJoinBody) {
        this.mUnionModel.applyJoinUnion(mUnionApplyJoinBody, object : HttpObserver<UnionApplyJoinBean>() {
            override fun onNext(basePageBeanHttpResponse: HttpResponse<UnionApplyJoinBean>) {
                super.onNext(basePageBeanHttpResponse)
                // A null alliance_id in the body reaches the view as 0L, on success and on failure
                // alike.
                mView.onJoinResult(Result.success(basePageBeanHttpResponse.getData()), mUnionApplyJoinBody.alliance_id ?: 0L)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onJoinResult(Result.failure(e), mUnionApplyJoinBody.alliance_id ?: 0L)
            }
        })
    }
}
