/*
 * Ties one accompaniment clip's playback to its list row. onStart passes false and onComplete and
 * onStop pass true to the activity's row update, while progress events rewrite the row's time
 * label.
 */
package cn.lannenia.peanut.module.user

import cn.lannenia.peanut.bean.AccompanyBean
import gv0.AudioCallback
import app.ui.binding.VoiceTagsBinding

class AudioPlayCallback(
    private val myActivity: EditUserInfoActivity,
    private val myBinding: VoiceTagsBinding,
    private val myAccompany: AccompanyBean,
) : AudioCallback() {
    override fun onStart() {
        super.onStart()
        myActivity.updateAccompanyItem(myBinding, myAccompany, false)
    }

    override fun onComplete() {
        myActivity.updateAccompanyItem(myBinding, myAccompany, true)
    }

    // Shows the remaining seconds of the clip
    override fun onProgress(position: Long, duration: Long) {
        // Whole seconds left, truncated by Long division: duration 5400 ms and position 1000 ms
        // give 4".
        myBinding.voiceTimeText.text = kotlin.String.format("${((duration - position) / 1000).toInt()}\"")
    }

    override fun onStop() {
        myActivity.updateAccompanyItem(myBinding, myAccompany, true)
    }
}
