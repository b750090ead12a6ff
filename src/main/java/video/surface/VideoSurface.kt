package video.surface

/** The video output target under the name the device profile gives it. */
typealias VideoSurface = com.lannenia.work.audio.playerkit.core.view.VideoSurface
