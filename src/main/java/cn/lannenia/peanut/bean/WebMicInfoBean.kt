package cn.lannenia.peanut.bean

/**
 * 麦序信息(h5)
 */
class WebMicInfoBean(val avatar: String? = "", val name: String? = "", val index: Int? = 0, val uid: Long? = 0)
