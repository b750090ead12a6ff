/*
 * Drives a stage-mode seat layout for a LantaRenActivity by forwarding each SeatViewListener
 * callback to a StageSeatAdapter, with most calls first passing through logRoomState.
 * bindSeatViews stores the SeatActionListener, orders the seats with
 * LantaRenHelper.handleBossSeatSort and fills the adapter. It then attaches the shared root view
 * to the caller's container, refreshes it and enables a FaceUser. updateSeatList repeats the sort,
 * fill and refresh with the stored listener, and both methods post a commit notice to the root
 * view after refreshing. The root view, the adapter and the lazily created FaceUser are shared
 * across callbacks, and clear releases the FaceUser and clears the adapter.
 */
package ixlelio

import android.view.View
import android.view.ViewGroup
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.FaceUser
import cn.lannenia.peanut.module.lantaren.SeatViewListener
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import app.ui.binding.SeatStageModeBinding
import lantaren.interact.SeatActionListener

class SeatLayoutController(
    private val activity: LantaRenActivity,
    private val roomInfo: VRBaseInfo?
) : SeatViewListener {

    /**
     * Set only by bindSeatViews; until then, updateSeatList passes null to the adapter.
     */
    private var seatAction: SeatActionListener? = null
    private var faceUser: FaceUser? = null

    /**
     * Inflated on first access; the adapter, the FaceUser and the container all share this one
     * root view.
     */
    private val rootBinding: SeatStageModeBinding by lazy {
        SeatStageModeBinding.inflate(activity.layoutInflater)
    }

    private val seatAdapter: StageSeatAdapter = StageSeatAdapter(activity)

    override fun getSeatView(index: Int): View? {
        return seatAdapter.findSeatView(index)
    }

    override fun onSeatActionChanged(index: Int, payload: String) {
        logRoomState("payloadSeat index=$index payload=$payload")

        // Only these two payload strings act; any other value is logged and ignored.
        when (payload) {
            "REFRESH_VOLUME" -> seatAdapter.refreshVolume(index)
            "SINGER" -> seatAdapter.playSinger(index)
            else -> Unit
        }
    }

    override fun getSeatUser(index: Int): LantaRenUser? {
        return seatAdapter.findSeatUser(index)
    }

    override fun updateSeatList(list: List<LantaRenSeat>?) {
        // If the sort helper returns null, the unsorted list is used, so a null input stays null.
        val sortedSeats = LantaRenHelper.handleBossSeatSort(
            list,
            LantaRenManager.getInstance().isBossSeatSortEnabled()
        ) ?: list

        logRoomState(
            "updateSeats seatsIn=${list?.size ?: 0} " +
                    "sorted=${sortedSeats?.size ?: 0}"
        )

        seatAdapter.updateSeats(
            sortedSeats,
            rootBinding.root,
            seatAction
        )

        seatAdapter.refreshSeatViews()
        // Runs later through the root view's post queue rather than within this call, so it
        // follows the refresh above.
        rootBinding.root.post {
            notifyUpdateSeatsCommitted(this)
        }

        getOrCreateFaceUser()?.enable()
    }

    override fun onSeatsCleared() {
        logRoomState("updateSeatHeartRate")
        seatAdapter.refreshSeatViews()
    }

    override fun onSeatDataChanged(data: Any?) {
        getOrCreateFaceUser()?.enqueue(data)
    }

    override fun bindSeatViews(
        container: ViewGroup,
        seats: List<LantaRenSeat>?,
        listener: SeatActionListener
    ) {
        // Stored first so that later updateSeatList calls reuse this listener.
        seatAction = listener

        val sortedSeats = LantaRenHelper.handleBossSeatSort(
            seats,
            LantaRenManager.getInstance().isBossSeatSortEnabled()
        ) ?: seats

        logRoomState(
            "initIxleLio seatsIn=${seats?.size ?: 0} " +
                    "sorted=${sortedSeats?.size ?: 0} " +
                    "bossSort=${LantaRenManager.getInstance().isBossSeatSortEnabled()}"
        )

        seatAdapter.initSeats(
            sortedSeats,
            rootBinding.root,
            listener
        )

        // The root must not already have a parent, because Android's addView throws in that case;
        // this method therefore binds once per controller.
        container.addView(
            rootBinding.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        seatAdapter.refreshSeatViews()
        rootBinding.root.post {
            notifyInitSeatLayoutCommitted(this)
        }

        getOrCreateFaceUser()?.enable()
    }

    override fun isStageCenterVisible(): Boolean {
        // True only for "FIVE_SEAT"; a null roomInfo gives false.
        return roomInfo?.seat_type == "FIVE_SEAT"
    }

    override fun showStageCenterSeatEffectOnMic(micIndex: Int, isTemp: Boolean) {
        logRoomState(
            "showStageCenterSeatEffectOnMic micIndex=$micIndex isTemp=$isTemp"
        )

        seatAdapter.showStageCenterEffect(micIndex, isTemp)
    }

    override fun clearStageCenterSeatEffect(notifyDispatcherDedupe: Boolean) {
        logRoomState(
            "clearStageCenterSeatEffect notifyDispatcherDedupe=$notifyDispatcherDedupe"
        )

        seatAdapter.clearStageCenterEffect(notifyDispatcherDedupe)
    }

    override fun onStageCenterReset() {
        logRoomState("syncStageCenterSeatEffectWithHeart")
        seatAdapter.syncStageCenterEffectWithHeart()
    }

    override fun onSeatListRefreshed() {
        logRoomState("seatCountDown")
        seatAdapter.seatCountDown()
    }

    override fun getSeatList(): List<LantaRenSeat>? {
        return seatAdapter.seats
    }

    override fun onSeatEffectEnded() {
        logRoomState("updateSeatCrushCallingState")
        seatAdapter.updateCrushCallingState()
    }

    override fun clear(releaseRoom: Boolean) {
        logRoomState("clear releaseRoom=$releaseRoom")

        // Creates a FaceUser first if none exists, then releases it; the released instance stays
        // cached.
        getOrCreateFaceUser()?.release()

        seatAdapter.clear()
    }

    override fun updateSeat(
        currentSeat: LantaRenSeat,
        jumpSeat: Boolean,
        appendedSeat: LantaRenSeat?
    ) {
        logRoomState(
            "updateSeat micIndex=${currentSeat.index} jumpSeat=$jumpSeat"
        )

        seatAdapter.updateSeat(currentSeat)
    }

    private fun getOrCreateFaceUser(): FaceUser? {
        // Caches the first instance, so every later call returns the same FaceUser. The result is
        // never actually null, and creating it forces the root view to inflate.
        return faceUser ?: FaceUser(
            activity,
            rootBinding.root,
            this
        ).also {
            faceUser = it
        }
    }

    // The message is not written anywhere; only the current room id is read.
    private fun logRoomState(message: String) {
        val combineInfo = LantaRenManager.getInstance().combineInfo
        combineInfo?.voice_room?.voice_room_id
    }

    companion object {
        /**
         * These companion helpers reach logRoomState through the controller they are passed, which
         * is the one given by this in the posted lambdas.
         */
        private fun notifyInitSeatLayoutCommitted(
            controller: SeatLayoutController
        ) {
            controller.logRoomState("initIxleLio post -> onStageSeatLayoutCommitted")
        }

        private fun notifyUpdateSeatsCommitted(
            controller: SeatLayoutController
        ) {
            controller.logRoomState("updateSeats post -> onStageSeatLayoutCommitted")
        }
    }
}
