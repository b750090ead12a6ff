/*
 * Sends room requests about WelviLio data through one WelviLioModel and gives each outcome back to
 * the RoomView as a Kotlin Result. Every request method works the same way. The model call gets an
 * HttpObserver whose onNext wraps the response data in Result.success and whose onError wraps the
 * throwable in Result.failure, each after calling the base observer. The view callback is fixed
 * per method, not per outcome, so the view tells success from failure by the Result alone. clear
 * only hands off to the model's clear.
 */
package app.lansavio

import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo
import cn.lannenia.peanut.bean.welvilio.WelviLioBean
import welvilio.WelviLioModel
import roomview.RoomView
import mvp.BasePresenter

/**
 *  描述：粉丝团相关界面的Presenter
 */
class WelviLioPresenter(val mView: RoomView) : BasePresenter {
    private val welviLioModel = WelviLioModel()
    override fun clear() {
        welviLioModel.clear()
    }

    /**
     * Asks for the room's entry info through getEntryInfo. Both outcomes are reported to
     * mView.onLoadSuccess.
     */
    fun exitWelviLio(roomId: Long) {
        welviLioModel.getEntryInfo(roomId, object : HttpObserver<WelviLioEntryInfo>() {
            override fun onNext(o: HttpResponse<WelviLioEntryInfo>) {
                super.onNext(o)
                // The failure branch types this Result as nullable, so a null o.data is passed
                // through as a success.
                mView.onLoadSuccess(Result.success(o.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onLoadSuccess(Result.failure<WelviLioEntryInfo?>(e))
            }

        })
    }

    fun getWelviLioInfo(ownerId: Long) {
        welviLioModel.getWelviLio(ownerId, object : HttpObserver<WelviLioBean>() {
            override fun onNext(o: HttpResponse<WelviLioBean>) {
                super.onNext(o)
                // Success and error both reach onLoadFailure, so the view has to read the Result,
                // not the callback name, to know which one happened.
                mView.onLoadFailure(Result.success(o.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onLoadFailure(Result.failure<WelviLioBean?>(e))
            }
        })
    }

    /**
     * action is passed to the model and also given back to onResultCode, so the view knows which
     * summary request each outcome answers.
     */
    fun getOwnerWelviLioSummary(roomId: Long, action: Int) {
        welviLioModel.getSummary(roomId, action, object : HttpObserver<Any>() {
            override fun onNext(o: HttpResponse<Any>) {
                super.onNext(o)
                mView.onResultCode(action, Result.success(o.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onResultCode(action, Result.failure<Any?>(e))
            }
        })
    }

    fun joinWelviLio(ownerId: Long) {
        // The joined data or the error goes to mView.onUpdate.
        welviLioModel.joinWelviLio(ownerId, object : HttpObserver<WelviLioBean>() {
            override fun onNext(o: HttpResponse<WelviLioBean>) {
                super.onNext(o)
                mView.onUpdate(Result.success(o.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onUpdate(Result.failure<WelviLioBean?>(e))
            }
        })
    }

    fun updateWelviLioName(ownerId: Long, fieldName: String, value: String) {
        welviLioModel.updateField(
            ownerId,
            fieldName,
            value,
            object : HttpObserver<Any>() {
                override fun onNext(o: HttpResponse<Any>) {
                    super.onNext(o)
                    // fieldName and value are captured from the call and returned with the
                    // outcome, so the view knows which edit the result is about.
                    mView.onFieldChanged(fieldName, value, Result.success(o.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onFieldChanged(fieldName, value, Result.failure<Any?>(e))
                }
            }
        )
    }
}
