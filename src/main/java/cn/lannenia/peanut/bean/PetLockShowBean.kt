/*
 * Pairs an optional list of PetBean items with an optional URL.
 */
package cn.lannenia.peanut.bean

import java.util.ArrayList

data class PetLockShowBean(
    val items: ArrayList<PetBean>?,
    val url:String?,
)
