package creation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.route.RouteUtil
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.ai.ui.detail.AIDetailCompose
import dialog.ConfirmCallback
import dialog.RecordingDescDialog

/**
 * Tells the user that an AI song is being made; its button opens the song's detail page. type is
 * the kind of request (1 a written song, 2 a re-made one).
 */
object AIMusicCreatingDialog {

    fun show(activity: FragmentActivity, musicId: Long, type: Int) {
        RecordingDescDialog.show(
            activity.supportFragmentManager,
            activity.getString(R.string.ai_music_creating_title),
            activity.getString(if (type == 2) R.string.ai_music_recreating_content else R.string.ai_music_creating_content),
            activity.getString(R.string.ai_music_creating_button),
            confirmListener = object : ConfirmCallback() {
                override fun onConfirm() {
                    RouteUtil.navigate("/me/ai_music_detail", Bundle().apply {
                        putParcelable("object", AIDetailCompose(musicId))
                    })
                }
            }
        )
    }
}
