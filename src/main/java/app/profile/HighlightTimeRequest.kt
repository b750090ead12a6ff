/*
 * Requests highlight-time data for a target user from api/auth/highlight/time and delivers it to
 * callback, with the subscription tied to the given lifecycle provider. Asking about the current
 * user is refused with a toast before any request is made.
 */
package app.profile

import android.content.Context
import app.net.SignParams
import app.observer.BaseSubscriber
import app.chat.safe.AccountManager
import cn.lannenia.peanut.module.user.profile.bean.HighlightTimeBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.lannenia.base.mvp.model.BaseModel
import network.api.GenericType
import network.api.HttpClient

fun requestHighlightTime(provider: lifecycle.LifecycleProvider<*>, context: Context, targetUid: Long?, callback: BaseSubscriber<HighlightTimeBean?>) {
    val myUid = AccountManager.getUid4()
    // A null targetUid passes this check and is sent as a null target_uid.
    if (targetUid != null && targetUid == myUid) {
        UiUtils.showToast(UiUtils.getString(R.string.toast_not_click_myself))
        return
    }
    val params = SignParams.ParamsBuilder().run {
        map.put("target_uid", targetUid)
        build2(context)
    }
    // The response is parsed as HighlightTimeBean and handed to callback through
    // BaseModel.subscribe with provider.
    BaseModel.subscribe(
        provider, HttpClient.getInstance().request(
            "api/auth/highlight/time",
            params,
            GenericType(HighlightTimeBean::class.java)
        ), callback
    )
}
