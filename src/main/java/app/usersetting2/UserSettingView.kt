package app.usersetting2

import app.mvp.BasePresenter
import com.trello.rxlifecycle2.android.ActivityEvent
import cn.lannenia.peanut.bean.my.UserSettingInfo
import hz0.f1_2

/**
 * 用户设置信息界面
 */
interface UserSettingView : BasePresenter<ActivityEvent> {

    /**
     * Every callback has an empty default, so implementers override only the ones they need.
     */
    fun onSettingUpdated(old: UserSettingInfo, result: Any) {}

    fun onRequestFailed(message: String?) {}

    fun onSettingLoaded(result: Any) {}

    fun onSettingRefreshed(result: Any?) {}

    fun onTypeSettingLoaded(type: Int, result: Any) {}

    fun onTypeSettingUpdated(type: Int, result: Any) {}

    fun onSettingSaved(result: Any) {}

    /**
     * The callbacks under the names UserSettingPresenter calls and the settings screens override;
     * each takes the request's Result as [toViewResult] hands it on (or, for the video card notice,
     * the bare answer).
     */
    fun onFailure(obj: Any) {}

    fun onItemChanged(what: Int, obj: Any) {}

    fun onItemRemoved(what: Int, obj: Any) {}

    fun updateUserSetting(old: UserSettingInfo, obj: Any) {}

    fun onSettingResult(obj: Any) {}

    fun onSuccess(obj: Any?) {}

    fun onSettingUpdated(result: Any) {}

    fun onVideoCardNoticePosted(type: Any?) {}

    fun onPostVideoCardNoticeSuccess(data: Any?) = onVideoCardNoticePosted(data)
}

/**
 * A request's Result as the settings screens read it: the value, or an [f1_2.b_2] holding what
 * the request threw; an answer without a value counts as a failure.
 */
internal fun Result<*>.toViewResult(): Any =
    fold({ it ?: f1_2.b_2(NullPointerException("empty answer")) }, { f1_2.b_2(it) })
