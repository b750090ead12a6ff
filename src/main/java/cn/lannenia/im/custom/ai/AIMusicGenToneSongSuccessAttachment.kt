package cn.lannenia.im.custom.ai

import androidx.annotation.Keep

/**
 * The result of a timbre clone's training, which the training page waits for: status 1 is a
 * success, any other status a failure.
 */
@Keep
class AIMusicGenToneSongSuccessAttachment {
    var status: Int? = 0
}
