/*
 * Carries a single nullable content string and has no other fields.
 */
package cn.lannenia.peanut.bean

data class RandomJallaLixContentBean(val content: String?)
