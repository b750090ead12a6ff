/*
 * One downloadable bundle: install path, source URL, MD5 checksum and size.
 */
package cn.lannenia.peanut.bean.game

data class OfflineBundleConfig(
    val name: String,
    val path: String,
    val url: String,
    val md5: String,
    val size: Long = 0
)
