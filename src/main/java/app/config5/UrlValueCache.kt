package app.config5

import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import app.util.SpUtils

/**
 * 简单的 URL → 值 缓存与获取管理器（非网页缓存）
 *
 * 提供：
 *  - 防抖标记（避免同一时间对同一个 URL 并发请求）
 *  - 将 URL 映射为缓存 key（SHA-256）
 *  - 保存/读取 URL 的值（可用于接口返回或解析后的值）
 */
object UrlValueCache {

    // 内部正在请求的 URL 集合（用于防抖）
    private val inFlightUrls: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private const val VALUE_SUFFIX = "_value"

    /**
     * 尝试将 URL 标记为正在请求（防抖）。
     * @param url 原始 URL
     * @return true 表示可以发起请求（原来不在集合中，已成功添加）
     */
    fun markInFlight(url: String): Boolean {
        // Blank URLs are never marked, so callers get false and do not request.
        if (url.isBlank()) return false
        return inFlightUrls.add(url)
    }

    /**
     * 清除 URL 的正在请求标记（在拿到或确定无需继续时调用）
     * @param url 原始 URL
     */
    fun clearInFlight(url: String) {
        inFlightUrls.remove(url)
    }

    /**
     * 保存 URL 对应的值到本地（key 基于 URL 的 SHA-256）。
     * 同时会在保存完成后移除内部的正在请求标记。
     *
     * @param url   原始 URL
     * @param value 要保存的值
     */
    fun saveValue(url: String, value: String) {
        if (url.isBlank() || value.isBlank()) {
            // The flag is cleared even when nothing is stored, so a later call can request again;
            // any earlier saved value stays.
            inFlightUrls.remove(url)
            return
        }
        SpUtils.putString(hashKey(url) + VALUE_SUFFIX, value)
        inFlightUrls.remove(url)
    }

    /**
     * 获取 URL 对应保存的值（如果不存在返回 null）
     *
     * @param url 原始 URL
     * @return 保存的值，或 null
     */
    fun getValue(url: String): String? {
        if (url.isBlank()) return null
        val key = hashKey(url)
        return SpUtils.getString(key + VALUE_SUFFIX)
    }


    /**
     * 使用 SHA-256 对 URL 做哈希并返回 hex 字符串，作为缓存 key
     */
    private fun hashKey(url: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(url.toByteArray(Charsets.UTF_8))
        // Java's formatter treats a negative byte as unsigned, so each byte gives two digits;
        // SHA-256's 32 bytes become 64 lowercase hex characters before "_value" is appended.
        return hash.joinToString(separator = "") { b -> "%02x".format(b) }
    }
}
