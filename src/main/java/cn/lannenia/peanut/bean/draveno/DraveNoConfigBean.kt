package cn.lannenia.peanut.bean.draveno

/**
 * The tree-hole settings of the init info: whether its tab shows (show_tab 1) and the url of its
 * tag.
 */
data class DraveNoConfigBean(
    var show_tab: Int = 0,
    var tag_url: String? = null,
)
