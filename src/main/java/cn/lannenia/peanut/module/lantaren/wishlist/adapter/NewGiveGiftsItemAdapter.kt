package cn.lannenia.peanut.module.lantaren.wishlist.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DecorateBean
import cn.lannenia.peanut.bean.WishGiftBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import imagetarget.DrawableTarget

import utils.ToastUtils

/**
 * 願望礼物列表
 */
class NewGiveGiftsItemAdapter(
    data: java.util.ArrayList<WishGiftBean>?, private val decorate: DecorateBean?, private val mine: Boolean,
    private val itemWidth: Int,
) :
    BaseQuickAdapter<WishGiftBean, DefaultViewHolder>(R.layout.new_give_gifts_item, data) {

    /**
     * Binds one wish gift card. When decorate is null, each decoration image is requested with a
     * null url.
     */
    override fun convert(helper: DefaultViewHolder, item: WishGiftBean?) {
        val clWishInfoItem = helper.getView<ConstraintLayout>(R.id.cl_wish_info_item)
        val giveGiftNumTv = helper.getView<TypeFontTextView>(R.id.give_gift_num_tv)
        val giveGiftAssembleNumTv = helper.getView<TypeFontTextView>(R.id.give_gift_assemble_num_tv)
        val giftBgIv = helper.getView<ImageView>(R.id.gift_bg_iv)
        val giveGiftIv = helper.getView<ImageView>(R.id.give_gift_iv)
        val giveGiftNumIv = helper.getView<ImageView>(R.id.give_gift_num_iv)
        val giveButtonIv = helper.getView<ImageView>(R.id.give_button_iv)
        val giveGiftNameTv = helper.getView<TextView>(R.id.give_gift_name_tv)
        val valueTv = helper.getView<TextView>(R.id.value_tv)
        val replaceTv = helper.getView<TextView>(R.id.replace_tv)
        clWishInfoItem.run {
            val layoutParams = layoutParams
            // The width is set on every bind so each card, recycled or new, gets the same
            // itemWidth from the constructor.
            layoutParams.width = itemWidth
            setLayoutParams(layoutParams)
        }
        // The background goes through a DrawableTarget, which puts the drawable on giftBgIv once
        // it has loaded.
        ImageLoaderProvider.getImageLoader()
            .loadDrawable(mContext, decorate?.gift_bg, ToastUtils.defaultImageOptions(), GiftDrawableTarget(giftBgIv))
        ImageLoaderProvider.getImageLoader().displayImage(mContext, giveGiftNumIv, decorate?.gift_num_bg)
        ImageLoaderProvider.getImageLoader().displayImage(mContext, giveButtonIv, decorate?.give_button)
        // The replace action is offered only on the viewer's own wish list.
        if (mine) replaceTv.visibility = View.VISIBLE else replaceTv.visibility = View.GONE
        // Missing counts show as 0. For example, progress 3 of 10 shows "3", with 10 formatted
        // into txt_wish_num.
        val count = item?.current_progress ?: 0
        giveGiftNumTv.text = count.toString()
        val assembleMsg = mContext.getString(R.string.txt_wish_num, item?.total_progress ?: 0)
        giveGiftAssembleNumTv.text = assembleMsg
        ImageLoaderProvider.getImageLoader().displayImage(mContext, giveGiftIv, item?.icon)
        giveGiftNameTv.text = item?.name
        valueTv.text = (item?.diamond ?: 0).toString()
        // Taps on give and replace go to this adapter's item child click listener.
        helper.addOnClickListener(R.id.give_button_iv, R.id.replace_tv)
    }

    internal class GiftDrawableTarget(private val imageView: ImageView) : DrawableTarget() {
        override fun onDrawableReady(drawable: Drawable?) {
            // The drawable is set as delivered, even when it is null.
            imageView.setImageDrawable(drawable)
        }
    }
}
