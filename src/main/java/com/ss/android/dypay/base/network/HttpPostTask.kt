/*
 * Sends a JSON POST with optional extra headers and reads the whole 200 response into a string.
 * Success and failure are both posted to the main looper, so callbacks never run on the executing
 * thread. Failures always carry an empty message, whether the cause was a non-200 status or an
 * exception.
 */
package com.ss.android.dypay.base.network

import android.os.Handler
import android.os.Looper
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class HttpPostTask(
    private val url: String,
    private val headers: Map<String, String>?,
    private val body: String,
    private val callback: RequestCallback2?
) : Runnable {
    override fun run() {
        var result = ""
        var openConnection: HttpURLConnection? = null
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            openConnection = connection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            connection.doOutput = true
            connection.instanceFollowRedirects = true
            connection.connectTimeout = 20000
            connection.readTimeout = 20000
            // These run after Content-Type is set, and setRequestProperty replaces an existing
            // value, so a caller-supplied Content-Type wins.
            headers?.forEach { (key, value) ->
                connection.setRequestProperty(key, value)
            }
            val outputStream = DataOutputStream(connection.getOutputStream())
            // use closes the output stream even if the write fails. The exception then reaches the
            // catch block.
            outputStream.use {
                outputStream.write(body.toByteArray(Charsets.UTF_8))
                outputStream.flush()
            }

            // Reading the status sends the request and waits for the reply, bounded by
            // readTimeout.
            val responseCode = connection.responseCode

            if (responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                reader.use {
                    var line: String? = reader.readLine()
                    // readLine drops line terminators, so lines are joined with nothing between
                    // them. A body of "a\nb" becomes "ab".
                    while (line != null) {
                        stringBuilder.append(line)
                        line = reader.readLine()
                    }
                }
                result = stringBuilder.toString()

                Handler(Looper.getMainLooper()).post {
                    callback?.onSuccess(result)
                }
            } else {
                Handler(Looper.getMainLooper()).post {
                    callback?.onFailure("")
                }
            }

            connection.disconnect()
        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post {
                callback?.onFailure("")
            }
        } finally {
            // This runs on every path, so the connection is also released when an exception skips
            // the disconnect in the try block.
            openConnection?.disconnect()
        }
    }
}
