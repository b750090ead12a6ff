/*
 * Turns seat actions in a room into operate-type strings and sends them through one MikeModel,
 * reporting results to an optional RoomLogger. Each method picks the type from its arguments or
 * from the current user's seat in LantaRenManager. It passes an HttpObserver whose success calls
 * logWithFlag and whose failure calls logError, except the self-mute toggle, which shows a toast.
 * Call clear() when the presenter is finished so that requests still in flight are disposed.
 */
package app.lantaren.mike

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.room.MikeResult
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import app.net.HttpObserver
import presenter.BasePresenter

open class MikePresenter<E>(private val mikeView: RoomLogger<E>?) : BasePresenter {
    /**
     * This single model's disposables are shared by every action here, so clear() cancels them all
     * together.
     */
    private val mMikeModel :MikeModel = MikeModel()

    override fun clear() {
        mMikeModel.clear()
    }

    fun closeOpenMike(recordId: Long, mikeIndex: Int, closeOpen: Boolean) {
        // closeOpen true sends CLOSE and false sends OPEN.
        val operateType: String = if (closeOpen) "CLOSE" else "OPEN"
        mMikeModel.operateMike(recordId,mikeIndex,operateType,object : HttpObserver<MikeResult>(){
            override fun onNext(t: HttpResponse<MikeResult>) {
                super.onNext(t)
                if (mikeView != null) {
                    // The flag is true here and in most actions; only micMuteSwitchOther, which
                    // acts on a passed-in seat, passes false.
                    mikeView.logWithFlag(operateType,true)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (mikeView != null) {
                    mikeView.logError(operateType,e)
                }
            }
        })
    }

    fun micMuteSwitch(recordId: Long) {
        // Acts only when the current user holds a seat; without one, nothing is sent and no
        // callback fires.
        val seat = LantaRenManager.getInstance().getMySeat()
        if (seat != null) {
            // Toggles on the self-mute flag: a seat muted by its holder gets CANCEL_MUTE, and any
            // other seat gets MUTE.
            val operateType: String = if (seat.isMuteBySelf) "CANCEL_MUTE" else "MUTE"
            mMikeModel.operateMike(recordId,seat.index,operateType,object : HttpObserver<MikeResult>(){
                override fun onNext(t: HttpResponse<MikeResult>) {
                    super.onNext(t)
                    if (mikeView != null) {
                        mikeView.logWithFlag(operateType,true)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed self-mute toggle is shown to the user as a toast with the error
                    // message rather than passed to logError.
                    UiUtils.showToast(e.message)
                }
            })
        }
    }

    fun micMuteSwitchOther(recordId: Long, seat: LantaRenSeat) {
        // Reads seat.isMute, not isMuteBySelf as micMuteSwitch does: a muted seat gets CANCEL_MUTE
        // and an unmuted one gets MUTE.
        val operateType: String = if (seat.isMute) "CANCEL_MUTE" else "MUTE"
        mMikeModel.operateMike(
            recordId,
            seat.index,
            operateType,
            object : HttpObserver<MikeResult>() {
                override fun onNext(t: HttpResponse<MikeResult>) {
                    super.onNext(t)
                    mikeView?.logWithFlag(operateType,false)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mikeView?.logError(operateType,e)
                }
            }
        )
    }

    fun skipMike(recordId: Long,mikeIndex: Int) {
        val operateType = "SKIP"
        mMikeModel.operateMike(
            recordId,
            mikeIndex,
            operateType,
            object : HttpObserver<MikeResult>() {
                override fun onNext(t: HttpResponse<MikeResult>) {
                    super.onNext(t)
                    mikeView?.logWithFlag(operateType,true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mikeView?.logError(operateType,e)
                }
            }
        )
    }

    /**
     * Holding any seat makes this a step down: DOWN is sent for the given mikeIndex, not the index
     * read from the seat. With no seat, UP is sent.
     */
    fun upDownMyMike(recordId: Long, mikeIndex: Int) {
        if (LantaRenManager.getInstance().getMySeat() != null) {
            downMike(recordId, mikeIndex)
            return
        }
        upMike(recordId, mikeIndex)
    }

    /**
     * Only reached through upDownMyMike when the current user already has a seat.
     */
    private fun downMike(recordId: Long, mikeIndex: Int) {
        val operateType = "DOWN"
        mMikeModel.operateMike(
            recordId,
            mikeIndex,
            operateType,
            object : HttpObserver<MikeResult>() {
                override fun onNext(t: HttpResponse<MikeResult>) {
                    super.onNext(t)
                    mikeView?.logWithFlag(operateType,true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mikeView?.logError(operateType,e)
                }
            }
        )
    }

    /**
     * Only reached through upDownMyMike when the current user has no seat.
     */
    private fun upMike(recordId: Long, mikeIndex: Int) {
        val operateType: String = "UP"
        mMikeModel.operateMike(
            recordId,
            mikeIndex,
            operateType,
            object : HttpObserver<MikeResult>() {
                override fun onNext(t: HttpResponse<MikeResult>) {
                    super.onNext(t)
                    mikeView?.logWithFlag(operateType,true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mikeView?.logError(operateType,e)
                }
            }
        )
    }
}
