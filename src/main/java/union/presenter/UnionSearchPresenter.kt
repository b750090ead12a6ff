/*
 * Searches unions by keyword through UnionApiClient and hands the result list or the error message
 * to UnionSearchView. clear releases the client.
 */
package union.presenter

import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.union.bean.UnionSearchListBean
import view.UnionSearchView
import mvp.BasePresenter

class UnionSearchPresenter(val mView: UnionSearchView) : BasePresenter {

    private val mUnionModel = UnionApiClient()

    override fun clear() {
        mUnionModel.release()
    }

    fun getUnionSearch(keyWord: String) {
        // The keyword is sent as given, with no trimming or empty check. A reply with null data
        // reports nothing to the view.
        mUnionModel.searchUnion(keyWord, object : HttpObserver<UnionSearchListBean>() {
            override fun onNext(t: HttpResponse<UnionSearchListBean>) {
                super.onNext(t)
                t.data?.let {
                    mView.onUnionSearchSuccess(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onUnionSearchFail(e.message)
            }
        })
    }
}
