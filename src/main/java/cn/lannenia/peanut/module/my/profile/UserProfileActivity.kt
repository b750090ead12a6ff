/*
 * Reached through the /me/info route, it shows UserProfileFragment for the uid carried in the
 * intent. It hides the title bar, returns false from isBackEnabled, and reports a statistics
 * object built from fixed codes plus the account's sex argument.
 */
package cn.lannenia.peanut.module.my.profile

import android.os.Bundle

import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import com.lannenia.base.fragment.BaseFragment
import lib.app.common.statistics.StatisticsUtils
import app.chat.safe.AccountManager
import cn.lannenia.peanut.module.user.profile.ui.UserProfileFragment

import org.json.JSONObject

@Route(path = "/me/info")
class UserProfileActivity : BaseFragmentActivity() {
    //------------------------------------------------ Field ----------------------------------------------------------------------
    private var userId: Long = 0L
    override fun createFragment(): BaseFragment {
        val mBundle = Bundle()
        // userId is kept on the activity and also forwarded to the fragment arguments under uid; a
        // missing extra gives 0.
        userId = intent.getLongExtra("uid", 0L)
        val isMySelf = userId.compareTo(AccountManager.getUid()) == 0
        mBundle.putLong("uid", userId)
        return UserProfileFragment().apply {
            arguments = mBundle
        }
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getStatisticsJson(): JSONObject {
        return StatisticsUtils.buildJSONObject(
            -1,
            24,
            AccountManager.getSexArgs()
        )
    }


    override fun isTitleBarVisible(): Boolean {
        return false
    }


}
