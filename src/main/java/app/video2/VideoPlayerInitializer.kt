/*
 * Implements AudioItem with empty init and setVideoFlag, so both calls do nothing.
 */
package app.video2

import android.content.Context
import app.media.AudioItem

class VideoPlayerInitializer : AudioItem {
    override fun init(context: Context) {
    }
    override fun setVideoFlag(videoFlag: String) {
    }
}
