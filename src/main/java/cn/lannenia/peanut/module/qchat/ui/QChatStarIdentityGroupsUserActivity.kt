/*
 * Hosts StarUserListFragment for one role of a server, using star_id, ROLE_ID and ROLE_TYPE read
 * from the intent. The same argument set, with IS_USER_LIST set to false, goes both to the
 * fragment and to the add-member page that the title bar's right text opens.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import app.route.RouteUtil as PageTracker
import fragment.StarUserListFragment

@Route(path = "/main/Q_CHAT_STAR_IDENTITY_GROUPS_USER")
class QChatStarIdentityGroupsUserActivity : BaseFragmentActivity() {

    private var starId = 0L
    private var roleId = 0L
    private var roleType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        starId = intent.getLongExtra("star_id", 0L)
        roleId = intent.getLongExtra("ROLE_ID", 0L)
        // A missing ROLE_TYPE becomes an empty string.
        roleType = intent.getStringExtra("ROLE_TYPE") ?: ""
        initViews()
    }

    private fun initViews() {
        showTitleRight()
        setTitleText(getString(R.string.qchat_member))
        setTitleRightText(getString(R.string.txt_add))
        setTitleRightTextColor(R.color.color_666666)
        onTitleRightClick { view ->
            FTAutoTrack.trackViewOnClick(view)
            val b = buildArguments()
            PageTracker.navigate("/main/Q_CHAT_ADD_STAR_USER", b)
        }
    }

    fun isNeedLogin(): Boolean {
        return false
    }

    override fun createFragment(): Fragment {
        val fragment = StarUserListFragment()
        val b = buildArguments()
        fragment.arguments = b
        return fragment
    }

    /**
     * Builds a fresh Bundle on every call, so the fragment and each navigation get separate Bundle
     * objects.
     */
    private fun buildArguments(): Bundle {
        val b = Bundle()
        b.putLong("star_id", starId)
        b.putLong("ROLE_ID", roleId)
        b.putString("ROLE_TYPE", roleType)
        b.putBoolean("IS_USER_LIST", false)
        return b
    }
}
