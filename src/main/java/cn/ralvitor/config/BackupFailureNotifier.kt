/*
 * Runnable, posted to the handler, that passes a backup-host network failure's message to the
 * listener.
 */
package cn.ralvitor.config

import config.ConfigListener
import java.io.IOException

class BackupFailureNotifier(private val listener: ConfigListener, private val exception: IOException) : Runnable {
    override fun run() {
        listener.onConfigFailed(exception.message)
    }
}
