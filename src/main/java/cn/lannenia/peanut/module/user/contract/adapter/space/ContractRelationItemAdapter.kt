/*
 * Binds one contract card: relation type icon, together days, creation date, level labels, an
 * experience bar built from two weighted views, and an announcement strip with an optional button
 * and rule link. convert fills everything. onViewAttachedToWindow repeats the icon bind when its
 * inner view is not visible and repeats the announcement bind. onViewDetachedFromWindow forgets
 * what was reported for that row. announcementUrls is shared by these paths: per item view, it
 * holds the button URL whose impression was last reported, so a shown URL is reported once per
 * attachment.
 */
package cn.lannenia.peanut.module.user.contract.adapter.space

import analytics2.AnalyticsReporter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.bean.KissContractGroupBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.WeakHashMap
import app.route.RouteScheme

class ContractRelationItemAdapter(
    @LayoutRes layoutRes: Int = R.layout.contract_detail_fragment_kiss_item_relation,
    val isCompact: Boolean = false,
) : BaseQuickAdapter<KissContractGroupBean, BaseViewHolder>(layoutRes) {

    /**
     * Weak keys let discarded item views drop out of the map without explicit cleanup.
     */
    private val announcementUrls = WeakHashMap<View, String>()

    override fun convert(helper: BaseViewHolder, bean: KissContractGroupBean?) {
        val contract = bean?.contract
        bindTypeIcon(helper, bean)
        helper.setText(
            R.id.relationTogetherDayTxt,
            contract?.together_days.toString()
        )
        helper.setText(R.id.relationCreateTimeTxt,UiUtils.formatString(R.string.txt_contract_create_time,
            contract?.create_time?.let { SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(it) }.orEmpty()))
        val currentExp = contract?.current_exp ?: 0L
        // Falls back to 1 so a missing next_level_exp does not divide by zero below.
        val nextLevelExp = contract?.next_level_exp ?: 1L
        helper.setText(
            R.id.relationLevelTxt,
            UiUtils.formatString(R.string.txt_level_display, contract?.level ?: 0L)
        )
        helper.setText(
            R.id.currentLevelTxt,
            UiUtils.formatString(R.string.txt_level_display, contract?.level ?: 0L)
        )
        helper.getView<TypeFontTextView>(R.id.nextLevelTxt)?.apply {
            // Shows the max label when current and next-level experience are equal, which also
            // holds when both are null; otherwise shows the next level, e.g. level 3 shows 4.
            text = if (contract?.current_exp == contract?.next_level_exp) {
                UiUtils.getString(R.string.txt_max)
            } else {
                UiUtils.formatString(R.string.txt_level_display, (contract?.level ?: 0L) + 1)
            }
        }
        
        helper.setText(R.id.relationProgressDescTxt, contract?.experience_desc)
        bindAnnouncement(helper, bean)
        // Both progress views must exist in the layout; the !! throws otherwise.
        val currentProgressView = helper.getView<View>(R.id.currentProgress)!!
        val remainProgressView = helper.getView<View>(R.id.remainProgress)!!
        // 进度权重不低于最小值，避免权重为0
        var progress = currentExp / nextLevelExp.toFloat()
        if (progress < PROGRESS_WEIGHT_UNIT) {
            progress = PROGRESS_WEIGHT_UNIT
        }
        (currentProgressView.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = progress
            currentProgressView.layoutParams = it
        }
        (remainProgressView.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = 1 - progress
            remainProgressView.layoutParams = it
        }
    }
    // 重新挂载时补绑未显示的图标，并重新绑定公告
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        // A holder not yet placed in the layout has no position and is left alone.
        if (position == RecyclerView.NO_POSITION) return
        val item = getItem(position) ?: return
        val displayIcon = item.contract?.display_icon

        val iv = holder.getView<CommonNetImageView>(R.id.relationTypeIconIv)
        if (!displayIcon.isNullOrBlank()) {
            // .pag icons are checked through the PAG view and other icons through the image view,
            // with the extension matched case-insensitively; if the icon view is missing,
            // bindTypeIcon is still called.
            when {
                displayIcon.endsWith(".pag", true) -> {
                    if (iv != null) {
                        val pagView = iv.getPAGView()
                        // 如果没有显示，则重新绑定
                        if (pagView == null || pagView.visibility != View.VISIBLE) {
                            bindTypeIcon(holder, item)
                        }
                    } else {
                        bindTypeIcon(holder, item)
                    }
                }

                else -> {
                    if (iv != null) {
                        val imageView = iv.getImageView()
                        // 如果没有显示，则重新绑定
                        if (imageView == null || imageView.visibility != View.VISIBLE) {
                            bindTypeIcon(holder, item)
                        }
                    } else {
                        bindTypeIcon(holder, item)
                    }
                }
            }
        }

        // Runs on every attach, so an announcement bound while the view was detached, which
        // skipped reporting, can be reported now.
        bindAnnouncement(holder, item)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // Clearing the entry makes the next attach report the button impression again.
        announcementUrls.remove(holder.itemView)
        super.onViewDetachedFromWindow(holder)
    }

    private fun bindAnnouncement(holder: BaseViewHolder, bean: KissContractGroupBean?) {
        val info = bean?.contract?.announcementInfo
        // All three strings are trimmed and null becomes empty, so whitespace-only values count as
        // absent.
        val action = info?.schemeUrl?.trim().orEmpty()
        val rule = info?.ruleScheme?.trim().orEmpty()
        val btnUrl = info?.btnUrl?.trim().orEmpty()
        // The button is shown only when btnUrl is non-empty; its click target is schemeUrl, which
        // may itself be empty.
        val showBtn = btnUrl.isNotEmpty()
        val actionContainer = holder.itemView.findViewById<View>(R.id.announcementActionFl)
        if (actionContainer != null) {
            val newVisibility = if (showBtn) View.VISIBLE else View.GONE
            actionContainer.visibility = newVisibility
            if (newVisibility == View.VISIBLE) {
                // 仅当 view 已 attach 且尚未上报过当前链接时上报
                if (actionContainer.isAttachedToWindow && announcementUrls[holder.itemView] != btnUrl) {
                    announcementUrls[holder.itemView] = btnUrl
                    AnalyticsReporter.reportView(actionContainer.context, -800931, 30)
                }
                actionContainer.setOnClickListener {
                    onAnnouncementClick(actionContainer, action)
                }
            } else {
                announcementUrls.remove(holder.itemView)
                actionContainer.setOnClickListener(null)
            }
        }

        holder.itemView.findViewById<CommonNetImageView>(R.id.announcementActionIv)?.apply {
            if (showBtn) {
                // The button image gets an AvatarSizeCallback, which resizes the view to the
                // image's aspect ratio once the image size is known.
                loadImage(
                    btnUrl,
                    ImageView.ScaleType.FIT_CENTER,
                    0,
                    false,
                    false,
                    AvatarSizeCallback(this)
                )
            } else {
                reset(false, false)
            }

        }

        holder.itemView.findViewById<TextView>(R.id.announcementRuleTxt)?.apply {
            val contentText = info?.ruleText?.trim().orEmpty()
            text = contentText
            // The rule text shows only when both ruleText and ruleScheme are non-empty, and
            // tapping it navigates to ruleScheme.
            visibility = if (contentText.isNotEmpty() && rule.isNotEmpty()) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                setOnClickListener { RouteScheme.navigate(rule, null) }
            } else {
                setOnClickListener(null)
            }
        }
    }

    /**
     * 设置关系类型图标。
     */
    private fun bindTypeIcon(helper: BaseViewHolder, bean: KissContractGroupBean?) {
        val icon = bean?.contract?.display_icon
        val iconView = helper.getView<CommonNetImageView>(R.id.relationTypeIconIv)
        iconView?.apply {
            // Loads display_icon with no load callback, unlike the announcement button; a null
            // icon is passed through as is.
            loadImage(
                icon,
                ImageView.ScaleType.FIT_CENTER,
                0,
                false,
                false,
                null
            )
        }
    }

    class AvatarSizeCallback(private val view: CommonNetImageView) : CommonNetImageView.ImageLoadCallback {
        override fun onComplete() { /* no-op */ }

        override fun onSizeKnown(pagWidthPx: Int, pagHeightPx: Int) {
            // Non-positive sizes are ignored, which also keeps the height divisor above zero.
            if (pagWidthPx <= 0 || pagHeightPx <= 0) return
            // Posting runs the resize later on the view's UI thread queue instead of inside the
            // load callback.
            view.post { applyAspectRatioSize(view, pagWidthPx, pagHeightPx) }
        }

        override fun onResult(success: Boolean) {}

        companion object {
            /**
             * 高度固定为 46dp，宽度按原始宽高比缩放。
             */
            private fun applyAspectRatioSize(view: CommonNetImageView, width: Int, height: Int) {
                val maxSizePx = view.resources.getDimensionPixelSize(R.dimen.dimen_46_dp)
                val params = view.layoutParams
                params.height = maxSizePx
                // Example: if 46dp resolves to 138px, a 200x100 image gives a width of 276px.
                params.width = (maxSizePx.toFloat() * width / height).toInt()
                view.layoutParams = params
            }
        }
    }

    private fun onAnnouncementClick(view: View, scheme: String) {
        // The click is reported even when scheme is empty and no navigation follows.
        AnalyticsReporter.reportClick(view.context, -800931, 30)
        if (scheme.isNotEmpty()) {
            RouteScheme.navigate(scheme, null)
        }
    }

    companion object {
        /** 进度最小权重 */
        private const val PROGRESS_WEIGHT_UNIT = 0.025f
    }
}
