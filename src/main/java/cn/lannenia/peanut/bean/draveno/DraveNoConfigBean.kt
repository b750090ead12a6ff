package cn.lannenia.peanut.bean.draveno

/**
 * The tree-hole settings of the init info: whether its tab shows (show_tab 1), the url of its
 * tag and the scheme its entrance opens.
 */
data class DraveNoConfigBean(
    var show_tab: Int = 0,
    var tag_url: String? = null,
    var scheme: String? = null,
) {
    /** The avatars and nicknames an anonymous post or reply may take. */
    var anonymous_avatars: List<String>? = null
    var anonymous_names: List<String>? = null
    /** The tags a new tree hole may be posted under. */
    var label_list: List<DraveNoTag>? = null

    /** One of [anonymous_avatars] at random, or null when there are none. */
    fun getRandomAvatar(): String? = anonymous_avatars?.randomOrNull()

    /** One of [anonymous_names] at random, or null when there are none. */
    fun getRandomName(): String? = anonymous_names?.randomOrNull()
}
