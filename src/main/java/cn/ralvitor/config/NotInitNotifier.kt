/*
 * Runnable that tells the listener a remote check ran before init.
 */
package cn.ralvitor.config

import config.ConfigListener

class NotInitNotifier(private val listener: ConfigListener): Runnable {
    override fun run() {
        listener.onConfigFailed("you must init ClientConfig first!!")
    }
}
