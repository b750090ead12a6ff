package call.engine

import android.content.Context
import android.media.AudioManager
import app.util.AppContextHolder

/**
 * The call's audio route: the microphone's mute and the speakerphone, set on the device's
 * AudioManager.
 */
class MediaController private constructor() {

    private val audioManager: AudioManager?
        get() = AppContextHolder.getContext()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    fun setMute(mute: Boolean) {
        audioManager?.isMicrophoneMute = mute
    }

    fun setSpeakerphoneOn(enabled: Boolean) {
        audioManager?.isSpeakerphoneOn = enabled
    }

    /**
     * Ends the call's audio: the microphone is unmuted and the speakerphone turned off.
     */
    fun stop() {
        audioManager?.let {
            it.isMicrophoneMute = false
            it.isSpeakerphoneOn = false
        }
    }

    companion object {
        private val instance = MediaController()

        @JvmStatic
        fun getInstance(): MediaController = instance
    }
}
