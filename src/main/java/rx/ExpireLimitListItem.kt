/*
 * Binds one expired time-limited relation record into a list row and shows how far the pair's
 * experience had reached toward the next level. onSafeConvert reads data.limit_relation for the
 * images, both users' avatars, nicknames and level names, the line and source icons, and the
 * formatted expiry date. It then passes the hint text and bar weights to updateProgressBar. The
 * bar is two views in a LinearLayout whose weights split the row in proportion to current_exp over
 * next_level_exp. onViewRecycled clears the image requests through clearImages before the base
 * class handles the holder.
 */
package rx

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.module.user.contract.bean.ExpireRelationBean
import cn.lannenia.peanut.module.user.contract.bean.LimitRelationItemBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader as ImageEngine

/**
 * 已到期关系记录中的限时关系条目：显示背景、等级图标、双方头像、昵称与等级名称、来源图标、到期时间及进度。
 */
class ExpireLimitListItem : SafeItemProvider<ExpireRelationBean, BaseViewHolder>() {
    override fun layout(): Int =
            R.layout.relation_record_item_limit

    /**
     * Returns 1, which differs from the 2 used by the contract-relation provider, so the adapter
     * can tell the two row kinds apart.
     */
    override fun viewType(): Int = 1

    override fun onSafeConvert(helper: BaseViewHolder, data: ExpireRelationBean, position: Int) {
        val limit = data.limit_relation

        helper.getView<RoundedImageView>(R.id.contractBgIv).run {
            ImageLoader.getInstance().loadBasic(context, this, limit?.expire_bg_img)
        }

        helper.getView<ImageView>(R.id.relationLevelIv).run {
            // The level icon loads with zero width and height options and FIT_CENTER scaling
            // instead of the basic load.
            ImageLoader.getInstance().loadInto(context, this, limit?.level_icon,
                    ImageEngine.Options(0, 0, ImageView.ScaleType.FIT_CENTER))
        }

        limit?.left_user?.let {
            helper.getView<RoundedImageView>(R.id.mineAvatarIv).run {
                ImageLoader.getInstance().loadBasic(context, this, it.avatar)
            }
            helper.setText(R.id.mineNikeTxt, it.nick_name)
            helper.setText(R.id.mineLevelTxt, it.name)
        }
        limit?.right_user?.let {
            helper.getView<RoundedImageView>(R.id.otherAvatarIv).run {
                ImageLoader.getInstance().loadBasic(context, this, it.avatar)
            }
            helper.setText(R.id.otherLevelTxt, it.name)
            helper.setText(R.id.otherNikeTxt, it.nick_name)
        }

        helper.getView<ImageView>(R.id.contractIconIv).run {
            ImageLoader.getInstance().loadBasic(context, this, limit?.line_icon)
        }
        helper.getView<ImageView>(R.id.contractSourceIconIv).run {
            ImageLoader.getInstance().loadInto(context, this, limit?.source_icon, UiUtils.createLoadOptions())
            // Uses isNullOrBlank, so a source_icon that holds only whitespace also hides the icon.
            visibility = if (limit?.source_icon.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        helper.getView<TextView>(R.id.relationTimeTxt).run {
            text = context.getString(R.string.txt_expired_relation_time,
                    DateUtils.formatMillis(data.expire_time ?: 0L, "yyyy.MM.dd"))
        }

        // The progress section is filled last; it also sets contractDescTxt from together_tip.
        updateProgressBar(helper, limit, data)

        helper.addOnClickListener(R.id.otherAvatarIv)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        clearImages(holder)
        super.onViewRecycled(holder)
    }

    fun clearImages(holder: BaseViewHolder) {
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.contractBgIv))
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.mineAvatarIv))
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.otherAvatarIv))
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.contractIconIv))
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.contractSourceIconIv))
    }

    /**
     * 更新进度条显示效果
     */
    fun updateProgressBar(helper: BaseViewHolder, item: LimitRelationItemBean?, data: ExpireRelationBean) {
        helper.setText(R.id.contractDescTxt, data.together_tip)

        // A non-blank full_level_txt replaces the progress hint and returns before the ratio and
        // weights below are computed.
        if (!item?.full_level_txt.isNullOrBlank()) {
            // 已达到满级，直接显示满级提示
            helper.setText(R.id.contractProgressHintTxt, item?.full_level_txt)
            helper.setVisible(R.id.contractProgressLl, true)
            return
        }

        helper.getView<TextView>(R.id.contractProgressHintTxt).run {
            // Both numbers go through UiUtils.formatNumber with argument 1; a null item or field
            // passes null into the format string.
            text = context.getString(R.string.txt_progress_s,
                    item?.current_exp?.let { UiUtils.formatNumber(it, 1) },
                    item?.next_level_exp?.let { UiUtils.formatNumber(it, 1) })
        }

        // Ratio of current to next-level experience as a float, with 0 and 1 as fallbacks: 30 of
        // 100 gives 0.3, and a null item gives 0 divided by 1, which is 0.
        var progress = ((item?.current_exp ?: 0L) / (item?.next_level_exp ?: 1L).toFloat())
        // 进度权重至少为 0.04
        progress = if (progress < 0.04f) 0.04f else progress

        helper.getView<View>(R.id.leftProgressV).let { view ->
            val lp = view.layoutParams as? LinearLayout.LayoutParams
            // Weights are set only when the parent is a LinearLayout; otherwise the cast yields
            // null and the view is left unchanged. Reassigning layoutParams requests a new layout.
            lp?.let {
                it.weight = progress
                view.layoutParams = it
            }
        }
        helper.getView<View>(R.id.rightProgressV).let { view ->
            val lp = view.layoutParams as? LinearLayout.LayoutParams
            lp?.let {
                // The right bar takes the remainder so that the two weights sum to 1, for example
                // 0.3 and 0.7.
                it.weight = 1 - progress
                view.layoutParams = it
            }
        }
    }
}
