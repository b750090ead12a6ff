/*
 * Offers the user a random voice room at most about once an hour. scheduleShow posts a delayed
 * Runnable on the supplied Handler, and that Runnable asks JumpLantaRen for a room. The returned
 * bean's type and sub type then pick which popup window or dialog is queued through PopupBuilder,
 * at the priority configured for DISTRIBUTE_HARD. The active flag and lastShownTime are shared
 * between scheduling and the request callback: deactivate clears active so a response still in
 * flight shows nothing, and lastShownTime gates the next scheduleShow. Some branches preload a
 * background image and show only once it has loaded.
 */
package app.main.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import cn.lannenia.peanut.bean.RandomRoomPopLogArg
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.dialog.RandomRoomLastEnterDialog
import cn.lannenia.peanut.dialog.popup.RandomRoomBackgroundPreloader
import cn.lannenia.peanut.dialog.popup.RandomRoomBigPopup
import cn.lannenia.peanut.dialog.popup.RandomRoomCpPopup
import cn.lannenia.peanut.dialog.popup.RandomRoomDcPopup
import cn.lannenia.peanut.dialog.popup.RandomRoomFemalePopup
import cn.lannenia.peanut.dialog.popup.RandomRoomHotChatPopup
import cn.lannenia.peanut.dialog.popup.RandomRoomMaleTypePopup
import cn.lannenia.peanut.dialog.popup.RandomRoomPopup3
import cn.lannenia.peanut.dialog.popup.RandomRoomPopup2
import cn.lannenia.peanut.dialog.popup.RandomRoomTopPopup
import cn.lannenia.peanut.dialog.popup.RandomRoomTypeCPopup
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import app.util.Logger2
import app.util.ResultCallback
import app.frequency.rule.DistributeType.DISTRIBUTE_HARD
import app.frequency.rule.PopupConfigManager
import app.json.JsonUtils
import popup.DialogFragmentPopup
import popup.PopupWindowPopup
import lifecycle.popup.PopupBuilder

/**
 * Holds one activity and one handler for its whole life; scheduleShow must be called to start a
 * cycle, and deactivate or release to stop one.
 */
class RandomRoomHelper(
    activity: FragmentActivity,
    handler: Handler
) {

    companion object RoomLogger {

        /**
         * One hour, 3,600,000 ms, that must pass after a successful request reached the show step
         * before scheduleShow will post the task again.
         */
        const val minIntervalMs = 60 * 60 * 1000
        /**
         * Delay of 10 s between scheduleShow and the task running; the task never posts itself
         * again, so every further run needs another scheduleShow call.
         */
        const val retryDelayMs = 10_000L

        /**
         * Builds the JSON for a popup log entry from a room bean; a null bean yields an empty
         * string and no JSON is produced.
         */
        fun toLogJson(bean: LantaRenListBean?, originalMsg: String? = null): String {
            if (bean == null) return ""
            return JsonUtils.objToJsonString(
                with(bean) {
                    // The label joins type and sub type with plus signs, e.g. MALEGOD and
                    // MALEGOD_A give "MALEGOD+MALEGOD_A", and a null sub type prints as
                    // "MALEGOD+null".
                    val roomType = "$voice_room_type+$voice_room_sub_type"
                    // When show_close is true the label gains a suffix, e.g.
                    // "MALEGOD+MALEGOD_A+CLOSE"; a null or false show_close leaves it unchanged.
                    val typeLabel = if (show_close == true) "$roomType+CLOSE" else roomType
                    // The message field prefers the caller's originalMsg and falls back to the
                    // bean user's message, or empty when there is no user or message.
                    RandomRoomPopLogArg(
                        voice_room_id,
                        button_desc,
                        AccountManager.getUid(),
                        title,
                        originalMsg ?: user?.message.orEmpty(),
                        typeLabel,
                        roomPopBgNam
                    )
                }
            )
        }

    }

    val activity: FragmentActivity = activity

    val handler = handler

    /**
     * Zero until the first successful request gets past canShow, which lets the first scheduleShow
     * post at once.
     */
    private var lastShownTime: Long = 0L

    /**
     * Set only by scheduleShow and cleared only by deactivate; the task callback checks it so a
     * late response after deactivation is dropped.
     */
    private var active = false

    /**
     * Returns true only if the helper is active, the activity is alive, LantaRenManager has no
     * combineInfo and, when a view is passed, that view is attached to a window whose token binder
     * is still alive.
     */
    private fun canShow(rootView: View? = null): Boolean {
        if (!active || activity.isFinishing || activity.isDestroyed) return false
        if (LantaRenManager.getInstance().combineInfo != null) return false
        // With no view the window checks are skipped, so a call without a view tests state only.
        if (rootView != null) {
            val windowToken = rootView.windowToken ?: return false
            if (!windowToken.isBinderAlive) return false
        }
        return true
    }

    /**
     * Builds the top popup for the bean; showPopup passes it as a factory so the popup is created
     * only when PopupBuilder decides to show it.
     */
    private fun newDialogPopup(bean: LantaRenListBean): RandomRoomTopPopup {
        return RandomRoomTopPopup(activity, bean)
    }

    /**
     * Final step after a background preload: a failed preload or a state change during loading
     * cancels the popup without any retry.
     */
    private fun showPopup(view: View, pop: String, roomListBean: LantaRenListBean, preloadOk: Boolean) {
        // canShow is checked again here because the preload finishes through a callback, by which
        // time the activity may be gone or the helper deactivated.
        if (!preloadOk || !canShow(view)) return
        PopupBuilder(
            PopupWindowPopup(pop, activity, { newDialogPopup(roomListBean) }) { pw ->
                (pw as? RandomRoomTopPopup)?.showAt(view)
            }
        ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
            .show()
    }

    /**
     * Looks up the background the top popup will use and preloads it, so the popup never appears
     * before its image is ready.
     */
    private fun showPopupForRoom(pop: String, bean: LantaRenListBean, view: View) {
        val bgPath = RandomRoomTopPopup.getBackgroundPath(bean)
        RandomRoomBackgroundPreloader.preload(activity, bgPath) { ok ->
            showPopup(view, pop, bean, ok)
        }
    }

    // Requests a random guild room and shows the popup that matches its type and sub type.
    private val task: Runnable = Runnable {
        // An existing combineInfo skips even the network request, not just the popup.
        if (LantaRenManager.getInstance().combineInfo != null) return@Runnable
        JumpLantaRen.requestRandomRoom(source = "GUILD", callback = object : ResultCallback<LantaRenListBean> {
            // A failed request is ignored; lastShownTime stays unchanged, so the next scheduleShow
            // may post again right away.
            override fun onFail() {}

            override fun onSuccess(bean: LantaRenListBean) {
                // The weight score updates priority and frequency for DISTRIBUTE_HARD before the
                // active check, so it applies even when nothing is shown.
                bean.weight_score?.let {
                    PopupConfigManager.updatePriorityAndFrequency(activity, DISTRIBUTE_HARD.code, it.toInt())
                }

                // Checked apart from canShow so a deactivated helper returns before touching the
                // activity window.
                if (!active) return
                val rootView = activity.window.decorView

                if (!canShow(rootView)) return
                // The hour interval starts here, before any popup is built, so it counts even if
                // PopupBuilder or a failed preload later keeps the popup from appearing.
                lastShownTime = SystemClock.elapsedRealtime()

                val roomType = bean.voice_room_type
                // Each branch picks a popup class plus a tag string; branches that call
                // showPopupForRoom use the preloaded top popup, the others build their popup
                // directly without preloading.
                when (roomType) {
                    "MALEGOD" -> when (bean.voice_room_sub_type) {
                        // A null and an empty sub type take the same branch here and in the
                        // GODDESS, CHAT and default cases.
                        null, "" -> showPopupForRoom("RandomRoomPopupBS", bean, rootView)

                        "MALEGOD_D" -> {
                            PopupBuilder(
                                PopupWindowPopup(
                                    "RandomRoomPopupMaleTypeD", activity,
                                    { RandomRoomMaleTypePopup(activity, bean) }
                                ) { pw -> (pw as? RandomRoomMaleTypePopup)?.showPopup(rootView) }
                            ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                                .show()
                        }

                        "MALEGOD_C" -> {
                            PopupBuilder(
                                PopupWindowPopup(
                                    "RandomRoomPopupMaleBig", activity,
                                    { RandomRoomBigPopup(activity, bean) }
                                ) { pw -> (pw as? RandomRoomBigPopup)?.show(rootView) }
                            ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                                .show()
                        }

                        "MALEGOD_B" -> {
                            PopupBuilder(
                                PopupWindowPopup(
                                    "RandomRoomPopupMale", activity,
                                    { RandomRoomTypeCPopup(activity, bean) }
                                ) { pw -> (pw as? RandomRoomTypeCPopup)?.show(rootView) }
                            ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                                .show()
                        }

                        "MALEGOD_A" -> showPopupForRoom("RandomRoomPopupBS_MaleGodA", bean, rootView)

                        else -> showPopupForRoom("RandomRoomPopupBS_MaleGod_Other", bean, rootView)
                    }

                    "GODDESS" -> when (bean.voice_room_sub_type) {
                        null, "" -> showPopupForRoom("RandomRoomPopupBS_Goddess", bean, rootView)
                        "GODDESS_A" -> {
                            PopupBuilder(
                                PopupWindowPopup(
                                    "RandomRoomPopupBS_Goddess_A", activity,
                                    { RandomRoomPopup3(activity, bean) }
                                ) { pw -> (pw as? RandomRoomPopup3)?.showPopup(rootView) }
                            ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                                .show()
                        }
                        else -> showPopupForRoom("RandomRoomPopupBS_Goddess_Other", bean, rootView)
                    }

                    "CP_PK" -> {
                        PopupBuilder(
                            PopupWindowPopup(
                                "CPRandomRoomPopup", activity,
                                { RandomRoomCpPopup(activity, bean) }
                            ) { pw -> (pw as? RandomRoomCpPopup)?.showAt(rootView) }
                        ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                            .show()
                    }

                    "SOLO" -> showPopupForRoom("RandomRoomPopupGB_Solo", bean, rootView)

                    "SING" -> {
                        PopupBuilder(
                            PopupWindowPopup(
                                "RandomRoomPopupDC", activity,
                                { RandomRoomDcPopup(activity, bean) }
                            ) { pw -> (pw as? RandomRoomDcPopup)?.show(rootView) }
                        ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                            .show()
                    }

                    "CHAT" -> {
                        // All three CHAT cases build the same hot chat popup and differ only in
                        // their tag: no sub type, HOT_CHAT, or any other sub type.
                        when (bean.voice_room_sub_type) {
                            null, "" -> {
                                PopupBuilder(
                                    PopupWindowPopup(
                                        "RandomRoomPopupCHAT", activity,
                                        { RandomRoomHotChatPopup(activity, bean) }
                                    ) { pw -> (pw as? RandomRoomHotChatPopup)?.show(rootView) }
                                ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                                    .show()
                            }

                            else -> {
                                if (bean.voice_room_sub_type == "HOT_CHAT") {
                                    PopupBuilder(
                                        PopupWindowPopup(
                                            "RandomRoomPopupHOT_CHAT", activity,
                                            { RandomRoomHotChatPopup(activity, bean) }
                                        ) { pw -> (pw as? RandomRoomHotChatPopup)?.show(rootView) }
                                    ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                                        .show()
                                } else {
                                    PopupBuilder(
                                        PopupWindowPopup(
                                            "RandomRoomPopupCHAT_OTHER", activity,
                                            { RandomRoomHotChatPopup(activity, bean) }
                                        ) { pw -> (pw as? RandomRoomHotChatPopup)?.show(rootView) }
                                    ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                                        .show()
                                }
                            }
                        }
                    }

                    else -> when (bean.voice_room_sub_type) {
                        // Any type not matched above lands here and is split by sub type; every
                        // case except LAST_JOIN_B and LAST_JOIN_C uses the same popup class with a
                        // different tag.
                        null, "" -> {
                            PopupBuilder(
                                PopupWindowPopup(
                                    "RandomRoomPopup_NoSubType", activity,
                                    { RandomRoomPopup2(activity, bean) }
                                ) { pw -> (pw as? RandomRoomPopup2)?.show(rootView) }
                            ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                                .show()
                        }

                        "LAST_JOIN_A" -> {
                            PopupBuilder(
                                PopupWindowPopup(
                                    "RandomRoomPopup_JoinA", activity,
                                    { RandomRoomPopup2(activity, bean) }
                                ) { pw -> (pw as? RandomRoomPopup2)?.show(rootView) }
                            ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                                .show()
                        }

                        "LAST_JOIN_C", "LAST_JOIN_B" -> {
                            // Both LAST_JOIN_B and LAST_JOIN_C open a dialog fragment instead of a
                            // popup window.
                            showLastEnterDialog(bean)
                        }

                        else -> {
                            PopupBuilder(
                                PopupWindowPopup(
                                    "RandomRoomPopup_SubTypeOther", activity,
                                    { RandomRoomPopup2(activity, bean) }
                                ) { pw -> (pw as? RandomRoomPopup2)?.show(rootView) }
                            ).apply { priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority }
                                .show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Queues the last-enter dialog through PopupBuilder, at the DISTRIBUTE_HARD priority, and logs
     * and reports when it shows.
     */
    private fun showLastEnterDialog(bean: LantaRenListBean) {
        val popupTag = "RandomRoomLastEnterDialog"
        PopupBuilder(
            DialogFragmentPopup(
                popupTag,
                activity,
                activity.supportFragmentManager
            ) {
                // The dialog is created inside the factory, so the fragment exists only if
                // PopupBuilder actually shows it.
                RandomRoomLastEnterDialog().apply {
                    arguments = bundleOf().apply {
                        // The bean travels in the fragment's arguments bundle under
                        // PARAM_ROOM_DATA, which is where the dialog must read it from.
                        putParcelable("PARAM_ROOM_DATA", bean)
                    }
                }
            }
        ).apply {
            priority = PopupConfigManager.getConfig(DISTRIBUTE_HARD).priority
            // On show it writes a verbose log and reports a view event whose extra data is the
            // dialog's JSON form of the bean.
            onShow = {
                Logger2.logVerbose("common_popup_tag", "$popupTag show...")
                AnalyticsReporter.reportViewWithExtra(
                    activity,
                    -501,
                    30,
                    RandomRoomLastEnterDialog.toJsonString(bean)
                )
            }
            onDismiss = {
                Logger2.logVerbose("common_popup_tag", "$popupTag dismiss...")
            }
        }
            .show()
    }

    /**
     * Creates a female-type room popup for the bean on this helper's activity.
     */
    private fun newPopup(bean: LantaRenListBean) = RandomRoomFemalePopup(activity, bean)

    /**
     * A function object for use as a show callback: it shows the window at the given view when
     * that window is a RandomRoomFemalePopup and ignores any other window.
     */
    private class GuildPopupAttach(private val view: View) : (PopupWindow) -> Unit {

        override fun invoke(pw: PopupWindow) {
            attachView(pw)
        }

        private inline fun attachView(pw: PopupWindow) {
            (pw as? RandomRoomFemalePopup)?.showAt(view)
        }
    }

    fun deactivate() {
        // Clearing active first makes a request already in flight return early in its callback.
        active = false
        // Removes the task only if it is still waiting; a run that has already started its request
        // is stopped only by the active flag.
        handler.removeCallbacks(task)
    }

    fun release() {
        // Release does nothing beyond deactivate; the helper can be started again afterwards with
        // scheduleShow.
        deactivate()
    }

    // At most once per interval since the last shown popup; the request is posted unless one is already pending.
    fun scheduleShow() {
        // The interval is measured from elapsedRealtime, and lastShownTime at 0 means no popup
        // has been attempted yet, so the first request is scheduled at once. The Int
        // constant is widened to Long for this comparison.
        if (lastShownTime == 0L || SystemClock.elapsedRealtime() - lastShownTime > minIntervalMs) {
            // Marking active here rather than in the task lets a later deactivate cancel both a
            // waiting post and a request in flight.
            active = true
            // Repeated calls within the 10 s delay do not queue a second task, so at most one run
            // is waiting at any time.
            if (!UiUtils.hasCallback(handler, task))
                handler.postDelayed(task, retryDelayMs)
        }
    }

}
