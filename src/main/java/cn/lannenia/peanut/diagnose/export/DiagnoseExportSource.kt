/*
 * Holds the settings for one diagnostic export source; only prefix, root and evidence have no
 * defaults, and root may be null.
 */
package cn.lannenia.peanut.diagnose.export

import androidx.annotation.Keep
import java.io.File

@Keep
data class DiagnoseExportSource(
	val prefix: String,
	val root: File?,
	val evidence: String,
	val requestedTypes: List<String> = emptyList(),
	val sharedWith: List<String> = emptyList(),
	val sdk: Boolean = false,
	val unavailableReason: String? = null,
	val fileNames: Set<String>? = null,
	val pattern: String? = null,
	val maxBytes: Long = -1L,
	val appBudget: Boolean = false,
	val summaryName: String = prefix,
)
