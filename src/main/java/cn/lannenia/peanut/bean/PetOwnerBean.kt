/*
 * Holds an owner's avatar, nick_name and uid, each possibly null.
 */
package cn.lannenia.peanut.bean

data class PetOwnerBean(val avatar: String?,
                        val nick_name:String?,
                        val uid:Long?,)
