package contract

import cn.lannenia.im.bean.UserNoticeSetting
import cn.lannenia.peanut.bean.FendeTixListV2Response
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The joined fan groups list (v2) as FendeTixListPresenter sees it: a page of groups with
 * [onFendeTixListLoaded] or [onFendeTixListFailed], the recall switch's update with
 * [onRecallSettingUpdated] or [onRecallSettingFailed], and [finishLoading] when a request ends.
 * Each answer is handed on to the name the screen overrides.
 */
interface FendeTixListV2View : BaseView<FragmentEvent> {

    fun onFendeTixListSuccess(data: FendeTixListV2Response?, isRefresh: Boolean) {}

    fun onFendeTixListFail(message: String?) {}

    fun onListRefreshFail() {}

    fun onRecallSettingSuccess(noticeSetting: UserNoticeSetting?) {}

    fun onRecallSettingFail(message: String?) {}

    fun finishLoading() {}

    fun onFendeTixListLoaded(data: FendeTixListV2Response?, isRefresh: Boolean) = onFendeTixListSuccess(data, isRefresh)

    fun onFendeTixListFailed(message: String?) = onFendeTixListFail(message)

    fun onRecallSettingUpdated(noticeSetting: UserNoticeSetting?) = onRecallSettingSuccess(noticeSetting)

    fun onRecallSettingFailed(message: String?) = onRecallSettingFail(message)
}
