/*
 * Implements the alpha-player monitor interface with an empty body, so every reported playback
 * metric is discarded.
 */
package cn.lannenia.peanut.module.lantaren.cp

import com.ss.ugc.android.alpha_player.IMonitor

class VideoMonitor : IMonitor {
    override fun monitor(
        eventValue: Boolean,
        playType: String,
        metrics: Int,
        time: Int,
        errorInfo: String
    ) {
    }
}
