/*
 * Sends room PK requests through RoomPKMode and forwards the results to PKModeView. Each call
 * passes its own HttpObserver. Failures are shown as toasts, and a failed quit also hides the
 * view's loading state. Which success callback an open or operate request reaches depends on the
 * heart-rate flag, read when the response arrives. clear releases the model.
 */
package lantaren.pk2

import mvp.BasePresenter
import app.net.HttpObserver
import app.pk2.RoomPKMode
import app.pkview.PKModeView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.pk.PKInfoBean
import cn.lannenia.peanut.bean.pk.PostOpenRoomPKBean
import cn.lannenia.peanut.bean.pk.PostQuitRoomPKBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.pk.bean.PKTimersBean
import cn.lannenia.peanut.util.ToastUtils

class RoomPKPresenter(private val mView: PKModeView) :
    BasePresenter {
    private val mRoomPKMode: RoomPKMode = RoomPKMode()
    override fun clear() {
        mRoomPKMode.release()
    }

    fun getPKTimers() {
        // Calls super first in onNext and onError, then hands the data to the view or toasts the
        // error message.
        mRoomPKMode.getPKTimers(object : HttpObserver<PKTimersBean>(0) {
            override fun onNext(response: HttpResponse<PKTimersBean>) {
                super.onNext(response)
                mView.onPKTimersLoaded(response.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showToast(e.message)
            }
        })
    }

    fun postQuitRoomPKMode(postQuitRoomPKBean: PostQuitRoomPKBean) {
        mRoomPKMode.postQuitRoomPKOperator(postQuitRoomPKBean,
            object : HttpObserver<PKInfoBean?>(0) {
                // Only the quit path hides loading on failure; its success path leaves that to the
                // view's onQuitRoomPK.
                override fun onFail(msg: String?, code: String?) {
                    mView.hideLoading()
                    ToastUtils.showToast(msg)
                }

                override fun onSuccess(pkInfoBean: PKInfoBean?) {
                    mView.onQuitRoomPK(pkInfoBean)
                }
            })
    }

    fun postRoomPKOperator(postOpenRoomPKBean: PostOpenRoomPKBean) {
        mRoomPKMode.postRoomPKOperator(postOpenRoomPKBean, object : HttpObserver<PKInfoBean?>(0) {
            override fun onFail(msg: String?, code: String?) {
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(pkInfoBean: PKInfoBean?) {
                // The flag is read when the response arrives, not when the request is sent, so a
                // change in between picks the heart-rate callback.
                if (LantaRenManager.getInstance().isHeartRateEnabled) {
                    mView.onHeartRatePKOperated(pkInfoBean)
                } else {
                    mView.onRoomPKOperated(pkInfoBean)
                }
            }
        })
    }
}
