/*
 * A singleton player for local voice files, built on BaseAudioRecordController. playPath records
 * the requested path and hands the controller an AudioFile wrapping that path. The recorded path
 * then serves as the playing data and backs isCurrentPath checks.
 */
package cn.lannenia.im.utils

import android.content.Context
import app.audio.AudioFile
import app.audio.BaseAudioRecordController
import app.audio.BaseAudioRecordController.AudioPlayerListener

/**
 * 本地语音文件的播放
 */
class LocalMediaSource private constructor(val context: Context) :
    BaseAudioRecordController<String>(context, false) {

    //记录上次播放的文件
    private var path: String? = null

    fun getPath3(): String? {
        return path
    }

    /**
     * Returns true only while playback is active and the given path equals the one last passed to
     * playPath.
     */
    fun isCurrentPath(path: String): Boolean {
        return isPlaying() && path == this.path
    }

    private var durationMs: Long = 0L

    override fun playPath(
        position: Long,
        filePath: String?,
        listener: AudioPlayerListener?,
        mode: Int
    ) {
        // The path is recorded before playback starts, so it stays set even if playback later
        // stops or fails.
        this.path = filePath
        startPlay(object : AudioFile {
            override fun getPath(): String? {
                return filePath
            }

            override fun getDuration(): Long {
                return durationMs
            }

            override fun isSameFile(p0: AudioFile?): Boolean {
                // Elvis binds tighter than ==, so a null file or a null path is compared as an
                // empty string.
                return p0?.getPath() ?: "" == (filePath)
            }

        }, listener, mode, true, position)
    }

    override fun getPlayingData(): Any? {
        return path
    }

    companion object {
        @Volatile
        private var instance: LocalMediaSource? = null

        /**
         * Double-checked locking on the volatile field creates a single instance. It holds the
         * application context, so an activity passed in is not retained.
         */
        fun getInstance(context: Context): LocalMediaSource {
            return instance ?: synchronized(this) {
                instance ?: LocalMediaSource(context.applicationContext).also { instance = it }
            }
        }
    }

}
