package cn.lannenia.peanut.bean.draveno

/**
 * The tree-hole settings of the init info: whether its tab shows (show_tab 1), the url of its
 * tag and the scheme its entrance opens.
 */
data class DraveNoConfigBean(
    var show_tab: Int = 0,
    var tag_url: String? = null,
    var scheme: String? = null,
)
