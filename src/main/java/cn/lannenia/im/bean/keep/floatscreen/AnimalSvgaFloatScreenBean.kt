package cn.lannenia.im.bean.keep.floatscreen

/**
 * The compact float-screen payload ("m") of a float-screen message: st names the renderer ("SVGA"
 * plays the animation at bg with the entries of c filled in, "PNG" shows bg as a plain float), sc
 * the scheme opened on a tap, dm the time on screen in ms, ml the lowest wealth level that sees it
 * and vid the voice room it points to.
 */
data class AnimalSvgaFloatScreenBean(
    var st: String? = null,
    var bg: String? = null,
    var sc: String? = null,
    var dm: Long? = null,
    var ml: Int? = null,
    var vid: Long? = null,
    var c: List<FloatingScreenMessageInfoBean>? = null,
)
