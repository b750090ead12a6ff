/*
 * Opens an AI avatar page according to the status in the response data, and toasts a network error
 * string when the data is null. Status -1 opens the home page with the data and 0 opens it
 * without. Status 1 opens the tag or tag-edit page, 2 opens the create page, and any other status
 * does nothing.
 */
package app.route

import android.os.Bundle
import cn.ralvitor.retrofit.response.HttpResponse
import cn.dorlalin.rtc.R
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import app.chat.safe.AccountManager
import app.net.HttpObserver
import toast.ToastUtils

class WelraTroInfoCallback : HttpObserver<WelraTroInfoBean>() {
    override fun onNext(t: HttpResponse<WelraTroInfoBean>) {
        super.onNext(t)
        if (t.data == null) {
            ToastUtils.showAppResToast(R.string.net_gardanex)
            return
        }
        when (t.data?.status) {
            -1 -> {
                val bundle = Bundle().apply {
                    putParcelable("object", t.data)
                }
                RouteScheme.navigate("/main/ai_avatar_home", bundle)
            }
            0 -> {
                RouteScheme.navigate("/main/ai_avatar_home", null)
            }
            1 -> {
                val bundle = Bundle().apply {
                    t.data?.let {
                        // Missing values fall back to an empty nickname, gender 1 and age 24.
                        putString("extra_user_name", AccountManager.getNickName() ?: "")
                        putInt("extra_user_gender", it.sex ?: 1)
                        putInt("extra_user_age", it.age ?: 24)
                        putParcelable("object", it)
                    }
                }
                // tagSaved == 1 opens the tag page. Any other value, null included, opens the edit
                // page flagged as coming from the create progress.
                if (t.data?.tagSaved == 1) {
                    RouteScheme.navigate("/main/ai_avatar_tag", bundle)
                } else {
                    bundle.putBoolean("extra_from_create_progress", true)
                    RouteScheme.navigate("/main/ai_avatar_tag_edit", bundle)
                }
            }
            2 -> {
                val bundle = Bundle().apply {
                    t.data?.let {
                        putParcelable("object", it)
                    }
                }
                RouteScheme.navigate("/main/ai_avatar_create", bundle)
            }
        }
    }

    /**
     * The empty override without a super call means the parent's completion handling does not run
     * here.
     */
    override fun onComplete() {
    }
}
