package briratro

/**
 * 页面宿主中保存 H5 LocalStorage 的一方：JS 调用 saveLocalStorage 时由 [BaseJSBridge] 交给它。
 */
interface MediaController {
    fun saveLocalStorage(dataJson: String)
}
