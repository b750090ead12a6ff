/*
 * Shows two stealth switches, online and visit, that reflect the cached setting from
 * AccountManager.getHonourCydaZa(), and sends changes through the presenter. A tap flips the
 * switch on screen and posts the opposite of the cached value for that one setting, with -1 for
 * the other. The cache is replaced only when onSettingsResult reports success, and the switches
 * are then redrawn from it.
 */
package cn.lannenia.peanut.module.setting.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.chat.safe.AccountManager
import cn.lannenia.peanut.module.setting.bean.HonourVipSetBean
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseFragment
import app.ui.binding.SettingCuVipBinding
import app.util.SystemUtils
import cydaza.CydaZaPresenter
import vipview.VipSettingView

class CUCydaZaFragment : MVPBaseFragment<CydaZaPresenter, VipSettingView>(), VipSettingView {
    lateinit var mBinding: SettingCuVipBinding

    override fun getPresenterClass(): Class<CydaZaPresenter> {
        return CydaZaPresenter::class.java
    }

    override fun getViewClass(): Class<VipSettingView> {
        return VipSettingView::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = SettingCuVipBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }

    private fun initView() {
        // The spacer is sized to the status bar height before the switches are drawn from the
        // cache.
        mBinding.viewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(mContext)
        refreshSwitches()
    }

    private fun bindListeners() {
        mBinding.cuVipBackIv.setOnClickListener {
            activity?.finish()
        }
        mBinding.stealthOnlineSwitch.setOnClickListener {
            toggleOnlineSwitch()
        }
        mBinding.stealthVisitSwitch.setOnClickListener {
            toggleVisitSwitch()
        }
    }

    private fun toggleOnlineSwitch() {
        mBinding.stealthOnlineSwitch.isChecked = !mBinding.stealthOnlineSwitch.isChecked
        // A null cached value counts as 0, so in that case the post sends 1.
        saveStealthSetting(true, (AccountManager.getHonourCydaZa().stealth_online ?: 0))
    }

    private fun toggleVisitSwitch() {
        mBinding.stealthVisitSwitch.isChecked = !mBinding.stealthVisitSwitch.isChecked
        saveStealthSetting(false, (AccountManager.getHonourCydaZa().stealth_visit ?: 0))
    }

    // -1 leaves the other setting unchanged
    fun saveStealthSetting(isOnline: Boolean, value: Int) {
        // xor 1 swaps 0 and 1, so a cached 1 sends 0 and a cached 0 sends 1. Other values only
        // have their lowest bit flipped; for example, 2 sends 3.
        val resolvedValue = value.xor(1)
        val setting = if (isOnline) {
            Pair(resolvedValue, -1)
        } else {
            Pair(-1, resolvedValue)
        }
        // The first value carries the online setting and the second the visit setting.
        presenter.postCUVIPSettings(setting.first, setting.second)
    }

    fun refreshSwitches() {
        val setting = AccountManager.getHonourCydaZa()
        // A switch is on only when the cached value is exactly 1; null or any other value shows it
        // off.
        mBinding.stealthOnlineSwitch.isChecked = setting.stealth_online == 1
        mBinding.stealthVisitSwitch.isChecked = setting.stealth_visit == 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSettingsResult(result: Result<HonourVipSetBean>) {
        if (result.isFailure) {
            ToastUtils.showError(result.exceptionOrNull())
            // After a failure, the switches are redrawn from the unchanged cache only when at
            // least one is on and isDisplayCUVipSetEnter() is false. Otherwise the tapped switch
            // keeps its new state.
            if (mBinding.stealthOnlineSwitch.isChecked || mBinding.stealthVisitSwitch.isChecked) {
                if (!AccountManager.getHonourClub().isDisplayCUVipSetEnter()) {
                    refreshSwitches()
                }
            }
            return
        }
        val resolvedPayload = result.getOrNull()
        val setting = AccountManager.getHonourCydaZa()
        // A null payload sets both cached values to null, which then shows both switches off.
        setting.stealth_online = resolvedPayload?.stealth_online
        setting.stealth_visit = resolvedPayload?.stealth_visit
        refreshSwitches()
    }
}
