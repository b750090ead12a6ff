/*
 * AnimationStressRepository tags every gift resource it builds with GIFT.
 */
package animation.stress

/**
 * 压测素材的来源：礼物或其它配置
 */
enum class ResourceSource {
    GIFT,
    OTHER,
}
