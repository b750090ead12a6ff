package contract

import cn.lannenia.im.bean.UserNoticeSetting
import cn.lannenia.peanut.bean.FendeTixListV2Response
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The joined fan groups (second version, with the recall switch) as FendeTixListPresenter sees
 * them. The presenter answers a page with [onFendeTixListLoaded] or [onFendeTixListFailed] and a
 * recall change with [onRecallSettingUpdated] or [onRecallSettingFailed]; each is handed on to the
 * name that FendeTixListV2Fragment overrides. [finishLoading] ends every request and stays empty
 * unless a screen fills it.
 */
interface FendeTixListV2View : BaseView<FragmentEvent> {

    fun onFendeTixListSuccess(data: FendeTixListV2Response?, isRefresh: Boolean)

    fun onFendeTixListFail(message: String?)

    fun onRecallSettingSuccess(noticeSetting: UserNoticeSetting?)

    fun onRecallSettingFail(message: String?)

    fun onListRefreshFail()

    fun finishLoading() {}

    fun onFendeTixListLoaded(data: FendeTixListV2Response?, isRefresh: Boolean) = onFendeTixListSuccess(data, isRefresh)

    fun onFendeTixListFailed(message: String?) = onFendeTixListFail(message)

    fun onRecallSettingUpdated(noticeSetting: UserNoticeSetting?) = onRecallSettingSuccess(noticeSetting)

    fun onRecallSettingFailed(message: String?) = onRecallSettingFail(message)
}
