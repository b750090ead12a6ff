package robview

import cn.lannenia.peanut.module.lantaren.rob.bean.RobSongEndInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The rob-song end page: the round's summary, or the message of a failed request.
 */
interface RobSongEndView : BaseView<ActivityEvent> {

    fun showEndInfo(bean: RobSongEndInfoBean?)

    fun showError(msg: String?)
}
