/*
 * Each of the three methods sends one request through the presenter's UnionApiClient and passes
 * the outcome to the matching UnionPetView2 callback, after HttpObserver's own handling has run.
 * They differ when a response has no data: the pet info reports it as an error with a null
 * message, while join and cancel stay silent. clear releases the client.
 */
package union.presenter

import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.union.bean.LantaRenUnionPetInfo
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBody
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean
import mvp.BasePresenter
import unionview.UnionPetView2

/**
 * Presenter of the voice room's union pet dialog: the union's pet, applying to join the union and
 * cancelling the application.
 */
class UnionPetPresenter2(private val mView: UnionPetView2) : BasePresenter {

    private val mModel = UnionApiClient()

    override fun clear() {
        mModel.release()
    }

    fun getDialogInfo(allianceId: Long) {
        mModel.getUnionPetInfo(allianceId, object : HttpObserver<LantaRenUnionPetInfo>() {
            override fun onNext(t: HttpResponse<LantaRenUnionPetInfo>) {
                // super.onNext runs first, so HttpObserver's handling of the response comes before
                // the view callback.
                super.onNext(t)
                val data = t.data
                if (data != null) {
                    mView.onPetInfoLoaded(data)
                } else {
                    mView.onPetDialogError(null)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onPetDialogError(e.message)
            }
        })
    }

    fun applyJoinUnion(allianceId: Long) {
        mModel.applyJoinUnion(UnionApplyJoinBody(allianceId), object : HttpObserver<UnionApplyJoinBean>() {
            override fun onNext(t: HttpResponse<UnionApplyJoinBean>) {
                super.onNext(t)
                // Null data gives no callback at all.
                t.data?.let { mView.onJoinResult(it) }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Join failures have their own callback, unlike cancel failures, which go to
                // onDataError.
                mView.onJoinError(e.message)
            }
        })
    }

    fun cancelApplyUnion(allianceId: Long) {
        // Cancelling sends the same body type as joining, holding just the alliance id.
        mModel.cancelJoinApply(UnionApplyJoinBody(allianceId), object : HttpObserver<UnionCancelApplyBean>() {
            override fun onNext(t: HttpResponse<UnionCancelApplyBean>) {
                super.onNext(t)
                t.data?.let { mView.onCancelApplyResult(it) }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onDataError(e.message)
            }
        })
    }
}
