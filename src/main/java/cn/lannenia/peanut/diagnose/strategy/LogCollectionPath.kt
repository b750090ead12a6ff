/*
 * Holds one log root paired with a '/'-separated pattern, which LogCollectionRule validates and
 * matches.
 */
package cn.lannenia.peanut.diagnose.strategy

import androidx.annotation.Keep
import app.diagnose.LogRoot

@Keep
data class LogCollectionPath(
    val root: LogRoot,
    val pattern: String,
)
