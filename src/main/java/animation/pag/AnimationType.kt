/*
 * Only two formats exist, PAG and UNKNOWN.
 */
package animation.pag

/**
 * 动画的格式，随每个动画回调一起交给监听器
 */
enum class AnimationType {
    PAG,
    UNKNOWN
}
