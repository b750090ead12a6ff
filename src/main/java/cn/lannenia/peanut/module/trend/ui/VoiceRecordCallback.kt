/*
 * Turns voice recorder results into comment actions on the detail fragment. A finished recording
 * is posted through addComment, and its result is added to the list with false. A recording that
 * is too short shows a toast with its duration, and cancelling does nothing.
 */
package cn.lannenia.peanut.module.trend.ui

import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.VoiceCommentRecordPopUp
import cn.lannenia.peanut.util.UiUtils

/**
 * 语音录制回调
 */
class VoiceRecordCallback(private val fragment: TrendDetailFragment) : 
    VoiceCommentRecordPopUp.RecordListener {
    
    override fun onRecordSuccess(voiceUrl: String, voiceDuration: Long) {
        fragment.run {
            addComment(
                voiceUrl,
                voiceDuration
            ) {
                addCommentToList(it, false)
            }
        }
    }

    override fun onRecordCancel() {
    }

    override fun onTooShort(voiceDuration: Long) {
        UiUtils.showFragmentToast(fragment, fragment.getString(R.string.toast_voice_comment_short, voiceDuration))
    }
}
