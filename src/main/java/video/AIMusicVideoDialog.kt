package video

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.route.RouteUtil
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AISongDetail
import dialog.ConfirmCallback
import dialog.RecordingDescDialog

/**
 * Offers to make a video (MV) of an AI song; its button opens the MV page for the song.
 */
object AIMusicVideoDialog {

    fun show(activity: FragmentActivity, detail: AISongDetail) {
        RecordingDescDialog.show(
            activity.supportFragmentManager,
            activity.getString(R.string.ai_music_video_title),
            activity.getString(R.string.ai_music_video_content),
            activity.getString(R.string.ai_music_video_button),
            confirmListener = object : ConfirmCallback() {
                override fun onConfirm() {
                    RouteUtil.navigate("/me/ai_music_make_mv", Bundle().apply { putLong("song_id", detail.id) })
                }
            }
        )
    }
}
