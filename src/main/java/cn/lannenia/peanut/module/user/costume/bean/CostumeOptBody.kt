package cn.lannenia.peanut.module.user.costume.bean

/**
 * 形象展示的操作请求体: id 是展示项, type 是操作(3 为排序), sort 是新位置, status 1 为生效
 */
data class CostumeOptBody(
        val id: Long,
        val type: Int,
        val sort: Int,
        val status: Int)
