package feed

import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import app.mvp.BasePresenter

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface FeedView : BasePresenter<ChatData> {
    fun onLoadStart(chatData: Any) {}
    fun onLoadSuccess(chatData: Any) {}
    fun onLoadFailed(chatData: Any) {}
    fun onRefresh(chatData: Any) {}
    fun onLoadMore(chatData: Any) {}
    fun onEmpty(chatData: Any) {}
    fun onFeedTypeChanged(chatData: Any, feedType: String) {}
    fun onDataChanged(chatData: Any) {}
}
