/*
 * Shows a set of privacy switches, sends each flip to the presenter, and redraws the switches from
 * the reply. The show-fans and hide-highlight switches read their state from AccountManager's user
 * info. Four more rows are built from a UserSettingInfo that is requested in onCreate. Each switch
 * handler disables its switch, calls the presenter and shows loading; the matching callback hides
 * loading, redraws the switch and shows an error toast when it gets an f1_2.b_2.
 */
package cn.lannenia.peanut.module.user.messageset.ui

import android.os.Bundle
import android.view.View
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.my.UserSettingInfo
import cn.lannenia.peanut.module.user.SettingsActivity
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.activity.MVPBaseActivity
import app.ui.binding.LayoutActivityPrivacySetBinding
import app.util.ParamMap
import hz0.f1_2
import app.usersetting.UserSettingPresenter
import app.usersetting2.UserSettingView

/**
 * 隐私设置
 */
class PrivacySetActivity : MVPBaseActivity<UserSettingPresenter, UserSettingView>(), UserSettingView {
    /**
     * This is assigned in onCreate before any other member reads it; reading it earlier throws,
     * because it is lateinit.
     */
    lateinit var binding: LayoutActivityPrivacySetBinding
    override fun getPresenterClass(): Class<UserSettingPresenter> = UserSettingPresenter::class.java
    override fun getViewClass(): Class<UserSettingView> = UserSettingView::class.java
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutActivityPrivacySetBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        initTitleBar()
        // The two account-backed switches are drawn at once, while the four setting rows stay in
        // their layout state until applyUserSetting runs on the fetched setting.
        updateHighlightSwitch()
        updateShowFansSwitch()
        mPresenter.getUserSetting()
        showLoading()
    }

    private fun initTitleBar() {
        binding.topBar.titleText.setText(R.string.setting_privacy)
        binding.topBar.backButton.setOnClickListener { finish() }
    }

    /**
     * Redraws the fans switch from the stored showFans, where only 1 means checked. It runs at
     * start and after each reply, which re-enables the switch that the handler disabled.
     */
    fun updateShowFansSwitch() {
        val showFans = AccountManager.getOrCreateUserInfo().showFans
        binding.viewFollowersFansSwitch.isEnabled = true
        // The listener is removed so that setting isChecked below does not fire a new
        // settingShowFans request; it is attached again afterwards.
        binding.viewFollowersFansSwitch.setOnCheckedChangeListener(null)
        // The switch is written only when it differs from the stored value; for example, showFans
        // 1 with the switch unchecked makes it checked.
        if (showFans == 1 != binding.viewFollowersFansSwitch.isChecked) {
            binding.viewFollowersFansSwitch.isChecked = (showFans == 1)
        }
        binding.viewFollowersFansSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView.isEnabled = false
            mPresenter.settingShowFans(if (isChecked) 1 else 0)
            showLoading()
        }
    }


    /**
     * Same redraw as updateShowFansSwitch, for highlight_time and the hide-highlight switch.
     */
    fun updateHighlightSwitch() {
        val highlightTime = AccountManager.getOrCreateUserInfo().highlight_time
        binding.hideHighlightSwitch.isEnabled = true
        binding.hideHighlightSwitch.setOnCheckedChangeListener(null)
        if (highlightTime == 1 != binding.hideHighlightSwitch.isChecked) {
            binding.hideHighlightSwitch.isChecked = (highlightTime == 1)
        }
        binding.hideHighlightSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView.isEnabled = false
            mPresenter.hideHighLightTime(if (isChecked) 1 else 0)
            showLoading()
            // The click is reported on every flip, whatever the request later returns.
            AnalyticsReporter.reportClick(this, -6103, 30)
        }
    }


    override fun showToast(message: String?) {}

    override fun showLoading() {
        // Both the base loading state and the inline loadingView are shown; hideLoading undoes
        // both.
        super<MVPBaseActivity>.showLoading()
        binding.loadingView.show()
    }

    override fun hideLoading() {
        super<MVPBaseActivity>.hideLoading()
        binding.loadingView.hide()
    }

    /**
     * Handles the show-fans reply. For an f1_2.b_2, the stored showFans is left alone, so the
     * redraw moves the switch back to its old position. Otherwise what becomes the new showFans.
     * Both paths report the result.
     */
    override fun onItemChanged(what: Int, obj: Any) {
        if (obj is f1_2.b_2) {
            updateShowFansSwitch()
            reportShowFansState()
            UiUtils.showErrorToast(f1_2.e(obj))
        } else {
            AccountManager.getOrCreateUserInfo().showFans = what
            updateShowFansSwitch()
            reportShowFansState()
        }
        hideLoading()
    }

    fun reportShowFansState() {
        // This is read after the redraw, so it reports the stored state as "on" or "off".
        val isOpen = binding.viewFollowersFansSwitch.isChecked
        val paramList = ParamMap().apply {
            put("type", if (isOpen) "on" else "off")
        }
        AnalyticsReporter.reportClickWithExtra(mActivity, -500, 23, paramList.json.toString())
    }

    /**
     * Handles the highlight reply the same way as onItemChanged, without the report.
     */
    override fun onItemRemoved(what: Int, obj: Any) {
        if (obj is f1_2.b_2) {
            updateHighlightSwitch()
            UiUtils.showErrorToast(f1_2.e(obj))
        } else {
            AccountManager.getOrCreateUserInfo().highlight_time = what
            updateHighlightSwitch()
        }
        hideLoading()
    }

    /**
     * For an f1_2.b_2, the setting held before the request is applied again, which moves the
     * flipped switch back. Otherwise the reply is cast to UserSettingInfo and applied.
     */
    override fun updateUserSetting(old: UserSettingInfo, obj: Any) {
        hideLoading()
        when (obj) {
            is f1_2.b_2 -> {
                applyUserSetting(old)
                UiUtils.showErrorToast(f1_2.e(obj))
            }
            else -> {
                applyUserSetting(obj as UserSettingInfo)
            }
        }
    }

    override fun onSettingResult(obj: Any) {}

    override fun onSuccess(obj: Any?) {}

    /**
     * Same branching as updateUserSetting, but with no earlier setting to fall back on for an
     * f1_2.b_2.
     */
    override fun onFailure(obj: Any) {
        hideLoading()
        when (obj) {
            is f1_2.b_2 -> {
                UiUtils.showErrorToast(f1_2.e(obj))
            }
            else -> {
                applyUserSetting(obj as UserSettingInfo)
            }
        }

    }

    /**
     * Stores info in the static SettingsActivity.userSettingInfo and rebuilds four rows. A
     * negative status hides its row; otherwise the row shows, and only 1 checks the switch. Each
     * listener captures this info and sends a one-key JSON, such as {"wealth_status":1}.
     */
    fun applyUserSetting(info: UserSettingInfo) {
        SettingsActivity.userSettingInfo = info
        if (info.wealth_status >= 0) {
            binding.richLevelView.visibility = View.VISIBLE
            binding.richLevelSwitch.isEnabled = true
            // The listener is removed before isChecked is set, so redrawing the row does not send
            // a request.
            binding.richLevelSwitch.setOnCheckedChangeListener(null)
            binding.richLevelSwitch.isChecked = info.wealth_status == 1
            binding.richLevelSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.isEnabled = false
                val paramMap = ParamMap().apply { put("wealth_status", if (isChecked) 1 else 0) }
                mPresenter.updateUserSetting(info, paramMap.json.toString())
                showLoading()
            }
        } else {
            binding.richLevelView.visibility = View.GONE
        }
        if (info.popularity_status >= 0) {
            binding.popularityLevelView.visibility = View.VISIBLE
            binding.popularityLevelSwitch.isEnabled = true
            binding.popularityLevelSwitch.setOnCheckedChangeListener(null)
            binding.popularityLevelSwitch.isChecked = info.popularity_status == 1
            binding.popularityLevelSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.isEnabled = false
                val paramMap = ParamMap().apply { put("popularity_status", if (isChecked) 1 else 0) }
                mPresenter.updateUserSetting(info, paramMap.json.toString())
                showLoading()

            }
        } else {
            binding.popularityLevelView.visibility = View.GONE
        }
        if (info.anchor_status >= 0) {
            binding.anchorLevelView.visibility = View.VISIBLE
            binding.anchorLevelSwitch.isEnabled = true
            binding.anchorLevelSwitch.setOnCheckedChangeListener(null)
            binding.anchorLevelSwitch.isChecked = info.anchor_status == 1
            binding.anchorLevelSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.isEnabled = false
                val paramMap = ParamMap().apply { put("anchor_status", if (isChecked) 1 else 0) }
                mPresenter.updateUserSetting(info, paramMap.json.toString())
                showLoading()
            }
        } else {
            binding.anchorLevelView.visibility = View.GONE
        }
        if (info.matchSwitch >= 0) {
            binding.MBTIView.visibility = View.VISIBLE
            binding.MBTISwitch.isEnabled = true
            binding.MBTISwitch.setOnCheckedChangeListener(null)
            // The checked state comes from isOpenMatchSwitch, while visibility still depends on
            // matchSwitch >= 0.
            binding.MBTISwitch.isChecked = info.isOpenMatchSwitch
            binding.MBTISwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.isEnabled = false
                val paramMap = ParamMap().apply { put("match_switch", if (isChecked) 1 else 0) }
                mPresenter.updateUserSetting(info, paramMap.json.toString())
                // The report runs after the request is sent, using the switch's new checked state.
                reportMatchSwitchState()
                showLoading()
            }
        } else {
            binding.MBTIView.visibility = View.GONE
        }
    }

    /**
     * Works like reportShowFansState, but reads the MBTI switch.
     */
    fun reportMatchSwitchState() {
        val isOpen = binding.MBTISwitch.isChecked
        val paramList = ParamMap().apply {
            put("type", if (isOpen) "on" else "off")
        }
        AnalyticsReporter.reportClickWithExtra(mActivity, -505, 23, paramList.json.toString())
    }
}
