package contract

import cn.lannenia.peanut.bean.ai.AICost
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The write-a-song page: each request's outcome, as the result bean or the Throwable of a failure.
 */
interface WriteSongView : BaseView<FragmentEvent> {

    /** The written song (its base info) or the failure. */
    fun t2(result: Any)

    /** The write config (AIWriteConfig) or the failure. */
    fun u4(result: Any)

    /** The cost of writing a song. */
    fun v0(result: Result<AICost>)
}
