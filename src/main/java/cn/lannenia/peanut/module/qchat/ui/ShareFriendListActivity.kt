/*
 * Hosts a share-to-friends fragment under a title bar whose right-hand "complete" button forwards
 * to the fragment's onCompleteClick. The activity registers with the event bus in onCreate and
 * unregisters in onDestroy. While registered, it relabels that button with a count when a
 * RefreshStarAvatarEvent arrives.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import eventbus.EventBusHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import event.RefreshStarAvatarEvent
import subscribe.EventSubscribe
import threading.ThreadMode2 as ThreadMode
import share.ShareFriendFragment

@Route(path = "/main/SHARE_FRIEND_LIST")
class ShareFriendListActivity : BaseFragmentActivity() {

    private var starId: Long = 0
    /**
     * One fragment instance is created with the activity, so createFragment and the title button
     * both act on this same object.
     */
    private val shareFragment = ShareFriendFragment()

    override fun isSetStatusBar(): Boolean {
        return false
    }

    override fun createFragment(): Fragment {
        val bundle = Bundle()
        // The fragment gets this activity's starId field under the "star_id" key.
        bundle.putLong("star_id", starId)
        shareFragment.arguments = bundle
        return shareFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(
            getString(R.string.txt_invite_friends)
        )
        setTitleRightText(getString(R.string.txt_complete))
        setTitleRightTextColor(R.color.color_43dbd1)
        showTitleRight()
        onTitleRightClick {
            onShareClick(it)
        }
        EventBusHelper.register(this)
    }

    private fun onShareClick(v: View?) {
        FTAutoTrack.trackViewOnClick(v)
        shareFragment.onCompleteClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @EventSubscribe(thread = ThreadMode.MAIN_THREAD)
    fun onRefreshStarAvatarListEvent(param: RefreshStarAvatarEvent?) {
        param?:return
        // The label changes only for a positive count. A count of 0 leaves whatever text was shown
        // before, so it does not fall back to the plain "complete" label.
        if (param.count > 0) {
            setTitleRightText(getString(R.string.txt_complete_number, param.count))
        }
    }
}
