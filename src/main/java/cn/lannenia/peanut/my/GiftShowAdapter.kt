/*
 * Binds one gift to a gift-wall cell: its name and icon, then either a received count or an action
 * label, plus an optional tag icon. Cells that have received none of the gift are dimmed. The
 * dimming step can also fade the cell's background. onBindViewHolder lets the base class call
 * convert first, then applies the width and activated flag from the constructor. Taps on the icon
 * and the action label are reported as child clicks, so whoever owns the adapter handles them
 * through its child-click listener.
 */
package cn.lannenia.peanut.my

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.peanut.util.ToastUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftShowAdapter(
    data: List<GiftItemBean>,
    private val activated: Boolean = false,
    private val itemWidth: Int = 0,
    private val dimBackground: Boolean = false
) : BaseQuickAdapter<GiftItemBean, BaseViewHolder>(
    R.layout.layout_user_profile_gift_wall_item,
    data
) {
    override fun convert(helper: BaseViewHolder, item: GiftItemBean) {
        helper.setText(R.id.tv_title, item.name)
        val imgView = helper.getView<NetImageView>(R.id.iv_image)
        ImageLoader.getInstance().displayImage(
            mContext,
            imgView,
            ToastUtils.formatImageUrl(item.icon),
            ToastUtils.defaultImageOptions()
        )
        // Three cases. A count of 3 shows "x3" at full alpha. A count of 0 with no label text
        // shows "x0" dimmed. A count of 0 with label text shows the label instead of the count,
        // also dimmed.
        if (item.receive_gift_num > 0 ||
            TextUtils.isEmpty(item.tag_btn_text)
        ) {
            // In BaseViewHolder, setGone with false makes the label GONE so it takes no space.
            // setVisible with false, used in the other branch, only makes the count INVISIBLE and
            // keeps its space.
            helper.setGone(R.id.tv_get, false)
                .setVisible(R.id.tv_count, true)
                .setText(R.id.tv_count, "x" + item.receive_gift_num)

            // 点亮礼物背景
            if (item.receive_gift_num > 0)
                setItemState(helper, false)
            else
                setItemState(helper, true)
        } else {
            helper.setVisible(R.id.tv_get, true)
                .setVisible(R.id.tv_count, false)
                .setText(R.id.tv_get, item.tag_btn_text)

            // 点亮礼物Action
            setItemState(helper, true)
        }
        val ivTag = helper.getView<NetImageView>(R.id.iv_tag)
        // Null, empty or blank tag icons all hide the tag, so a recycled cell never shows an
        // earlier gift's tag.
        if (item.tag_icon.isNullOrBlank()) {
            ivTag.visibility = View.GONE
        } else {
            ivTag.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(
                mContext,
                ivTag,
                ToastUtils.formatImageUrl(item.tag_icon)
            )
        }

        // These clicks come through setOnItemChildClickListener with the item's position. They do
        // not come through the item-click listener.
        helper.addOnClickListener(
            R.id.iv_image,
            R.id.tv_get
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The default width of 0 keeps the layout's own width. Any positive value overrides the
        // root's width on every bind.
        if (itemWidth > 0) {
            val cs = holder.getView<ConstraintLayout>(R.id.cs_root)
            cs.layoutParams.width = itemWidth
        }
        // Set on every bind, so a recycled view always carries this adapter's flag.
        holder.itemView.isActivated = activated
    }

    /**
     * Dimmed means 0.4 alpha, otherwise 1. The background alpha is alpha * 255, so 1f gives 255
     * and 0.4f gives 102. A view with no background is skipped.
     */
    private fun setItemState(helper: BaseViewHolder, pressed: Boolean) {
        val alpha = if (pressed) 0.4f else 1f
        helper.setAlpha(R.id.iv_image, alpha)
        helper.setAlpha(R.id.tv_title, alpha)
        helper.setAlpha(R.id.tv_count, alpha)
        if (dimBackground)
            helper.itemView.background?.alpha = (alpha * 255).toInt()
    }
}
