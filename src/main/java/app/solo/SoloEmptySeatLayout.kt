/*
 * Implements the solo room seat view. Seat 0 is the owner, shown as an avatar with a mute icon or
 * a speaking halo, and the other occupied seats are listed in a SoloOnlineView. bindSeatViews has
 * to run before the click and action paths work, because it stores the listener, creates the frame
 * subclasses inflate into, and builds the owner view if one wasn't found. In anchor rooms it also
 * adds a draggable timer showing the live elapsed time. Seat list and seat updates write the
 * shared seat field, which refreshMuteStatus reads. The online list is rebuilt from
 * LantaRenManager's seat list, not from the seat that was passed in. Most stage-center callbacks
 * are deliberately empty.
 */
package app.solo

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.transition.TransitionManager
import app.anim.SvgaAssets
import app.touch3.EdgeDragTouchListener
import app.ui.binding.SoloOwnerBinding
import app.ui.binding.SoloTimerBinding
import app.ui.binding.LantaRenActivityBinding
import app.util.SystemUtils
import app.lantaren.game.BottomBarHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.solo.SoloOnlineView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import java.util.concurrent.TimeUnit
import lantaren.interact.SeatActionListener
import lantaren.performance.loadLantaRenSvga

open class SoloEmptySeatLayout(
    val activity: FragmentActivity,
    val rootBinding: LantaRenActivityBinding
) : SoloRoomView {

    /**
     * Set only in bindSeatViews. Until then, seat actions and profile clicks are dropped.
     */
    protected var seatAction: SeatActionListener? = null
    protected var layout: ViewGroup? = null
    /**
     * Holds seat 0. It starts as a placeholder LantaRenSeat(0) and is replaced only by a
     * non-empty seat list or an update for index 0.
     */
    protected var seat: LantaRenSeat = LantaRenSeat(0)

    /**
     * Non-null either when the owner view already exists in the activity or after bindSeatViews
     * inflates it. clear2 with forceClear resets it to null.
     */
    private var ownerBinding: SoloOwnerBinding? = null
    private var onlineView: SoloOnlineView? = null

    /**
     * Picks up views that already exist in the layout. A found owner view makes bindSeatViews skip
     * inflating its own.
     */
    init {
        onlineView = rootBinding.root.findViewById(R.id.solo_online_view)
        ownerBinding = activity.findViewById<View?>(R.id.soloOwner)?.let { owner ->
            SoloOwnerBinding.bind(owner)
        }
    }

    override fun getSeatView(index: Int): View? {
        return null
    }

    override fun onSeatActionChanged(index: Int, payload: String) {
        // Mute and halo state is refreshed only for seat 0's volume payload. Seats above 0 are
        // passed to the online view at their position in the filtered online list.
        if ("REFRESH_VOLUME" == payload && index == 0) {
            refreshMuteStatus()
        }
        if (index > 0) {
            // Example: if the manager's seats have indices 0, 1, 2 and 3, and seat 2 is not on,
            // the filtered list holds seats 1 and 3. An action for index 3 then goes to position
            // 1.
            val position = (LantaRenManager.getInstance() as LantaRenManager).onSeatList
                ?.filter { it.index != 0 && it.isOn() && !it.offLineMode() }
                ?.indexOfFirst { it.index == index } ?: -1
            if (position >= 0) {
                updateOnlineView(position, payload)
            }
        }
    }

    override fun getSeatUser(index: Int): LantaRenUser? {
        return null
    }

    override fun updateSeatList(seatList: List<LantaRenSeat>?) {
        // Only the first element is read. A null or empty list keeps the previous seat, but the
        // online list is still rebuilt.
        seatList?.takeIf { it.isNotEmpty() }?.get(0)?.let { ownerSeat ->
            seat = ownerSeat
            ownerSeat.user?.run {
                ownerBinding?.avatarView?.setAvatarLayers(avatar, avatar_dress)
            }
            refreshMuteStatus()
        }
        refreshOnlineView()
    }

    override fun onSeatsCleared() {

    }

    override fun updateSeat(seat: LantaRenSeat, didUpdateSeat: Boolean, oldSeat: LantaRenSeat?) {
        if (seat.index == 0) {
            this.seat = seat
            seat.user?.run {
                ownerBinding?.avatarView?.setAvatarLayers(avatar, avatar_dress)
            }
            refreshMuteStatus()
        }
        // A change to any seat above 0 rebuilds the whole online list from the manager.
        if (seat.index > 0) {
            refreshOnlineView()
        }
    }

    override fun onSeatStateUpdated(seat: LantaRenSeat, action: String) {
        super.onSeatStateUpdated(seat, action)
    }

    override fun onSeatDataChanged(data: Any?) {

    }

    override fun isStageCenterVisible(): Boolean {
        return false
    }

    override fun showStageCenterSeatEffectOnMic(index: Int, isOnSeat: Boolean) {

    }

    override fun clearStageCenterSeatEffect(clearAll: Boolean) {

    }

    override fun onStageCenterReset() {

    }

    override fun onSeatListRefreshed() {

    }

    override fun bindSeatViews(
        parent: ViewGroup,
        seats: List<LantaRenSeat>?,
        seatAction: SeatActionListener
    ) {
        // This frame is what layout points to. Subclasses add their seat views into it, and its
        // minimum height is 50dp even when empty.
        val seatFrame = FrameLayout(activity)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        seatFrame.minimumHeight = UiUtils.dpToPx(50)
        parent.addView(seatFrame, params)

        this.layout = seatFrame

        this.seatAction = seatAction

        // Same first-element rule as updateSeatList: an empty list keeps the placeholder seat.
        seats?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            seat = it
        }

        if (ownerBinding == null) {
            SoloOwnerBinding.inflate(activity.layoutInflater).also {
                rootBinding.flOwnerView.addView(it.root)
                it.root.setOnClickListener(::openOwnerProfile)
                ownerBinding = it
                val user = seat.user
                val combineInfo = (LantaRenManager.getInstance() as LantaRenManager).combineInfo
                val ownerUser = combineInfo?.room_owner
                // Prefers the user on seat 0. If the seat is empty it falls back to the room owner
                // from combineInfo, and with neither the avatar is left unset.
                if (user != null) {
                    it.avatarView.setAvatarLayers(user.avatar, user.avatar_dress)
                } else if (ownerUser != null) {
                    it.avatarView.setAvatarLayers(ownerUser.avatar, ownerUser.avatar_dress)
                }
                refreshMuteStatus()
            }
        }

        // The timer is added only in anchor rooms, and only when no view with the solo_timer_view
        // id is already in the root.
        if ((LantaRenManager.getInstance() as LantaRenManager).isAnchorRoom() &&
            rootBinding.root.findViewById<View>(R.id.solo_timer_view) == null) {
            SoloTimerBinding.inflate(activity.layoutInflater).also {
                val params = ConstraintLayout.LayoutParams(UiUtils.dpToPx(60), UiUtils.dpToPx(35))
                params.topToBottom = R.id.tv_announcements_holder
                params.topMargin = UiUtils.dpToPx(6)
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.marginEnd = UiUtils.dpToPx(70)
                rootBinding.root.addView(it.root, params)
                // Posted so the bottom bar's top is read later, not during this call.
                rootBinding.root.post {
                    setTouchListener(it)
                }
                val combineInfo = (LantaRenManager.getInstance() as LantaRenManager).combineInfo
                val liveRecord = combineInfo?.live_record
                val liveRecordStartTime: Long = if (combineInfo != null && liveRecord != null) {
                    liveRecord.start_time
                } else {
                    0L
                }
                // The base is moved back by the time since the live record's start, so the
                // chronometer counts from that start. Example: a start 90,000 ms ago sets the base
                // to elapsedRealtime minus 90,000, so the first tick shows 00:01:30.
                it.clock.base =
                    SystemClock.elapsedRealtime() - (System.currentTimeMillis() - liveRecordStartTime)
                it.clock.onChronometerTickListener = ElapsedTickListener()
                it.clock.start()
            }
        }
    }

    override fun getSeatList(): MutableList<LantaRenSeat>? {
        return null
    }

    override fun onSeatEffectEnded() {

    }

    override fun clear2(forceClear: Boolean) {
        // Without forceClear nothing is torn down, and the online and owner views stay attached.
        if (forceClear) {
            if (onlineView != null) {
                (onlineView?.parent as? ViewGroup)?.removeView(onlineView)
            }
            onlineView = null

            ownerBinding?.run {
                cn.ralvitor.image.ImageLoader.getInstance().clearView(activity, lottieActive)
                avatarView.setFrameVisible()
                // Removing every child of flOwnerView also drops any owner view that was found
                // rather than inflated.
                rootBinding.flOwnerView.removeAllViews()
            }
            ownerBinding = null
        }
    }

    private fun refreshMuteStatus() {
        ownerBinding?.run {
            // The pair is (mute icon visible, halo allowed). Status 2 allows the halo only,
            // statuses 5, 6 and 7 show the mute icon only, and any other status shows neither.
            val showMuteStatus = when (seat.status) {
                2 -> {
                    false to true
                }

                5, 6, 7 -> {
                    true to false
                }

                else -> {
                    false to false
                }
            }
            ivMuteStatus.isVisible = showMuteStatus.first
            val activeSvgaVisible = showMuteStatus.second
            if (activeSvgaVisible) {
                //上麦状态出现svga
                if (seat.volume > 0) {
                    lottieActive.isVisible = true
                    // A halo that is already animating is left running, so repeated volume updates
                    // don't restart the load.
                    if (!lottieActive.isAnimating) {
                        // Uses the user's own mike_halo when it is set. Otherwise it uses the male
                        // asset when sex is 1, and the default asset in every other case,
                        // including when there is no user.
                        val url: String = if (!seat.user?.mike_halo.isNullOrEmpty()) {
                            seat.user!!.mike_halo!!
                        } else {
                            if (seat.user != null && seat.user!!.sex == 1) {
                                SvgaAssets.MALE_MIKE_HALO
                            } else {
                                SvgaAssets.DEFAULT_MIKE_HALO
                            }
                        }
                        cn.ralvitor.image.ImageLoader.getInstance()
                            .loadLantaRenSvga(activity, lottieActive, url, null, null)
                    }
                } else {
                    cn.ralvitor.image.ImageLoader.getInstance().clearView(activity, lottieActive)
                }
            } else {
                cn.ralvitor.image.ImageLoader.getInstance().clearView(activity, lottieActive)
            }
        }
    }

    private fun refreshOnlineView() {
        val onlineList = (LantaRenManager.getInstance() as LantaRenManager).onSeatList?.filter {
            it.index != 0 && it.isOn() && !it.offLineMode()
        }
        // Started before any add or remove, so adding or dropping the online view is animated.
        TransitionManager.beginDelayedTransition(rootBinding.root)
        if (!onlineList.isNullOrEmpty()) {
            if (onlineView == null) {
                onlineView = SoloOnlineView(activity)
            }
            // A view kept or created earlier may be detached. It is attached once, pinned by
            // constraints to the gift container's top and the right-bottom group's end.
            if (onlineView!!.parent == null) {
                val constraint = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                constraint.topToTop = R.id.gift_exhibition_flipper_container
                constraint.goneTopMargin = UiUtils.dpToPx(5)
                constraint.endToEnd = R.id.group_right_bottom_view
                rootBinding.root.addView(onlineView, constraint)
            }
            onlineView!!.setNewData(onlineList)
        } else {
            // With no one online the view is detached and dropped, and the next non-empty list
            // creates a new one.
            onlineView?.run {
                (parent as? ViewGroup)?.removeView(this)
            }
            onlineView = null
        }
    }

    private fun updateOnlineView(index: Int, action: String) {
        // Does nothing when no online view exists. The position must match the filtered list that
        // was last passed to setNewData.
        onlineView?.notifyItemPayload(index, action)
    }

    // Lets the timer be dragged between the status bar and the bottom bar
    private fun setTouchListener(binding: SoloTimerBinding) {
        // With no bottom bar found, the timer gets no drag listener and stays fixed.
        val bottomView = BottomBarHelper.findBottomBar(rootBinding) ?: return
        val listener =
            EdgeDragTouchListener(
                maxTop = bottomView.top,
                horizontal = false,
                minTop = SystemUtils.getStatusBarHeight(activity)
            )
        binding.root.setOnTouchListener(listener)
    }

    private fun openOwnerProfile(view: View?) {
        // Opens the room owner's profile from combineInfo, not the seat user. Nothing happens when
        // either combineInfo or its owner is missing.
        val owner =
            (LantaRenManager.getInstance() as LantaRenManager).combineInfo?.room_owner ?: return
        val uid = owner.uid
        seatAction?.onAction("user_profile", uid)
    }

    class ElapsedTickListener : Chronometer.OnChronometerTickListener {
        /**
         * 359,999,000 ms is 99 × 3,600,000 + 59 × 60,000 + 59 × 1,000, the duration 99:59:59.
         */
        val maxElapsed = 359_999_000

        override fun onChronometerTick(chronometer: Chronometer) {
            val elapsedMillis = SystemClock.elapsedRealtime() - chronometer.base
            // Once the cap is reached the text is pinned to 99:59:59 and the chronometer stops
            // ticking.
            if (elapsedMillis >= maxElapsed) {
                chronometer.text = "99:59:59"
                chronometer.stop()
            } else {
                // Hours are not wrapped, and minutes and seconds are taken modulo an hour and a
                // minute. Example: 3,725,000 ms gives 1 hour, 125,000 % 3,600,000 → 2 minutes, and
                // 3,725,000 % 60,000 → 5 seconds, shown as "01:02:05".
                val hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis)
                val minutes =
                    TimeUnit.MILLISECONDS.toMinutes(elapsedMillis % (TimeUnit.HOURS.toMillis(1)))
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(elapsedMillis % (TimeUnit.MINUTES.toMillis(1)))
                chronometer.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
        }
    }
}
