/*
 * Shows a pet's feed records as two pager tabs over the keys "WATER" and "MEAT". onCreate inflates
 * the binding and styles the title bar, and then setupTabLayout gives PetFeedPagerAdapter the
 * keys. TabLayoutMediator then builds a custom TextView for each tab through createTabItem. A
 * selection listener swaps a rounded highlight and the text color between tabs. The listener finds
 * each tab's text by the id that createTabItem assigns, so the two methods must agree on it.
 */
package cn.lannenia.peanut.module.petv2.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.util.UiUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lannenia.base.activity.BaseActivity

import app.util.SystemUtils as DisplayUtils
import app.pet4.PetFeedPagerAdapter
import app.ui.binding.PetFeedRecordBinding

@Route(path = "/me/pet/feed_record")
class MyPetFeedRecordActivity : BaseActivity() {



    /**
     * Null until onCreate inflates it; every later use goes through binding?.run.
     */
    private var binding: PetFeedRecordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PetFeedRecordBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.run {
            // 设置 TitleBarLayout
            titleBar.titleTxt.setText(R.string.txt_pet_feed_record)
            titleBar.titleTxt.setTextColor(UiUtils.getColorValue(R.color.white))
            titleBar.backBtn.setButtonType(3)

            // The top margin equals the status bar height, so the title row sits below the bar.
            val params = titleBar.titleLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DisplayUtils.getStatusBarHeight(this@MyPetFeedRecordActivity)
            titleBar.titleLayout.layoutParams = params
        }
        // Runs after the binding is set, because both setup methods do nothing while it is null.
        setupTabLayout()
        setupClickListeners()
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    private fun setupClickListeners() {
        binding?.run {
            titleBar.backBtn.setOnClickListener { finish() }
        }
    }

    private fun setupTabLayout() {
        binding?.run {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    UiUtils.getColorValue(R.color.color_feffee),
                    UiUtils.getColorValue(R.color.color_feffee)
                )
            )
            root.background = gradientDrawable

            val tabLayoutDrawable = GradientDrawable()
            // applyThemeColor gets the drawable and a dimension, and its return value is used as
            // the corner radius of the tab strip's background.
            tabLayoutDrawable.cornerRadius = DrawableColorHelper.applyThemeColor(
                R.color.color_bcbcbc_20,
                tabLayoutDrawable,
                R.dimen.dimen_50_dp
            ).toFloat()
            tabLayout.background = tabLayoutDrawable

            // The order of the keys must match createTabItem: position 0 ("WATER") gets the drink
            // label and position 1 ("MEAT") gets the food label.
            val tabs = listOf("WATER", "MEAT")
            viewPager.adapter = PetFeedPagerAdapter(this@MyPetFeedRecordActivity, tabs)

            // Registered before attach(). When the mediator fills the strip, it selects the
            // current tab, and this listener then styles that initial tab too.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val gradientDrawable = GradientDrawable().apply {
                            cornerRadius = DrawableColorHelper.applyThemeColor(
                                R.color.color_ffe691,
                                this,
                                R.dimen.dimen_50_dp
                            ).toFloat()
                        }
                        it.view.background = gradientDrawable
                        // Needs the custom view from createTabItem; without a view with tv_custom,
                        // the non-null assignment throws.
                        val textView: TextView = it.view.findViewById(R.id.tv_custom)
                        textView.setTextColor(resources.getColor(R.color.color_875630))
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // Returns to the transparent background and the same text color that
                        // createTabItem starts with.
                        it.view.setBackgroundColor(UiUtils.getColorValue(R.color.trans))
                        val textView: TextView = it.view.findViewById(R.id.tv_custom)
                        textView.setTextColor(resources.getColor(R.color.color_a6956e))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            TabLayoutMediator(tabLayout, viewPager,) { tab, position ->
                createTabItem(tab, position)
            }.attach()
        }
    }

    private fun createTabItem(tab: TabLayout.Tab, position: Int) {
        val textView = TextView(this).apply {
            gravity = android.view.Gravity.CENTER
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimenPx(R.dimen.dimen_15_dp).toFloat())
            setTextColor(UiUtils.getColorValue(R.color.color_a6956e))
            // The selection listener looks up this id to recolor the label.
            id = R.id.tv_custom
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            layoutParams = ViewGroup.LayoutParams(
                UiUtils.getDimenPx(R.dimen.dimen_100_dp),
                UiUtils.getDimenPx(R.dimen.dimen_42_dp)
            )
        }
        tab.setCustomView(textView)
        // Positions other than 0 and 1 get no label.
        textView.text = when (position) {
            0 -> UiUtils.getStringValue(R.string.txt_feed_drink)
            1 -> UiUtils.getStringValue(R.string.txt_food)
            else -> null
        }
    }
}
