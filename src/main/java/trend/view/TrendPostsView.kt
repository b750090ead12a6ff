package trend.view

import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The swiped stream of recommended posts: a page of posts, an answer with none, or the failure's
 * message.
 */
interface TrendPostsView : BaseView<ActivityEvent> {
    fun onPostsLoaded(bean: TrendListBean<TrendListInfoBean>?)

    fun onPostsEmpty()

    fun onPostsFailed(msg: String?)
}
