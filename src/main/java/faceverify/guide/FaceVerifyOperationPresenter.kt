/*
 * Issues face-verification requests through a single FaceVerifyGuideModel and routes each outcome
 * to a NameVerifyView callback. Strategy requests hand the caller's phone back to the view
 * together with the bean. Verification-result posts report through showVerifySuccess or
 * showVerifyError, and the sex-change post wraps its outcome in a Kotlin Result. clear() delegates
 * to the model's clear.
 */
package faceverify.guide

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import cn.lannenia.peanut.bean.UserVerifyInfoBody
import net.gardanex.ApiException
import model.FaceVerifyGuideModel
import app.net.HttpObserver
import presenter.BasePresenter
import view.NameVerifyView

class FaceVerifyOperationPresenter(val mView: NameVerifyView) : BasePresenter {
    private val mIFaceVerifyGuideModel = FaceVerifyGuideModel()

    fun getSollatixStrategyList(phone: Long, infoBody: UserVerifyInfoBody) {
        mIFaceVerifyGuideModel.getSollatixStrategyList(infoBody, object : HttpObserver<FaceVerifyInfoBean?>() {
            override fun onSuccess(bean: FaceVerifyInfoBean?) {
                mView.showSollatixStrategy(phone, bean)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Only an ApiException carries a server code; any other throwable is reported with
                // code 0.
                val code = if (e is ApiException) e.code else 0
                mView.showError(e.message, code)
            }
        })
    }

    /**
     * Same as getSollatixStrategyList, but it calls the model's replace-phone variant and passes
     * isLoading through to it.
     */
    fun getSollatixStrategyReplacePhone(isLoading: Boolean, phone: Long, infoBody: UserVerifyInfoBody) {
        mIFaceVerifyGuideModel.getSollatixStrategyReplacePhone(isLoading, infoBody, object : HttpObserver<FaceVerifyInfoBean?>() {
            override fun onSuccess(bean: FaceVerifyInfoBean?) {
                mView.showSollatixStrategy(phone, bean)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                val code = if (e is ApiException) e.code else 0
                mView.showError(e.message, code)
            }
        })
    }

    fun postVerifyResult(orderNo: String) {
        mIFaceVerifyGuideModel.postVerifyResult(orderNo, object : HttpObserver<Any>() {
            // Success is signalled from onNext after super.onNext has handled the response, so the
            // view is notified with no payload.
            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                mView.showVerifySuccess()
            }

            override fun onError(e: Throwable) {
                mView.showVerifyError(e)
            }
        })
    }

    fun postRelacePhoneVerifyResult(uid: Boolean, body: String) {
        mIFaceVerifyGuideModel.postRelacePhoneVerifyResult(uid, body, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any?>) {
                super.onNext(t)
                mView.showVerifySuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showVerifyError(e)
            }
        })
    }

    fun postChangeSex() {
        mIFaceVerifyGuideModel.postChangeSex(object : HttpObserver<Any?>() {
            override fun onSuccess(result: Any?) {
                // Both outcomes go to one view method, and Result.failure keeps the throwable for
                // the view to inspect.
                mView.showChangeSexResult(Result.success(result))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showChangeSexResult(Result.failure(e))
            }
        })
    }

    override fun clear() {
        mIFaceVerifyGuideModel.clear()
    }
}
