/*
 * Binds pet level entries, each with a title, a formatted level, a remote icon and a badge. The
 * own flag is fixed for the whole adapter and picks the badge and text colors for every row.
 * bgColor paints a rounded background on each row.
 */
package cn.lannenia.peanut.module.pet.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LockOrOwnBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ViewUtils
import cn.ralvitor.image.ImageLoader.ImageOptions

/**
 * A null bgColor becomes 0 when drawn, which is the transparent color int.
 */
class MyPetManageLockAdapter(
    list: MutableList<LockOrOwnBean>?,
    val bgColor: Int?,
    val own: Boolean
) :
    BaseQuickAdapter<LockOrOwnBean, BaseViewHolder>(R.layout.item_pet_manage_lock, list) {
    /**
     * A null bean leaves the recycled row showing its previous content.
     */
    override fun convert(helper: BaseViewHolder, bean: LockOrOwnBean?) {
        bean?.let {
            val rootView = helper.getView<ConstraintLayout>(R.id.root_cl)
            // Uses a 12f corner radius and is re-applied on every bind, since rows are reused.
            ViewUtils.setRoundBackground(rootView, 12f, bgColor ?: 0)
            val lockIv = helper.getView<NetImageView>(R.id.lock_iv)
            // Both branches set the image and both text colors, so a reused row never keeps the
            // other mode's styling.
            if (own) {
                lockIv.setImageResource(R.drawable.icon_own_lv)
                helper.setTextColor(
                    R.id.lock_lv_tv,
                    ContextCompat.getColor(mContext, R.color.color_c0c0c0)
                )
                helper.setTextColor(
                    R.id.lock_lv_hint_tv,
                    ContextCompat.getColor(mContext, R.color.color_aeaeae)
                )
            } else {
                lockIv.setImageResource(R.drawable.icon_lock_lv)
                helper.setTextColor(
                    R.id.lock_lv_tv,
                    ContextCompat.getColor(mContext, R.color.white)
                )
                helper.setTextColor(
                    R.id.lock_lv_hint_tv,
                    ContextCompat.getColor(mContext, R.color.white)
                )
            }
            helper.setText(R.id.lock_lv_hint_tv, it.title)
            // A null level is shown as 0; a level of 5 is passed as the argument to
            // txt_level_display.
            helper.setText(
                R.id.lock_lv_tv,
                mContext.getString(R.string.txt_level_display, it.level ?: 0)
            )
            // The item image is loaded with FIT_CENTER scaling into the rounded icon view.
            ImageLoader.getInstance().loadInto(
                mContext, helper.getView<RoundedImageView>(R.id.lock_icon_iv), it.image,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )

        }
    }
}
