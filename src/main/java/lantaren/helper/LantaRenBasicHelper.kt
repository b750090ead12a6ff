/*
 * Top-level helpers for the room screen (LantaRenActivity) handle seat clicks, welcome popups,
 * entry audio, error dialogs and constraint layout tweaks. Welcome popups run as a queue: an
 * enqueue function adds an IMWelcomeNobleBean to the activity's welcome queue and calls
 * showNextWelcomePopup. Each popup's dismiss listener calls onWelcomePopupDismiss, which shows the
 * next entry, so the file-level currentPopup and welcomeShowing gate one popup at a time. Entry
 * audio chains the same way: each playback's completion or error polls the next queued item. Seat
 * clicks go through dispatchSeatAction, where action type 0 calls onSeatClick and any other value
 * calls onSeatHeartBeatClick on the SeatActionListener.
 */
package lantaren.helper

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import gv0.AnalyticsTracker
import gv0.AudioCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.limit.LimitRelationJoinBean
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment
import cn.lannenia.im.custom.command.LantaRenEnterAudioTipAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.room.EnterRoomMutexBean
import cn.lannenia.peanut.bean.room.IMWelcomeNobleBean
import cn.lannenia.peanut.bean.room.LantaRenEnterAudioQueueWrapper
import cn.lannenia.peanut.bean.room.offline.JoinRoomError5210Bean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.dialog.popup.LeftWelcomeEnterRoomPopup
import cn.lannenia.peanut.dialog.popup.TipPopupWindow
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.dialog.support.DefaultConfirmDialogCallback
import app.h5game.H5GameMode
import app.json.JsonUtils
import app.ui.binding.LantaRenActivityBinding
import net.gardanex.ApiException
import app.util.JsonParams
import app.lantaren.game.LantaRenSeatPreviewGuideManager
import lantaren.interact.SeatActionListener

/**
 * Shows the bottom apply list only outside owner mode, for an anchor or manager whose room
 * serving_type equals "CONSENT_REQUIRED". For example, a manager in a "CONSENT_REQUIRED" room sees
 * the list with the manager's applySeatCount, while in owner mode the list is always GONE. A null
 * info yields false through the safe calls, which hides the list.
 */
fun updateBottomApplyList(info: LantaRenCombineInfo?, viewbinding: LantaRenActivityBinding, activity: LantaRenActivity) {
    val lantaRenManager = LantaRenManager.getInstance()
    val isLantaRenAnchorOrManager = if (!lantaRenManager.isOwnerMode()) {
        (info?.isAnchor() == true || info?.isManager() == true)
                && TextUtils.equals(info?.voice_room?.serving_type, "CONSENT_REQUIRED")
    } else {
        false
    }
    with(viewbinding.bottomApplyList) {
        if (isLantaRenAnchorOrManager) {
            visibility = View.VISIBLE
            // The pending count is pushed to the activity only when the list is visible; a hidden
            // list keeps whatever count it last had.
            activity.updateApplyList(lantaRenManager.applySeatCount)
        } else {
            visibility = View.GONE
        }
    }
}

/**
 * Shows the dialog saying that no other room can be joined while in offline mode,
 * when the error code is 5120 or [force] is set. Confirming goes back to the offline room.
 *
 * @return true when a dialog was actually shown.
 */
fun showOfflineJoinDialog(context: Context, exception: ApiException? = null, force: Boolean = false): Boolean {
    if ((exception != null && exception.code == 5120) || force) {
        val dialog = CommonDialog(context)
        dialog.titleStyle.text = UiUtils.getString(R.string.hint)
        dialog.messageStyle.text = UiUtils.getString(R.string.hint_offline_no_join_other)
        dialog.positiveText = UiUtils.getString(R.string.txt_back_room)
        dialog.canceledOnTouchOutside = true
        dialog.listener = object : DefaultConfirmDialogCallback() {
            override fun onConfirmClick() {
                // The exception is null when the dialog was opened with force alone, and the cast
                // fails on non-String data; in either case parsing yields null and confirming
                // returns without navigating.
                val offlineInfo: JoinRoomError5210Bean = JsonUtils
                    .fromJsonParameterized(exception?.getData() as? String, JoinRoomError5210Bean::class.java)
                    ?: return
                // The room id from the error data takes priority; the manager's current room id is
                // used only when that field is null.
                val offlineRoomId = offlineInfo.self_offline_mode_voice_room_id ?: LantaRenManager.getInstance().lantaRenId
                val args: Bundle = bundleOf("from" to "offline")
                JumpLantaRen.joinRoomById(context, offlineRoomId, args)
            }
        }
        dialog.show()
        return true
    }
    return false
}

/**
 * Fills the same 17-argument IMWelcomeNobleBean as the other enqueue functions, but sets only the
 * first, eighth, ninth, tenth and last positions from the wrapper and attachment. A blank vpPs
 * becomes null through takeIf.
 */
fun LantaRenActivity.enqueueEnterWelcome(context: Context, wrapper: ChatRoomMessageWrapper?, attachment: ChatRoomEnterAttachment, anchorView: View) {
    getWelcomeQueue().add(
        IMWelcomeNobleBean(
            wrapper?.nickName,
            null, null, null, null, null, null,
            attachment.ea, wrapper?.levelIcon, wrapper?.avatar, null, null, null, null, null, null,
            attachment.vpPs?.takeIf { it.isNotBlank() }
        )
    )
    // Every enqueue tries to show a popup right away; showNextWelcomePopup decides whether one can
    // show now or the entry waits in the queue.
    showNextWelcomePopup(context, anchorView)
}

/**
 * Builds a local tip from a format string with two arguments, the noble tag and the nickname. A
 * nobelName of "Knight" gives the tag "[Knight]"; a null or empty name gives an empty tag, so only
 * the nickname shows.
 */
fun showEnterAudioTip(wrapper: LantaRenEnterAudioQueueWrapper) {
    val attachment = LantaRenEnterAudioTipAttachment()
    val nobleTag = if (!wrapper.nobelName.isNullOrEmpty()) "[${wrapper.nobelName}]" else ""
    attachment.setContent(String.format(UiUtils.getString(R.string.txt_voice_room_enter_audio_tip_format), nobleTag, wrapper.nickname))
    // Adds the tip to the room's local messages. The two boolean arguments are passed as they
    // stand.
    LantaRenManager.getInstance().addLocalTipMessage(attachment, false, true)
}

fun isAudioPlaying(): Boolean = AnalyticsTracker.isPlaying()

fun loadRoundedImage(view: RoundedImageView, url: String?) {
    ImageLoader.getInstance().displayImage(view.context, view, url, UiUtils.defaultImageOptions())
}

/**
 * Plays queued entry sounds one after another. Each callback that ends a playback, onComplete or
 * onError, calls this function again, so the queue drains until poll returns null. A failing item
 * does not stop the chain.
 */
fun LantaRenActivity.playNextEnterAudio() {
    var next = getEnterAudioQueue().poll()
    // Skip queued entries that have no audio to play
    while (next != null && TextUtils.isEmpty(next.audioUrl)) {
        next = getEnterAudioQueue().poll()
    }
    if (next == null) return
    // A non-null val copy is kept so the callbacks can use it after next has been reassigned in
    // the loop above.
    val playing = next
    // Any current playback is stopped first, so only one entry sound plays at a time.
    AnalyticsTracker.stop()
    val audioPath = next.audioUrl
    AnalyticsTracker.play(audioPath, object : AudioCallback() {
        override fun onComplete() {
            super.onComplete()
            playNextEnterAudio()
        }

        override fun onStart() {
            // The text tip appears when playback actually starts, not when the item is dequeued,
            // so an item that never starts gets no tip.
            showEnterAudioTip(playing)
        }

        override fun onError() {
            super.onError()
            Log.e(this@playNextEnterAudio.TAG, "  \u274c onError: Playback FAILED for '${playing.nickname}'.")
            playNextEnterAudio()
        }
    })
}

/**
 * Shows the next queued welcome only when the room is not a KTV room, the queue is not empty, no
 * welcome is marked as showing and no H5 game mode is set. If any of these fails, including the
 * case where a popup is already showing, the else branch dismisses the current popup and clears
 * the flag.
 */
fun LantaRenActivity.showNextWelcomePopup(context: Context, anchorView: View) {
    if (!LantaRenManager.getInstance().isKtvRoom() && getWelcomeQueue().isNotEmpty() && !welcomeShowing && !H5GameMode.isModeSet()) {
        val entity = getWelcomeQueue().poll()
        val popup = LeftWelcomeEnterRoomPopup(context, entity)
        // The dismiss listener drives the queue: each dismissal resets the flag and tries the next
        // entry.
        popup.setOnDismissListener {
            onWelcomePopupDismiss(this@showNextWelcomePopup, context, anchorView)
        }
        // The popup is stored before it is shown so dismissCurrentPopup can reach it from
        // anywhere.
        currentPopup = popup
        if (popup.isShowing) return
        // The flag is set before show so that an enqueue made during showing goes to the else
        // branch.
        welcomeShowing = true
        currentPopup?.show(anchorView)
    } else {
        dismissCurrentPopup()
    }
}

/**
 * Clears the shared flag before asking for the next popup; without this reset showNextWelcomePopup
 * would never pass its guard again.
 */
fun onWelcomePopupDismiss(activity: LantaRenActivity, context: Context, view: View) {
    welcomeShowing = false
    activity.showNextWelcomePopup(context, view)
}

/**
 * Reports a click event only for seats that LantaRenSeatPreviewGuideManager treats as preview
 * seats, with the current room id as JSON extra data. A null seat or a non-preview seat sends
 * nothing, and any exception from building or reporting is ignored.
 */
fun sendSeatRoomIdCommand(context: Context, seat: LantaRenSeat?) {
    if (seat != null && LantaRenSeatPreviewGuideManager.isPreviewSeat(seat)) {
        try {
            val json = JsonParams().apply {
                put("room_id", LantaRenManager.getInstance().lantaRenId)
            }.jsonObject.toString()
            AnalyticsReporter.reportClickWithExtra(context, -7010, 25, json)
        } catch (e: Exception) {
        }
    }
}

/**
 * Each layout helper edits the view's existing layout params object in place. reset() drops the
 * old constraints first, so only the anchors set here remain. ConstraintLayout.LayoutParams
 * extends MarginLayoutParams, so a constraint params object passes both checks.
 */
fun layoutRedDotBadge(redView: View) {
    val layoutParams = redView.layoutParams
    if (layoutParams is ConstraintLayout.LayoutParams) {
        layoutParams.reset()
        layoutParams.startToEnd = R.id.tv_announcements
        layoutParams.topToTop = R.id.tv_announcements
    }
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.marginStart = UiUtils.dp2px(6)
        layoutParams.topMargin = UiUtils.dp2px(0)
    }
}

/**
 * Holds the welcome popup now on screen so dismissCurrentPopup can close it from any caller. It is
 * a file-level value, so it can keep a popup, and through it a Context, alive after its activity
 * ends until it is set back to null.
 */
@SuppressLint("StaticFieldLeak")
private var currentPopup: LeftWelcomeEnterRoomPopup? = null
/**
 * This state is file-level, so it is shared by every LantaRenActivity that uses these helpers.
 */
private var welcomeShowing = false

/**
 * Closes the current welcome popup and clears both shared values, so the next showNextWelcomePopup
 * call can pass its guard again.
 */
fun dismissCurrentPopup() {
    currentPopup?.dismiss()
    currentPopup = null
    welcomeShowing = false
}

/**
 * Shows a tip popup at the anchor. It is dismissed after 3000 ms on the shared main handler unless
 * isTudeGame is true, in which case it stays until the anchor detaches or a caller dismisses it.
 */
fun createAutoDismissPopup(
    context: Context,
    text: String?,
    anchorView: View?,
    isTudeGame: Boolean = false,
    needPadding: Boolean = false
): TipPopupWindow {
    val popup = TipPopupWindow(context).apply { showText(text, anchorView, needPadding) }
    // The runnable is kept in a variable because removeCallbacks matches by instance; a new lambda
    // at removal time would not cancel this timer.
    val dismissTask = Runnable { popup.dismissQuietly() }
    // With a null anchorView the timer is still scheduled, but no detach listener is added below.
    if (!isTudeGame) mainHandler.postDelayed(dismissTask, 3000)
    anchorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            // The listener removes itself so a later detach of the same anchor does not run it
            // again.
            v.removeOnAttachStateChangeListener(this)
            // Only this popup's timer is removed from the shared mainHandler.
            mainHandler.removeCallbacks(dismissTask)
            if (popup.isShowing) popup.dismiss()
        }
    })
    return popup
}

/**
 * Handler on the main looper, shared by every popup created in createAutoDismissPopup; delayed
 * tasks posted here always run on the UI thread.
 */
val mainHandler = Handler(Looper.getMainLooper())

/**
 * Wraps dismiss for the delayed timer and ignores any exception it throws.
 */
private fun TipPopupWindow.dismissQuietly() {
    try {
        this.dismiss()
    } catch (e: Exception) {
    }
}

/**
 * Clones the parent's current constraints so every other view keeps its layout, then rewires
 * imChatEnterFl. When toLeftBottom is true it is pinned to the parent's bottom (with bottomMargin)
 * and end. Otherwise it is centred on imChatEnterGuideLine's top and bottom, and bottomMargin is
 * unused.
 */
fun moveChatEnterView(parent: ConstraintLayout, toLeftBottom: Boolean, bottomMargin: Int) {
    val cs = ConstraintSet().apply { clone(parent) }
    if (toLeftBottom) {
        cs.clear(R.id.imChatEnterFl, ConstraintSet.TOP)
        cs.clear(R.id.imChatEnterFl, ConstraintSet.BOTTOM)
        cs.connect(R.id.imChatEnterFl, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomMargin)
        cs.connect(R.id.imChatEnterFl, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    } else {
        cs.clear(R.id.imChatEnterFl, ConstraintSet.BOTTOM)
        cs.connect(R.id.imChatEnterFl, ConstraintSet.TOP, R.id.imChatEnterGuideLine, ConstraintSet.TOP)
        cs.connect(R.id.imChatEnterFl, ConstraintSet.BOTTOM, R.id.imChatEnterGuideLine, ConstraintSet.BOTTOM)
        cs.connect(R.id.imChatEnterFl, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }
    cs.applyTo(parent)
    // Cancels any running animation and zeroes translation, so the view sits exactly where the new
    // constraints place it rather than shifted by an earlier move.
    parent.findViewById<View>(R.id.imChatEnterFl)?.let { view ->
        view.animate().cancel()
        view.translationX = 0f
        view.translationY = 0f
    }
}

/**
 * Builds either the penalty text or the room topic text. An empty or missing value is replaced by
 * the txt_null string, so the format always gets a non-empty argument; a null info also falls back
 * this way.
 */
fun buildRoomTopicText(showPenalty: Boolean, info: LantaRenCombineInfo?): String {
    return if (showPenalty) {
        val penalty = info?.voice_room_dynamic_data?.group_heart_rates?.punishment ?: ""
        MainApplication.getAppContext().getString(
            R.string.txt_pk_penalty_content,
            if (TextUtils.isEmpty(penalty)) MainApplication.getAppContext().getString(R.string.txt_null) else penalty
        )
    } else {
        val roomTopic = info?.voice_room?.topic ?: ""
        MainApplication.getAppContext().getString(
            R.string.txt_room_topic,
            if (TextUtils.isEmpty(roomTopic)) MainApplication.getAppContext().getString(R.string.txt_null) else roomTopic
        )
    }
}

/**
 * Uses action type 1, so the listener's onSeatHeartBeatClick is called. The view argument is not
 * used.
 */
fun onHeartBeatClick(position: Int, listener: SeatActionListener?, seats: List<LantaRenSeat?>, view: View) {
    dispatchSeatAction(position, actionType = 1, listener, seats)
}

/**
 * Anchors the view at the parent's start and below model_content_cl, with a 15dp start margin and
 * a 5dp top margin.
 */
fun layoutRedViewBelowModel(redView: View) {
    val layoutParams = redView.layoutParams
    if (layoutParams is ConstraintLayout.LayoutParams) {
        layoutParams.reset()
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.topToBottom = R.id.model_content_cl
    }
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.marginStart = UiUtils.dp2px(15)
        layoutParams.topMargin = UiUtils.dp2px(5)
    }
}

/**
 * Same as the model variant but below seat_area_fl, with a 10dp top margin instead of 5dp.
 */
fun layoutRedViewBelowSeatArea(redView: View) {
    val layoutParams = redView.layoutParams
    if (layoutParams is ConstraintLayout.LayoutParams) {
        layoutParams.reset()
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.topToBottom = R.id.seat_area_fl
    }
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.marginStart = UiUtils.dp2px(15)
        layoutParams.topMargin = UiUtils.dp2px(10)
    }
}

/**
 * Centres the chat view vertically on imChatSpace and places it after that view's end. Margins are
 * left as they were.
 */
fun layoutImChatView(imChatView: View) {
    val layoutParams = imChatView.layoutParams
    if (layoutParams is ConstraintLayout.LayoutParams) {
        layoutParams.reset()
        layoutParams.topToTop = R.id.imChatSpace
        layoutParams.bottomToBottom = R.id.imChatSpace
        layoutParams.startToEnd = R.id.imChatSpace
    }
}

/**
 * Moves petAssemblePrayFl lower, to vertical bias 0.68, when the mini content is visible, and to
 * 0.45 otherwise.
 */
fun setPetAssembleBias(csRoot: ConstraintLayout, isMiniContentVisible: Boolean) {
    val set = ConstraintSet()
    set.clone(csRoot)
    set.setVerticalBias(R.id.petAssemblePrayFl, if (isMiniContentVisible) 0.68f else 0.45f)
    set.applyTo(csRoot)
}

/**
 * Sets a 120dp top margin on the placeholder line. If the view is missing or its params are not
 * margin params, the return leaves it unchanged. Reassigning layoutParams makes the view lay out
 * again with the new margin.
 */
fun setPlaceholderTopMargin(csRoot: ConstraintLayout) {
    csRoot.findViewById<View?>(R.id.placeholder_line_below_cl_top)?.let { target ->
        val margin = UiUtils.dp2px(120)
        target.layoutParams = (target.layoutParams as? ViewGroup.MarginLayoutParams)?.apply { topMargin = margin } ?: return
    }
}

/**
 * Positions pet_top_view by style: style 1 sits right and mid-height. Style 2 moves near the left
 * edge while a concert shows with a song playing, and top-right otherwise. Any other value falls
 * back to top-right.
 */
fun setPetTopViewBias(csRoot: ConstraintLayout, petViewStyle: Int) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(csRoot)
    when (petViewStyle) {
        1 -> {
            constraintSet.setVerticalBias(R.id.pet_top_view, 0.45f)
            constraintSet.setHorizontalBias(R.id.pet_top_view, 0.96f)
        }

        2 -> {
            val lantaRenManager = LantaRenManager.getInstance()
            if (lantaRenManager.isConcertShowing() && lantaRenManager.isSongPlaying()) {
                constraintSet.setVerticalBias(R.id.pet_top_view, 0.49f)
                constraintSet.setHorizontalBias(R.id.pet_top_view, 0.026f)
            } else {
                constraintSet.setVerticalBias(R.id.pet_top_view, 0.13f)
                constraintSet.setHorizontalBias(R.id.pet_top_view, 0.82f)
            }
        }

        else -> {
            constraintSet.setVerticalBias(R.id.pet_top_view, 0.14f)
            constraintSet.setHorizontalBias(R.id.pet_top_view, 0.96f)
        }
    }
    constraintSet.applyTo(csRoot)
}

/**
 * Binds the four child click handlers only when the item view itself has no click listener. Each
 * lambda captures the position and seat list given at bind time.
 */
fun bindSeatClickListeners(itemView: View, listener: SeatActionListener?, position: Int, seats: List<LantaRenSeat?>) {
    if (!itemView.hasOnClickListeners()) {
        itemView.findViewById<ImageView>(R.id.iv_seat_state)?.setOnClickListener { view ->
            onSeatStateClick(seats, position, listener, view)
        }
        itemView.findViewById<View>(R.id.iv_avatar)?.setOnClickListener { view ->
            onAvatarClick(seats, position, listener, view)
        }
        itemView.findViewById<TextView>(R.id.lantaRenSeatPreviewChatTxt)?.setOnClickListener { view ->
            onPreviewChatClick(seats, position, listener, view)
        }
        itemView.findViewById<TextView>(R.id.tv_heart_beat_value)?.setOnClickListener { view ->
            onHeartBeatClick(position, listener, seats, view)
        }
    }
}

/**
 * The state, avatar and preview-chat handlers behave the same: they report a preview-seat click if
 * the seat qualifies, then dispatch action type 0, which reaches onSeatClick.
 */
fun onSeatStateClick(seats: List<LantaRenSeat?>, position: Int, listener: SeatActionListener?, it: View) {
    val seat = seats.getOrNull(position)
    sendSeatRoomIdCommand(it.context, seat)
    dispatchSeatAction(position, 0, listener, seats)
}

fun onAvatarClick(seats: List<LantaRenSeat?>, position: Int, listener: SeatActionListener?, it: View) {
    val seat = seats.getOrNull(position)
    sendSeatRoomIdCommand(it.context, seat)
    dispatchSeatAction(position, 0, listener, seats)
}

fun onPreviewChatClick(seats: List<LantaRenSeat?>, position: Int, listener: SeatActionListener?, it: View) {
    val seat = seats.getOrNull(position)
    sendSeatRoomIdCommand(it.context, seat)
    dispatchSeatAction(position, 0, listener, seats)
}

/**
 * Like onHeartBeatClick, this sends action type 1 and ignores the view.
 */
fun onSeatMoreClick(position: Int, listener: SeatActionListener?, seats: List<LantaRenSeat?>, view: View) {
    dispatchSeatAction(position, actionType = 1, listener, seats)
}

/**
 * Shows the PK add-timer icon only when heart rate is enabled on the manager and PK is enabled.
 * Otherwise the background is cleared with resource id 0 and the view is hidden. A null view is
 * left alone.
 */
fun setPkAddTimerVisibility(view: ImageView?, isPkEnabled: Boolean) {
    val manager = LantaRenManager.getInstance()
    if (view != null) {
        if (manager.isHeartRateEnabled && isPkEnabled) {
            view.setBackgroundResource(R.drawable.mode_pk_count_add_timer_iv)
            view.visibility = View.VISIBLE
        } else {
            view.setBackgroundResource(0)
            view.visibility = View.GONE
        }
    }
}

/**
 * The manager's canShowAddTimer check wins over isView: when it is false the view is hidden and
 * its image is not changed. enableFix is used as the drawable resource id. A null or false isView
 * hides the view even after the image is set.
 */
fun setAddTimerImage(addTimerIv: ImageView, enableFix: Int, isView: Boolean? = false) {
    val lantaRenManager = LantaRenManager.getInstance()
    if (!lantaRenManager.canShowAddTimer()) {
        addTimerIv.visibility = View.GONE
        return
    }
    addTimerIv.setImageResource(enableFix)
    addTimerIv.visibility = if (isView == true) View.VISIBLE else View.GONE
}

/**
 * Fills positions four to seven and the last position of the 17-argument bean from the attachment
 * and leaves the rest null. A blank vpPs becomes null.
 */
fun LantaRenActivity.enqueueChatEnterWelcome(context: Context, attachment: ChatRoomEnterAttachment, anchorView: View) {
    getWelcomeQueue().add(
        IMWelcomeNobleBean(
            null,
            null, null,
            attachment.c_u_a,
            attachment.c_n,
            attachment.i_u_a,
            attachment.i_b,
            null, null, null, null, null, null, null, null, null,
            attachment.vpPs?.takeIf { it.isNotBlank() }
        )
    )
    showNextWelcomePopup(context, anchorView)
}

/**
 * Shows the room mutual-exclusion dialog for error code 5121.
 *
 * Title and content come from the error data; the title falls back to a default hint and
 * the content to the error message. Without any content no dialog is shown. Confirming
 * hands the token from the error data to [callback].
 *
 * @return true when a dialog was actually shown.
 */
fun showMutexDialog(context: Context, exception: ApiException? = null, callback: ((token: String?) -> Unit)? = null): Boolean {
    // Any other code, or a null exception, returns false so callers can try other handlers, such
    // as showOfflineJoinDialog for 5120.
    if (exception == null || exception.code != 5121) return false
    val bean: EnterRoomMutexBean = JsonUtils
        .fromJsonParameterized(exception.getData() as? String, EnterRoomMutexBean::class.java) ?: return false
    val title = bean.title?.takeIf { it.isNotBlank() } ?: UiUtils.getString(R.string.hint)
    // Nothing meaningful to show without content from the data or an error message
    val content = bean.content?.takeIf { it.isNotBlank() }
        ?: exception.message?.takeIf { it.isNotBlank() }
        ?: return false

    val dialog = CommonDialog(context)
    dialog.titleStyle.text = title
    dialog.messageStyle.apply {
        text = content
        center = true
    }
    dialog.listener = object : DefaultConfirmDialogCallback() {
        override fun onConfirmClick() {
            // Reports the confirm click before running the callback, so the report is sent even if
            // the callback throws.
            AnalyticsReporter.reportClick(context, -122, 30)
            callback?.invoke(bean.token)
        }
    }
    dialog.show()
    // The view event is reported only after the dialog was shown; the early returns above report
    // nothing.
    AnalyticsReporter.reportView(context, -122, 30)
    return true
}

/**
 * Queues one welcome per relation join. A null or empty list returns before any popup is
 * attempted.
 */
fun LantaRenActivity.enqueueRelationWelcomes(
    context: Context,
    relations: ArrayList<LimitRelationJoinBean>?, anchorView: View, roomTaskBack: String? = null
) {
    if (relations == null) return
    try {
        if (relations.isEmpty()) return
        // A blank room task background becomes null and is shared by every bean built in this
        // call.
        val taskBackground = roomTaskBack?.takeIf { it.isNotBlank() }
        relations.forEach { relation ->
            if (relation.isLimitHide() && !relation.isContainsMe(AccountManager.getUid4())) return@forEach
            getWelcomeQueue().add(
                IMWelcomeNobleBean(
                    null,
                    null, null, null, null, null, null,
                    null, null, null,
                    relation.income_user_avatar, relation.user_avatar,
                    relation.user_name, relation.income_user_name,
                    relation.income_user_role_name, relation.income_bg,
                    taskBackground
                )
            )
        }
    } catch (e: Exception) {
    }
    // Runs even when building some entries threw, since the exception is caught above; entries
    // queued before the failure can still show.
    showNextWelcomePopup(context, anchorView)
}

/**
 * Does nothing when position is not below the list size, so a stale position after the seat list
 * shrinks gives no callback. A null listener makes this a no-op after the bounds check.
 */
fun dispatchSeatAction(position: Int, actionType: Int, listener: SeatActionListener?, seats: List<LantaRenSeat?>) {
    if (seats.size > position) {
        // A null element from a Java-backed list is replaced by a default LantaRenSeat, so the
        // listener always gets a non-null seat.
        val seat = seats[position] ?: LantaRenSeat(position)
        if (actionType == 0) listener?.onSeatClick(seat, position)
        else listener?.onSeatHeartBeatClick(seat, position)
    }
}
