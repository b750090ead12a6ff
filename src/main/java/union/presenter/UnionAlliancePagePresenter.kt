/*
 * Loads a page of alliance entries through UnionApiClient and forwards either the page or the
 * error message to UnionAllianceView. It works like UnionAllianceListPresenter but carries no
 * refresh flag, and clear releases the client.
 */
package union.presenter

import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import view.UnionAllianceView
import mvp.BasePresenter

class UnionAlliancePagePresenter(val mView: UnionAllianceView) : BasePresenter {

    private val mUnionModel = UnionApiClient()

    override fun clear() {
        mUnionModel.release()
    }

    fun getUnionList(page: Int, pageSize: Int) {
        mUnionModel.getAllianceList(page, pageSize, object : HttpObserver<BasePageBean<AllianceInfoBean>>() {
            override fun onNext(t: HttpResponse<BasePageBean<AllianceInfoBean>>) {
                super.onNext(t)
                // If the response data is null, the view hears of neither success nor failure.
                t.data?.let {
                    mView.onAllianceListSuccess(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onAllianceListFail(e.message)
            }
        })
    }
}
