/*
 * Handles a go-on-mic dialog shown during a game: the checkbox state lives in a shared Ref, both
 * buttons save it under saveKey for today, and each reports a click event carrying the game name.
 */
package cn.lannenia.peanut.module.lantaren

import androidx.fragment.app.FragmentActivity
import analytics2.AnalyticsReporter
import app.chat.safe.KeyValueManager
import support.CommonDialogListener
import app.h5game.H5GameMode
import app.util.JsonParams
import cn.lannenia.common.utils.toJsonString
import kotlin.jvm.internal.Ref

class GoOnMicDialogListener(
    private val checkedRef: Ref.ObjectRef<Boolean?>,
    private val manager: LantaRenManager,
    private val onProceed: () -> Unit,
    private val gameName: String,
    private val saveKey: String,
) : CommonDialogListener() {

    override fun onCheckedChanged(checked: Boolean) {
        checkedRef.element = checked
    }

    override fun onCancelClick() {
        // The Ref stays null until the box is toggled, so an untouched box saves nothing.
        val checked = checkedRef.element
        if (checked != null) {
            // Cancel passes false here where confirm passes true; both pass the checkbox state.
            KeyValueManager.saveTodayBooleanValue(saveKey, false, checked)
        }
        val key = manager.fragmentActivity
        JsonParams().apply {
            put("game", gameName)
            put("button", "cancel")
        }.toJsonString().let {
            AnalyticsReporter.reportClickWithExtra(key, -166, 25, it)
        }
    }

    override fun onConfirmClick() {
        val checked = checkedRef.element
        if (checked != null) {
            KeyValueManager.saveTodayBooleanValue(saveKey, true, checked)
        }
        // Inside LantaRenActivity, a running H5 game is exited first and onProceed runs from the
        // exit callback; with no game the mic panel closes and onProceed runs at once. Outside
        // that activity onProceed runs directly.
        if (manager.fragmentActivity is LantaRenActivity) {
            if (H5GameMode.isStarted) {
                (manager.activity as LantaRenActivity).exitGame(false, { onProceed.invoke() })
            } else {
                (manager.activity as LantaRenActivity).closeMicPanel()
                onProceed.invoke()
            }
        } else {
            onProceed.invoke()
        }
        // The report differs from cancel only in its button value.
        JsonParams().apply {
            put("game", gameName)
            put("button", "go_on_mic")
        }.toJsonString().let {
            AnalyticsReporter.reportClickWithExtra(manager.activity, -166, 25, it)
        }
    }
}
