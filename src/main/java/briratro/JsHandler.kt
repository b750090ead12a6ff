package briratro

/**
 * 处理 H5 页面经 [BaseJSBridge] 发来的一类 JS 调用。
 */
interface JsHandler {

    /**
     * 处理名为 handlerName 的调用；返回 false 表示不认识这个名字，交给下一个 handler。
     */
    fun handle(handlerName: String, data: Any?, callbackId: String): Boolean

    fun release()
}
