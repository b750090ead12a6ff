package homecontrol

import logging.DebugLog

/**
 * Page and tab switches, logged under the tag given last.
 */
object PageTagLogger {

    @JvmStatic
    fun log(vararg parts: String) = DebugLog.log(*parts)
}
