/*
 * Loads a union's incoming join applications page by page and accepts or rejects single entries,
 * forwarding each result to the view. Each method starts one request on the presenter's own
 * client. The caller's refresh flag, or its adapter and position, pass back to the view unchanged,
 * so the view can update the list or row it started from. clear releases the client.
 */
package union.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.base.page.UnionBasePageBean
import cn.lannenia.peanut.module.union.adapter.UnionApplyMessageListAdapter
import cn.lannenia.peanut.module.union.bean.UnionApplyMessageBean
import cn.lannenia.peanut.module.union.bean.UnionApplyStatusBody
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import union.view.UnionApplyMessageView

/**
 * Presenter for union apply message.
 */
class UnionApplyMessagePresenter(val mView: UnionApplyMessageView) : BasePresenter {
    private val mUnionModel: UnionApiClient = UnionApiClient()

    override fun clear() {
        this.mUnionModel.release()
    }

    fun getUnionApplyMessageList(unionId: Long, page: Int, isPullRefresh: Boolean) {
        this.mUnionModel.getApplyMessages(unionId, page, object : HttpObserver<UnionBasePageBean<UnionApplyMessageBean>>() {
            override fun onNext(basePageBeanHttpResponse: HttpResponse<UnionBasePageBean<UnionApplyMessageBean>>) {
                super.onNext(basePageBeanHttpResponse)
                // A response without data produces no view call at all, so neither the list nor an
                // error is shown.
                basePageBeanHttpResponse.getData()?.let {
                    mView.showApplyMessages(it, isPullRefresh)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Only the message string reaches the view, and it may be null.
                mView.showLoadError(e.message)
            }
        })
    }

    fun postUnionAccept(unionApplyStatusBody: UnionApplyStatusBody, listAdapter: UnionApplyMessageListAdapter?, position: Int) {
        this.mUnionModel.updateApplyStatus(unionApplyStatusBody, object : HttpObserver<UnionCancelApplyBean>() {
            override fun onNext(basePageBeanHttpResponse: HttpResponse<UnionCancelApplyBean>) {
                super.onNext(basePageBeanHttpResponse)
                // Unlike the list call, this passes the data even when it is null, along with the
                // caller's adapter and position.
                mView.onAcceptSuccess(basePageBeanHttpResponse.getData(), listAdapter, position)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onAcceptError(e.message)
            }
        })
    }

    fun postUnionReject(unionApplyStatusBody: UnionApplyStatusBody, listAdapter: UnionApplyMessageListAdapter?, position: Int) {
        // Rejection goes through quitApply, while acceptance goes through updateApplyStatus; both
        // take the same body type.
        this.mUnionModel.quitApply(unionApplyStatusBody, object : HttpObserver<UnionCancelApplyBean>() {
            override fun onNext(basePageBeanHttpResponse: HttpResponse<UnionCancelApplyBean>) {
                super.onNext(basePageBeanHttpResponse)
                mView.onRejectSuccess(basePageBeanHttpResponse.getData(), listAdapter, position)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The reject error path also passes only the message text, which may be null.
                mView.onRejectError(e.message)
            }
        })
    }
}
