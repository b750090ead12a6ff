/*
 * Loads one page of the families the user has joined through FamilyModel and hands the outcome to
 * FamilyJoinListView as a Result. Success carries the possibly null page data and failure carries
 * the throwable. clear() forwards to the model.
 */
package family

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import family.model.FamilyModel
import family2.FamilyJoinListView
import mvp.BasePresenter

/**
 * 家族列表
 */
class FamilyListPresenter(private val mView: FamilyJoinListView) : BasePresenter {

    private val mFamilyModel = FamilyModel()

    override fun clear() {
        mFamilyModel.clear()
    }


    /**
     * 获取已加入的家族列表
     */
    fun getFamilyListJoined(page: Int) {
        // The page number is passed through unchanged; choosing and advancing it is left to the
        // caller.
        mFamilyModel.getFamilyInfoPage(page, object : HttpObserver<BasePageBean<FamilyCommInfoBean>>() {
            override fun onNext(t: HttpResponse<BasePageBean<FamilyCommInfoBean>>) {
                super.onNext(t)
                mView.onFamilyListJoinedResult(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onFamilyListJoinedResult(Result.failure(e))
            }
        })
    }
}
