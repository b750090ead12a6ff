/*
 * Keeps a process-wide map of resource configs keyed by name, filled from a JSON file downloaded
 * from a URL or from its copy in the app cache directory. Each entry is turned into
 * MakeFriendsTagBean or DressUpConfig according to its "type" field. updateConfig starts a
 * download. fetchConfigs parses the file, caches it and publishes the map on the main thread only
 * while its key is still current. On failure, refreshIfCurrent falls back to the cache and retries
 * once. cacheKey and configs are shared state, and the object's lock guards the checks between
 * them.
 */
package app.gift2

import android.annotation.SuppressLint
import android.content.Context
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import com.lannenia.work.bean.DressUpConfig
import com.lannenia.work.bean.IResConfig
import com.lannenia.work.bean.MakeFriendsTagBean
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.observers.DisposableObserver
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Function
import java.io.File

object TagConfigManager {

    /**
     * Each successful download overwrites this single file, and loadConfigs reads it back.
     */
    private const val CACHE_FILE_NAME = "tag_config.json"

    private val api = ApiServiceFactory.createApi(TagConfigApi::class.java)

    /** Key of the currently active config; loaded resource config map. */
    private var cacheKey: String? = null
    /**
     * Replaced whole and never mutated in place, so getConfig on any thread sees either the old
     * map or the new one; assignments happen only in main-thread observers.
     */
    @Volatile
    private var configs: Map<String, IResConfig> = emptyMap()

    interface TagConfigApi {
        @GET
        fun fetchConfigFile(@Url configUrl: String): Observable<ResponseBody>
    }

    /**
     * Null until a published map holds the key, and also for entries whose type was unknown or
     * whose JSON failed to parse.
     */
    fun getConfig(key: String): IResConfig? = configs[key]

    /**
     * With keepExisting true the cached result is dropped if configs already has entries, so a
     * download that lands first is not overwritten by the older cache.
     */
    fun loadConfigs(context: Context, keepExisting: Boolean = false) {
        Observable.create(object : ObservableOnSubscribe<String> {
            override fun subscribe(emitter: ObservableEmitter<String>) {
                // A missing file yields "", which JSONObject rejects, so the stream ends in
                // onError and configs stays as it was.
                emitter.onNext(readCacheFile(context))
            }
        }).flatMap(object : Function<String, ObservableSource<Map<String, IResConfig>>> {
            override fun apply(text: String): ObservableSource<Map<String, IResConfig>> {
                return Observable.just(parseConfigs(text))
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Map<String, IResConfig>>() {
                override fun onNext(result: Map<String, IResConfig>) {
                    if (!keepExisting || configs.isEmpty()) {
                        configs = result
                    }
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Switch to a new config key and refresh cached configs.
     *
     * @param key the config file url, or null / empty if no file is configured
     */
    @SuppressLint("CheckResult")
    @Synchronized
    fun updateConfig(context: Context, key: String?) {
        // cacheKey is left as it was, so a later call with the previous key still returns early.
        if (key.isNullOrEmpty()) {
            // No config file: load the configs from the cache file.
            loadConfigs(context)
            return
        }
        // refreshIfCurrent clears cacheKey after two failed downloads, which lets the same key be
        // fetched again.
        if (cacheKey == key) {
            // Same key, nothing to do.
            return
        }
        // Set before fetching so that late results for an older key fail the cacheKey checks and
        // are dropped.
        cacheKey = key
        fetchConfigs(context, key, true)
    }

    @SuppressLint("CheckResult")
    private fun fetchConfigs(context: Context, key: String, notify: Boolean) {
        // Parsing runs before the cache write, so a body that is not a JSON object throws and is
        // never cached.
        api.fetchConfigFile(key)
            .flatMap(object : Function<ResponseBody, ObservableSource<Map<String, IResConfig>>> {
                override fun apply(body: ResponseBody): ObservableSource<Map<String, IResConfig>> {
                    val bytes = body.bytes()
                    val text = String(bytes, Charsets.UTF_8)
                    val result = parseConfigs(text)
                    writeCacheFile(context, bytes)
                    return Observable.just(result)
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Map<String, IResConfig>>() {
                override fun onNext(result: Map<String, IResConfig>) {
                    // Uses the same lock as the @Synchronized methods, so updateConfig cannot
                    // change cacheKey between the check and the assignment.
                    synchronized(this@TagConfigManager) {
                        if (cacheKey == key) {
                            configs = result
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    refreshIfCurrent(context, key, notify)
                }

                override fun onComplete() {}
            })
    }

    @Synchronized
    private fun refreshIfCurrent(context: Context, key: String, notify: Boolean) {
        if (cacheKey != key) {
            return
        }
        if (!notify) {
            cacheKey = null
        } else {
            if (configs.isEmpty()) {
                loadConfigs(context, keepExisting = true)
            }
            fetchConfigs(context, key, false)
        }
    }

    /**
     * Returns "" for a missing or unreadable file.
     */
    private fun readCacheFile(context: Context): String {
        return try {
            val file = File(context.cacheDir.absolutePath, CACHE_FILE_NAME)
            if (file.exists()) String(file.readBytes(), Charsets.UTF_8)
            else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun writeCacheFile(context: Context, bytes: ByteArray) {
        try {
            // A failed write is only logged; the parsed map is still published.
            File(context.cacheDir.absolutePath, CACHE_FILE_NAME).writeBytes(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throws JSONException when the text is not a JSON object, which ends the calling stream in
     * onError. Non-object values and entries whose type is unknown are skipped.
     */
    private fun parseConfigs(text: String): Map<String, IResConfig> {
        val jsonObject = JSONObject(text)
        val it = jsonObject.keys()
        val configMap = mutableMapOf<String, IResConfig>()
        while (it.hasNext()) {
            val key = it.next()
            var clazz: Class<out IResConfig>? = null
            val value = try {
                jsonObject.getJSONObject(key)
            } catch (e: JSONException) {
                null
            }
            if (value != null) {
                // opt returns the raw value, so a non-string or missing type matches no branch and
                // clazz stays null.
                when (value.opt("type")) {
                    "POPULAR", "WEALTH", "MEDAL", "TAG" -> clazz = MakeFriendsTagBean::class.java
                    "CHAT_BUBBLE", "AVATAR_DRESS", "INCOME_ANIMATION", "TAIL_LIGHT", "ROOM_ENTRY_STRIP", "COLORFUL_NICK_NAME" -> clazz = DressUpConfig::class.java
                }
                clazz?.let {
                    try {
                        val bean = JsonUtils.getGson().fromJson<IResConfig>(value.toString(), it)
                        if (bean != null) {
                            configMap[key] = bean
                        }
                    } catch (e: Exception) {
                        // Entries that fail to parse are skipped.
                    }
                }
            }
        }
        // May be empty; loadConfigs without keepExisting and fetchConfigs still publish it in
        // place of the current map.
        return configMap
    }
}
