package oi

import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The follow dialog: the users were followed ([rc]), or the request failed ([of], with the
 * error's code and message).
 */
interface FollowView : BaseView<FragmentEvent> {

    fun rc()

    fun of(type: String?, msg: String?)

    /** The presenter's name for a batch follow that went through. */
    fun onAttentionsBatchSuccess() = rc()

    /** The presenter's name for a batch follow that failed. */
    fun onAttentionsBatchError(errMsg: String?, errCode: String?) = of(errCode, errMsg)
}
