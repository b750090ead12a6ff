package cn.lannenia.peanut.bean

/**
 * A web page handed to the page's script as JSON: its url and title.
 */
data class URLBean(
    var url: String? = null,
    var title: String? = null,
)
