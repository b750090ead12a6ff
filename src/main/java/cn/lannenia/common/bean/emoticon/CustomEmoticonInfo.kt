/*
 * Describes one custom emoticon tab as parsed by Gson and works out whether uploading is allowed
 * and what to show when it is not. Upload is allowed only when status equals 1.
 */
package cn.lannenia.common.bean.emoticon

import com.google.gson.annotations.SerializedName

/**
 * The intercept getters return null when upload is allowed or the value is blank after trimming
 * characters up to space, and jump type also needs a usable scheme. The recent limit falls back to
 * defSize unless it is positive, so 0 with 20 gives 20.
 */
data class CustomEmoticonInfo(

    /**
     * 自定义标签id
     */
    @SerializedName("tab_id")
    val tabId: String? = null,
    /**
     * icon
     */
    @SerializedName("tab_icon")
    val tabIcon: String? = null,
    /**
     * 有无可上传
     * 1 可上传
     */
    @SerializedName("status")
    val status: Int = 0,
    /**
     * 暂无可上传文案
     */
    @SerializedName("toast")
    val toast: String? = null,
    /**
     * 跳转链接
     */
    @SerializedName("scheme")
    val scheme: String? = null,
    /**
     * 跳转类型
     */
    @SerializedName("jump_type")
    val jumpType: String? = null,
    @SerializedName("recent_limit")
    val limit: Int? = null

) {
    // 有可上传权限
    fun canUpload() = status == 1

    // 获取最近表情个数
    fun getRecentEmoticonLimit(defSize: Int) = limit?.takeIf { it > 0 } ?: defSize

    // 无权限提示
    fun getUploadInterceptToast() = toast?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }?.takeIf { !canUpload() }

    // 拦截后点击跳转
    fun getUploadInterceptScheme() = scheme?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }?.takeIf { !canUpload() }

    // 拦截后点击跳转类型
    fun getUploadInterceptJumpType() = jumpType?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }?.takeIf { getUploadInterceptScheme() != null }
}
