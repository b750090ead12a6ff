package format

import app.datetime.DateUtils

/**
 * 录音时长的显示
 */
object TimeFormatUtils {

    /** A voice clip's length (or what is left of it) as "mm:ss", e.g. 75000 ms gives "01:15". */
    @JvmStatic
    fun getVoiceTimeInMillis(millis: Long): String = DateUtils.formatMinuteSecond(millis)
}
