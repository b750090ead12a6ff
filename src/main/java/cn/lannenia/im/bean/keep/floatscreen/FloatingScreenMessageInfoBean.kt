package cn.lannenia.im.bean.keep.floatscreen

/**
 * One entry of a float-screen payload's "c" list: the text k that fills the SVGA's text key, c
 * the line itself, and hl the parts of it shown highlighted.
 */
data class FloatingScreenMessageInfoBean(
    var k: String? = null,
    var c: Text? = null,
    var hl: List<Text>? = null,
) {

    /**
     * A piece of text: c the words, fc its colour, fs its font size.
     */
    data class Text(
        var c: String? = null,
        var fc: String? = null,
        var fs: Int? = null,
    )
}
