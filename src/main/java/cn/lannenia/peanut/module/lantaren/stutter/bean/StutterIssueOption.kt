/*
 * Pairs a raw issue id string with a display title.
 */
package cn.lannenia.peanut.module.lantaren.stutter.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import constants.StutterIssue

@Keep
data class StutterIssueOption(
    @SerializedName("issue_id") val issueId: String? = null,
    val title: String? = null
) {
    /**
     * Recomputed on every read by comparing each StutterIssue id, as a string, with issueId; it is
     * null when nothing matches.
     */
    val issue: StutterIssue?
        get() = StutterIssue.values().firstOrNull { it.id.toString() == issueId }
}
