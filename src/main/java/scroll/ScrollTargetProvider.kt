/*
 * Adapts two settable functions to ScrollTarget, so callers supply a scroll distance and a view id
 * without implementing the interface. Until a function is set, the getters return 0 and -1.
 */
package scroll

/**
 * ScrollTarget 的简单实现
 * 让任何类都能提供滚动目标信息
 */
class ScrollTargetProvider : ScrollTarget {
    private var scrollDistanceFn: ((Int) -> Int)? = null
    private var scrollViewIdFn: (() -> Int)? = null

    override fun getScrollDistance(keyCode: Int): Int {
        return scrollDistanceFn?.invoke(keyCode) ?: 0
    }

    override fun getScrollViewId(): Int {
        return scrollViewIdFn?.invoke() ?: -1
    }

    /**
     * 设置滚动距离函数
     */
    fun setScrollDistanceFn(getScrollDistance: (Int) -> Int) {
        // Each setter replaces any function set earlier.
        this.scrollDistanceFn = getScrollDistance
    }

    /**
     * 设置滚动视图ID函数
     */
    fun setScrollViewIdFn(getScrollViewId: () -> Int) {
        this.scrollViewIdFn = getScrollViewId
    }
}
