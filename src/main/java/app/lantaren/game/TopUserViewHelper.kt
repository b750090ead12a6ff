/*
 * Gathers the top-user calls a room screen makes: binding attaches the view to the activity before
 * giving it data, and each other method passes a single update straight to the view it is given.
 */
package app.lantaren.game

import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.peanut.module.lantaren.widget.LantaRenTopUserView

/**
 * Stateless forwarding to LantaRenTopUserView; callers own the view instance.
 */
object TopUserViewHelper {

    fun bindTopUsers(
        topUserView: LantaRenTopUserView,
        activity: FragmentActivity,
        rankUsers: List<IMUserInfo>?,
        onlineNum: Int,
        vipUser: BaseUser?,
        viewClick: View.OnClickListener?,
        isInPortraitH5Game: () -> Boolean,
    ) {
        // attach runs before bindData, so the view has the activity and the portrait H5 check when
        // the data arrives.
        topUserView.attach(activity, isInPortraitH5Game)
        topUserView.bindData(rankUsers, onlineNum, vipUser, viewClick)
    }

    fun getTopUserViews(topUserView: LantaRenTopUserView): List<View> {
        // Order is fixed: top-three layout first, then the hidden-VIP layout; one not inflated yet
        // is left out.
        return listOfNotNull(topUserView.topThreeLayout, topUserView.hideVipLayout)
    }

    /**
     * Hides by calling reset on the view, not by changing its visibility.
     */
    fun hideTopUsers(topUserView: LantaRenTopUserView) {
        topUserView.reset()
    }

    fun setVipVisible(topUserView: LantaRenTopUserView, visible: Boolean) {
        topUserView.setVipViewVisibility(visible)
    }

    fun updateTopUsers(topUserView: LantaRenTopUserView, rankUsers: List<IMUserInfo>?) {
        topUserView.bindUsers(rankUsers)
    }

    fun updateTopUserState(topUserView: LantaRenTopUserView, pos: Int, hideVip: Boolean) {
        // pos and hideVip are passed to updateOnlineCount unchanged.
        topUserView.updateOnlineCount(pos, hideVip)
    }

    fun updateTopUser(topUserView: LantaRenTopUserView, user: BaseUser?) {
        topUserView.bindVipUser(user)
    }
}
