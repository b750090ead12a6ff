package contract

import cn.lannenia.peanut.bean.AnchorAuthDYUserInfoBean
import cn.lannenia.peanut.bean.AnchorAuthInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The anchor authorisation page: the Douyin token, then the Douyin account, then the bound account
 * (with the account name and type that were sent), and a failure of each of the three requests.
 */
interface AnchorAuthView : BaseView<ActivityEvent> {

    fun onAuthInfoLoaded(data: AnchorAuthInfoBean?)

    fun onDyUserInfoLoaded(data: AnchorAuthDYUserInfoBean?)

    fun onAuthSuccess(data: Any?, account: String, type: String)

    fun onRequestError(msg: String?)

    fun onPostError(msg: String?)

    fun onUpdateError(msg: String?)
}
