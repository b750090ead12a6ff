/*
 * The four scenes a page-path rule can be tagged with.
 */
package prism.util

/**
 * 页面路径规则所属的业务场景：GLOBAL 的规则在每个场景都生效。
 */
enum class PageType {
    GLOBAL,
    VOICE_ROOM,
    USER_PROFILE,
    CHAT
}
