/*
 * Wraps a single non-null content string, unlike the nullable record bean.
 */
package cn.lannenia.peanut.bean

data class CreateJallaLixContentBody(
    val content: String,
)
