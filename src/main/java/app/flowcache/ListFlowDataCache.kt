/*
 * Caches recommendation list responses per user and per parent or child tab as JSON strings in
 * SpUtils storage. saveFlowData serializes a ListFlowData on an IO coroutine, getFlowData reads it
 * back on the caller's thread, and tryShowCachedFlowData reads on IO and passes the result to its
 * callback on Main. clearFlowData removes stored entries by a key prefix, so that prefix must stay
 * in step with buildKeyFor. Exceptions are caught and dropped, so failures show up only as missing
 * data.
 */
package app.flowcache

import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendV3Bean
import com.google.gson.Gson
import app.util.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ListFlowDataCache {
    private const val TAG = "ParentTabCache"
    private val gson = Gson()

    /**
     * 清除缓存数据
     */
    fun clearFlowData(userId: String) {
        if (userId.isEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // allKeys may return null, and then nothing is removed.
                SpUtils.allKeys()?.forEach {
                    // With a trailing underscore, this prefix matches both key forms built by
                    // buildKeyFor. For user "7", both "…_7_home" and "…_7_home_hot" start with
                    // "…_7_".
                    val oldKey = "list_flow_data_23900_${userId}_"
                    if (it.startsWith(oldKey)) {
                        SpUtils.remove(it)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 读取父级/子级tab的缓存数据
     */
    fun getFlowData(
        userId: String,
        parentTabType: String,
        childTabType: String?
    ): ListFlowData? {
        // Returns null when the key is missing, when the stored value is empty, or when the JSON
        // fails to parse.
        return try {
            val key = buildKeyFor(userId, parentTabType, childTabType)
            val json = SpUtils.getString(key)
            if (!json.isNullOrEmpty()) {
                gson.fromJson(json, ListFlowData::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 根据用户ID与tab类型组装缓存key
     */
    private fun buildKeyFor(userId: String, parentType: String, childType: String?): String {
        // A null or empty child type gives the same key, the parent-only form. For user "7" and
        // parent "home", child "hot" gives "…_7_home_hot".
        return if (childType.isNullOrEmpty()) {
            "list_flow_data_23900_${userId}_${parentType}"
        } else {
            "list_flow_data_23900_${userId}_${parentType}_${childType}"
        }
    }

    /**
     * 缓存父级/子级tab的返回数据
     */
    fun saveFlowData(
        userId: String,
        parentTabType: String,
        childTabType: String?,
        flowBean: RecommendV3Bean?
    ) {
        if (userId.isEmpty()) return
        if (parentTabType.isEmpty()) return
        // The write is asynchronous. A read made right after this call may still find the older
        // value.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val cacheData = ListFlowData(
                    parentTabType = parentTabType,
                    childTabType = childTabType,
                    recommendV3Bean = flowBean
                )
                SpUtils.putString(
                    buildKeyFor(userId, parentTabType, childTabType),
                    gson.toJson(cacheData)
                )
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 尝试读取并回调显示缓存数据
     */
    fun tryShowCachedFlowData(
        userId: String,
        parentTabType: String,
        childTabType: String?,
        onCacheShow: (ListFlowData) -> Unit
    ) {
        if (userId.isEmpty()) return
        if (parentTabType.isEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val cachedData = getFlowData(userId, parentTabType, childTabType)
                // The callback is skipped when the bean is null or its flow list is null or empty.
                if (cachedData != null && !cachedData.recommendV3Bean?.flow.isNullOrEmpty()) {
                    // The callback runs on Main, so it can update the UI directly.
                    withContext(Dispatchers.Main) {
                        onCacheShow(cachedData)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * This is the stored JSON shape. Gson maps fields by name, so renaming a field stops older
     * entries from filling it.
     */
    data class ListFlowData(
        val parentTabType: String,
        val childTabType: String?,
        val recommendV3Bean: RecommendV3Bean?
    )
}
