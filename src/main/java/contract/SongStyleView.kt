package contract

import cn.lannenia.peanut.module.lantaren.rob.bean.SongStyleBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The song style page: the user's level and the styles to pick from, or the message of a failed
 * request.
 */
interface SongStyleView : BaseView<ActivityEvent> {

    fun showSongStyle(songStyleBean: SongStyleBean?)

    fun showError(error: String?)
}
