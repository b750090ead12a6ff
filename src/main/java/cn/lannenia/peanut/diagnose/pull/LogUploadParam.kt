/*
 * Pairs an id with CuLogInfo entries; logs has no default, so every caller must pass it.
 */
package cn.lannenia.peanut.diagnose.pull

import androidx.annotation.Keep

@Keep
data class LogUploadParam(
	val id: String?= "",
	val logs: List<CuLogInfo>?
)
