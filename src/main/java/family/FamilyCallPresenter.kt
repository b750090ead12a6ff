/*
 * Runs the family call and its pre-check through a FamilyModel and reports each outcome to
 * FamilyCallView as a Kotlin Result. Both requests send the LantaRen id read from LantaRenManager
 * at the moment of the call, together with the target user id. Success wraps the response data,
 * which may be null, in Result.success. Any throwable is wrapped in Result.failure, so the view
 * gets exactly one callback per reply.
 */
package family

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.family.bean.FamilyCallCheckBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import family.model.FamilyModel
import family2.FamilyCallView
import mvp.BasePresenter

/**
 * 家族呼叫
 */
class FamilyCallPresenter(private val mView: FamilyCallView) : BasePresenter {

    private val mModel = FamilyModel()
    override fun clear() {
        mModel.clear()
    }

    /**
     * 家族呼叫
     */
    fun call(targetUid: Long) {
        // The room id is read from LantaRenManager at the moment of the call. The body is
        // untyped, and success may carry null data.
        mModel.checkLantaRenFamily(LantaRenManager.getInstance().lantaRenId, targetUid, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.onCallResult(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onCallResult(Result.failure(e))
            }

        })
    }

    /**
     * 家族呼叫检测
     */
    fun callCheck(targetUid: Long) {
        // The check is a separate request with its own result callback. Nothing here makes call
        // wait for callCheck, so the view decides the order.
        mModel.checkFamilyCall(LantaRenManager.getInstance().lantaRenId, targetUid, object : HttpObserver<FamilyCallCheckBean>() {
            override fun onNext(t: HttpResponse<FamilyCallCheckBean>) {
                super.onNext(t)
                mView.onCallCheckResult(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onCallCheckResult(Result.failure(e))
            }
        })
    }
}
