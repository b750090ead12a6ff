/*
 * Loads costume details by settingId through CostumeModel and hands the view a Result for either
 * outcome, along with the caller's isOperate flag. clear() releases the model's requests.
 */
package app.costume

import app.model.CostumeModel
import mvp.BasePresenter
import app.net.HttpObserver
import contract.CostumeDetailsView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.user.costume.bean.CostumeDetailsBean

class CostumeDetailsPresenter(private val mView: CostumeDetailsView) : BasePresenter {

    private val mCostumeModel = CostumeModel()

    override fun clear() {
        mCostumeModel.clear()
    }

    /**
     * isOperate never reaches the request; it is only handed back in onDataLoaded.
     */
    fun getCostumeDetails(settingId: Long, isOperate: Boolean) {
        mCostumeModel.requestCostumeDetails(
            settingId,
            object : HttpObserver<CostumeDetailsBean>() {
                override fun onNext(response: HttpResponse<CostumeDetailsBean>) {
                    // The base observer handles each response first, and only then does the view
                    // get the success result.
                    super.onNext(response)
                    mView.onDataLoaded(Result.success(response.data), isOperate)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The error reaches the view as a failed result, so success and failure share one
                    // view method. isOperate passes through unchanged.
                    mView.onDataLoaded(Result.failure(e), isOperate)
                }
            }
        )
    }
}
