/*
 * Callbacks for a loaded page of cards, a failed request, or an empty result.
 */
package to

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 交友列表：一页交友名片，或请求失败（信息和错误码）；空列表时的回调可不处理
 */
interface FriendsFeedView : BaseView<FragmentEvent> {
    fun onPageLoaded(bean: BasePageBean<FeedsBean>?)

    /**
     * The code is a String here, not an Int as in MatchChatView.
     */
    fun onLoadError(message: String?, code: String?)

    fun onEmptyDataCallback() {}
}
