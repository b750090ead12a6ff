/*
 * Keeps one in-memory gift configuration and fills it from, in order of preference, a downloaded
 * zip, a downloaded JSON URL, the copy persisted through SpUtils, and finally the bundled
 * gift_list.json asset. pullNetData is the entry point: it compares the combined URL key with the
 * stored one and only goes to the network when they differ, with each failure falling one step
 * down that chain. cdnKey and cachedBean are shared across IO, Default and HTTP callback threads
 * and are written here under LOCK. Every result is handed to the callback on the main thread
 * through postResult.
 */
package app.gift2

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.json.JsonUtils
import app.util.AppContextHolder
import app.util.Logger3
import app.util.PathUtil
import app.util.ResultCallback
import app.util.SpUtils
import com.bumptech.glide.Glide
import com.lannenia.work.bean.GiftAniExtVo
import com.lannenia.work.bean.GiftBean
import com.lannenia.work.bean.GiftCombineBean
import com.lannenia.work.bean.GraffitiGiftBean
import com.lannenia.work.bean.GraffitiGiftInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import network.api.GenericType
import network.api.HttpClient
import java.io.File

object GiftManager {
    private const val TAG = "GiftManager"
    private const val KEY_GIFT_CDN = "key_gift_cdn"
    private const val KEY_GIFT_DATA = "key_gift_data"

    /**
     * Key of the most recent pullNetData request that went to the network; cacheAndDeliver stores
     * a download only when its own key still equals this, so a slower, older response cannot
     * overwrite a newer one.
     */
    @JvmField
    var cdnKey = ""

    @Volatile
    @JvmField
    var cachedBean: GiftCombineBean? = null
    /**
     * Guards writes to cdnKey and cachedBean and the load-if-null check in initMmkvData.
     */
    private val LOCK = Any()
    /**
     * Serializes zip downloads, since each one reuses the same gift_cdn.zip file in the cache
     * directory.
     */
    private val mutex = Mutex()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runnable wrapper so a result can be posted to mainHandler.
     */
    private class GiftCombineTask(
        private val bean: GiftCombineBean?,
        private val callback: ResultCallback<GiftCombineBean>,
    ) : Runnable {
        override fun run() = deliverResult(bean, callback)
    }

    @JvmStatic
    fun deliverResult(bean: GiftCombineBean?, callback: ResultCallback<GiftCombineBean>) {
        if (bean != null) {
            callback.onSuccess(bean)
        } else {
            callback.onFail()
        }
    }

    // Delivers the result on the main thread
    private fun postResult(callback: ResultCallback<GiftCombineBean>?, bean: GiftCombineBean?) {
        if (callback == null) return
        val task = GiftCombineTask(bean, callback)
        // Already on the main thread, so the callback runs inline; otherwise it is queued on the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            mainHandler.post(task)
        }
    }

    /**
     * Warms Glide's cache for .svga animations on a background coroutine; submit() is not awaited,
     * so the loop ends before the downloads do.
     */
    fun preload(gifts: List<GiftBean>) {
        GlobalScope.launch {
            Logger3.d("Dispatchers", (Looper.getMainLooper() == Looper.myLooper()).toString())
            Log.e("gift preload", "start")
            for (gift in gifts) {
                // Failures are swallowed per gift so one bad URL does not stop the rest.
                try {
                    if (isSvgaUrl(gift.getAniUrl())) {
                        (Glide.with(AppContextHolder.getContext())).downloadOnly().load(gift.getAniUrl()).submit()
                    }
                } catch (e: Exception) {
                }
            }
            Log.e("gift preload", "end")
        }
    }

    /**
     * Case-sensitive suffix check; null or empty URLs are never treated as SVGA.
     */
    private fun isSvgaUrl(url: String?): Boolean {
        return !url.isNullOrEmpty() && url.endsWith(".svga")
    }

    /**
     * Returns the first aniExtList entry whose id matches, or null when the id, the list or a
     * match is missing.
     */
    fun findAniExtById(firstShowAniId: Int?, gift: GiftBean): GiftAniExtVo? {
        if (firstShowAniId == null || gift.aniExtList == null) {
            return null
        }
        for (extVo in gift.aniExtList) {
            if (extVo.id == firstShowAniId) {
                return extVo
            }
        }
        return null
    }

    /**
     * Reads the persisted key of the last stored config, not the in-memory cdnKey field.
     */
    fun getCdnKey(): String? {
        return SpUtils.get(KEY_GIFT_CDN)
    }

    fun getGiftById(id: Long): GiftBean? {
        return getCachedBean()?.gifts?.get(id)
    }

    /**
     * When nothing is cached yet this loads from storage or the asset synchronously on the calling
     * thread, which may be the main thread.
     */
    fun getCachedBean(): GiftCombineBean? {
        if (cachedBean == null) initMmkvData(null)
        return cachedBean
    }

    /**
     * Returns a default info when the list is empty. For each entry of this gift, every skin whose
     * amount is at most the entry's gift_num sets riseLevel and overwrites the icon, so the last
     * qualifying skin in list order wins: with skins of amount 10, 50 and 100 and gift_num 60, the
     * icon comes from the 50 skin, preferring its animation_url over static_url.
     */
    fun buildGraffitiInfo(
        giftList: List<GraffitiGiftBean>?,
        gift: GiftBean?,
    ): GraffitiGiftInfoBean {
        val info = GraffitiGiftInfoBean()
        if (giftList.isNullOrEmpty()) return info
        giftList.forEachIndexed { _, entry ->
            if (gift != null && entry.gift_id == gift.id && !gift.skin_list.isNullOrEmpty()) {
                gift.skin_list.forEachIndexed { _, skin ->
                    if (entry.gift_num >= skin.amount.toInt()) {
                        info.riseLevel = true
                        info.giftIconUrl = if (skin.animation_url.isNullOrEmpty()) skin.static_url else skin.animation_url
                    }
                }
            }
        }
        return info
    }


    /**
     * Last-resort source; any read or parse error is swallowed and leaves cachedBean null.
     */
    private fun loadBundledGifts() {
        try {
            val stream = AppContextHolder.getContext().assets.open("gift_list.json")
            val bytes = ByteArray(stream.available())
            stream.read(bytes)
            stream.close()
            cachedBean = JsonUtils.fromJson(String(bytes, Charsets.UTF_8), GiftCombineBean::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * Checks cachedBean again inside LOCK so concurrent callers parse storage only once; if
     * storage gives nothing the asset is tried, and a still-null result reaches the callback as
     * onFail.
     */
    private fun initMmkvData(callback: ResultCallback<GiftCombineBean>? = null) {
        Logger3.i(TAG, "initMMKVData : " + (Looper.myLooper() == Looper.getMainLooper()))
        synchronized(LOCK) {
            if (cachedBean == null) {
                cachedBean = JsonUtils.fromJson(SpUtils.get(KEY_GIFT_DATA), GiftCombineBean::class.java)
                if (cachedBean == null) loadBundledGifts()
            }
        }
        postResult(callback, cachedBean)
    }

    /**
     * Runs the storage load on Dispatchers.IO; any Throwable becomes onFail so the callback is
     * still answered.
     */
    private fun initMmkvDataAsync(callback: ResultCallback<GiftCombineBean>?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                initMmkvData(callback)
            } catch (e: Throwable) {
                postResult(callback, null)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initNetData(cdnKeys: Pair<String?, String?>, callback: ResultCallback<GiftCombineBean>?) {
        Logger3.i(TAG, "initNetData : " + (Looper.myLooper() == Looper.getMainLooper()))
        // The second key is a plain JSON URL; without one, only local data remains.
        val url = cdnKeys.second
        if (url.isNullOrEmpty()) {
            initMmkvDataAsync(callback)
            return
        }
        val params = emptyMap<String, Any>()
        // Success goes through cacheAndDeliver, which also copes with a null parse result; any
        // request error falls back to local data.
        HttpClient.getInstance().get(url, params, GenericType<String>(String::class.java))
            .subscribe({ json ->
                val bean = JsonUtils.fromJson(json, GiftCombineBean::class.java)
                Logger3.i(TAG, "initNetData result: " + (Looper.myLooper() == Looper.getMainLooper()))
                cacheAndDeliver(cdnKeys, json, bean, callback)
            }, { e ->
                Logger3.i(TAG, "initNetData error: " + (Looper.myLooper() == Looper.getMainLooper()))
                initMmkvDataAsync(callback)
            })
    }

    // Stores the result only if it belongs to the most recently requested keys
    private fun cacheAndDeliver(
        cdnKeys: Pair<String?, String?>,
        json: String?,
        bean: GiftCombineBean?,
        callback: ResultCallback<GiftCombineBean>?,
    ) {
        if (bean != null) {
            var handled = false
            // Rebuilds the key the same way pullNetData does, first then second; ("a.zip",
            // "b.json") gives "a.zipb.json", which must equal cdnKey for the bean to be cached and
            // persisted.
            val cdnKey = TextUtils.concat(cdnKeys.first, cdnKeys.second).toString()
            synchronized(LOCK) {
                if (TextUtils.equals(cdnKey, this.cdnKey)) {
                    cachedBean = bean
                    SpUtils.put(KEY_GIFT_DATA, json)
                    SpUtils.put(KEY_GIFT_CDN, cdnKey)
                    handled = true
                }
            }
            if (handled) { postResult(callback, bean); return }
            // A superseded response still answers its callback, with whatever is cached now.
            val current = cachedBean
            if (current != null) { postResult(callback, current); return }
        }
        // Reached for a null bean, or when a superseded response finds nothing cached.
        initMmkvDataAsync(callback)
    }

    @SuppressLint("CheckResult")
    private fun initNetZipData(cdnKeys: Pair<String?, String?>, callback: ResultCallback<GiftCombineBean>?) {
        // The first key is the zip URL; without it, the JSON URL is tried instead.
        val zipUrl = cdnKeys.first
        if (zipUrl.isNullOrEmpty()) {
            initNetData(cdnKeys, callback)
            return
        }
        val dirPath = PathUtil.getCacheDir(AppContextHolder.getContext())
        val dirFile = File(dirPath)
        if (!dirFile.exists()) dirFile.mkdirs()
        CoroutineScope(Dispatchers.Default).launch {
            var zipJson = ""
            var zipBean: GiftCombineBean? = null
            try {
                withContext(Dispatchers.IO) {
                    mutex.withLock {
                        val zipFile = File(dirFile, "gift_cdn.zip")
                        // Removes a file left by an earlier download before the new one is
                        // written.
                        if (zipFile.exists()) zipFile.delete()
                        Logger3.i(TAG, "initNetZipData: " + (Looper.myLooper() == Looper.getMainLooper()))
                        val zipUtil = CoroutineZipUtil
                        zipUtil.downloadZipFile(zipUrl, zipFile)
                        zipJson = zipUtil.readStringFromZipStreaming(zipFile)
                        zipBean = JsonUtils.fromJson(zipJson, GiftCombineBean::class.java)
                        // Throwing here sends an unusable archive down the same JSON-URL fallback
                        // as a download failure.
                        if (zipBean == null) throw IllegalStateException("Gift config is invalid")
                    }
                }
                Logger3.i(TAG, "initNetZipData result: " + (Looper.myLooper() == Looper.getMainLooper()))
                cacheAndDeliver(cdnKeys, zipJson, zipBean, callback)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger3.i(TAG, "initNetZipData error: " + (Looper.myLooper() == Looper.getMainLooper()))
                initNetData(cdnKeys, callback)
            }
        }
    }

    fun pullNetData(oldZip: String?, newZip: String?, callback: ResultCallback<GiftCombineBean>?) {
        val storedKey = SpUtils.get(KEY_GIFT_CDN)
        val hasData = !newZip.isNullOrEmpty() || !oldZip.isNullOrEmpty()
        // Keys are joined as newZip then oldZip, matching the Pair order passed to pullByKeys.
        val key = if (hasData) TextUtils.concat(newZip, oldZip).toString() else ""
        // Only when at least one URL is given and the key differs from the stored one is cdnKey
        // updated and a download started; otherwise the cached bean, or else storage, answers.
        if (hasData && !TextUtils.equals(key, storedKey)) {
            synchronized(LOCK) { this.cdnKey = key }
            Logger3.i(TAG, "pullNetData : " + (Looper.myLooper() == Looper.getMainLooper()))
            pullByKeys(Pair(newZip, oldZip), callback)
            return
        }
        if (cachedBean != null) {
            postResult(callback, cachedBean)
            return
        }
        initMmkvDataAsync(callback)
    }

    /**
     * Prefers the zip URL, then the JSON URL, then local data.
     */
    private fun pullByKeys(cdnKeys: Pair<String?, String?>, callback: ResultCallback<GiftCombineBean>?) {
        if (!cdnKeys.first.isNullOrEmpty()) {
            initNetZipData(cdnKeys, callback)
        } else if (!cdnKeys.second.isNullOrEmpty()) {
            initNetData(cdnKeys, callback)
        } else {
            initMmkvDataAsync(callback)
        }
    }
}
