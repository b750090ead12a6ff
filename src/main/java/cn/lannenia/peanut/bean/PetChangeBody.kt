/*
 * Wraps a single non-null key string as a value object.
 */
package cn.lannenia.peanut.bean

data class PetChangeBody(
    val key:String
)
