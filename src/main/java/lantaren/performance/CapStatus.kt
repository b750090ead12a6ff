/*
 * Only the constants are declared; the enum carries no parsing or behaviour of its own.
 */
package lantaren.performance

/**
 * 动画帧率上限在一个动画实例上的状态（见 parseStatus 的字符串）：已生效、待生效、延后、
 * 未加载、不支持、失败、豁免、不适用
 */
enum class CapStatus {
    APPLIED,
    PENDING,
    DEFERRED,
    NOT_LOADED,
    UNSUPPORTED,
    FAILED,
    EXEMPT,
    NOT_APPLICABLE
}
