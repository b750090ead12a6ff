/*
 * Loads avatar media on coroutines in three forms. Static images are handed to an image loader on
 * the main thread. PAG files are loaded on the IO dispatcher and reported on Main. SVGA animations
 * come from a callback-based parser wrapped as a suspending call. PAG and SVGA results reach the
 * caller through success and error lambdas, not return values.
 */
package app.rich

import android.content.Context
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.net.URL
import kotlin.coroutines.resumeWithException
import org.libpag.PAGFile

class AvatarImageLoader(private val context: Context) {

    /**
     * One parser is created per loader instance and reused by every loadSvga call.
     */
    private val svgaParser = SVGAParser(context)

    suspend fun loadStaticImage(imageView: ImageView, url: String) {
        withContext(Dispatchers.Main) {
            ImageLoader.getInstance().displayImage(context, imageView, url)
        }
    }

    suspend fun loadPag(url: String, onSuccess: (PAGFile) -> Unit, onError: () -> Unit) {
        withContext(Dispatchers.IO) {
            try {
                val pagFile = PAGFile.Load(url)
                withContext(Dispatchers.Main) {
                    // If Load yields null, the !! throws inside the try, so the catch routes it to
                    // onError instead.
                    onSuccess(pagFile!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures also switch back to Main, so both PAG callbacks run on the main thread.
                withContext(Dispatchers.Main) {
                    onError()
                }
            }
        }
    }

    suspend fun loadSvga(url: String, onSuccess: (SVGAVideoEntity) -> Unit, onError: () -> Unit) {
        try {
            // Suspends until a parser callback resumes the continuation; a parse error becomes an
            // exception handled by the catches below.
            val videoItem = suspendCancellableCoroutine<SVGAVideoEntity> { continuation ->
                svgaParser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        continuation.resume(videoItem, null)
                    }

                    override fun onError() {
                        continuation.resumeWithException(Exception("SVGA parse error"))
                    }
                })
            }
            onSuccess(videoItem)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Cancellation of the waiting coroutine is rethrown above, so it does not reach
            // onError.
            onError()
        }
    }
}
