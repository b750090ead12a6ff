package feed

import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import app.mvp.BasePresenter

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface FeedView : BasePresenter<ChatData> {
    fun onLoadStart(chatData: Result<Any>) {}
    fun onLoadSuccess(chatData: Result<Any>) {}
    fun onLoadFailed(chatData: Result<Any>) {}
    fun onRefresh(chatData: Result<Any>) {}
    fun onLoadMore(chatData: Result<Any>) {}
    fun onEmpty(chatData: Result<Any>) {}
    fun onFeedTypeChanged(chatData: Result<Any>, feedType: String) {}
    fun onDataChanged(chatData: Result<Any>) {}
}
