/*
 * A versioned offline package holding a full download, its checksum and its separate bundles.
 */
package cn.lannenia.peanut.bean.game

import com.google.gson.annotations.SerializedName

/**
 * The default mainBundle sits at path "." and reuses the package's fullUrl, md5 and size.
 */
data class OfflinePackageConfig(
    val version: String = "",
    @SerializedName("fullUrl")
    val fullUrl: String = "",
    val md5: String = "",
    val size: Long = 0,
    val bundles: List<OfflineBundleConfig> = emptyList(),
    @SerializedName("mainBundle")
    val mainBundle: OfflineBundleConfig = OfflineBundleConfig("mainBundle", ".", fullUrl, md5, size)
)
