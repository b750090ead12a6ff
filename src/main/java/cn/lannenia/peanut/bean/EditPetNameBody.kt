/*
 * Wraps one required, non-null name string in a data class.
 */
package cn.lannenia.peanut.bean

data class EditPetNameBody(
    val name: String
)
