package contract

import cn.lannenia.peanut.bean.UserMedalHallInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * A user's medal hall as UserMedalPresenter sees it: the hall comes back through
 * [onUserMedalHall], which hands it on to the screen's [onMedalHallLoaded]; a failure's message
 * is shown as a toast.
 */
interface UserMedalView : BaseView<ActivityEvent> {

    fun onMedalHallLoaded(bean: UserMedalHallInfoBean?)

    fun onUserMedalHall(bean: UserMedalHallInfoBean?) = onMedalHallLoaded(bean)

    fun onUserMedalError(message: String?) {
        message?.let { showToast(it) }
    }
}
