/*
 * Lays out the CP note list as a timeline whose first row is a decorative header and whose
 * remaining rows alternate between a left-hand and a right-hand note layout. getDefItemViewType
 * and onCreateDefViewHolder turn position 0 into an ImageViewHolder that convert skips, so data[0]
 * is never drawn as a note. For each note, convert picks the left or right set of views by
 * position parity, fills the title, content and date, and styles a badge from verifyStatus and
 * topStatus. Stable IDs come from each bean's id, and onViewRecycled clears both icon views.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateUtils
import app.home.funny.setViewVisibility
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @Description  我的CP手账 列表 适配器
 */
class ContractZenreNixListAdapter : BaseQuickAdapter<CpZenreNixBean, DefaultViewHolder>(R.layout.adapter_cp_love_note_list) {

    /**
     * Marker type for the header row; convert returns immediately for it.
     */
    class ImageViewHolder(root: View) : DefaultViewHolder(root)

    override fun getDefItemViewType(position: Int): Int {
        return if (position == 0) TYPE_TOP else TYPE_NOTE
    }

    override fun convert(holder: DefaultViewHolder, item: CpZenreNixBean?) {
        if (holder is ImageViewHolder) return

        item?.let { bean ->
            val index = holder.bindingAdapterPosition % 2
            // odd positions use the left-side views, even positions the right-side ones
            val isLeftSide = index == 1
            // Both sets of views are looked up on every bind, and the unused side is set to GONE
            // below. For example, position 3 gives index 1 and fills the left views, while
            // position 4 gives index 0 and fills the tv_right_* views.
            val vgLeft = holder.getView<View>(R.id.vg_left)
            val pinnedTV: TextView = if (isLeftSide) holder.getView(R.id.tv_pinned) else holder.getView(R.id.tv_right_pinned)
            val tvTitle: TextView = if (isLeftSide) holder.getView(R.id.tv_note_title) else holder.getView(R.id.tv_right_note_title)
            val content: TextView = if (isLeftSide) holder.getView(R.id.tv_note_content) else holder.getView(R.id.tv_right_note_content)
            val tvTime: View = if (isLeftSide) holder.getView(R.id.tv_time) else holder.getView(R.id.tv_right_time)
            val iconView: ImageView = if (isLeftSide) holder.getView(R.id.iv_icon) else holder.getView(R.id.iv_right_icon)

            if (index == 1) {
                vgLeft.visibility = View.VISIBLE
                holder.getView<View>(R.id.vg_right).visibility = View.GONE
            } else {
                vgLeft.visibility = View.GONE
                holder.getView<View>(R.id.vg_right).visibility = View.VISIBLE
            }

            tvTitle.text = bean.title
            content.text = bean.content
            // If formatDate throws, the date is shown as empty instead of failing the bind.
            kotlin.runCatching {
                (tvTime as TextView).text = DateUtils.formatDate(bean.time, "yyyy-MM-dd")
            }.exceptionOrNull()?.let {
                (tvTime as TextView).text = ""
            }

            // The badge shows whenever the note is pinned or its verifyStatus is anything but 2.
            // For example, topStatus 0 with verifyStatus 1 shows it, and topStatus 0 with
            // verifyStatus 2 hides it.
            val isShowPinned = bean.topStatus == 1 || (bean.verifyStatus != 2)
            pinnedTV.visibility = if (isShowPinned) View.VISIBLE else View.GONE



            // Verification state takes priority over pinning. Status 1 gives the pending text on
            // FFB34D and status 3 gives the failed text on ff4747. Only an approved note (2) with
            // topStatus 1 gets the pinned text on a pink left-to-right gradient with 6dp corners.
            if (bean.verifyStatus != 2) {
                when (bean.verifyStatus) {
                    1 -> {
                        pinnedTV.setText(R.string.txt_to_verifyed)
                        val drawable = GradientDrawable()
                        drawable.cornerRadius = DrawableColorHelper.applyThemeColor(R.color.color_FFB34D, drawable, R.dimen.dimen_6_dp).toFloat()
                        pinnedTV.background = drawable
                    }
                    3 -> {
                        pinnedTV.setText(R.string.txt_to_verifyed_fail)
                        val drawable = GradientDrawable()
                        drawable.cornerRadius = DrawableColorHelper.applyThemeColor(R.color.color_ff4747, drawable, R.dimen.dimen_6_dp).toFloat()
                        pinnedTV.background = drawable
                    }
                }
            } else if (bean.topStatus == 1) {
                pinnedTV.setText(R.string.txt_pinned)
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        UiUtils.getColor(R.color.color_ff7cbe),
                        UiUtils.getColor(R.color.color_ff73f4),
                    )
                )
                drawable.cornerRadius = UiUtils.getDimenPixel(R.dimen.dimen_6_dp).toFloat()
                pinnedTV.background = drawable
            }

            if (bean.icon.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout when there is no
                // icon URL.
                iconView.visibility = View.INVISIBLE
            } else {
                iconView.setViewVisibility(View.VISIBLE)
                    .loadUrl(mContext, iconView, bean.icon)
            }
        }
    }

    companion object {
        const val TYPE_TOP = 0
        const val TYPE_NOTE = 1
    }

    init {
        setHasStableIds(true)
    }

    override fun bindViewClickListener(baseViewHolder: DefaultViewHolder?) {
        super.bindViewClickListener(baseViewHolder)

    }

    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        val leftIcon: ImageView? = holder.getView(R.id.iv_icon)
        leftIcon?.let {
            ImageLoader.getInstance().clear(mContext, it)
        }

        val rightIcon: ImageView? = holder.getView(R.id.iv_right_icon)
        rightIcon?.let {
            ImageLoader.getInstance().clear(mContext, it)
        }
    }

    /**
     * The header is a plain ImageView as tall as the screen is wide, scaled FIT_XY and kept
     * INVISIBLE. It takes up a square of space at the top without being drawn.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder? {
        return if (viewType == TYPE_TOP) {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getScreenWidth(parent.context))
            imageView.setImageResource(R.drawable.bg_cp_love_list_top)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.visibility = View.INVISIBLE
            ImageViewHolder(imageView)
        } else {
            super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Backs setHasStableIds(true) from init. Note rows use their bean's id, while position 0 and
     * any out-of-range position report -1.
     */
    override fun getItemId(position: Int): Long {
        return if (position > 0 && position < data.size) {
            data[position].id
        } else {
            -1
        }
    }
}
