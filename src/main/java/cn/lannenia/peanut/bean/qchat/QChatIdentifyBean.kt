package cn.lannenia.peanut.bean.qchat

/**
 * The identity groups of a star: the ones that every star has, and the ones its owner made.
 */
data class QChatIdentifyBean(
    var default_items: MutableList<IdentifyItemBean>? = null,
    var custom_items: MutableList<IdentifyItemBean>? = null,
)
