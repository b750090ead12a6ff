/*
 * Describes one log entry; every field is nullable and has a default, so an instance can be built
 * with no arguments.
 */
package cn.lannenia.peanut.diagnose.pull

import androidx.annotation.Keep

@Keep
data class CuLogInfo(
	val date: String?= "",
	val name: String?= "",
	val path: String?= "",
	val platform: String?= "",
	val time: Long?= 0,
	val type: String?= "",
	val platformType: String?= "",
	val cdnDownloadUrl: String?= "",
	val logId: String?= ""
)
