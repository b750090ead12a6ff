/*
 * Holds one round type and prints it as DrawableViewTarget(type).
 */
package target

/**
 * 打点事件：心动模式公布结果的确认，[type] 为公布的轮次类型
 */
class DrawableViewTarget(val type: Int) {
    override fun toString(): String = "DrawableViewTarget($type)"
}
