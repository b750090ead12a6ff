/*
 * Renders each row of a list of successful invites: the avatar, the nickname, the invite time and
 * a row of tag icons. bindViewClickListener runs once per view holder, when the holder is created.
 * It styles the item background and wires the avatar click. Because holders are reused, the click
 * handler looks up the row's item at the moment of the click and does not capture it. convert
 * fills the row from the bean and then calls addTagViews, which rebuilds the tag container from
 * nothing on every bind.
 */
package cn.lannenia.peanut.module.union.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.Tag
import cn.lannenia.peanut.bean.union.UnionInviteSuccessBean
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.adapter.DefaultViewHolder
import app.datetime.DateUtils
import app.util.DensityUtils
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.route.RouteUtil

class UnionInviteSuccessAdapter(val context: Context) :
    BaseQuickAdapter<UnionInviteSuccessBean, DefaultViewHolder>(R.layout.adapter_union_invite_success) {

    override fun bindViewClickListener(viewHolder: DefaultViewHolder?) {
        super.bindViewClickListener(viewHolder)
        viewHolder ?: return
        // The corner radius is the float form of whatever applyThemeColor returns for this
        // drawable, the colour and the dimension.
        val containerDrawable = GradientDrawable().apply {
            cornerRadius = DrawableColorHelper.applyThemeColor(
                R.color.color_2a2741, this,
                R.dimen.dimen_12_dp
            ).toFloat()
        }
        viewHolder.itemView.background = containerDrawable
        viewHolder.getView<View>(R.id.iv_avatar).setOnClickListener {
            // The item is resolved from the holder's current position at click time, so a reused
            // holder opens the profile of the user it now shows; when getItem yields null, the
            // click does nothing.
            getItem(viewHolder.bindingAdapterPosition)?.let { data ->
                RouteUtil.openUserProfileById(data.uid)
            }
        }
    }

    override fun convert(helper: DefaultViewHolder, item: UnionInviteSuccessBean?) {
        item ?: return
        if (!item.avatar.isNullOrEmpty()) {
            ImageLoader.getInstance().load(context, helper.getView(R.id.iv_avatar), item.avatar, UiUtils.avatarOptions())
        } else {
            // A missing avatar is only logged, and no load is made for this row.
            Log.e(BaseQuickAdapter.TAG, "convert it.avatar is null or empty")
        }
        helper.setText(R.id.tv_nick, item.nickName)
        // The localized template receives the invite time rendered as "yyyy-MM-dd HH:mm" in its
        // single format slot.
        helper.setText(R.id.tv_time, String.format(UiUtils.getFormatString(R.string.txt_invite_success_time), DateUtils.formatDate(item.inviteTime, "yyyy-MM-dd HH:mm")))
        addTagViews(helper.getView<ViewGroup>(R.id.vg_tags), item.tags)
    }


    fun addTagViews(vg: ViewGroup, tags: List<Tag>?) {
        // The container is emptied first because rows are reused; without this, each rebind would
        // append another set of tags to the old ones.
        vg.removeAllViews()
        tags?.forEach {
            // Tags with no icon are skipped and add no view.
            if (it.icon.isNullOrEmpty()) return@forEach
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Width is overridden only for a positive tagW, set in dp to a third of it; otherwise
            // it stays WRAP_CONTENT.
            if (it.tagW > 0) lp.width = DensityUtils.dpToPx(context, (it.tagW / 3).toFloat())
            // Height is a third of tagH in dp, capped at 20 dp, or 15 dp when tagH is not
            // positive; e.g. tagH 90 gives 30 and is capped to 20 dp, tagH 45 gives 15 dp, and
            // tagH 0 gives 15 dp.
            lp.height = if (it.tagH > 0) {
                val height = it.tagH / 3
                if (height > 20.0f) DensityUtils.dpToPx(context, 20.0f) else DensityUtils.dpToPx(context, height.toFloat())
            } else {
                DensityUtils.dpToPx(context, 15.0f)
            }
            val tagIV = SVGAImageView(context)
            tagIV.scaleType = ImageView.ScaleType.FIT_CENTER
            // The icon is loaded through ImageLoader into the SVGAImageView with FIT_CENTER, and
            // the view is then added with the computed size.
            ImageLoader.getInstance().load(context, tagIV, it.icon, ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER))
            vg.addView(tagIV, lp)
        }
    }
}
