/*
 * Notifies KtvSongManager each time the lyric view reports a finished line. The line index and
 * line details are not used.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import cn.dorlalin.rtc.zego.ktv.lyric.listener.OnLyricLineFinishedListener
import cn.dorlalin.rtc.zego.ktv.lyric.model.LineInfo

import ktv.KtvSongManager

class LyricFinishListener : OnLyricLineFinishedListener {
    override fun onLyricLineFinished(index: Int, lineInfo: LineInfo) {
        KtvSongManager.notifyLineFinished()
    }
}
