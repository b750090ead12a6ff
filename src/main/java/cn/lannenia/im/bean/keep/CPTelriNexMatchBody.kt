package cn.lannenia.im.bean.keep

/**
 * The body of a CP match request: the user asked to be matched with.
 */
data class CPTelriNexMatchBody(
    val uid: Long,
)
