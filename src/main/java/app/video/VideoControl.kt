package app.video

import android.view.View
import android.view.ViewGroup

/**
 * All three view references are nullable and default to null until assigned.
 */
data class VideoControl(
    var mPlayView: View? = null,
    var mCoverView: View? = null,
    var mCurrentContainer: ViewGroup? = null
) {
    /** The same views under the names the music trend player reads them by. */
    val playView: View? get() = mPlayView
    val coverView: View? get() = mCoverView
    val container: ViewGroup? get() = mCurrentContainer
}
