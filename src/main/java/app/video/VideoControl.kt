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
)
