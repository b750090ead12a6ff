/*
 * Plays one audio file given by path through the base controller, wrapping the path and duration
 * in an AudioFile that matches other files by path. The last path and duration passed to play are
 * kept, so getCurrentPath and matchesPath can report what was last loaded.
 */
package app.voice

import android.content.Context
import app.audio.AudioFile
import app.audio.BaseAudioRecordController
import app.audio.BaseAudioRecordController.AudioPlayerListener

/**
 * 音频播放类
 */
class AudioPlayer2(val mContext: Context) :
    BaseAudioRecordController<String>(mContext, false) {

    private var path: String? = null

    private var duration: Long = 0L

    override fun play(
        fileDuration: Long,
        path: String?,
        playerListener: AudioPlayerListener?,
        audioType: Int
    ) {
        this.path = path
        this.duration = fileDuration
        val file = object : AudioFile {
            override fun getPath(): String? {
                return path
            }

            override fun getDuration(): Long {
                // Reads the field rather than the parameter, so a later play call changes what
                // this file reports.
                return this@AudioPlayer2.duration
            }

            override fun isSame(otherFile: AudioFile?): Boolean {
                return (otherFile?.path ?: "") == path
            }

        }

        playAudioFile(file, playerListener, audioType, true, fileDuration)
    }

    override fun getCurrentPath(): String? {
        return path
    }

    /**
     * True only while the base reports playing and the path equals the last one given to play.
     */
    fun matchesPath(path: String): Boolean {
        return isPlaying() && path == this.path
    }
}
