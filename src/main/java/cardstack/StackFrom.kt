/*
 * A plain enum of five sides, with no methods or fields.
 */
package cardstack

/**
 * 下层卡片相对顶部卡片露出的方向；None 时下层卡片只缩放不平移
 */
enum class StackFrom {
    None, Top, Bottom, Left, Right
}
