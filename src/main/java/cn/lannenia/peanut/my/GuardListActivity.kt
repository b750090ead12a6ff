/*
 * Hosts GuardListFragment with no title bar and without fitting system windows. The "uid" extra is
 * copied into the fragment's arguments. createFragment also writes "is_myself" back onto the
 * activity's intent, true when that uid matches the signed-in user's.
 */
package cn.lannenia.peanut.my

import android.os.Bundle
import com.lannenia.base.fragment.BaseFragment
import base.app.feature.account.UserInfoManager
import cn.lannenia.peanut.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/gurad_list")
class GuardListActivity : BaseFragmentActivity() {

    private var targetUid = 0L

    private var isMyself = false
    override fun createFragment(): BaseFragment {
        val args = Bundle()
        // A missing extra gives 0.
        targetUid = intent.getLongExtra(
            "uid",
            0L
        )
        args.putLong("uid", targetUid)
        isMyself = targetUid == UserInfoManager.getUid()
        intent.putExtra("is_myself", isMyself)
        val fragment = GuardListFragment()
        fragment.arguments = args
        return fragment
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun shouldShowTitleBar(): Boolean {
        return false
    }
}
