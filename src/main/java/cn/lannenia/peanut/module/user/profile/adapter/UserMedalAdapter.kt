/*
 * Shows user medals, each in a square cell sized from medalSize. A medal with an animation URL is
 * shown in the SVGA view; otherwise its static icon is shown in the image view, and only one of
 * the two is visible. Recycled holders have both views cleared through the loader.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserMedalsBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

import cn.lannenia.peanut.util.dpToPx

/**
 * 勋章
 */
class UserMedalAdapter(data: MutableList<UserMedalsBean>?, val medalSize: Int) : BaseQuickAdapter<UserMedalsBean, BaseViewHolder>(R.layout.item_user_medal, data) {

    override fun convert(helper: BaseViewHolder, bean: UserMedalsBean?) {
        val root = helper.getView<ConstraintLayout>(R.id.root_cl)
        val layoutParams: ViewGroup.LayoutParams = root.layoutParams
        // Width and height both come from medalSize through dpToPx, so each cell is square.
        layoutParams.width = medalSize.dpToPx()
        layoutParams.height = medalSize.dpToPx()
        root.layoutParams = layoutParams
        bean?.let {
            val iconIV: NetImageView = helper.getView(R.id.medal_icon_iv)
            val svg: SVGAImageView = helper.getView(R.id.medal_icon_svga)
            // A null or empty ani means a static medal. Each branch sets both visibilities, so a
            // recycled view never shows both.
            if (bean.ani.isNullOrEmpty()) {
                svg.visibility = View.GONE
                iconIV.visibility = View.VISIBLE
                cn.ralvitor.image.CommonNetImageLoader.getInstance().loadNetImage(mContext, iconIV, bean.icon)
            } else {
                iconIV.visibility = View.GONE
                svg.visibility = View.VISIBLE
                cn.ralvitor.image.CommonNetImageLoader.getInstance().loadNetImage(mContext, svg, bean.ani)
            }
        }
    }

    /**
     * Both views are cleared whichever one was in use, since the holder may be rebound to the
     * other kind of medal.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        cn.ralvitor.image.CommonNetImageLoader.getInstance().clearImage(mContext, holder.getView<View>(R.id.medal_icon_iv))
        cn.ralvitor.image.CommonNetImageLoader.getInstance().clearImage(mContext, holder.getView<View>(R.id.medal_icon_svga))
    }

}
