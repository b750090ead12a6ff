/*
 * Runs one-shot room entry actions carried in the launch intent: a gift panel, the song chooser
 * and two route strings. A caller sets a pending room id and then confirms the same id, which
 * triggers handleLaunchIntent. Each action runs only when the intent's room id equals both ids,
 * the room is ready and the activity is resumed. A generation counter and a main-looper handler
 * cancel every queued or delayed step when the room, dialog state or lifetime changes, and each
 * extra is removed as it is used so it fires at most once.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import cn.lannenia.peanut.bean.GiftConfig
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.module.lantaren.sing.SingDialog
import app.route.RouteScheme

class LantaRenEntryActionController(
    private val activity: FragmentActivity,
    private val isRoomReady: (Long) -> Boolean,
    private val showGift: (GiftConfig) -> Unit,
) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each request takes a snapshot of this value, and any later increment makes that request's
     * callbacks fail isRequestValid.
     */
    private var generation = 0L
    private var released = false
    private var pendingRoomId: Long? = null
    private var confirmedRoomId: Long? = null
    /**
     * Stops a second song chooser from opening; updateSingDialogVisibility refreshes it from the
     * fragment manager.
     */
    private var singDialogShown = false

    fun invalidatePending() {
        generation += 1
        // Passing null removes every queued callback of this handler, including the 500 ms delayed
        // ones.
        handler.removeCallbacksAndMessages(null)
    }

    fun handleLaunchIntent() {
        if (released) return
        val intent = activity.intent ?: return
        if (!intent.hasExtra("room_info_gift")
            && !intent.hasExtra("room_open_choose_song")
            && !intent.hasExtra("fans_group_task_scheme")
            && !intent.hasExtra("new_page")
        ) {
            return
        }
        val requestGeneration = generation
        // Deferred to a later main-loop turn, so a room change before then cancels it through the
        // captured generation.
        handler.post {
            // Entry actions only run once the room is ready and the screen is in the foreground
            if (isRequestValid(intent, requestGeneration)
                && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            ) {
                showGiftIfReady(intent, requestGeneration)
                showSingDialogIfReady(intent, requestGeneration)
                consumeStringExtra(intent, "fans_group_task_scheme")
                consumeStringExtra(intent, "new_page")
            }
        }
    }

    private fun getRoomIdFromIntent(intent: Intent): Long? {
        // A missing or non-positive room_id falls back to the parcelled room info, e.g. room_id 0
        // with voice_room_id 42 yields 42.
        return intent.getLongExtra("room_id", 0L).takeIf { it > 0L }
            ?: intent.getParcelableExtra<LantaRenCombineInfo>("voice_room_info")?.voice_room?.voice_room_id
    }

    fun isRequestValid(intent: Intent, requestGeneration: Long): Boolean {
        // Identity check: once the activity holds a different Intent object, requests made for the
        // old one are stale.
        if (released || activity.intent !== intent || requestGeneration != generation
            || activity.isFinishing || activity.isDestroyed
        ) {
            return false
        }
        val currentRoomId = getRoomIdFromIntent(intent) ?: return false
        return currentRoomId > 0
            && pendingRoomId == currentRoomId
            && confirmedRoomId == currentRoomId
            && isRoomReady(currentRoomId)
    }

    fun updateSingDialogVisibility() {
        invalidatePending()
        singDialogShown = activity.supportFragmentManager
            .findFragmentByTag(SingDialog::class.java.name)
            ?.isVisible ?: false
    }

    fun confirmRoomId(roomId: Long?) {
        // Only the id last passed to setPendingRoomId can be confirmed; a null or different id is
        // ignored.
        if (released || roomId == null || roomId != pendingRoomId) return
        confirmedRoomId = roomId
        handleLaunchIntent()
    }

    fun setPendingRoomId(roomId: Long?) {
        invalidatePending()
        // Zero or negative ids are stored as null, so no request can pass until a positive id is
        // set.
        pendingRoomId = roomId?.takeIf { it > 0 }
        confirmedRoomId = null
        val intent = activity.intent ?: return
        // The raw roomId is compared, so a null id and an intent with no room id count as the same
        // room and keep their extras.
        if (roomId == getRoomIdFromIntent(intent)) return
        intent.removeExtra("room_info_gift")
        intent.removeExtra("room_open_choose_song")
        intent.removeExtra("fans_group_task_scheme")
        intent.removeExtra("new_page")
    }

    private fun showGiftIfReady(intent: Intent, requestGeneration: Long) {
        val gift = intent.getParcelableExtra<GiftConfig>("room_info_gift")
        if (gift?.openGift == true) {
            // Removed before the delay so a repeated handleLaunchIntent cannot show the gift
            // twice.
            intent.removeExtra("room_info_gift")
            handler.postDelayed({
                if (isRequestValid(intent, requestGeneration)) {
                    showGift(gift)
                }
            }, 500L)
        }
    }

    private fun consumeStringExtra(intent: Intent, key: String) {
        // Blank strings are neither navigated nor removed.
        intent.getStringExtra(key)?.takeUnless { it.isBlank() }?.let { route ->
            intent.removeExtra(key)
            RouteScheme.navigate(route, null)
        }
    }

    private fun showSingDialogIfReady(intent: Intent, requestGeneration: Long) {
        // Only for SING rooms; the flag and extra are cleared first so a second pass cannot queue
        // another dialog.
        if (!singDialogShown && intent.getBooleanExtra("room_open_choose_song", false)) {
            val lantaRenType = LantaRenManager.getInstance().combineInfo?.voice_room?.voice_room_type
            if (lantaRenType == "SING") {
                singDialogShown = true
                intent.removeExtra("room_open_choose_song")
                handler.postDelayed({ showSingWhenReady(intent, requestGeneration) }, 500)
            }
        }
    }

    private fun showSingWhenReady(intent: Intent, requestGeneration: Long) {
        if (!isRequestValid(intent, requestGeneration)) return
        val onSeatList = LantaRenManager.getInstance().getOnSeatList()
        // If no one is seated yet, it waits one more 500 ms and then shows the dialog whether or
        // not the seat list has filled.
        if (onSeatList.isNullOrEmpty()) {
            handler.postDelayed({ showSingDialog(intent, requestGeneration) }, 500)
        } else {
            showSingDialog(intent, requestGeneration)
        }
    }

    fun release() {
        // Idempotent; after release, handleLaunchIntent, confirmRoomId and every validity check
        // return early.
        if (released) return
        released = true
        invalidatePending()
        pendingRoomId = null
        confirmedRoomId = null
    }

    private fun showSingDialog(intent: Intent, requestGeneration: Long) {
        if (isRequestValid(intent, requestGeneration)) {
            SingDialog().show(activity.supportFragmentManager, SingDialog::class.java.name)
        }
    }
}
