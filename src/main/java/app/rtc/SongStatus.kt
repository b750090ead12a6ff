/*
 * Exposes a song's id and play state; a song counts as current only while it is playing.
 */
package app.rtc

interface SongStatus {
    // 获取歌曲ID
    fun getSongId(): String
    // 是否正在播放
    fun isPlaying(): Boolean

    fun isCurrentSong(songID: String): Boolean {
        return getSongId() == songID && isPlaying()
    }
}
