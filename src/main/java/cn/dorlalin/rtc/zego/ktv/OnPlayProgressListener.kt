/*
 * Callbacks a KTV playback listener receives for accompaniment lookups, start, progress, download
 * progress, end and errors; ZegoMediaPlayerEventHandler fires start, progress, end and error.
 */
package cn.dorlalin.rtc.zego.ktv

import cn.dorlalin.rtc.zego.bean.SongAccompaniment
import cn.dorlalin.rtc.zego.bean.SongClipAccompaniment

interface OnPlayProgressListener {
    fun onGetSongAccompaniment(result: SongAccompaniment?)

    fun onGetSongClipAccompaniment(result: SongClipAccompaniment?)

    fun onPlayStart()

    //总时长，当前播放进度
    fun onPlayProgress(durationMS: Long, progressMS: Long)

    fun onDownloadProgress(progress: Float)

    fun onPlayEnd()

    fun onError(errorCode: Int, desc: String?)
}
