/*
 * Holds a stutter-report configuration parsed by Gson and checks it before use. validOptions
 * returns the issue options only when every entry is complete and no issue appears twice, and
 * otherwise returns an empty list.
 */
package cn.lannenia.peanut.module.lantaren.stutter.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StutterConfig(
    @SerializedName("issue_title") val issueTitle: String? = null,
    val issues: List<StutterIssueOption?>? = null,
    val duration: Long? = null,
    val description: String? = null
) {
    fun hasValidDuration(): Boolean = duration != null && duration >= 0

    fun validOptions(): List<StutterIssueOption> {
        val source = issues ?: return emptyList()
        // One null entry, unmatched issue id or blank title discards the whole list, not just that
        // entry.
        if (source.any { it == null || it.issue == null || it.title.isNullOrBlank() }) return emptyList()
        val options = source.filterNotNull()
        val distinctIds = options.distinctBy { it.issue }
        return if (distinctIds.size != options.size) emptyList() else options
    }
}
