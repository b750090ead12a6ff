/*
 * Glide fetcher that delivers one media model as an InputStream. It reads from the app's assets
 * when the model has an asset prefix, and otherwise downloads it through the given Call.Factory.
 * loadData picks the path, and both paths store the opened stream in a shared field so cleanup()
 * can close it. Both also check the cancelled flag right before handing data to Glide. cancel()
 * only raises the flag and aborts the call, while cleanup() also closes the stream.
 */
package app.media

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import media.utils.MediaLoggerHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class MediaDataFetcher(
    private val client: Call.Factory,
    private val context: Context,
    private val model: String
) : DataFetcher<InputStream> {

    /**
     * Set by loadRemote so cancel() and cleanup() can abort the in-flight request; it stays null
     * for assets.
     */
    private var call: Call? = null

    /**
     * Volatile because the OkHttp callback thread writes it while cleanup() may run on another
     * thread.
     */
    @Volatile
    private var stream: InputStream? = null
    private var tempFile: File? = null
    /**
     * Shared by both load paths; once set, nothing in this class clears it.
     */
    private val cancelled = AtomicBoolean(false)

    override fun cleanup() {
        cancelled.set(true)
        try {
            stream?.close()
        } catch (_: IOException) {

        }
        stream = null
        tempFile?.delete()
        call?.cancel()
    }

    override fun cancel() {
        cancelled.set(true)
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    private fun isAssetUri(uri: String): Boolean {
        return uri.startsWith("asset://") || uri.startsWith("file:///android_asset/")
    }

    private fun loadAsset(
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        try {
            val assetName = when {
                model.startsWith("asset://") -> model.removePrefix("asset://")
                model.startsWith("file:///android_asset/") -> model.removePrefix(
                    "file:///android_asset/"
                )

                else -> throw IllegalArgumentException("Unsupported asset format: $model")
            }

            MediaLoggerHelper.log { "Loading asset: $assetName" }
            val inputStream = context.assets.open(assetName)
            stream = inputStream

            // Checked after opening, so a cancel that arrives during open() closes the stream
            // instead of passing it on.
            if (cancelled.get()) {
                inputStream.close()
                return
            }

            callback.onDataReady(inputStream)

        } catch (e: Exception) {
            MediaLoggerHelper.log { "Failed to load asset: ${e.message}" }
            callback.onLoadFailed(e) // 失败
        }
    }

    override fun getDataSource(): DataSource {
        // Tells Glide whether the bytes came from local assets or the network, matching the branch
        // that loadData takes.
        return if (isAssetUri(model)) DataSource.LOCAL else DataSource.REMOTE
    }

    private fun loadRemote(callback: DataFetcher.DataCallback<in InputStream>) {
        val request = Request.Builder()
            .url(model)
            .build()
        val call = client.newCall(request)
        this.call = call

        call?.enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onLoadFailed(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A cancel during the network wait drops the response without calling the
                    // callback.
                    if (cancelled.get()) {
                        response.close()
                        return
                    }

                    val body = response.body
                    // A failed status such as 404 fails the load with a generic IOException
                    // instead of passing the error body on.
                    if (!response.isSuccessful || body == null) {
                        response.close()
                        callback.onLoadFailed(IOException("Media response unavailable"))
                        return
                    }

                    try {
                        val inputStream = body.byteStream()
                        stream = inputStream
                        if (cancelled.get()) {
                            inputStream.close()
                            return
                        }
                        callback.onDataReady(inputStream)
                    } catch (error: Exception) {
                        // Closing the response releases the connection before the failure is
                        // reported.
                        response.close()
                        callback.onLoadFailed(error)
                    }
                }
            }
        )
    }

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        MediaLoggerHelper.log { "MediaString2InputStreamFetcher start loadData, model:$model" }
        if (isAssetUri(model)) {
            loadAsset(callback)
            return
        }
        loadRemote(callback)
    }
}
