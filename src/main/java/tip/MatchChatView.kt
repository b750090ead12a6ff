package tip

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.syvavik.MatchChatRecordBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The match record list: a page of records, or the failure of the given page.
 */
interface MatchChatView : BaseView<FragmentEvent> {
    fun onMatchChatListSuccess(page: BasePageBean<MatchChatRecordBean>?, currentPage: Int, isLoadMore: Boolean, isFromCache: Boolean)

    fun onMatchChatListFail(msg: String?, code: Int)
}
