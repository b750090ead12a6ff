/*
 * Connects the solo-room screen to SoloModel: each public method starts one model request with an
 * HttpObserver that forwards the response data, or an error result built from the throwable, to a
 * matching SoloApplyView callback. Every handler runs the base observer's onNext or onError before
 * notifying the view. clear() forwards to the model's clear.
 */
package app.solo

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.room.solo.ApplyCount
import cn.lannenia.peanut.bean.room.solo.SoloOverview
import cn.lannenia.peanut.bean.room.solo.SoloUser
import app.net.HttpObserver
import presenter.BasePresenter
import app.util.Pair2
import app.util.toErrorResult

class SoloPresenter constructor(soloView: SoloApplyView) : BasePresenter {
    private val model: SoloModel = SoloModel()

    public override fun clear() {
        model.clear()
    }

    /**
     * Pairs the loaded overview with isRefresh; flag and soloId go to the model unchanged.
     */
    public fun getSoloOverView(flag: Int, isRefresh: Boolean, soloId: Long) {
        model.loadOverview(flag, soloId, object : HttpObserver<SoloOverview>(0) {
            public override fun onNext(resp: HttpResponse<SoloOverview>) {
                super.onNext(resp)
                soloView.onOverviewLoaded(Pair2(isRefresh, resp.data))
            }

            public override fun onError(e: Throwable) {
                super.onError(e)
                // On failure the same callback gets an error result instead of a pair, so the view
                // must handle both shapes.
                soloView.onOverviewLoaded(toErrorResult<Any>(e))
            }
        })
    }

    /**
     * Sends the owner's operation for the given user's uid; on success the view gets the operation
     * and user paired with the returned ApplyCount.
     */
    public fun ownerOperate(operate: String, soloUser: SoloUser, soloId: Long) {
        model.sendApply(operate, soloUser.uid, soloId, object : HttpObserver<ApplyCount>(0) {
            public override fun onNext(resp: HttpResponse<ApplyCount>) {
                super.onNext(resp)
                soloView.onApplyCountUpdated(Pair2(operate, soloUser), resp.data)
            }

            public override fun onError(e: Throwable) {
                super.onError(e)
                // The error path passes null in place of the count.
                soloView.onApplyCountUpdated(toErrorResult<Any>(e), null)
            }
        })
    }

    /**
     * Set in the init block from the constructor parameter; the observers above read this
     * property.
     */
    val soloView: SoloApplyView

    init {
        this.soloView = soloView
    }

    /**
     * Sends the operate request with the cancel flag false and reports the result through
     * onOperateDone.
     */
    public fun userApply(soloId: Long) {
        model.sendOperate(soloId, false, object : HttpObserver<SoloOverview>(0) {
            public override fun onNext(resp: HttpResponse<SoloOverview>) {
                super.onNext(resp)
                soloView.onOperateDone(resp.data)
            }

            public override fun onError(e: Throwable) {
                super.onError(e)
                soloView.onOperateDone(toErrorResult<Any>(e))
            }
        })
    }

    /**
     * Sends the same request with the flag true, but reports through onApplyRequested rather than
     * onOperateDone.
     */
    public fun userApplyCancel(soloId: Long) {
        model.sendOperate(soloId, true, object : HttpObserver<SoloOverview>(0) {
            public override fun onNext(resp: HttpResponse<SoloOverview>) {
                super.onNext(resp)
                soloView.onApplyRequested(resp.data)
            }

            public override fun onError(e: Throwable) {
                super.onError(e)
                soloView.onApplyRequested(toErrorResult<Any>(e))
            }
        })
    }
}
