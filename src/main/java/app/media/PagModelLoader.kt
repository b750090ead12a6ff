/*
 * Plugs MediaDataFetcher into Glide. The factory builds the loader, handles() filters the models,
 * and buildLoadData pairs a cache key with a new fetcher for each request.
 */
package app.media

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream
import okhttp3.Call

/**
 * Glide loader for string models whose path ends in ".pag". For any other string, buildLoadData() returns
 * null so other registered loaders can handle it.
 */
class PagModelLoader(
    private val client: Call.Factory,
    private val context: Context,
) : ModelLoader<String, InputStream> {

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        if (!handles(model)) {
            return null
        }

        // The full model string, query and fragment included, is the cache key, so "a.pag?v=1" and
        // "a.pag?v=2" are cached separately.
        return ModelLoader.LoadData(
            ObjectKey(model),
            MediaDataFetcher(client = client, context = context, model = model)
        )
    }

    override fun handles(model: String): Boolean {
        // The fragment and then the query are stripped before the suffix check: "x.pag?t=1#f"
        // becomes "x.pag" and matches, while "x.pag.json" does not.
        return model.substringBefore('#').substringBefore('?').endsWith(".pag")
    }

    class PagModelLoaderFactory(
        private val client: Call.Factory,
        private val context: Context
    ) : ModelLoaderFactory<String, InputStream> {
        /**
         * Each build call returns a new loader that shares the same client and context.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): PagModelLoader {
            return PagModelLoader(client, context)
        }

        override fun teardown() {}
    }
}
