/*
 * Binds one ObligingCrystalItemBean into a row of R.layout.adapter_wish_house_res_crystal_list.
 * The row holds a fixed local icon, a gradient check-all button, the formatted reply count, the
 * item text and a badge shown only when new_reply is set. Views are fetched with null-safe calls,
 * so a view missing from the layout is skipped.
 */
package cn.lannenia.peanut.module.requestroom.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.ShapeDrawableBuilder
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.wishhouse.ObligingCrystalItemBean
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.adapter.SafeMultiAdapter
import dimens.dp2px
import java.util.Locale

class WishHouseResCrystalListAdapter : SafeMultiAdapter<ObligingCrystalItemBean>(R.layout.adapter_wish_house_res_crystal_list) {
    override fun convertItem(helper: DefaultViewHolder, item: ObligingCrystalItemBean, position: Int) {
        helper.getView<ImageView?>(R.id.iv_res_crystal_list_icon)?.apply {
            ImageLoader.getInstance().loadResource(context, this, R.drawable.ic_res_crystal_list_icon)
        }
        helper.getView<TextView>(R.id.btn_res_crystal_check_all)?.apply {
            // Builds a left-to-right three-color gradient with 12dp corners, creating a new
            // drawable on every bind rather than sharing one.
            val drawable = ShapeDrawableBuilder()
                .rect()
                .cornerRadius(this.context.dp2px(12))
                .gradient(
                    intArrayOf(
                        ContextCompat.getColor(this.context, R.color.color_b691ff),
                        ContextCompat.getColor(this.context, R.color.color_ff88b0),
                        ContextCompat.getColor(this.context, R.color.color_f091ff)
                    ),
                    GradientDrawable.Orientation.LEFT_RIGHT
                )
                .build()
            background = drawable
        }
        helper.getView<TextView>(R.id.tv_res_crystal_res_count)?.apply {
            // Locale.CHINA fixes how reply_count is formatted into the mine_response_crystal_count
            // string, whatever the device locale.
            text = String.format(Locale.CHINA, context.getString(R.string.mine_response_crystal_count), item.reply_count)
        }
        helper.getView<TextView>(R.id.tv_res_crystal_list_content)?.apply {
            // A null text is bound as an empty string rather than skipped, so this view is always
            // overwritten.
            text = item.text ?: ""
        }
        helper.getView<TextView>(R.id.tv_res_crystal_res_is_new)?.apply {
            // Both branches set visibility, so the badge depends only on this item: a red 10dp
            // circle with a 1dp white ring when true, GONE otherwise.
            if (item.new_reply) {
                visibility = View.VISIBLE
                val drawable = ShapeDrawableBuilder()
                    .oval()
                    .solidColor(ContextCompat.getColor(context, R.color.color_ff4747))
                    .stroke(context.dp2px(1), ContextCompat.getColor(context, R.color.color_white))
                    .size(context.dp2px(10), context.dp2px(10))
                    .build()
                background = drawable
            } else {
                visibility = View.GONE
            }
        }
        // The row root is registered for long clicks and the check-all button for clicks; the two
        // registrations chain on the same holder.
        helper.addOnLongClickListener(R.id.res_crystal_item_list_root)
            .addOnClickListener(R.id.btn_res_crystal_check_all)
    }
}
