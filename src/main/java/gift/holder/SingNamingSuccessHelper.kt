/*
 * Coordinates sing-mode popups. Incoming naming-success commands become a prioritized dialog popup
 * on the top LantaRenActivity. showSingPrompt picks one of three paths from the manager's state:
 * closing a custom song pick, showing OpenSingModeDialog, or confirming and creating a pick. The
 * close and create paths share one lazily created SingPickRepo. Successful close and create
 * requests push a "sing" queue value to LantaRenManager, and release drops the repo and the picked
 * user list.
 */
package gift.holder

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog.support.DefaultConfirmDialogCallback
import app.frequency.rule.DistributeType
import app.frequency.rule.PopupConfigManager
import app.json.JsonUtils
import app.h5game.H5GameMode
import app.net.HttpObserver
import app.sing3.SingPickRepo
import app.util.ActivityStack
import app.util.JsonParams
import app.util.Logger2
import app.util.ResultCallback
import app.util.SystemUtils
import androidx.lifecycle.LifecycleOwner
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.bean.SingNamingSuccessPopBean
import cn.lannenia.im.custom.command.SingNamingSuccessAttachment
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.bean.sing.SongPickGift
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.sing.SingNamingSuccessDialog
import cn.lannenia.peanut.module.lantaren.sing.dialog.OpenSingModeDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import popup.DialogFragmentPopup
import lifecycle.popup.PopupBuilder

object SingNamingSuccessHelper {

    /**
     * Created only in showSingPrompt. The request methods call it with ?., so after release they
     * do nothing until showSingPrompt runs again.
     */
    private var pickSender: SingPickRepo? = null
    var songPickGift: SongPickGift? = null
    var pickedUserIds: MutableList<Long>? = null

    /**
     * The popup data is stored under the key "object" and may be null, since pop is nullable.
     */
    private fun createDialog(pop: SingNamingSuccessPopBean?): DialogFragment {
        val dialog = SingNamingSuccessDialog()
        val bundle = Bundle()
        bundle.putParcelable("object", pop)
        dialog.arguments = bundle
        return dialog
    }

    private fun showPopup() {
        Logger2.logVerbose("common_popup_tag", "SingNamingSuccessDialog show...")
    }

    private fun dismissPopup() {
        Logger2.logVerbose("common_popup_tag", "SingNamingSuccessDialog dismiss...")
    }

    /**
     * Clears pending requests on the repo before dropping it; a later showSingPrompt then builds a
     * new SingPickRepo.
     */
    fun release() {
        pickSender?.clearRequests()
        pickSender = null
        pickedUserIds?.clear()
        pickedUserIds = null
    }

    /**
     * Closes the current pick through closePick. On success it reports result.data to the callback
     * first, then sends a "sing" queue value built from a new JsonParams.
     */
    private fun requestSongPick(
        lantaRenId: Long,
        activity: FragmentActivity,
        callback: ResultCallback<Any>?
    ) {
        pickSender?.closePick(lantaRenId, object : HttpObserver<Any>() {
            override fun onNext(result: HttpResponse<Any>) {
                super.onNext(result)
                // The response arrives asynchronously, so a finished or destroyed activity skips
                // both the callback and the queue update.
                if (activity.isFinishing || activity.isDestroyed) return
                callback?.onSuccess(result.data)
                LantaRenManager.getInstance().sendQueueValue("sing", JsonParams().json.toString())
            }

            override fun onError(th: Throwable) {
                super.onError(th)
                if (activity.isFinishing || activity.isDestroyed) return
                callback?.onFail()
                UiUtils.showToast(th.message ?: activity.getString(R.string.server_error))
            }
        })
    }

    /**
     * Nothing is requested until the user confirms; the third createPick argument is an empty
     * string.
     */
    private fun showSingConfirm(
        activity: FragmentActivity,
        lantaRenId: Long,
        callback: ResultCallback<Any>?
    ) {
        val dialog = CommonDialog(activity).apply {
            titleStyle.text = activity.getString(R.string.open_sing_mode_title)
            messageStyle.text = activity.getString(R.string.open_sing_mode_content)
            positiveText = activity.getString(R.string.open_sing_mode_button)
            listener = object : DefaultConfirmDialogCallback() {
                override fun onConfirmClick() {
                    pickSender?.createPick(lantaRenId, object : HttpObserver<SingPickBean>() {
                        override fun onNext(result: HttpResponse<SingPickBean>) {
                            super.onNext(result)
                            if (activity.isFinishing || activity.isDestroyed) return
                            // status is set to 1 before serializing, so the queued JSON carries
                            // it. Here the queue value is sent before the callback, the reverse of
                            // the order in requestSongPick.
                            result.data?.status = 1
                            LantaRenManager.getInstance().sendQueueValue("sing", JsonUtils.objToJsonString(result.data))
                            callback?.onSuccess(result.data)
                        }

                        override fun onError(th: Throwable) {
                            super.onError(th)
                            if (activity.isFinishing || activity.isDestroyed) return
                            callback?.onFail()
                            UiUtils.showToast(th.message ?: activity.getString(R.string.server_error))
                        }
                    }, "")
                }
            }
        }
        dialog.show()
    }

    fun onNamingSuccess(command: SingNamingSuccessAttachment) {
        val activity = ActivityStack.getInstance().topActivity
        // Unless the top activity is a live LantaRenActivity, the command is dropped.
        if (SystemUtils.isContextAlive(activity) && activity is LantaRenActivity) {
            val pop = command.pop
            // The dialog itself is built lazily through the factory lambda, under the tag
            // "sing_naming".
            val popup = DialogFragmentPopup(
                "sing_naming",
                activity as LifecycleOwner,
                activity.supportFragmentManager
            ) { createDialog(pop) }
            val builder = PopupBuilder(popup)
            builder.priority = PopupConfigManager.getConfig(DistributeType.OTHER).priority
            builder.onShow = { showPopup() }
            builder.onDismiss = { dismissPopup() }
            builder.show()
        }
    }

    fun showSingPrompt(
        activity: FragmentActivity,
        callback: ResultCallback<Any>? = null
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        // The repo is created lazily here and reused by later calls until release.
        if (pickSender == null) pickSender = SingPickRepo()
        val lantaRenManager = LantaRenManager.getInstance()
        val lantaRenId = lantaRenManager.lantaRenId
        // A null combineInfo or song skips the custom-song branch.
        val songPick = lantaRenManager.combineInfo?.song

        // A custom song is already picked: close it instead of asking to open sing mode
        if (songPick != null && songPick.isCustom) {
            requestSongPick(lantaRenId, activity, callback)
            return
        }

        // Checked only when no custom song is picked; this path opens OpenSingModeDialog and makes
        // no pick request here.
        if (lantaRenManager.hasOpenSongNewVersion()) {
            OpenSingModeDialog.show(activity.supportFragmentManager)
            return
        }

        showSingConfirm(activity, lantaRenId, callback)
    }

    /**
     * Requires sing room, nine-seat mode, isAnyMuted false and no H5 game mode, plus at least one
     * of normal game, PK available, heart rate enabled or matching info. Example: if all four base
     * checks pass and only isHeartRateEnabled is true, the result is true; the same with
     * isAnyMuted true gives false.
     */
    fun isSingModeAvailable(): Boolean {
        val vrm = LantaRenManager.getInstance()
        return vrm.isSingRoom && vrm.isNineSeatMode && !vrm.isAnyMuted && !H5GameMode.isModeSet() && (
            vrm.isNormalGame || vrm.isPkAvailable() || vrm.isHeartRateEnabled || vrm.hasMatchingInfo()
        )
    }
}
