package app.costume

import app.error.errorResponse
import app.model.CostumeModel
import mvp.BasePresenter
import app.net.HttpObserver
import app.ui.CostumeView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.user.costume.bean.CostumeListBean
import cn.lannenia.peanut.module.user.costume.bean.CostumeOptBody

class CostumeListPresenter(private val mView: CostumeView) : BasePresenter {

    private val mCostumeModel = CostumeModel()

    override fun clear() {
        mCostumeModel.clear()
    }

    fun getCostumeList(uid: Long, type: String) {
        mCostumeModel.requestCostumeList(
            uid,
            type,
            object : HttpObserver<CostumeListBean>() {
                override fun onNext(response: HttpResponse<CostumeListBean>) {
                    super.onNext(response)
                    // The payload goes to the view as is, with no null or empty filtering here.
                    mView.showCostumeList(response.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failure is turned into a response, so the view handles both outcomes in
                    // showCostumeList.
                    mView.showCostumeList(e.errorResponse())
                }
            }
        )
    }

    /**
     * This is the same request as CostumeOptPresenter.postCostumeOpt, reported through this view's
     * showCostumeOptResult.
     */
    fun postCostumeOpt(body: CostumeOptBody) {
        mCostumeModel.postCostumeOpt(
            body,
            object : HttpObserver<Any>() {
                override fun onNext(response: HttpResponse<Any>) {
                    super.onNext(response)
                    mView.showCostumeOptResult(response.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The error is turned into a response, so the view gets one result call on
                    // either path.
                    mView.showCostumeOptResult(e.errorResponse())
                }
            }
        )
    }
}
