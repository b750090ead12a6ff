/*
 * Hosts the mine fragment under its own title bar; the layout draws under the status bar and a
 * spacer is sized to the status bar's height.
 */
package cn.lannenia.peanut.module.draveno.ui

import android.os.Bundle
import app.ui.binding.DraveNoMineBinding
import app.util.SystemUtils
import app.view.click.setClickListener
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.toResColor
import cn.lannenia.peanut.util.toResString
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity

/**
 * 我的树洞页（树洞首页“我的树洞”打开的 /tree_hole/mine），页面内容是 [DraveNoMineFragment]。
 */
@Route(path = "/tree_hole/mine")
class DraveNoMineActivity : BaseActivity() {

    private val binding by lazy { DraveNoMineBinding.inflate(layoutInflater) }

    /** 布局画到状态栏下面，标题栏的状态栏占位按状态栏高度撑开 */
    override fun fitsSystemWindows(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBinding.run {
            // The spacer takes the status bar's height, so the title sits below it.
            statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this@DraveNoMineActivity)
            titleText.text = R.string.txt_tree_hole.toResString()
            titleText.setTextColor(R.color.white.toResColor())
            backButton.setButtonType(3)
            backButton.setClickListener { finish() }
        }
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // its own, and replacing it would drop that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, DraveNoMineFragment())
                .commitAllowingStateLoss()
        }
    }
}
