/*
 * Posts a CostumeOptBody through CostumeModel and reports success or failure to CostumeOptView as
 * a single Result. The base HttpObserver handles each response or error before the view sees it.
 * clear() releases the model's pending requests.
 */
package app.costume

import app.model.CostumeModel
import mvp.BasePresenter
import app.net.HttpObserver
import app.ui.CostumeOptView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.user.costume.bean.CostumeOptBody

class CostumeOptPresenter(private val mView: CostumeOptView) : BasePresenter {

    private val mCostumeModel = CostumeModel()

    override fun clear() {
        mCostumeModel.clear()
    }

    fun postCostumeOpt(body: CostumeOptBody) {
        mCostumeModel.postCostumeOpt(
            body,
            object : HttpObserver<Any>() {
                override fun onNext(response: HttpResponse<Any>) {
                    super.onNext(response)
                    // The result carries response.data unchanged, typed only as Any.
                    mView.onOperateResult(Result.success(response.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The error reaches the view as a failed result, so the view needs only one
                    // result method.
                    mView.onOperateResult(Result.failure(e))
                }
            }
        )
    }
}
