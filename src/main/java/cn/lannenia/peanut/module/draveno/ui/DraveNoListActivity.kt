/*
 * Shows a title bar with a back button and hosts DraveNoTrendFragment in fragmentContainer.
 * onCreate sets the content view first and then sets up the header and back button. Last, it adds
 * the fragment with a PARAM_FROM argument.
 */
package cn.lannenia.peanut.module.draveno.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui.binding.DraveNoListBinding
import cn.lannenia.peanut.R
import app.view.click.setClickListener
import cn.lannenia.peanut.util.toResColor
import cn.lannenia.peanut.util.toResString
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.util.SystemUtils

/**
 * This path matches the route opened by the list entrance in DraveNoHomeFragment.
 */
@Route(path = "/tree_hole/list")
class DraveNoListActivity : BaseActivity() {

    /**
     * Created lazily on first access, which happens in onCreate at setContentView.
     */
    private val binding by lazy { inflateBinding() }

    override fun fitsSystemWindows(): Boolean = false

    // ====================
    // ViewBinding
    // ====================

    private fun inflateBinding(): DraveNoListBinding {
        return DraveNoListBinding.inflate(layoutInflater)
    }

    // ====================
    // Lifecycle
    // ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupHeader, since the binding's views are configured after the layout
        // is attached.
        setContentView(binding.root)

        setupHeader()
        setupBackButton()
        showTrendFragment()
    }

    // ====================
    // UI 初始化
    // ====================

    private fun setupHeader() {
        binding.titleBar.run {
            // Sizes the status bar view in the title bar to the system status bar height.
            statusBarView.layoutParams.height =
                SystemUtils.getStatusBarHeight(this@DraveNoListActivity)

            titleText.text = R.string.txt_tree_hole_world.toResString()
            titleText.setTextColor(R.color.white.toResColor())

            backButton.setButtonType(3)
        }
    }

    private fun setupBackButton() {
        binding.titleBar.backButton.setClickListener {
            // Closes this activity, which also removes the hosted fragment.
            finish()
        }
    }

    /***
     *  展示动态界面
     * */
    private fun showTrendFragment() {
        val trendFragment = DraveNoTrendFragment().apply {
            arguments = bundleOf().apply {
                putInt("PARAM_FROM", 2)
            }
        }

        // Runs on every onCreate, so after recreation any restored fragment in the container is
        // replaced by a new instance. commitAllowingStateLoss does not throw if the state has
        // already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, trendFragment)
            .commitAllowingStateLoss()
    }
}
