package cn.lannenia.peanut.module.lantaren.ktv.bean

import androidx.annotation.Keep

/**
 * 抢权打分结果: the scoring result of a rob of the next section, kept on the anchor's progress
 * until it is reset.
 */
@Keep
class KtvRobResult
