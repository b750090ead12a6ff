/*
 * A bottom-sheet dialog that shows invite lists in tabs inside a ViewPager and can swap to an
 * invite-success page. onViewCreated builds the tabs, paints a dark background and wires the
 * record text and the back image to showSuccessPage. showSuccessPage toggles the layouts and adds
 * or removes a child fragment tagged with its simple class name. The union id given to show
 * travels through the dialog's arguments into every tab's bundle, along with a list type of 1, 2
 * or 3 picked by tab index, and each tab switch is reported to analytics.
 */
package cn.lannenia.peanut.module.union.chat.ui.dialog

import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.ShapeDrawableBuilder
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.chat.ui.UnionInviteUserListFragment
import cn.lannenia.peanut.module.union.ui.UnionInviteSuccessFragment
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindPageChangeListener
import cn.lannenia.peanut.util.createStyledTitleNavigator
import app.ui.binding.UnionDialogInviteBinding
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.util.JsonParams
import app.util.ViewUtils

class UnionInviteListBottomDialog : BaseDialogFragment() {
    private lateinit var shareBinding: UnionDialogInviteBinding

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        shareBinding = UnionDialogInviteBinding.inflate(inflater)
        return shareBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        // Of the eight corner radii, the first four are 20dp and the last four are 0; in the usual
        // top-left-first pairing this rounds only the top edge of the sheet.
        view.background =
            ShapeDrawableBuilder().rect().solidColor(Color.parseColor("#ff191724"))
                .cornerRadii(
                    floatArrayOf(
                        UiUtils.dpToPx(20).toFloat(),
                        UiUtils.dpToPx(20).toFloat(),
                        UiUtils.dpToPx(20).toFloat(),
                        UiUtils.dpToPx(20).toFloat(),
                        0F, 0F, 0F, 0F
                    )
                )
                .build()
        // The record text and the back image call showSuccessPage with opposite flags, so together
        // they switch between the two pages.
        shareBinding.recordText.setOnClickListener {
            showSuccessPage(true)
        }
        shareBinding.successBackImage.setOnClickListener {
            showSuccessPage(false)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The height is 78% of the screen, so a 2400px-tall display gives a sheet 1872px high.
        attributes.height = (resources.displayMetrics.heightPixels * 0.78).toInt()
    }

    private fun initViewPager() {
        // The number of entries in this string array sets the tab count, and type is read by the
        // same index, so the array needs at most three entries or type[index] throws.
        val titles = listOf(*resources.getStringArray(R.array.share_highlight_titles))
        // Tabs 0, 1 and 2 receive SHARE_LIST_TYPE values 1, 2 and 3.
        val type = listOf(1, 2, 3)
        createStyledTitleNavigator(
            context,
            shareBinding.tabIndicator,
            shareBinding.viewPager,
            titles,
            indicatorColor = R.color.color_eeeeee,
            indicatorSelectedTextColor = R.color.color_eeeeee,
            indicatorUnSelectedTextColor = R.color.white_30,
            indicatorSelectedTextSize = 16f,
            indicatorUnSelectedTextSize = 15f,
            isAdjustMode = false,
            isIndicatorRightPadding = false,
            indicatorPadding = R.dimen.dimen_7_5_dp,
            onDeselected = Typeface.DEFAULT_BOLD
        )
        val builder = FragmentTabBuilder.Builder(context)
        titles.forEachIndexed { index, s ->
            builder.add(
                TabInfo(
                    s,
                    1F,
                    UnionInviteUserListFragment::class.java.name,
                    bundleOf("SHARE_LIST_TYPE" to type[index]).apply {
                        // Bundle has no arguments property, so this reads the dialog's own
                        // arguments. A null union id passed to show is stored as null, and getLong
                        // then falls back to -1.
                        arguments?.let {
                            putLong("union_id", it.getLong("union_id", -1L))
                        }
                    }
                ))
        }
        shareBinding.viewPager.bindPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Position 1 sends "friend", position 2 sends "fans", and anything else, including 0,
            // sends "chat". For example, moving to the third tab reports {"tab":"fans"}.
            override fun onPageSelected(position: Int) {
                // Report which tab was switched to
                val extraInfo = JsonParams().also { params ->
                    params.put(
                        "tab", when (position) {
                            1 -> "friend"
                            2 -> "fans"
                            else -> "chat"
                        }
                    )
                }.toJsonString()
                AnalyticsReporter.reportClickWithExtra(context, -8905, 30, extraInfo)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The adapter uses childFragmentManager, so the tab fragments belong to the dialog and go
        // away with it.
        shareBinding.viewPager.adapter =
            TabPagerAdapter(
                childFragmentManager,
                builder.tabs
            )
    }

    /**
     * When true, this shows the record area, hides the list and the record text, and adds a new
     * UnionInviteSuccessFragment to fl_invite_record. When false, it reverses the visibility and
     * removes the fragment found under that tag. commitAllowingStateLoss lets both commits run
     * even after state has been saved.
     */
    @SuppressLint("CommitTransaction")
    fun showSuccessPage(isInviteSuccess: Boolean) {
        if (isInviteSuccess) {
            ViewUtils.setVisibility(shareBinding.recordLayout, View.VISIBLE)
            ViewUtils.setVisibility(shareBinding.userListLayout, View.GONE)
            ViewUtils.setVisibility(shareBinding.recordText, View.GONE)
            UnionInviteSuccessFragment().also { v ->
                childFragmentManager.beginTransaction()
                    .add(
                        R.id.fl_invite_record,
                        v,
                        UnionInviteSuccessFragment::class.simpleName
                    )
                    .commitAllowingStateLoss()
            }
        } else {
            ViewUtils.setVisibility(shareBinding.recordLayout, View.GONE)
            ViewUtils.setVisibility(shareBinding.userListLayout, View.VISIBLE)
            ViewUtils.setVisibility(shareBinding.recordText, View.VISIBLE)
            childFragmentManager.findFragmentByTag(UnionInviteSuccessFragment::class.simpleName)
                ?.let { fragment ->
                    childFragmentManager.beginTransaction().remove(fragment)
                        .commitAllowingStateLoss()
                }
        }
    }

    companion object {
        /**
         * unionId defaults to 0, which the tabs receive as 0. Passing null reaches them as -1.
         */
        fun show(fragmentManager: FragmentManager, unionId: Long? = 0L) {
            UnionInviteListBottomDialog().apply {
                arguments = bundleOf("union_id" to unionId)
            }.show(fragmentManager, UnionInviteListBottomDialog::class.java.name)
        }
    }

}
