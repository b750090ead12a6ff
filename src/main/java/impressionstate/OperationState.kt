/*
 * Each value names the impression request currently in flight.
 */
package impressionstate

/**
 * 印象馆当前进行中的请求：无、切换展示开关、送出印象、送出后重新加载。
 */
enum class OperationState {
    NONE,
    SWITCH,
    SEND,
    REFRESH_AFTER_SEND
}
