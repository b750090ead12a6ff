/*
 * FragmentEvent is imported here as ChatData, so this view binds to fragment lifecycle events;
 * only showNetError has an empty default body.
 */
package contract

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.bean.home.recommend.RecommendBean
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import mvp.BaseView

/**
 * 首页推荐：推荐区（横幅、新人礼包）和热门房间列表，及请求失败
 */
interface HomeView : BaseView<ChatData> {
    fun showRecommend(recommendBean: RecommendBean?)

    fun showHotRoomList(bean: BasePageBean<RoomBean?>?)

    fun showError(msg: String?, code: String?)

    fun showNetError() {}
}
