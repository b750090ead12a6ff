package home.view

import cn.lannenia.peanut.module.home.funny.match.bean.MatchResultBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The match screen as its presenter sees it: the match found (possibly none) or the server's
 * refusal, under the names the presenter calls and the screen implements.
 */
interface HomeMatchView : BaseView<FragmentEvent> {

    fun onMatchResult(bean: MatchResultBean?)

    /** The server's code and message, both possibly null. */
    fun onMatchFailed(code: String?, message: String?)

    fun showMatchResult(bean: MatchResultBean?) = onMatchResult(bean)

    fun showError(message: String?, code: String?) = onMatchFailed(code, message)

    /** A toast of the failure; the screens have it from their base fragment. */
    override fun showToast(message: String)
}
