/*
 * Starts from a fetched accompaniment and requests the song's other data. It asks for the KRC
 * lyric by the accompaniment's krcToken. If a pitch callback is given, it also asks for the
 * standard pitch for the accompaniment's resource ID, and that handler may in turn request the
 * prelude end time. Each step is skipped once the song stops being current. A null accompaniment
 * only reports failure to the lyric callback.
 */
package cn.dorlalin.rtc.zego

import rtcbase.PlayingSong
import rtcbase.SongsInfoCallback

import cn.dorlalin.rtc.zego.bean.PreludeEndTime
import cn.dorlalin.rtc.zego.bean.SongAccompaniment
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric
import cn.dorlalin.rtc.zego.ktv.pitchview.model.ZGKTVPitch

/**
 * Song krc lyrics callback
 * 歌词回调
 */
class ZegoKTVLiveSongLyricKrcCallback(
    private val song: PlayingSong,
    private val songId: String,
    private val live: ZegoKTVLive,
    private val callback: SongsInfoCallback<ZGKTVLyric>?,
    private val pitchCallback: SongsInfoCallback<ZGKTVPitch>?,
    private val preludeEndTimeCallback: SongsInfoCallback<PreludeEndTime>?
) : SongsInfoCallback<SongAccompaniment> {
    override fun onResponse(code: Int, message: String?, accompaniment: SongAccompaniment?) {
        if (!song.isCurrent(songId)) {
            // Prevent callback from switching songs
            // 防止切歌后回调
            return
        }

        if (accompaniment != null) {
            live.getKrcLyricByToken(song, accompaniment.krcToken, callback)

            if (pitchCallback != null) {
                // With no resource ID the pitch request is skipped without notice, and the pitch
                // callback is never called.
                val resourceId = accompaniment.resource?.resourceId ?: return
                val standardPitchCallback = ZegoKTVLiveStandardPitchCallback(
                    song,
                    songId,
                    pitchCallback,
                    preludeEndTimeCallback,
                    live,
                    resourceId
                )
                live.mCopyrightedMusic?.getStandardPitch(resourceId, standardPitchCallback)
            }
        } else {
            callback?.onResponse(code, message, null)
        }
    }
}
