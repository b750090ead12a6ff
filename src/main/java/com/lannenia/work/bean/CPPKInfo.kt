package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * CP 对战的状态：stage 依次为 PREPARE、MATCH、PK、OVER、REWARD；match 为配对中的分组，
 * pk 为对战中的分组，over 为结束时的结果。ver_code 递增，旧版本的更新被忽略。
 */
@Parcelize
data class CPPKInfo(
    val ver_code: Long = 0L,
    val stage: String = "PREPARE",
    val match: CPMatch? = null,
    val pk: CPPK? = null,
    val over: CPPK? = null,
    /** The REWARD stage's reward, whose congratulation text the room is told. */
    val reward: CPReward? = null
) : Parcelable
