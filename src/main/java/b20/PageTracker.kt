package b20

import android.os.Bundle
import app.keys2.RoutePaths
import app.route.RouteUtil
import event.AIMusicChangeEvent
import eventbus.EventBusHelper

/**
 * Opens the AI song's MV page from its detail: the MV page makes the song's MV, or plays the one
 * that was made.
 */
object PageTracker {

    @JvmStatic
    fun trackMakeMv(songId: Long?) = openMv(songId)

    @JvmStatic
    fun trackWatchMv(songId: Long?) = openMv(songId)

    private fun openMv(songId: Long?) {
        RouteUtil.navigateTo(RoutePaths.meAiMusicMakeMv, Bundle().apply { putLong("song_id", songId ?: 0L) })
    }

    /** A song's MV was saved from the page `from`: my AI songs changed, so their lists load again. */
    @JvmStatic
    fun report(from: String, song: Any?) {
        EventBusHelper.post(AIMusicChangeEvent())
    }
}
