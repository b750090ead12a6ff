/*
 * Keeps the trend square overview in key-value storage as a JSON envelope, per uid and scene,
 * holding schema, build, uid, recovery counter, save time and the Gson payload. Writers get a
 * version from recordVersion and pass it to writeSquare or saveSquarePage. A write is stored only
 * if that version is still the latest for its key, so invalidate, which clears all versions, drops
 * writes still pending. Delete and logout events cause hard invalidations, which also purge every
 * cached key; purgeStaleFiles does this under the mutex before any later read or write. Reads
 * delete entries that fail an envelope check or are older than the TTL.
 */
package trend.feed.cache

import app.common.ShowState
import app.chat.safe.AccountManager
import app.json.JsonUtils
import app.models.LogoutEvent
import app.models.TrendDeleteEvent
import app.util.SpUtils
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.bean.trend.TrendOverviewBean
import cn.lannenia.peanut.util.UiUtils
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

object TrendFeedCacheRepository {

    private const val SCHEMA = 1
    private const val BUILD = 23900
    /**
     * Limit on the UTF-8 size of the whole serialized envelope, 2,097,152 bytes; a larger envelope
     * removes the stored entry instead of replacing it.
     */
    private const val MAX_BYTES = 2 * 1024 * 1024
    private const val RECOVERY_KEY_PREFIX = "trend_feed_recovery_version_"
    private const val CACHE_KEY_PREFIX = "trend_feed_cache_"
    /**
     * 15 days, which is 1,296,000,000 ms.
     */
    private const val TTL_MILLIS = 15L * 24L * 60L * 60L * 1000L

    private val gsonLazy = lazy { createDefaultGson() }
    private val gson: Gson get() = gsonLazy.value
    private val mutex = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Bumped by every invalidate and by the first effective bumpRecoveryVersion.
     */
    private val generation = AtomicLong()
    /**
     * Shared by all keys, so each recordVersion result is unique.
     */
    private val sequence = AtomicLong()
    /**
     * Latest version per cache key; a write whose version no longer matches, including after a
     * clear, is skipped.
     */
    private val versionByKey = ConcurrentHashMap<String, Long>()
    /**
     * Once set, every read returns null and every write returns without storing.
     */
    private val recoveryDone = AtomicBoolean()
    /**
     * Generation of the last hard invalidation. It starts at 0, the same as lastVersion, so no
     * purge runs until a hard invalidation happens.
     */
    private val invalidationGeneration = AtomicLong()

    /**
     * Last generation already purged; only purgeStaleFiles touches it, and it always runs under
     * mutex.
     */
    private var lastVersion = 0L

    @JvmStatic
    fun registerEventBus() {
        val bus = EventBus.getDefault()
        // The isRegistered check keeps repeated calls from registering twice.
        if (!bus.isRegistered(this)) bus.register(this)
    }

    @JvmStatic
    fun bumpRecoveryVersion(uid: Long) {
        // compareAndSet lets only the first call with a positive uid act; later calls do nothing,
        // even for another uid.
        if (uid > 0 && recoveryDone.compareAndSet(false, true)) {
            generation.incrementAndGet()
            try {
                val key = RECOVERY_KEY_PREFIX + uid
                // Raising the stored counter makes envelopes written under the old value fail
                // read's recovery_version check, so they get removed.
                SpUtils.putLong(key, SpUtils.getLong(key) + 1)
            } catch (e: Exception) {
            }
        }
    }

    fun generation(): Long = generation.get()

    fun recordVersion(uid: Long, scene: String): Long {
        val version = sequence.incrementAndGet()
        // Example: for uid 42 and scene ALL, the number is stored under trend_feed_cache_42_ALL
        // and supersedes any earlier version still in flight.
        versionByKey[key(uid, scene)] = version
        return version
    }

    private fun key(uid: Long, scene: String) = CACHE_KEY_PREFIX + uid + "_" + scene

    private fun purgeStaleFiles(): Boolean {
        val currentGeneration = invalidationGeneration.get()
        if (lastVersion == currentGeneration) return true
        return try {
            // Removes every cache key for all uids and scenes; recovery counters use another
            // prefix and are kept.
            SpUtils.getAllKeys()
                .orEmpty()
                .filter { it.startsWith(CACHE_KEY_PREFIX) }
                .forEach(SpUtils::remove)
            // This is recorded only on success, so a failed purge is retried by the next read or
            // write, which return nothing until then.
            lastVersion = currentGeneration
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun createDefaultGson(): Gson = JsonUtils.getGson()

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun onDeleted(event: TrendDeleteEvent) = invalidate(hard = true)

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun onLogout(event: LogoutEvent) = invalidate(hard = true)

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun onPublished(event: ShowState) {
        // Only an enabled state invalidates, and only softly: pending writes are dropped but
        // stored entries stay.
        if (event.enabled) invalidate(hard = false)
    }

    fun invalidate(hard: Boolean) {
        // Example: generation 4 becomes 5, and a hard call stores 5 as the target purgeStaleFiles
        // must reach.
        val next = generation.incrementAndGet()
        if (hard) invalidationGeneration.set(next)
        versionByKey.clear()
        if (!hard) return
        // The purge is asynchronous; a read or write that takes the mutex first runs the same
        // purge itself.
        scope.launch { mutex.withLock { purgeStaleFiles() } }
    }

    private suspend fun <T> read(uid: Long, scene: String, type: Type): T? =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                // Any gate failure, such as a uid other than the signed-in one or a failed purge,
                // returns null and leaves the entry untouched.
                if (recoveryDone.get() || uid <= 0 || uid != AccountManager.getUid4() || !purgeStaleFiles()) return@withLock null
                val key = key(uid, scene)
                try {
                    val raw = SpUtils.getString(key) ?: return@withLock null
                    val root = JSONObject(raw)
                    // All four fields must match exactly, so changing SCHEMA or BUILD makes each
                    // older entry get removed on its next read.
                    if (root.getInt("schema") == SCHEMA &&
                        root.getInt("build") == BUILD &&
                        root.getLong("uid") == uid &&
                        root.optLong("recovery_version", 0L) == SpUtils.getLong(RECOVERY_KEY_PREFIX + uid)
                    ) {
                        val savedAt = root.getLong("saved_at")
                        val now = UiUtils.currentTimeMillis()
                        // Rejects zero timestamps, future timestamps and ages beyond TTL_MILLIS;
                        // an entry saved 16 days ago fails here.
                        if (savedAt > 0 && savedAt <= now && now - savedAt <= TTL_MILLIS) {
                            return@withLock gson.fromJson<T>(root.getString("payload"), type)
                        }
                    }
                    // Outdated or mismatching entries are dropped.
                    SpUtils.remove(key)
                    return@withLock null
                } catch (e: Exception) {
                    // Unreadable entries are removed below.
                }
                // Reached only when parsing or deserializing threw; a failing remove is ignored.
                runCatching { SpUtils.remove(key) }
                null
            }
        }

    suspend fun readSquare(uid: Long): TrendOverviewBean? =
        read<TrendOverviewBean>(uid, "ALL", TrendOverviewBean::class.java)?.also { overview ->
            val feeds = overview.feeds ?: return null
            // A restored overview carries no tordeVelNotify and no playback state from when it was
            // saved.
            overview.tordeVelNotify = null
            resetPlaybackState(feeds.content)
        }

    fun resetPlaybackState(content: List<TrendListInfoBean>?) {
        // A null list does nothing, and null items are skipped by the safe calls.
        if (content == null) return
        for (item in content) {
            item?.room?.playStatus = 0
            item?.item?.also { detail ->
                detail.fast_comment = null
                detail.content?.also {
                    it.playStatus = 0
                    it.progress = 0
                    it.hideProgress = false
                    it.musicPlayStatus = 0
                }
            }
        }
    }

    private suspend fun write(uid: Long, scene: String, value: Any?, version: Long): Unit =
        withContext(Dispatchers.IO) {
            val key = key(uid, scene)
            // Checked before serializing so superseded versions cost no work. It is checked again
            // under the mutex because state can change before the launched store runs.
            if (recoveryDone.get() || uid <= 0 || uid != AccountManager.getUid4() || versionByKey[key] != version) return@withContext
            val raw = try {
                val json = JSONObject()
                    .put("schema", SCHEMA)
                    .put("build", BUILD)
                    .put("uid", uid)
                    .put("recovery_version", SpUtils.getLong(RECOVERY_KEY_PREFIX + uid))
                    .put("saved_at", UiUtils.currentTimeMillis())
                    .put("payload", gson.toJson(value))
                    .toString()
                // Oversized payloads clear the stored entry instead of being written.
                if (json.toByteArray().size > MAX_BYTES) null else json
            } catch (e: Exception) {
                // A serialization failure leaves the stored entry as it was.
                return@withContext
            }
            // The store is fire-and-forget: write returns before it happens, and the mutex orders
            // it with reads and purges.
            scope.launch {
                mutex.withLock {
                    // Purging first keeps a pending hard-invalidation purge from deleting this
                    // newer entry afterwards.
                    if (recoveryDone.get() || uid != AccountManager.getUid4() || versionByKey[key] != version || !purgeStaleFiles()) return@withLock
                    try {
                        if (raw == null) {
                            SpUtils.remove(key)
                        } else {
                            SpUtils.putString(key, raw)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

    suspend fun writeSquare(uid: Long, overview: TrendOverviewBean?, version: Long) {
        // An overview without feeds is never stored, matching readSquare, which would discard it.
        if (overview?.feeds == null) return
        write(uid, "ALL", overview, version)
    }

    suspend fun saveSquarePage(uid: Long, page: TrendListBean<TrendListInfoBean>, version: Long) {
        // Starting from the cached overview keeps its other fields; a missing or rejected cache
        // starts from an empty one.
        val overview = readSquare(uid) ?: TrendOverviewBean()
        overview.feeds = TrendListBean<TrendListInfoBean>().also {
            it.page_index = page.page_index
            it.page_size = page.page_size
            it.total_page = page.total_page
            it.total = page.total
            it.timestamp = page.timestamp
            it.has_next = page.has_next
            it.update_num = page.update_num
            it.content = page.content?.filterNotNull()?.toMutableList()
            it.ad_list = page.ad_list
        }
        // The version must come from recordVersion for this uid and the ALL scene; a later
        // recordVersion or invalidate turns this save into a no-op.
        writeSquare(uid, overview, version)
    }
}
