/*
 * Keeps one user's profile in an in-process snapshot, backed by a JSON string stored per user
 * through SpUtils. Reads check the snapshot first, then fall back to storage and refill the
 * snapshot. Saves replace the snapshot at once and write the JSON on an IO coroutine. Clears drop
 * the snapshot only when it belongs to that user, then remove the stored key in the background.
 * The snapshot holds a single user, so reading a different user replaces it.
 */
package app.profile.cache

import cn.lannenia.peanut.bean.UserProfileBean
import com.google.gson.Gson
import app.util.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/**
 * 我的 Tab 个人主页本地缓存，Key 按 userId 区分。
 *
 * 内存缓存：进程内保留当前个人主页与所属 userId 的快照，减少对本地存储的重复读取。
 */
object MineTabProfileCache {

    private const val TAG = "MineTabProfileCache"

    private val gson = Gson()

    /** 进程内：当前有效的个人主页快照 + 归属的 userId，全应用共享一份。 */
    private data class ProfileSnapshot(
        val userId: String,
        val profile: UserProfileBean
    )

    /**
     * Null means nothing is loaded yet or the owning user was cleared.
     */
    private val cache = AtomicReference<ProfileSnapshot?>(null)

    /**
     * For example, userId "42" gives the key "mine_tab_profile_23900_42".
     */
    private fun cacheKey(userId: String): String = "mine_tab_profile_23900_$userId"

    /**
     * An empty userId returns null without touching the snapshot or storage.
     */
    fun getUserProfile(userId: String): UserProfileBean? {
        if (userId.isEmpty()) return null
        val current = cache.get()
        // 命中过且是同一用户 → 直接返回内存快照，跳过任何 IO
        current?.takeIf { it.userId == userId }?.let { return it.profile }
        // 内存未命中：回落到本地存储并填入内存（后续调用走内存）
        return readProfile(userId)?.also { cache.set(ProfileSnapshot(userId, it)) }
    }

    /** 从本地存储读取并解析个人主页，内容为空或解析失败时返回 null */
    private fun readProfile(userId: String): UserProfileBean? {
        return try {
            val key = cacheKey(userId)
            val content = SpUtils.getString(key)
            // Missing or empty content gives null, and malformed JSON is caught below and also
            // gives null, so callers cannot tell the two apart.
            if (content.isNullOrEmpty()) null
            else gson.fromJson(content, UserProfileBean::class.java)
        } catch (_: Exception) {
            null
        }
    }

    fun saveUserProfile(userId: String, bean: UserProfileBean?) {
        if (userId.isEmpty()) return
        // A null bean is ignored and does not clear an existing entry.
        if (bean == null) return
        // 立即更新内存快照，使同进程内紧接着的读取不再触盘
        cache.set(ProfileSnapshot(userId, bean))
        // 磁盘持久化异步进行，不阻塞调用方
        GlobalScope.launch(Dispatchers.IO) {
            try {
                SpUtils.putString(cacheKey(userId), gson.toJson(bean))
            } catch (_: Exception) {
            }
        }
    }

    /** 异步读缓存再回主线程交给调用方刷新 UI */
    fun tryShowCachedProfile(userId: String, onSuccess: (UserProfileBean) -> Unit) {
        if (userId.isEmpty()) return
        // Runs on IO because a snapshot miss reads storage; if nothing is cached, onSuccess is
        // never called.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val bean = getUserProfile(userId) ?: return@launch
                // Any exception thrown by onSuccess propagates out of withContext and is swallowed
                // by the catch below.
                withContext(Dispatchers.Main) { onSuccess(bean) }
            } catch (_: Exception) {
            }
        }
    }

    /** 清除个人主页本地缓存 */
    fun clearUserProfile(userId: String) {
        // 内存快照同步清空——必须在触盘前完成，避免期间任何读取命中旧快照
        cache.updateAndGet { if (it?.userId == userId) null else it }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                SpUtils.remove(cacheKey(userId))
            } catch (_: Exception) {
            }
        }
    }
}
