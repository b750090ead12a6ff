package app.costume

import app.model.CostumeModel
import mvp.BasePresenter
import app.net.HttpObserver
import view.CostumeView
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
                    mView.onCostumeListResult(Result.success(response.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failure reaches the view as a failed result, so it handles both outcomes in
                    // onCostumeListResult.
                    mView.onCostumeListResult(Result.failure(e))
                }
            }
        )
    }

    /**
     * This is the same request as CostumeOptPresenter.postCostumeOpt, reported through this view's
     * onOperateResult.
     */
    fun postCostumeOpt(body: CostumeOptBody) {
        mCostumeModel.postCostumeOpt(
            body,
            object : HttpObserver<Any>() {
                override fun onNext(response: HttpResponse<Any>) {
                    super.onNext(response)
                    mView.onOperateResult(Result.success(response.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The error reaches the view as a failed result, so it gets one result call on
                    // either path.
                    mView.onOperateResult(Result.failure(e))
                }
            }
        )
    }
}
