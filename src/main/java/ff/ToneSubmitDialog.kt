/*
 * show() fills in the path, the length in milliseconds and the clone home bean before showing, and
 * hands the dialog back (null when the state is saved) so the caller can set the train listener.
 * Playback starts in onStart and the player is released in onDestroyView.
 */
package ff

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.ai.bean.AiTimberCloneHomeBean

/**
 * The audition of a finished recording: it plays the recording while open, shows its length and
 * the training price, and its button sends the recording to training through [setOnTrainListener].
 */
class ToneSubmitDialog : DialogFragment() {

    private var path: String = ""
    private var duration: Long = 0L
    private var cloneHomeBean: AiTimberCloneHomeBean? = null
    private var onTrain: (() -> Unit)? = null
    private var player: MediaPlayer? = null

    fun setOnTrainListener(listener: () -> Unit) {
        onTrain = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bean = cloneHomeBean
        // No bean, or a positive free count, shows the free text; free 0 with diamond 30 shows the
        // original price of 30.
        val price = if (bean == null || bean.free > 0) getString(R.string.txt_tone_training_free)
        else getString(R.string.txt_ai_original_price, bean.diamond)
        // Whole seconds: a duration of 4999 shows 4.
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.txt_recording_duration, "${duration / 1000}"))
            .setMessage(price)
            .setPositiveButton(R.string.txt_to_tone_train) { _, _ -> onTrain?.invoke() }
            .create()
    }

    override fun onStart() {
        super.onStart()
        // The null check keeps a return to the foreground from starting playback again; an empty
        // path plays nothing.
        if (player == null && path.isNotEmpty()) {
            player = try {
                MediaPlayer().apply { setDataSource(path); prepare(); start() }
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager, path: String, duration: Long, cloneHomeBean: AiTimberCloneHomeBean?
        ): ToneSubmitDialog? {
            if (fragmentManager.isStateSaved) return null
            val dialog = ToneSubmitDialog()
            dialog.path = path
            dialog.duration = duration
            dialog.cloneHomeBean = cloneHomeBean
            dialog.show(fragmentManager, "ToneSubmitDialog")
            return dialog
        }
    }
}
