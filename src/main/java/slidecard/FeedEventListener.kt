/*
 * SlideCardFragment finishes its activity on close and reloads its cards on the other two events.
 */
package slidecard

/**
 * 滑卡推荐告诉所在页面的事：请求关闭滑卡、卡片数据需要重新加载、换了推荐配置
 */
interface FeedEventListener {
    fun onCloseRequested()

    fun onDataChanged()

    fun onConfigChanged()
}
