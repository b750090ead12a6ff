/*
 * Teaches Glide to load PAG animations: a String model is fetched as an InputStream through an
 * OkHttp call factory, decoded from a stream or File into a PAGFile, then transcoded to a
 * Drawable.
 */
package media.glide

import android.content.Context
import android.graphics.drawable.Drawable
import app.image2.HttpClientProvider
import app.media.PagModelLoader
import cn.ralvitor.WeGlideModule
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule
import glide.pag.PagDrawableTranscoder
import glide.pag.PagFileDecoder
import glide.pag.PagStreamDecoder2
import okhttp3.Call
import org.libpag.PAGFile
import java.io.File
import java.io.InputStream

/**
 * Map PAGFile to Drawable so Glide can load PAG files
 */
@GlideModule
class MediaGlideModule : LibraryGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Use shared call factory from WeGlideModule, otherwise the default one
        val client = WeGlideModule.getHttpClient()
        // A non-null shared client from WeGlideModule is used; otherwise the PAG-specific client
        // is used.
        val httpFactory: Call.Factory = client ?: HttpClientProvider.pagHttpClient

        // prepend puts this loader before Glide's default String loaders, so String models try it
        // first.
        registry.prepend(
            String::class.java,
            InputStream::class.java,
            PagModelLoader.Factory(httpFactory, context)
        )

        registry.append(File::class.java, PAGFile::class.java, PagFileDecoder())
        registry.append(InputStream::class.java, PAGFile::class.java, PagStreamDecoder2())
        registry.register(PAGFile::class.java, Drawable::class.java, PagDrawableTranscoder())
    }
}
