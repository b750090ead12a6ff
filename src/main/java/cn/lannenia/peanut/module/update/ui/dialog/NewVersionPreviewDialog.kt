/*
 * Shows a bottom dialog that pages through a new version's preview items in an auto-playing
 * banner, with a title and tip for each page. newInstance stores the source and preview info in
 * fields before the view exists. onCreateView inflates the binding, and onViewCreated then fills
 * the texts, counts the pages, builds the banner and wires the buttons. The page listener tracks
 * currentPage, and on the last page it switches the operator button to its final label and sets
 * pageAdvanceLocked, after which a tap dismisses the dialog instead of advancing.
 */
package cn.lannenia.peanut.module.update.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.homev3.recommend.bean.BannerItemV3Bean
import cn.lannenia.peanut.module.update.bean.NewVersionPreviewInfoBean
import cn.lannenia.peanut.util.EmptyPageChangeListener
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.NewVersionPreviewDialogBinding

/**
 * banner 弹窗
 */
class NewVersionPreviewDialog : BaseDialogFragment() {

    /**
     * Assigned only in onCreateView, so any access before that throws.
     */
    private lateinit var binding: NewVersionPreviewDialogBinding
    private var previewInfo: NewVersionPreviewInfoBean? = null
    private var source = ""
    private var currentPage = 0
    /**
     * Size of popup_list, or 0 when the info or list is missing.
     */
    private var pageCount = 0
    /**
     * Only ever set to true, so once the last page has been shown the operator button dismisses
     * even after swiping back.
     */
    private var pageAdvanceLocked = false

    companion object {
        /**
         * Returns null when there is nothing to preview, so callers can skip showing the dialog.
         */
        fun newInstance(source: String, previewInfo: NewVersionPreviewInfoBean?): NewVersionPreviewDialog? {
            if (previewInfo == null) {
                return null
            }
            val dialog = NewVersionPreviewDialog()
            dialog.bindData(source, previewInfo)
            return dialog
        }
    }

    fun bindData(source: String, previewInfo: NewVersionPreviewInfoBean?) {
        this.source = source
        this.previewInfo = previewInfo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewVersionPreviewDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 2000 px tall screen gives a height of 1600 px.
        attributes.height = (resources.displayMetrics.heightPixels * 0.8).toInt()
    }

    private fun initView() {
        binding.apply {
            previewTitleText.text = previewInfo?.version_title
            previewCloseText.text = previewInfo?.jump_str
            pageCount = previewInfo?.popup_list?.size ?: 0
            // With 0 or 1 pages the listener never reaches a later last page, so the final label
            // is set here.
            if (pageCount <= 1) {
                updateButtonText()
            }
            // 跳过按钮在 isVisibleJump 为 true 或只有一页时不可见
            var flag = previewInfo?.isVisibleJump() ?: false
            // For example, with isVisibleJump false and 3 pages, flag stays false and the skip
            // text is visible.
            if (!flag) {
                flag = pageCount <= 1
            }
            previewCloseText.visibility = if (flag) View.INVISIBLE else View.VISIBLE
        }
        // 初始化 banner 的数据
        setupBanner()
    }

    private fun setupBanner() {
        // Without popup_list the banner is left unconfigured and the title and tip stay empty.
        val list = previewInfo?.popup_list ?: return
        val bannerList = ArrayList<BannerItemV3Bean>()
        // Only the image URL goes into banner items; title and tip are read back from list by
        // position.
        list.forEach {
            bannerList.add(BannerItemV3Bean(image = it.image_url))
        }

        binding.previewBanner.apply {
            setImages(bannerList)
            setIndicatorLayoutGravity(Gravity.CENTER)
            setIndicatorPadding(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(8))
            setImageLoader(BannerImageLoader())
            setOnPageChangeListener(object : EmptyPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    // Position indexes the original list, which has the same order and size as
                    // bannerList.
                    val item = list[position]
                    setTitleAndTip(item.title, item.tip)
                    if (pageCount - 1 == position) {
                        updateButtonText()
                        pageAdvanceLocked = true
                    }
                    // For example, with 3 pages and isVisibleJump false, position 1 shows the skip
                    // text and position 2 removes it.
                    binding.previewCloseText.visibility = if (pageCount - 1 != position && previewInfo?.isVisibleJump() != true) View.VISIBLE else View.GONE
                }
            })
            // Playback starts only after images, loader and listener are set.
            start()
            startAutoPlay()
        }
        // 首次初始化，默认显示第一条数据
        list.firstOrNull()?.apply {
            // Sets the first item's text directly rather than relying on a page-change callback.
            setTitleAndTip(title, tip)
        }
    }

    private fun bindListeners() {
        binding.apply {
            previewOperatorText.setOnClickListener { goToNextOrDismiss() }
            previewCloseText.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    fun setTitleAndTip(title: String?, tip: String?) {
        binding.previewMainTitle.text = title
        binding.previewDescText.text = tip
    }

    /**
     * Otherwise it moves the banner's pager forward one page, and the page listener then updates
     * the title, tip and buttons.
     */
    fun goToNextOrDismiss() {
        try {
            // 最后一页
            if (pageAdvanceLocked || currentPage == pageCount - 1) {
                dismissAllowingStateLoss()
            } else {
                binding.previewBanner.viewPager.setCurrentItem(currentPage + 1)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * For example, with 3 pages on page 0 the label is continue; on page 2 it is the home label
     * when source is "app_start", and close otherwise.
     */
    fun updateButtonText() {
        binding.previewOperatorText.text = if (pageCount > 1 && currentPage < pageCount - 1) {
            UiUtils.getString(R.string.txt_continue)
        } else {
            if ("app_start" == source) {
                UiUtils.getString(R.string.txt_in_home)
            } else {
                UiUtils.getString(R.string.text_close)
            }
        }
    }
}
