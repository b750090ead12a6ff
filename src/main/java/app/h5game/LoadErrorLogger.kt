package app.h5game

import app.common.util.ErrorLogger

/**
 * Logs a failed load of an H5 game under the game instance's tag: the message, the game id and
 * the throwable.
 */
object LoadErrorLogger {

    @JvmStatic
    fun log(message: String, gameId: Any?, throwable: Throwable?) {
        ErrorLogger.logError(message, gameId, H5Game.LOG_TAG, throwable)
    }
}
