package app.usersetting2

import app.mvp.BasePresenter
import com.trello.rxlifecycle2.android.ActivityEvent
import cn.lannenia.peanut.bean.my.UserSettingInfo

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
}
