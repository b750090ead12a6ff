/*
 * Holds the generation status of a song's MV draft, as a string.
 */
package cn.lannenia.peanut.module.ai.bean

import androidx.annotation.Keep

@Keep
class AIMusicMakeMVDraftBean(val generate_status: String? = null)
