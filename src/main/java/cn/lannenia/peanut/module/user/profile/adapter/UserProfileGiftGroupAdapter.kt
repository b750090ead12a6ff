/*
 * Binds one gift-group tile on the profile gift wall. It sets the name and collection tip, and
 * loads the cover image. The cover is drawn in color only when the group is complete and in
 * grayscale otherwise. The same completion flag picks the last stop of a vertical gradient painted
 * on the name text and sets the item view's selected state.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ClassicGiftOverview
import cn.lannenia.peanut.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 个人主页礼物墙每个tab的adapter
 */
class UserProfileGiftGroupAdapter(data: MutableList<ClassicGiftOverview>?) :
        BaseQuickAdapter<ClassicGiftOverview, BaseViewHolder>(R.layout.profile_classic_gift_item, data) {
    public override fun convert(holder: BaseViewHolder, item: ClassicGiftOverview) {
        holder.setText(R.id.giftGroupNameTv, item.name).apply {
            // Uses let rather than ?.let, so the block runs even when amount_tip is null and the
            // count text is always overwritten.
            item.amount_tip.let {
                setText(R.id.collectCountTv, it)
            }
        }
        // Only complete == 1 counts as unlocked. Any other value renders the tile as locked.
        val levelUnlock = item.complete == 1
        val coverIv = holder.getView<NetImageView>(R.id.giftCoverIv)
        ImageLoader.getInstance().loadBasic(mContext, coverIv, item.bg_url)
        // A saturation of 1 leaves the cover's colors as they are, and 0 turns it grayscale.
        coverIv.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(if (levelUnlock) 1F else 0F) })

        val nameTv = holder.getView<TextView>(R.id.giftGroupNameTv)
        nameTv.paint.apply {
            // The gradient runs top to bottom over 15dp. It stays on the first color for the upper
            // half, then blends toward a third color that differs between unlocked and locked.
            // CLAMP repeats the end colors beyond that height.
            val linearGradient = LinearGradient(0F, 0F, 0F, ToastUtils.dpToPx(15).toFloat(),
                    if (levelUnlock)
                        intArrayOf(ToastUtils.parseColor("#FFFFFFFF"), ToastUtils.parseColor("#FFFFFFFF"), ToastUtils.parseColor("#FFA9D1"))
                    else intArrayOf(ToastUtils.parseColor("#FFFFFFFF"), ToastUtils.parseColor("#FFFFFFFF"), ToastUtils.parseColor("#C4C4C4"))
                    , floatArrayOf(0F, 0.5F, 1F), Shader.TileMode.CLAMP)
            shader = linearGradient
        }
        // Changing the paint's shader does not redraw the text by itself, so the view is
        // invalidated.
        nameTv.invalidate()
        // Copies the unlock flag onto the item view's selected state, so state-dependent drawables
        // in the layout follow it.
        holder.itemView.isSelected = levelUnlock

    }

}
