/*
 * Describes a recorded file; every field defaults to empty text or zero.
 */
package cn.lannenia.peanut.bean.record

class RecordFileBean(
    val fileUrl: String = "",
    val contentMd5: String = "",
    val contentSize: Long = 0,
    val fileDuration: Long = 0
)
