package contract

import cn.lannenia.peanut.bean.GuildDetailsInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The guild details screen as GuildDetailsPresenter sees it: the loaded details, or the message of
 * a failed load.
 */
interface GuildDetailsView : BaseView<ActivityEvent> {

    fun getGuildDetailsInfoSuccess(p: GuildDetailsInfoBean?)

    fun getGuildDetailsInfoFailed(errorMsg: String?)
}
