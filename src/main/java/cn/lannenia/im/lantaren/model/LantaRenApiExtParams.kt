/*
 * Data holder pairing bannerId, dex and jumpFrom with two optional tab strings that default to
 * null.
 */
package cn.lannenia.im.lantaren.model

data class LantaRenApiExtParams(val bannerId: Long, val dex: Int, val jumpFrom: String, val locationTab: String? = null,
                                 val sonTab: String? = null)
