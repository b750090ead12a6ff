/*
 * Keeps an in-memory cache of lyric text keyed by URL, and downloads lyrics over HTTP as plain
 * strings. fetchLyric never writes to the cache; callers store results with putLyric and empty it
 * with clear().
 */
package ixtarix

import android.annotation.SuppressLint
import android.content.Context
import app.observer.NetErrorSubscriber
import com.lannenia.base.mvp.model.BaseModel
import network.api.GenericType
import network.api.HttpClient
import java.util.HashMap
import java.util.LinkedHashMap

object IxtaRix {
    /**
     * LinkedHashMap keeps insertion order and has no size limit, so entries stay until clear().
     */
    private val lyrics: MutableMap<String, String> = LinkedHashMap()

    fun getLyric(url: String): String? {
        return lyrics[url]
    }

    fun putLyric(url: String, lyric: String) {
        lyrics[url] = lyric
    }

    @SuppressLint("CheckResult")
    fun fetchLyric(context: Context, url: String, callback: NetErrorSubscriber<String>) {
        val baseModel = BaseModel(context)
        val params = HashMap<String, Any>()
        // Sends no query parameters and parses the body as a String.
        val observable = HttpClient.getInstance().get(url, params, GenericType<String>(String::class.java))
        baseModel.subscribe(observable, callback)
    }

    fun clear() {
        lyrics.clear()
    }

}
