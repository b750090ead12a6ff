/*
 * Loads the user's own union application records page by page and cancels a single application,
 * forwarding each result to the view. The refresh flag, and the adapter and position, pass through
 * untouched so that the view can update the list or row it started from. clear releases the
 * presenter's client.
 */
package union.presenter

import mvp.BasePresenter
import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.adapter.UnionApplyRecordListAdapter
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBody
import cn.lannenia.peanut.module.union.bean.UnionApplyRecordBean
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import union.view.UnionApplyRecordView

/**
 * Presenter for union apply record.
 */
class UnionApplyRecordPresenter(val mView: UnionApplyRecordView) : BasePresenter {
    /**
     * Each presenter creates its own client; clear() releases it.
     */
    private val mUnionModel: UnionApiClient = UnionApiClient()

    override fun clear() {
        this.mUnionModel.release()
    }

    fun getUnionApplyRecordList(page: Int, isPullRefresh: Boolean) {
        this.mUnionModel.getApplyRecords(page, object : HttpObserver<BasePageBean<UnionApplyRecordBean>>() {
            override fun onNext(basePageBeanHttpResponse: HttpResponse<BasePageBean<UnionApplyRecordBean>>) {
                super.onNext(basePageBeanHttpResponse)
                // When the data is null, the success path makes no view callback.
                basePageBeanHttpResponse.getData()?.let {
                    mView.showApplyRecords(it, isPullRefresh)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showLoadError(e.message)
            }
        })
    }

    fun postCancelApplyUnion(mUnionApplyJoinBody: UnionApplyJoinBody, listAdapter: UnionApplyRecordListAdapter?, position: Int) {
        this.mUnionModel.cancelJoinApply(mUnionApplyJoinBody, object : HttpObserver<UnionCancelApplyBean>() {
            override fun onNext(basePageBeanHttpResponse: HttpResponse<UnionCancelApplyBean>) {
                super.onNext(basePageBeanHttpResponse)
                // A cancel response without data is dropped: neither onCancelSuccess nor
                // onCancelError is called.
                basePageBeanHttpResponse.getData()?.let {
                    mView.onCancelSuccess(it, listAdapter, position)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The error path gets only the message text, which may be null.
                mView.onCancelError(e.message)
            }
        })
    }
}
