/*
 * Shows a full-width bottom dialog for picking pet home decorations, with one tab per background
 * category in the HomeDecorationInfo argument. show() puts that object in the arguments under
 * "object". onCreateView inflates the binding, and then onViewCreated reads the object back and
 * runs initData. initData builds one HomeDecorationFragment page per category, each given its own
 * category under the same "object" key. It then sizes the pager from the item counts and links a
 * title-only MagicIndicator to the ViewPager.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationInfo
import cn.lannenia.peanut.module.petv2.ui.HomeDecorationFragment
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.utils.ScreenUtil
import app.ui.binding.PetHomeDecorationBinding
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * desc: 宠物小屋-装饰弹窗
 */
class PetHomeDecorationDialog : BaseDialogFragment() {
  private lateinit var binding: PetHomeDecorationBinding
  /**
   * Null until onViewCreated reads it, and stays null if the arguments lack it; then no tabs are
   * built and the pager gets the one-row height.
   */
  private var decorationInfo: HomeDecorationInfo? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The key must match the one show() writes.
    decorationInfo = arguments?.getParcelable("object")
    initData()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = PetHomeDecorationBinding.inflate(inflater)
    return binding.root
  }

  private fun initData() {
    // Titles and pages are added in the same loop, so title i always matches page i; a null entry
    // still yields a tab with an empty title and a null "object" argument.
    val tabs = arrayListOf<String>()
    val builder = FragmentTabBuilder.Builder(activity)
    decorationInfo?.bgInfoList?.let {
      it.forEachIndexed { index, petHomeBackgroundInfo ->
        val name = petHomeBackgroundInfo?.typeName ?: ""
        tabs.add(name)
        val extraBundle = Bundle().apply {
          putParcelable("object", petHomeBackgroundInfo)
        }
        builder.add(
          TabInfo(
            name,
            1.0f,
            HomeDecorationFragment::class.java.name,
            extraBundle
          )
        )
      }
    }
    // Must run after onCreateView, because it rewrites the params of the inflated ViewPager.
    refreshPagerHeight()
    binding.run {
      context?.apply {
        setupIndicator(this, viewPager, indicator, tabs)
      }
      // Keeps every category page attached instead of recreated when scrolled away; with zero tabs
      // ViewPager raises the limit to its minimum of one.
      viewPager.offscreenPageLimit = tabs.size
      // childFragmentManager ties the page fragments to this dialog's lifecycle.
      viewPager.adapter = TabPagerAdapter(childFragmentManager, builder.build())
    }
  }

  override fun getStyle(): Int {
    return R.style.dialog_bottom_anim
  }

  override fun setAttributes(attributes: WindowManager.LayoutParams) {
    super.setAttributes(attributes)
    attributes.apply {
      width = ViewGroup.LayoutParams.MATCH_PARENT
      height = ViewGroup.LayoutParams.WRAP_CONTENT
      gravity = Gravity.BOTTOM
    }
  }

  /**
   * Builds a title strip with no indicator bar. Clicking a title moves the pager to its index, and
   * ViewPagerHelper.bind feeds page scroll and selection back to the strip.
   */
  private fun setupIndicator(
    context: Context?,
    viewPager: ViewPager,
    magicIndicator: MagicIndicator,
    tabs: ArrayList<String>? = null
  ) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.clipChildren = false
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
      override fun getCount(): Int {
        return tabs?.size ?: 0
      }

      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        // getOrNull passes a null title instead of throwing if an index lies past the tab list.
        val itemView = DecorationTitleView(context, tabs?.getOrNull(index))
        itemView.setOnClickListener { viewPager.currentItem = index }
        return itemView
      }

      override fun getIndicator(context: Context): IPagerIndicator? {
        return null
      }
    }
    commonNavigator.isReselectWhenLayout = false
    commonNavigator.isIndicatorOnTop = false
    commonNavigator.isAdjustMode = false
    magicIndicator.navigator = commonNavigator
    ViewPagerHelper.bind(magicIndicator, viewPager)
  }

  /**
   * Picks one or two grid rows: any category with more than three items selects two rows, and all
   * others keep one.
   */
  private fun refreshPagerHeight() {
    // 任一分类超过 3 个装饰时，列表显示两行
    var hasTwoLines = false
    decorationInfo?.bgInfoList?.forEach {
      val count = it?.petHomeBgInfos?.size ?: 0
      if (count > 3) {
        hasTwoLines = true
        // return@forEach ends only this element's lambda, so later categories are still visited
        // and the flag stays true once set.
        return@forEach
      }
    }
    // Only the computed item height is used here; the width is ignored.
    computeItemSize { _, h -> updatePagerHeight(hasTwoLines, h) }
  }

  /**
   * Derives one grid cell from the screen width, three per row at a 113:181 width-to-height ratio,
   * with integer division truncating both. On a 1080 px screen where dpToPx(14) and dpToPx(4) give
   * 42 and 12, width is (1080 - 84 - 24) / 3 = 324 and height is 324 * 181 / 113 = 518.
   */
  private fun computeItemSize(block: (w: Int, h: Int) -> Unit) {
    val horizontalMargins = ToastUtils.dpToPx(14) * 2
    val innerVerticalPadding = ToastUtils.dpToPx(4) * 2
    // 每行 3 个，宽高比 113:181
    val width = (ScreenUtil.getScreenWidth(context) - horizontalMargins - innerVerticalPadding) / 3
    val height = width * 181 / 113
    block(width, height)
  }

  private fun updatePagerHeight(twoLines: Boolean, itemHeight: Int) {
    val lp = binding.viewPager.layoutParams
    // With the 518 px cell above and dpToPx(10) = 30, two rows give 518 * 2 + 30 = 1066; adding
    // dpToPx(21) = 63 gives 1129, and one row gives 581.
    val grid = if (twoLines) itemHeight * 2 + ToastUtils.dpToPx(10) else itemHeight
    lp.height = ToastUtils.dpToPx(21) + grid
    // Reassigning the params makes the view request a new layout; mutating the object alone would
    // not.
    binding.viewPager.layoutParams = lp
  }

  companion object {
    private val TAG = PetHomeDecorationDialog::class.java.name
    fun getTag(): String = TAG

    /**
     * Replaces any dialog already shown under TAG with a new one; an exception while dismissing or
     * showing is logged, not rethrown.
     */
    fun show(fragmentManager: FragmentManager, bean: HomeDecorationInfo) {
      try {
        var dialog: PetHomeDecorationDialog? = fragmentManager.findFragmentByTag(TAG) as? PetHomeDecorationDialog
        dialog?.dismissAllowingStateLoss()
        dialog = PetHomeDecorationDialog()
        val bundle = Bundle()
        bundle.putParcelable("object", bean)
        dialog.arguments = bundle
        dialog.show(fragmentManager, TAG)
      } catch (e: Exception) {
        LogWriter.writeLog("error: ", e.message, TAG)
      }
    }
  }
}
