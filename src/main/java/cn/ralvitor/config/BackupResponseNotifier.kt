/*
 * Runnable that reports a backup host's non-200 status code to the listener as a failure.
 */
package cn.ralvitor.config

import config.ConfigListener
import okhttp3.Response

class BackupResponseNotifier(private val listener: ConfigListener, private val response: Response) : Runnable {
    override fun run() {
        listener.onConfigFailed("backup host json response code is ${response.code}")
    }
}
