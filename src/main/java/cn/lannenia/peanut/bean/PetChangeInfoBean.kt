/*
 * Groups a nullable diamond count, item list and status code.
 */
package cn.lannenia.peanut.bean

data class PetChangeInfoBean(
    val diamond:Long?,
    val items:List<PetItemBean>?,
    val status:Int?,
)
