/*
 * Hosts a shop screen with one tab per level. onViewCreated pads the back button, wires the click
 * handlers and requests the config; the presenter answers through onConfigLoaded, which builds the
 * tabs and stores the rule text. The tabs are an "All" entry inserted at the front, followed by
 * each configured level. Each tab is a CommValviTraListFragment that receives its level as an
 * argument. The rule dialog shows whatever rule text the last config supplied.
 */
package cn.lannenia.peanut.module.pretty.ui

import analytics2.AnalyticsReporter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pretty.LevelConfigBean
import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean
import cn.lannenia.peanut.module.pretty.dialog.ValviTraRuleDialog
import cn.lannenia.peanut.module.pretty.ui.mine.MineValviTraListActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindValviTraTitles
import com.lannenia.base.fragment.MVPBaseFragment
import prettyview.PrettyShopConfigView
import app.ui.binding.ValviTraShopBinding2
import pretty.shop.PrettyShopConfigPresenter
import app.util.SystemUtils
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter

/**
 * 靓号商店
 */
class ValviTraShopFragment :
    MVPBaseFragment<PrettyShopConfigPresenter, PrettyShopConfigView>(), PrettyShopConfigView {
    /**
     * Stays empty until a config arrives, so the dialog opened earlier shows no rule.
     */
    private var rule = ""
    /**
     * Inflated on first access in onCreateView and then reused for the life of this fragment
     * instance.
     */
    private val binding by lazy { ValviTraShopBinding2.inflate(layoutInflater) }

    private fun initView() {
        // Top padding equal to the status bar height keeps the back button below it.
        binding.backImage.setPadding(0, SystemUtils.getStatusBarHeight(requireContext()), 0, 0)
    }

    private fun bindListeners() {
        binding.apply {
            backImage.setOnClickListener { requireActivity().finish() }
            mineText.setOnClickListener { openMineValviTraList() }
            ruleImage.setOnClickListener { showRuleDialog() }
        }
    }

    override fun onConfigLoaded(config: ValviTraConfigBean?) {
        // A null config leaves no tabs and the rule empty.
        if (config == null) return
        // 设置标签页
        setupLevelTabs(config)
        rule = config.rule ?: ""
    }

    /**
     * 设置等级标签页
     */
    fun setupLevelTabs(config: ValviTraConfigBean) {
        val valviTraBuilder = FragmentTabBuilder.Builder(activity)
        val levelConfig = config.level_config
        // A null level_config means no tabs and no pager adapter.
        if (levelConfig != null) {
            val titles = ArrayList<String>()
            // Inserts into the config's own list, so calling this twice with the same config adds
            // a second "All" entry.
            levelConfig.add(
                0,
                LevelConfigBean(desc = UiUtils.getResString(R.string.txt_all))
            )
            for (levelBean in levelConfig) {
                valviTraBuilder.add(
                    TabInfo(
                        levelBean.desc,
                        1f,
                        CommValviTraListFragment::class.java.name,
                        bundleOf(
                            "level" to levelBean.level,
                        )
                    )
                )
                // A null desc becomes "" so that titles stay index-aligned with the tabs.
                titles.add(levelBean.desc ?: "")
            }
            bindValviTraTitles(mContext, titles, binding.viewPager, binding.indicator)
            binding.apply {
                viewPager.adapter =
                    TabPagerAdapter(childFragmentManager, valviTraBuilder.tabs)
                // After a 200 ms delay, selects the tab given by the "ORDER" argument; a missing
                // or non-numeric value selects index 0, the "All" tab.
                indicator.postDelayed({
                    val position =
                        arguments?.getString("ORDER")?.toIntOrNull() ?: 0
                    viewPager.setCurrentItem(position, false)
                }, 200)
            }
        }
    }

    /**
     * 打开我的靓号列表
     */
    fun openMineValviTraList() {
        startActivity(Intent(requireContext(), MineValviTraListActivity::class.java))
    }

    fun requestShopConfig() {
        presenter.getPrettyShopConfigInfo()
    }

    /**
     * 显示靓号商店规则面板
     */
    fun showRuleDialog() {
        ValviTraRuleDialog().apply {
            // The rule text goes to the dialog through its arguments.
            arguments = bundleOf("rule" to rule)
        }.show(requireActivity().supportFragmentManager, ValviTraRuleDialog::class.java.name)
    }

    override fun onShowError(code: String?, msg: String?) {
        // A null msg falls back to the generic network message.
        UiUtils.showToast(
            this,
            msg ?: UiUtils.getResString(R.string.net_gardanex)
        )
    }

    override fun getPresenterClass(): Class<PrettyShopConfigPresenter> {
        return PrettyShopConfigPresenter::class.java
    }

    override fun getViewClass(): Class<PrettyShopConfigView> {
        return PrettyShopConfigView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        requestShopConfig()
        AnalyticsReporter.reportViewWithId(requireContext(), -627L, 26)
    }
}
