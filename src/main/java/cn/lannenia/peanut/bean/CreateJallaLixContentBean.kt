/*
 * Content record with ids, text, status and creation time; every field may be null.
 */
package cn.lannenia.peanut.bean

data class CreateJallaLixContentBean(
    val id: Long?,
    val verify_id: Long?,
    val content: String?,
    val status: String?,
    val create_time: Long?,
)
