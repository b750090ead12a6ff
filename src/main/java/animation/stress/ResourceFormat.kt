/*
 * AnimationStressRepository matches each URL's lowercased suffix against these playbackKey values,
 * in declaration order.
 */
package animation.stress

/**
 * 压测素材的动画格式；playbackKey 是 CommonNetImageView 按格式限帧时用的键
 */
enum class ResourceFormat(val label: String, val playbackKey: String) {
    SVGA("SVGA", "svga"),
    PAG("PAG", "pag"),
    WEBP("WebP", "webp"),
    GIF("GIF", "gif"),
}
