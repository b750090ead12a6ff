/*
 * Binds each alliance row in a list. A row shows an optional pet animation, the avatar and name, a
 * description area that can flip between rows, the user's tag, the level icon, the member count
 * and the points. convert resets every part it touches, because views are reused across items. It
 * builds a new animator per bind, rebuilds the flipper's children and restarts or stops flipping.
 * onViewRecycled pauses the animation view when a row leaves the screen.
 */
package cn.lannenia.peanut.module.union.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import app.common.util.AnimViewHelper
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.pet3.PetPagAnimator

class UnionListAdapter(data: ArrayList<AllianceInfoBean>?) :
    BaseQuickAdapter<AllianceInfoBean, BaseViewHolder>(R.layout.item_union_list, data) {

    override fun convert(helper: BaseViewHolder, item: AllianceInfoBean?) {
        item ?: return
        //动画可能会闪退，捕获一下异常
        helper.getView<RendaLorImageView>(R.id.unionPetPagView)?.apply {
            // The animation paths may be null at either level, and both cases are treated as "no
            // animation".
            val paths = item.guardian_beast?.ani_urls
            if (paths.isNullOrEmpty()) {
                try {
                    pause()
                } catch (e: Throwable) {
                    //ignore
                }
            } else {
                // A new animator is made on each bind with the path list and bound to this view.
                val animator = PetPagAnimator()
                animator.setPages(paths)
                animator.bindImage(this)
            }
            // The animation view is shown only when there are paths, so rows without a pet
            // animation take no space.
            visibility = if (paths.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        //头像
        helper.getView<RoundedImageView>(R.id.union_avatar_iv).let {
            ImageLoader.getInstance()
                .loadBasic(it.context, it, item.avatar)
        }
        helper.getView<TextView>(R.id.union_name_tv).setText(item.name)
        helper.getView<ViewFlipper>(R.id.unionDescVf).apply {
            // Rows from the previous bind are removed before new ones are added.
            removeAllViews()
            // Adds one single-line text row to the flipper
            val builder = { content: String? ->
                this.addView(TextView(this.context).apply {
                    setText(content)
                    textSize = 10f
                    setTextColor(UiUtils.getColorRes(R.color.white_45))
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                })
            }
            // The flow tip goes first, and only when non-empty; the announcement is always added,
            // even when null. The flipper therefore ends with one or two children.
            if (!item.flow_tip.isNullOrEmpty()) {
                builder(item.flow_tip)
            }
            builder(item.announcement)
            // With two rows (a tip plus an announcement), the flipper cycles every 3000 ms, with
            // bottom-in and top-out animations. With one row, stopFlipping halts any flipping left
            // from a previous item on this reused view.
            if (childCount > 1) {
                this.flipInterval = 3000
                this.setInAnimation(this.context, R.anim.anim_flipper_bottom_in)
                this.setOutAnimation(this.context, R.anim.anim_flipper_top_out)
                this.startFlipping()
            } else {
                this.stopFlipping()
            }
        }
        //用户进入工会佩戴的标签
        helper.getView<TextView>(R.id.unionUserTagTxt).apply {
            // Only visibility depends on isHasUserTag; the text and colour are still set when the
            // view is hidden.
            visibility = if (item.isHasUserTag()) View.VISIBLE else View.GONE
            text = item.tag?.name
            val color = CommonUtils2.parseColorOrZero(item.tag?.color)
            // A parsed value of 0 falls back to the white resource; any other value is used as the
            // text colour directly.
            if (color == 0)
                setTextColor(UiUtils.getColorRes(R.color.white))
            else
                setTextColor(color)
        }
        //工会等级标签
        helper.getView<RoundedImageView>(R.id.union_tag_iv).let {
            ImageLoader.getInstance()
                .load(
                    it.context,
                    it,
                    item.level_icon,
                    ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
        }

        helper.getView<TextView>(R.id.union_user_num_tv).apply {
            // member_cnt fills the format slot of the people-count string.
            text = context.getString(R.string.txt_number_people, item.member_cnt)
        }
        helper.getView<TypeFontTextView>(R.id.union_points_num_tv)
            .setText(UiUtils.formatNumber(item.point_amount ?: 0L))
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        try {
            // The animation view is paused when the holder is recycled, and any exception from the
            // pause is swallowed.
            AnimViewHelper.pause(holder.getView(R.id.unionPetPagView))
        } catch (e: Throwable) {
        }
    }
}
