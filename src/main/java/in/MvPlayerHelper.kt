package `in`

import androidx.lifecycle.MutableLiveData
import app.trend3.TrendPostManager

/**
 * The MV page's model tabs' generating states, as the tab pages observe them (TrendPostManager's
 * posting, draft and upload states for the image, common and advance tabs): a tab's player is
 * enabled while its MV is being generated.
 */
object MvPlayerHelper {

    class Player(private val state: MutableLiveData<Boolean>) {
        fun setEnabled(enabled: Boolean) {
            state.value = enabled
        }
    }

    fun imageVideoPlayer() = Player(TrendPostManager.postingState)

    fun commonVideoPlayer() = Player(TrendPostManager.draftLoading)

    fun advanceVideoPlayer() = Player(TrendPostManager.uploadState)

    /** The image tab's templates and its video share one generating state. */
    fun setImageAutoEnabled(enabled: Boolean) = imageVideoPlayer().setEnabled(enabled)

    /** Ends every tab's generating state when the page closes. */
    fun release() {
        listOf(imageVideoPlayer(), commonVideoPlayer(), advanceVideoPlayer()).forEach { it.setEnabled(false) }
    }
}
