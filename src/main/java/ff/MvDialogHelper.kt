package ff

import androidx.fragment.app.FragmentManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import dialog.ConfirmCallback
import dialog.RecordingDescDialog

/**
 * Tells the user that the song's MV was saved; its button completes the MV page.
 */
object MvDialogHelper {

    interface Callback {
        fun onComplete()
    }

    /** mvCover and videoUrl are the saved MV's; the dialog shows only its text. */
    fun show(mvCover: String?, videoUrl: String?, fragmentManager: FragmentManager, callback: Callback) {
        RecordingDescDialog.show(
            fragmentManager,
            ToastUtils.getString(R.string.ai_music_mv_saved_title),
            ToastUtils.getString(R.string.ai_music_mv_saved_content),
            ToastUtils.getString(R.string.ai_music_mv_saved_button),
            showClose = false,
            cancelAble = false,
            confirmListener = object : ConfirmCallback() {
                override fun onConfirm() {
                    callback.onComplete()
                }
            }
        )
    }
}
