/*
 * Reports the screen the user is viewing to a page-view endpoint. reportPageView turns the
 * activity into a page name, wraps it as JSON under page_name, and posts it through HttpClient,
 * subscribed by a BaseModel with no result handler. getHomePageName turns the main screen's
 * current tab index into a name.
 */
package albedor

import android.app.Activity
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.module.main.MainActivity
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import app.chat.safe.AccountManager
import app.net.SignParams
import app.util.SystemUtils
import com.lannenia.base.mvp.model.BaseModel
import network.api.GenericType
import network.api.HttpClient

class PageTracker {

    companion object {
        val instance = PageTracker()
    }

    fun reportPageView(activity: Activity?) {
        // Nothing is sent unless the account is usable, the activity is alive and it is non-null.
        if (!AccountManager.isAccountUsable() || !SystemUtils.isContextAlive(activity) || activity == null) {
            return
        }
        // Known screens get fixed names. Any other activity reports its class's simple name, so a
        // class SettingsActivity reports SettingsActivity.
        val pageName = when (activity) {
            is MainActivity -> getHomePageName(activity.currentTab)
            is UserProfileActivity -> "USER_PROFILE"
            is LantaRenActivity -> "VOICE_ROOM"
            else -> activity.javaClass.simpleName
        }
        val params = ReportParams.createParams("page_name", pageName).jsonObject.toString()
        // Only exceptions thrown synchronously while building or subscribing the request are
        // swallowed here. Errors delivered later through the subscription are not caught by this
        // block.
        try {
            BaseModel(activity).subscribe(HttpClient.getInstance().post(
                    "api/auth/common/view/page", params, SignParams.ParamsBuilder().build(activity),
                    GenericType<Any>(Any::class.java)
            ), null)
        } catch (e: Exception) {
            // 忽略上报异常
        }
    }


    /**
     * Indexes 0 to 4 map one to one. Any other index, including a negative one, falls back to
     * HOME_PARTY, the same name as index 2.
     */
    fun getHomePageName(position: Int) = when (position) {
        0 -> "HOME_FRIEND"
        1 -> "HOME_POST"
        2 -> "HOME_PARTY"
        3 -> "HOME_MESSAGE"
        4 -> "HOME_MINE"
        else -> "HOME_PARTY"
    }
}
