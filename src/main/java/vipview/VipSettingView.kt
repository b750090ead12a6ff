package vipview

import cn.lannenia.peanut.module.setting.bean.HonourVipSetBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The honour VIP settings page: the settings loaded, or the failure.
 */
interface VipSettingView : BaseView<FragmentEvent> {

    fun onSettingsResult(result: Result<HonourVipSetBean>)
}
