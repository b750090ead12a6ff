/*
 * Drives the song-pick flow against a SingPickRepo: it checks and starts picks, finishes or
 * removes them, pages through pick lists, and changes host-seat picker or singer status. Results
 * go to the nullable PlayerStateCallback, with errors wrapped by toFailure, so a null view drops
 * them. Starting a pick and the host-seat updates set status 1 on the returned pick and push it as
 * JSON on LantaRenManager's "sing" queue. Finishing a pick, or deleting one whose status is 1,
 * pushes the params of a new JsonParams on that queue instead. clear cancels pending repository
 * requests.
 */
package app.sing.presenter

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.sing.PickBasePageBean
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.bean.sing.SingPickStartCheckBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.json.JsonUtils
import app.util.JsonParams
import app.net.HttpObserver
import app.player.listener.PlayerStateCallback
import app.sing3.SingPickRepo
import app.error.toFailure
import presenter.BasePresenter

open class SingPickPresenter3(val view: PlayerStateCallback?) : BasePresenter {

    private val mModel: SingPickRepo = SingPickRepo()

    override fun clear() {
        mModel.clearRequests()
    }


    /**
     * Only pick_id is read from the pick; checkId is forwarded as given, so an explicit null from
     * a caller reaches the repository.
     */
    fun singPickStartCheck(pick: SingPickBean, userId: Long, checkId: String? = "") {
        mModel.checkPickStart(
            pick.pick_id,
            userId,
            object : HttpObserver<SingPickStartCheckBean>() {

                public override fun onNext(tHttpResponse: HttpResponse<SingPickStartCheckBean>) {
                    super.onNext(tHttpResponse)
                    view?.onStateBuffering(tHttpResponse.data)
                }

                public override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    view?.onStateBuffering(throwable.toFailure<SingPickStartCheckBean>())
                }
            },
            checkId
        )
    }

    fun singPickStart(pick: SingPickBean, userId: Long, checkId: String? = "") {
        mModel.startPick(
            pick.pick_id,
            userId,
            object : HttpObserver<SingPickBean>() {

                public override fun onNext(tHttpResponse: HttpResponse<SingPickBean>) {
                    super.onNext(tHttpResponse)
                    // Status is set before serializing, so the queued JSON and the view both see
                    // status 1; if data is null, the let is skipped and null is serialized and
                    // passed on.
                    tHttpResponse.data?.let { each ->
                        each.status = 1
                    }
                    LantaRenManager.getInstance().apply {
                        sendQueueValue("sing", JsonUtils.objToJsonString(tHttpResponse.data))
                    }
                    view?.onStatePrepared(tHttpResponse.data)
                }

                public override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    view?.onStatePrepared(throwable.toFailure<SingPickBean>())
                }
            },
            checkId
        )
    }

    /**
     * On success the view receives the pick argument itself rather than the response body, which
     * is typed Any.
     */
    fun singPickEnd(pick: SingPickBean, userId: Long) {
        mModel.finishPick(
            pick.pick_id,
            userId,
            object : HttpObserver<Any>() {

                public override fun onNext(_httpResponse: HttpResponse<Any>) {
                    super.onNext(_httpResponse)
                    LantaRenManager.getInstance().apply {
                        sendQueueValue("sing", JsonParams().params.toString())
                    }
                    this@SingPickPresenter3.view?.onStateEnded(pick)
                }

                public override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    this@SingPickPresenter3.view?.onStateEnded(throwable.toFailure<Any>())
                }
            }
        )
    }

    /**
     * judge is passed straight to setPickTab; the named callback keeps the pick so it can check
     * its status once the response arrives.
     */
    fun singPickDel(pick: SingPickBean, userId: Long, judge: Int) {
        mModel.setPickTab(
            pick.pick_id,
            userId,
            judge,
            SingPickDelCallback(pick, this@SingPickPresenter3)
        )
    }

    /**
     * Same handling as singPickAlreadyList; only the repository call differs, getPickHistory here
     * versus getPickPage there, and both report through onStateChanged.
     */
    fun singPickNoSongList(tab: Int, userId: Long, page: Long, size: Int, loadMore: Boolean) {
        mModel.getPickHistory(
            tab,
            userId,
            page,
            size,
            object : HttpObserver<PickBasePageBean>() {

                public override fun onNext(tHttpResponse: HttpResponse<PickBasePageBean>) {
                    super.onNext(tHttpResponse)
                    view?.onStateChanged(tHttpResponse.data, loadMore)
                }

                public override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    view?.onStateChanged(throwable.toFailure<PickBasePageBean>(), loadMore)
                }
            }
        )
    }

    fun singPickAlreadyList(tab: Int, userId: Long, page: Long, size: Int, loadMore: Boolean) {
        mModel.getPickPage(
            tab,
            userId,
            page,
            size,
            object : HttpObserver<PickBasePageBean>() {

                public override fun onNext(tHttpResponse: HttpResponse<PickBasePageBean>) {
                    super.onNext(tHttpResponse)
                    view?.onStateChanged(tHttpResponse.data, loadMore)
                }

                public override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    view?.onStateChanged(throwable.toFailure<PickBasePageBean>(), loadMore)
                }
            }
        )
    }

    /**
     * If the current song's singer has uid equal to userId, the request is skipped and a toast is
     * shown. For example, singer uid 42 and userId 42 gives the toast, while userId 7 calls
     * updatePickerStatus. A null combineInfo, song or singer makes singer?.uid null, which never
     * equals a Long, so the request is sent.
     */
    fun hostSeatPickerControl(userId: Long, tab: Int, sound_id: Long) {
        LantaRenManager.getInstance().combineInfo?.song?.singer.let { singer ->
            if (singer?.uid != userId) {//歌手
                mModel.updatePickerStatus(userId, tab, sound_id, HostSeatPickerCallback())
            } else {
                UiUtils.toast(R.string.invite_center_seat_tip)
            }
        }
    }

    /**
     * Mirror of hostSeatPickerControl: it compares against the song's picker and calls
     * updateSingerStatus, with the same null handling.
     */
    fun hostSeatSingerControl(userId: Long, tab: Int, sound_id: Long) {
        LantaRenManager.getInstance().combineInfo?.song?.picker.let { picker ->
            if (picker?.uid != userId) {//点歌人
                mModel.updateSingerStatus(userId, tab, sound_id, HostSeatSingerCallback())
            } else {
                UiUtils.toast(R.string.invite_center_seat_tip)
            }
        }
    }


    /**
     * Queue push happens only when the pick's status is 1, the value the start and host-seat
     * handlers assign; the view is told onStateIdle either way.
     */
    private class SingPickDelCallback(private val pick: SingPickBean, private val presenter: SingPickPresenter3) : HttpObserver<Any>() {

        public override fun onNext(_httpResponse: HttpResponse<Any>) {
            super.onNext(_httpResponse)
            if (pick.status == 1) {
                LantaRenManager.getInstance().apply {
                    sendQueueValue("sing", JsonParams().params.toString())
                }
            }
            presenter.view?.onStateIdle(pick)
        }

        public override fun onError(throwable: Throwable) {
            super.onError(throwable)
            presenter.view?.onStateIdle(throwable.toFailure<PickBasePageBean>())
        }
    }

    /**
     * No onError override, so failures are left to HttpObserver's own handling and the view is
     * never notified; success mirrors singPickStart's queue push without calling the view.
     */
    private class HostSeatSingerCallback : HttpObserver<SingPickBean>() {

        public override fun onNext(tHttpResponse: HttpResponse<SingPickBean>) {
            super.onNext(tHttpResponse)
            tHttpResponse.data?.let { each ->
                each.status = 1
            }
            LantaRenManager.getInstance().apply {
                sendQueueValue("sing", JsonUtils.objToJsonString(tHttpResponse.data))
            }
        }
    }

    /**
     * Identical to HostSeatSingerCallback; it is kept as a separate class for the picker-status
     * request.
     */
    private class HostSeatPickerCallback : HttpObserver<SingPickBean>() {

        public override fun onNext(tHttpResponse: HttpResponse<SingPickBean>) {
            super.onNext(tHttpResponse)
            tHttpResponse.data?.let { each ->
                each.status = 1
            }
            LantaRenManager.getInstance().apply {
                sendQueueValue("sing", JsonUtils.objToJsonString(tHttpResponse.data))
            }
        }
    }


}
