package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

/**
 * 相册私密关系请求参数
 */
class GalleryHiddenHistoryRequest(
    var opt: Int,//操作标识
    @SerializedName("target_uids")
    var targetUids: ArrayList<String>?,//要被设置或取消设置的目标用户列表
    var type: String
)
