/*
 * Passes a search keyword to FamilyModel.searchFamily and shows either the returned list or the
 * failure message on FamilySearchView; clear() forwards to the model.
 */
package family

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.family.bean.FamilyListBean
import family.model.FamilyModel
import family2.FamilySearchView
import app.net.HttpObserver
import mvp.BasePresenter

class FamilySearchPresenter(val mView: FamilySearchView) : BasePresenter {
    private val mFamilyModel =  FamilyModel()
    override fun clear() {
        mFamilyModel.clear()
    }

    fun familySearch(keyWord: String) {
        mFamilyModel.searchFamily(keyWord,object : HttpObserver<FamilyListBean>(0) {
            override fun onNext(t: HttpResponse<FamilyListBean>) {
                // t.data goes to the view as received, so a response without data arrives as null.
                mView.showSearchResult(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showSearchError(e.message)
            }
        })
    }
}
