package vipview

import cn.lannenia.peanut.module.setting.bean.HonourVipSetBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The honour VIP's stealth settings as CydaZaPresenter sees them: the answer to a saved setting,
 * or what the request threw, comes back in one Result through [onVipSettingsResult], which hands
 * it on to the screen's [onSettingsResult].
 */
interface VipSettingView : BaseView<FragmentEvent> {

    fun onSettingsResult(result: Result<HonourVipSetBean>)

    fun onVipSettingsResult(result: Result<HonourVipSetBean>) = onSettingsResult(result)
}
