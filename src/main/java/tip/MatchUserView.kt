package tip

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.syvavik.MatchUserContentBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The match screen's users to match with, or the failure to load them.
 */
interface MatchUserView : BaseView<ActivityEvent> {
    fun onMatchUserListLoaded(data: BasePageBean<MatchUserContentBean>?)

    fun showError(msg: String?)
}
