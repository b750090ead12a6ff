/*
 * Keeps one app-wide background-music state (playlist, current track, mode, volume, progress and
 * playing flags) and turns play, resume, stop, skip and volume requests into android.os.Message
 * objects for LantaRenManager.controlAudioMixing, told apart by what codes 1 to 5. A skip picks a
 * playlist index, calls playMusic, then sends a PRIORITY_NEXT or PRIORITY_PREVIOUS message with
 * that index through dispatchMessage. dispatchMessage first passes every message to the registered
 * observers, then handles codes -1, 6 and 7 itself, which can start more playback or dispatch
 * follow-up messages. A currentMusicId of 0 means no current track, and the skip methods and
 * changeMusicStatus branch on it.
 */
package app.message

import android.os.Message
import androidx.annotation.IntRange
import androidx.core.os.bundleOf
import app.pk.PkHelperE
import app.util3.RandomUtils
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.bean.RoomMusic
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.sweet.R
import events.MusicChangedEvent
import user.tags.Logger2

/**
 * One shared player state: callers reach every member through BgMusicManager directly, and older
 * callers through instance.
 */
object BgMusicManager {
    /**
     * These what values go only to observers, because dispatchMessage's own when matches none of
     * them.
     */
    const val PRIORITY_NEXT = 100
    const val PRIORITY_PREVIOUS = 200
    const val MSG_PLAY_FIRST = 300
    const val MSG_PLAY_COMPLETE = 400
    const val MSG_PLAY_NEXT_AUTO = 500

    /**
     * Internal mode values; getPlayModeValue maps them to a different numbering.
     */
    const val PLAY_MODE_CIRCLE = 0
    const val PLAY_MODE_SINGLE = 1
    const val PLAY_MODE_RANDOM = 2

    /**
     * Values for the music_status entry that fillMessageData writes into the bundle.
     */
    const val STATUS_PLAY = "0"
    const val STATUS_PAUSE = "1"

    /**
     * Returns the object itself, so instance.x and BgMusicManager.x reach the same state.
     */
    val instance: BgMusicManager
        get() = this

    var currentMusicId = 0L
    /**
     * Kept apart from currentMusicId: resetState leaves it set, and only playMusic and clear
     * change it.
     */
    private var currentMusic: RoomMusic? = null
    private var volume = 30
    var playMode = PLAY_MODE_CIRCLE
    var progress = 0L
    var duration = 0L
    var playing = false
    /**
     * Set true by a type 7 message. While it is true, changeMusicStatus does not resume after a
     * pause; it restarts from playlist[0].
     */
    private var hasStarted = false

    val playlist = ArrayList<RoomMusic>()
    private val observers = mutableListOf<MessageHandler>()

    /**
     * Looks the id up in the playlist instead of returning currentMusic, so it gives null when the
     * id is 0 or the track is no longer listed.
     */
    fun findCurrentMusic(): RoomMusic? {
        return playlist.find { it.id == currentMusicId }
    }

    /**
     * Replaces the contents in place; currentMusicId is kept even if the new list lacks that
     * track.
     */
    fun updatePlayList(musics: List<RoomMusic>) {
        playlist.clear()
        playlist.addAll(musics)
    }

    fun getVolume(): Int {
        return volume
    }

    fun isPlaying(): Boolean {
        return playing
    }

    fun hasMusic(): Boolean {
        return playlist.isNotEmpty()
    }

    /**
     * Unlike resetState, this also drops currentMusic, the playlist and every observer, so
     * observers must be added again afterwards.
     */
    fun clear() {
        resetState()
        currentMusic = null
        playlist.clear()
        observers.clear()
    }

    /**
     * Sends what 1 with the track data, zeroes progress and duration, records the track as current
     * and playing, and passes a MusicChangedEvent to Logger2.impl.log. No observer is told here;
     * callers dispatch their own messages.
     */
    fun playMusic(music: RoomMusic) {
        val message = Message.obtain()
        message.what = 1
        fillMessageData(music, STATUS_PLAY, message)
        progress = 0
        duration = 0
        LantaRenManager.getInstance().controlAudioMixing(message)

        currentMusic = music
        currentMusicId = music.id
        playing = true
        Logger2.impl.log(MusicChangedEvent(music))
    }

    /**
     * Any mode other than the three known ones shows the circle icon.
     */
    fun getPlayModeIcon(mode: Int): Int {
        return when (mode) {
            PLAY_MODE_CIRCLE -> R.drawable.icon_play_mode_cir
            PLAY_MODE_SINGLE -> R.drawable.icon_play_mode_only
            PLAY_MODE_RANDOM -> R.drawable.icon_play_mode_random
            else -> R.drawable.icon_play_mode_cir
        }
    }

    /**
     * Carries no track data; it sends what 3 and marks the state as playing.
     */
    fun sendPlayMessage() {
        val message = Message.obtain()
        message.what = 3
        LantaRenManager.getInstance().controlAudioMixing(message)
        playing = true
    }

    /**
     * 播放下一首。
     */
    fun playNext() {
        var index = -1
        if (currentMusicId == 0L) {
            if (playlist.isEmpty()) {
                return
            }

            index = 0
            instance.playMusic(playlist[0])
        } else {
            // With a current track and at most one entry there is nothing to move to, so it
            // returns without playing or dispatching.
            if (playlist.isEmpty() || playlist.size == 1) {
                return
            }

            when (playMode) {
                PLAY_MODE_CIRCLE, PLAY_MODE_SINGLE -> {
                    // i is raised before the id test, so it ends one past the current track. With
                    // ids [a, b, c] and b current, i ends at 2 and c plays. If the id is not
                    // found, i ends at size and is wrapped to 0 below.
                    var i = 0
                    for (data in playlist) {
                        i++
                        if (currentMusicId == data.id) {
                            break
                        }
                    }
                    index = i
                }

                PLAY_MODE_RANDOM -> {
                    index = RandomUtils.nextIntBelow(playlist.size)
                }

                else -> {
                    index = 0
                }
            }

            // Wraps past-the-end to the first track; c current in [a, b, c] gives 3, then 0.
            if (index >= playlist.size) {
                index = 0
            }

            instance.playMusic(playlist[index])
        }

        // Observers receive the chosen index in arg1.
        if (index != -1) {
            var message = Message.obtain()
            message.what = PRIORITY_NEXT
            message.arg1 = index
            instance.dispatchMessage(message)
        }
    }

    /**
     * 播放上一首。
     */
    fun playPrevious() {
        var index = -1
        if (currentMusicId == 0L) {
            if (playlist.isEmpty()) {
                return
            }
            // With no current track, playback starts from the last entry.
            index = playlist.lastIndex

            instance.playMusic(playlist[index])
        } else {
            if (playlist.isEmpty() || playlist.size == 1) {
                return
            }

            when (playMode) {
                PLAY_MODE_CIRCLE, PLAY_MODE_SINGLE -> {
                    // index starts at 0, so an id missing from the list picks the first track, and
                    // a match gives its position minus 1. In [a, b, c], b gives 0 (a) and a gives
                    // -1.
                    index = 0
                    var i = 0
                    for (data in playlist) {
                        if (currentMusicId == data.id) {
                            index = i - 1
                            break
                        }
                        i++
                    }
                }

                PLAY_MODE_RANDOM -> {
                    index = RandomUtils.nextIntBelow(playlist.size)
                }

                else -> {
                    index = 0
                }
            }

            // Wraps -1 to the last entry, so a in [a, b, c] moves to c.
            if (index < 0) {
                index = playlist.lastIndex
            }

            instance.playMusic(playlist[index])
        }

        if (index != -1) {
            val message = Message.obtain()
            message.what = PRIORITY_PREVIOUS
            message.arg1 = index
            instance.dispatchMessage(message)
        }
    }

    /**
     * There are three cases. If playing, it sends a stop. If a track is known and no type 7
     * message took it over, it resumes with what 3. Otherwise it restarts from playlist[0] and
     * dispatches MSG_PLAY_FIRST, doing nothing when the playlist is empty.
     */
    fun changeMusicStatus() {
        if (playing) {
            sendStopMessage()
        } else if (currentMusicId != 0L && !hasStarted) {
            sendPlayMessage()
        } else {
            if (playlist.isEmpty()) {
                return
            }

            instance.playMusic(playlist[0])

            val message = Message.obtain()
            message.what = MSG_PLAY_FIRST
            instance.dispatchMessage(message)
            // Clears the flag set by a type 7 message, so the next toggle after a stop can resume
            // this track.
            hasStarted = false
        }
    }

    /**
     * Only the playing flag changes. currentMusicId and progress are kept, which lets
     * changeMusicStatus resume.
     */
    fun sendStopMessage() {
        val message = Message.obtain()
        message.what = 2
        LantaRenManager.getInstance().controlAudioMixing(message)
        playing = false
    }

    fun addObserver(messageObj: MessageHandler) {
        observers.add(messageObj)
    }

    fun removeObserver(messageObj: MessageHandler) {
        observers.remove(messageObj)
    }

    /**
     * Unlike sendStopMessage, this sends what 4 and clears the id, progress and duration. The next
     * changeMusicStatus therefore starts from playlist[0].
     */
    fun stop() {
        val message = Message.obtain()
        message.what = 4
        LantaRenManager.getInstance().controlAudioMixing(message)
        resetState()
        Logger2.impl.log(PkHelperE(0))
    }

    fun resetState() {
        currentMusicId = 0L
        duration = 0
        progress = 0
        playing = false
    }

    private fun fillMessageData(music: RoomMusic, status: String, message: Message) {
        // The title falls back from song_name to name to the unknown-song string; null and empty
        // both count as missing.
        var musicName = music.song_name.takeUnless { it.isNullOrEmpty() }
            ?: music.name.takeUnless { it.isNullOrEmpty() }
            ?: CommonUtils2.getFormattedString(R.string.txt_unknown_song)

        val musicSinger = music.singer.takeUnless { it.isNullOrEmpty() }
            ?: CommonUtils2.getFormattedString(R.string.txt_unknown)

        // The id goes in under both id and music_id. volume is the last value given to setVolume,
        // or 30 before any call.
        message.data = bundleOf(
            "url" to music.url,
            "id" to music.id,
            "volume" to volume,
            "music_id" to music.id,
            "music_name" to musicName,
            "music_singer" to musicSinger,
            "music_status" to status
        )
    }

    fun setVolume(@IntRange(from = 0, to = 100) volume: Int) {
        this.volume = volume

        val message = Message.obtain()
        message.what = 5
        message.arg1 = this.volume
        LantaRenManager.getInstance().controlAudioMixing(message)
    }

    /**
     * Maps to a separate numbering: random gives 0, single gives 2, and circle or any unknown mode
     * gives 1.
     */
    fun getPlayModeValue() = playMode.let {
        when (it) {
            PLAY_MODE_RANDOM -> 0
            PLAY_MODE_SINGLE -> 2
            else -> 1
        }
    }

    /**
     * Observers see a -1, 6 or 7 message before the playback it triggers here.
     */
    fun dispatchMessage(message: Message) {
        for (messageObj in observers) {
            messageObj.onMessage(message)
        }

        when (message.what) {
            // Playback stopped: notify observers with MSG_PLAY_NEXT_AUTO
            -1 -> {
                playing = false
                val message1 = Message.obtain()
                message1.what = MSG_PLAY_NEXT_AUTO
                // The nested dispatch reaches observers. 500 matches no case here, so recursion
                // stops after one level.
                instance.dispatchMessage(message1)
            }

            // Track finished: repeat in single mode, otherwise move on
            6 -> {
                // This uses the currentMusic field, which resetState leaves set, not the playlist
                // lookup in findCurrentMusic.
                if (playMode == PLAY_MODE_SINGLE && currentMusic != null) {
                    instance.playMusic(currentMusic!!)
                } else {
                    // playNext returns without playing when the playlist holds a single track.
                    instance.playNext()
                }
            }

            // obj carries the id of the music to take over as current
            7 -> {
                if (message.obj is String) {
                    hasStarted = true
                    // An empty string keeps the old id. A non-empty one must be a decimal number,
                    // since String.toLong throws otherwise.
                    if ((message.obj as? String)?.isNotEmpty() == true) {
                        currentMusicId = (message.obj as? String)?.toLong() ?: 0L
                    }
                    // Stops through sendStopMessage, then reports the possibly new id to observers
                    // in the obj of MSG_PLAY_COMPLETE.
                    instance.sendStopMessage()

                    val message1 = Message.obtain()
                    message1.obj = currentMusicId
                    message1.what = MSG_PLAY_COMPLETE
                    instance.dispatchMessage(message1)
                }
            }
        }
    }
}
