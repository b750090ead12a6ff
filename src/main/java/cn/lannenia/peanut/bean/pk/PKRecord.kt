package cn.lannenia.peanut.bean.pk

/** One prop use in a PK match, as the match's prop record lists it: what happened and when (ms). */
data class PKRecord(
    val content: String? = null,
    val time: Long = 0L
)
