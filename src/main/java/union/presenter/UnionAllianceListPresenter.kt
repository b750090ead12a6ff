/*
 * Requests a page of alliance entries through UnionApiClient and reports the outcome to
 * UnionAllianceListView, handing the caller's refresh flag back unchanged with the page. clear
 * releases the client, so it belongs at the end of the presenter's life.
 */
package union.presenter

import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import view.UnionAllianceListView
import mvp.BasePresenter

class UnionAllianceListPresenter(val mView: UnionAllianceListView) : BasePresenter {

    private val mUnionModel = UnionApiClient()

    override fun clear() {
        mUnionModel.release()
    }

    fun getUnionList(page: Int, pageSize: Int, refresh: Boolean) {
        mUnionModel.getAllianceList(page, pageSize, object : HttpObserver<BasePageBean<AllianceInfoBean>>() {
            override fun onNext(t: HttpResponse<BasePageBean<AllianceInfoBean>>) {
                super.onNext(t)
                // A response whose data is null calls neither view method, so the view gets no
                // signal for that request.
                t.data?.let {
                    mView.onUnionListSuccess(it, refresh)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onUnionListFail(e.message)
            }
        })
    }
}
