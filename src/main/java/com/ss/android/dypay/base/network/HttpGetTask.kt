/*
 * Runs a single GET with 20-second connect and read timeouts. A 200 response hands the live input
 * stream to onResponse on the calling thread. Every other outcome posts onError to the main
 * looper.
 */
package com.ss.android.dypay.base.network

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs one blocking GET on the executing thread. A non-200 status or any exception is reported
 * through onError, posted to the main looper.
 */
class HttpGetTask(private val url: String, private val callback: HttpCallback?) : Runnable {
    override fun run() {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.instanceFollowRedirects = true
            connection.connectTimeout = 20000
            connection.readTimeout = 20000
            connection.setRequestProperty("User-Agent","Mozilla/4.76")

            val responseCode = connection.responseCode

            if (responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                // The stream belongs to this connection, which is disconnected as soon as
                // onResponse returns, so the callback must finish reading before it returns. If it
                // throws, the catch block posts onError.
                callback?.onResponse(inputStream)
            } else {
                Handler(Looper.getMainLooper()).post {
                    callback?.onError()
                }
            }

            connection.disconnect()
        } catch (e: Exception) {
            connection?.disconnect()
            Handler(Looper.getMainLooper()).post {
                callback?.onError()
            }
        }
    }
}
