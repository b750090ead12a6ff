/*
 * Renders ContractInfoWrapper relations as cards showing two users, icons, background art and
 * optional progress or expiry details. The adapter-wide mode switches the layout: 2 is the expired
 * style, 3 a shorter card with progress and limitMoreRelationTxt, 4 a card with progress, an up
 * icon and an operator button. convert reapplies every mode-dependent setting on each bind and
 * ends with bindProgress. convertPayloads refreshes only the up or hide icon, and onViewRecycled
 * clears image loads before a row is reused.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.safe.AccountManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.AvatarView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import app.datetime.DateUtils
import app.image2.GlideImageLoader
import cn.ralvitor.image.ImageLoader as ImageLoadConfig

class LimitRelationListAdapter :
    BaseQuickAdapter<ContractInfoWrapper, BaseViewHolder>(R.layout.contract_view_limit_relation_item) {
    // 列表显示模式：2、3、4 会改变条目的布局
    var mode: Int? = 0

    /**
     * Uses the SVGA loader when GlideImageLoader.isFormat reports the URL as .svga and the plain
     * image loader otherwise; a row without this view id is skipped.
     */
    private fun loadLevelSvga(viewId: Int, helper: BaseViewHolder, svgaUrl: String?) {
        val levelSvg: SVGAImageView? = helper.getView(viewId)
        levelSvg?.let {
            if (GlideImageLoader.isFormat(it.context, svgaUrl, ".svga")) {
                ImageLoader.getInstance().loadSvga(it.context, it, svgaUrl, null, null)
            } else {
                ImageLoader.getInstance().loadImage(it.context, it, svgaUrl)
            }
        }
    }

    /**
     * 过期模式(2)下不显示隐藏icon
     */
    private fun bindHideIcon(helper: BaseViewHolder, item: ContractInfoWrapper?) {
        val contractHideIv: ImageView = helper.getView(R.id.contractHideIv)
        val isVisibleHide = mode != 2 && (item?.is_hide == 1)
        contractHideIv.visibility = if (isVisibleHide) View.VISIBLE else View.GONE
    }

    private fun bindUpIcon(helper: BaseViewHolder, item: ContractInfoWrapper?) {
        val isVisibleUp = (mode == 4) && (item?.is_priority_show == 1)
        val contractUpIv: ImageView = helper.getView(R.id.limitContractUpIv)
        // Resource 0 clears the drawable, so a reused row shows no leftover up arrow outside mode
        // 4 or when is_priority_show is not 1.
        contractUpIv.setImageResource(if (isVisibleUp) R.drawable.contract_up else 0)
        contractUpIv.visibility = if (isVisibleUp) View.VISIBLE else View.GONE
    }

    override fun convert(helper: BaseViewHolder, item: ContractInfoWrapper) {
        val avatarLoadingIcon = R.drawable.icon_avatar_default
        val csRoot: ConstraintLayout = helper.getView(R.id.csRoot)
        val isShowExpire = mode == 2
        val isMinHeight = mode == 3
        val isUpSort = (mode == 4)
        val leftUser = item.left_user
        val rightUser = item.right_user
        // True when neither side's uid equals AccountManager.getUid4(); a missing user compares as
        // null and counts as not matching.
        val isNotCurrentUserContract = leftUser?.uid != AccountManager.getUid4() && rightUser?.uid != AccountManager.getUid4()
        // BaseViewHolder.setGone shows the view when the flag is true and sets GONE otherwise, so
        // haveSameTxt appears only on other people's contracts.
        helper.setGone(R.id.haveSameTxt,isNotCurrentUserContract)
        // Clones the current constraints, changes only the background ratio (367:149.5 in mode 3,
        // 345:110 otherwise) and writes them back, so every bind resets it.
        ConstraintSet().run {
            clone(csRoot)
            setDimensionRatio(
                R.id.contractBgCommImageView,
                if (isMinHeight) "367:149.5" else "345:110"
            )
            applyTo(csRoot)
        }
        helper.getView<ImageView>(R.id.contractSourceIconIv).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = if (isMinHeight) UiUtils.dp(10) else 0
                layoutParams = this
            }
        }
        helper.getView<CommonNetImageView>(R.id.contractBgCommImageView)
            .loadMedia(
                if (isShowExpire) item.expire_bg_img else item.bg_img,
                0, false, false, null
            )
        helper.getView<ImageView>(R.id.relationLevelIv).apply {
            ImageLoader.getInstance().loadImageWithOptions(
                context,
                this,
                item.level_icon,
                ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            visibility = if (isMinHeight) View.GONE else View.VISIBLE
        }
        // Size is overridden only in mode 2 (93x61 dp) and mode 4 (84x55 dp); other modes keep the
        // view's current size.
        helper.getView<ImageView>(R.id.contractIconIv).apply {
            if (isShowExpire) {
                layoutParams.width = UiUtils.dp(93)
                layoutParams.height = UiUtils.dp(61)
            }
            if (isUpSort) {
                layoutParams.width = UiUtils.dp(84)
                layoutParams.height = UiUtils.dp(55)
            }
            ImageLoader.getInstance().loadImageWithOptions(
                context,
                this,
                item.line_icon,
                ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
        helper.getView<ImageView>(R.id.relationNameplateIv).apply {
            ImageLoader.getInstance().loadImage(context, this, item.nameplate_icon)
            visibility =
                if (item.nameplate_icon.isBlank()) View.GONE else View.VISIBLE
        }
        helper.getView<ImageView>(R.id.contractSourceIconIv).apply {
            ImageLoader.getInstance().loadImageWithOptions(context, this, item.source_icon, UiUtils.defaultImageOptions())
            visibility =
                if (item.source_icon.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        // Both sides are bound the same way: 74 dp avatars in modes 2 and 4, a white_70 border of
        // width 3, and a level badge through loadLevelSvga.
        leftUser?.let { user ->
            helper.getView<AvatarView>(R.id.mineAvatarIv).apply {
                if (isShowExpire || isUpSort) {
                    layoutParams.width = UiUtils.dp(74)
                    layoutParams.height = UiUtils.dp(74)
                }
                setAvatarLayers(user.avatar, user.head_dress, avatarLoadingIcon)
                setBorder(UiUtils.getColor(R.color.white_70), 3f)
            }
            loadLevelSvga(R.id.mineLevelSvga, helper, user.icon)
            helper.setText(R.id.mineNikeTxt, user.nick_name)
        }
        rightUser?.let { user ->
            helper.getView<AvatarView>(R.id.otherAvatarIv).apply {
                if (isShowExpire || isUpSort) {
                    layoutParams.width = UiUtils.dp(74)
                    layoutParams.height = UiUtils.dp(74)
                }
                setAvatarLayers(user.avatar, user.head_dress, avatarLoadingIcon)
                setBorder(UiUtils.getColor(R.color.white_70), 3f)
            }
            loadLevelSvga(R.id.otherLevelSvga, helper, user.icon)
            helper.setText(R.id.otherNikeTxt, user.nick_name)
        }
        val contractDescTxt =
            if (isMinHeight || isUpSort) item.together_tip else item.expire_time_tip
        helper.setText(R.id.contractDescTxt, contractDescTxt)

        helper.setText(R.id.mineLevelTxt, leftUser?.name)
        helper.setText(R.id.otherLevelTxt, rightUser?.name)

        // The acquisition date is hidden only in mode 2; mode 4 also adds 3 dp of right and bottom
        // padding.
        helper.getView<TextView>(R.id.contractFetchTimeTxt).apply {
            val getTime = DateUtils.formatMillis(item.create_time, "yyyy.MM.dd")
            text = mContext.getString(R.string.txt_get_time, getTime)
            visibility = if (isShowExpire) View.GONE else View.VISIBLE
            if (isUpSort) {
                setPadding(0, 0, UiUtils.dp(3), UiUtils.dp(3))
            }
        }
        // Shown only in modes 2 and 4: mode 4 shows expire_time_tip on the day background, mode 2
        // shows expire_time as yyyy.MM.dd on the expired background.
        helper.getView<TextView>(R.id.relationTimeTxt).apply {
            val expireTime = item.expire_time
            text = if (isUpSort) {
                item.expire_time_tip
            } else {
                context.getString(
                    R.string.txt_expired_relation_time,
                    DateUtils.formatMillis(expireTime, "yyyy.MM.dd")
                )
            }
            setBackgroundResource(if (isUpSort) R.drawable.contract_limit_day_bg else R.drawable.contract_limit_expired_bg)
            visibility = if (isShowExpire || isUpSort) View.VISIBLE else View.GONE
        }
        if (isUpSort) {
            helper.getView<LinearLayout>(R.id.contractOperatorLl).setPadding(0, UiUtils.dp(3), UiUtils.dp(3), 0)
        }
        helper.setGone(R.id.limitMoreRelationTxt, isMinHeight)
        // The operator button appears only in mode 4, and only when one side is the current user.
        helper.setGone(R.id.contractOperatorTxt, isUpSort && !isNotCurrentUserContract)
        // bindUpIcon checks mode 4 itself, so it runs in every mode and hides the icon outside
        // mode 4.
        bindUpIcon(helper, item)
        bindHideIcon(helper, item)
        // Reads back the visibility just set by setGone, so these reads must stay after the
        // haveSameTxt and limitMoreRelationTxt updates.
        val isVisibleMore =
            helper.getView<View>(R.id.limitMoreRelationTxt).visibility == View.VISIBLE
        val isVisibleConcerned =
            helper.getView<View>(R.id.haveSameTxt).visibility == View.VISIBLE
        // contractChildLl hides only when both texts are gone. Example: in mode 3, another user's
        // contract shows both texts, the container and lineView.
        if (!isVisibleMore && !isVisibleConcerned) {
            helper.setGone(R.id.contractChildLl,false)
        } else {
            helper.setGone(R.id.contractChildLl,true)
        }
        helper.setGone(R.id.lineView,isVisibleMore && isVisibleConcerned)
        bindProgress(helper, item, isUpSort, isMinHeight)
        // Registers these child ids so the adapter's item-child click listener receives taps on
        // them, including the whole card through csRoot.
        helper.addOnClickListener(
            R.id.limitMoreRelationTxt, R.id.contractOperatorTxt,
            R.id.otherAvatarIv, R.id.haveSameTxt, R.id.csRoot
        )
    }

    /**
     * Partial refresh: a payload of "state_up" or "state_hide" rebinds only that icon without
     * rerunning convert; any other payload is ignored here.
     */
    override fun convertPayloads(
        helper: BaseViewHolder,
        item: ContractInfoWrapper?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            when (it) {
                "state_up" -> {
                    bindUpIcon(helper, item)
                }

                "state_hide" -> {
                    bindHideIcon(helper, item)
                }
            }
        }
    }

    /**
     * Outside modes 3 and 4 both progress views are gone. A non-blank full_level_txt shows as the
     * hint text with the bar container also visible. Otherwise the bar is weighted by current_exp
     * against next_level_exp, and the hint shows both formatted values.
     */
    fun bindProgress(
        helper: BaseViewHolder,
        item: ContractInfoWrapper?,
        isUpSort: Boolean,
        isMinHeight: Boolean
    ) {
        if (!isUpSort && !isMinHeight) {
            helper.setGone(R.id.contractProgressLl, false)
            helper.setGone(R.id.contractProgressHintTxt, false)
            return
        }
        if (!item?.full_level_txt.isNullOrBlank()) {
            helper.setText(R.id.contractProgressHintTxt, item?.full_level_txt ?: "")
            helper.setVisible(R.id.contractProgressLl, true)
            helper.setVisible(R.id.contractProgressHintTxt, true)
            return
        }
        helper.getView<LinearLayout>(R.id.contractProgressLl).apply {
            (layoutParams as ConstraintLayout.LayoutParams).run {
                setMargins(0, UiUtils.dp(if (isMinHeight) 4 else 2), 0, 0)
                layoutParams = this
            }
        }
        helper.getView<TextView>(R.id.contractProgressHintTxt).apply {
            text = context.getString(R.string.txt_progress_s,
                item?.current_exp?.run { UiUtils.formatNumber(this, 1) },
                item?.next_level_exp?.run { UiUtils.formatNumber(this, 1) })
        }
        val leftProgressV: View = helper.getView(R.id.leftProgressV)
        val rightProgressV: View = helper.getView(R.id.rightProgressV)
        // Keeps the division defined: a next_level_exp that is null or below 1 becomes 1, and a
        // current_exp that is null or negative becomes 0.
        val nextLevelExp = item?.next_level_exp?.takeIf { it >= 1 } ?: 1L
        val currentExp = item?.current_exp?.takeIf { it >= 0 } ?: 0L
        // Clamped to 0..1, then raised to at least 0.12 so some fill always shows. Example: 30 of
        // 200 gives 0.15, 5 of 200 gives 0.025 shown as 0.12, and 500 of 200 clamps to 1.
        val progress = (currentExp.toFloat() / nextLevelExp.toFloat()).coerceIn(0F, 1F)
            .let { ratio -> if (ratio < 0.12f) 0.12f else ratio }
        (leftProgressV.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = progress
            leftProgressV.layoutParams = it
        }
        (rightProgressV.layoutParams as? LinearLayout.LayoutParams)?.let {
            // The right view takes the remaining weight, for example 0.85 against 0.15 or 0 for a
            // full bar, so the two weights sum to 1.
            val rightWeight = 1 - progress
            it.weight = if (rightWeight < 0F) 0F else rightWeight
            rightProgressV.layoutParams = it
        }
        helper.setGone(R.id.contractProgressLl, true)
        helper.setGone(R.id.contractProgressHintTxt, true)
    }

    /**
     * Asks ImageLoader to clear both level badges and the source icon before the holder is reused.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        ImageLoader.getInstance().clear(mContext, holder.getView<SVGAImageView>(R.id.mineLevelSvga))
        ImageLoader.getInstance().clear(mContext, holder.getView<SVGAImageView>(R.id.otherLevelSvga))
        ImageLoader.getInstance().clear(mContext, holder.getView<ImageView>(R.id.contractSourceIconIv))
        super.onViewRecycled(holder)
    }

}
