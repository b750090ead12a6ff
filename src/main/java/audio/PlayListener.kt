package audio

import gv0.AudioCallback

/** The playback callback of [AudioPlayer] under the name some screens use. */
typealias PlayListener = AudioCallback
