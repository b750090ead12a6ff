/*
 * Binds each WishTaskBean into a user row showing nickname, avatar, wish icon and progress
 * "current" over a formatted total. The button text and the visibility of the progress texts both
 * depend on whether current progress equals total progress. Taps on the button go to the adapter's
 * child-click listener.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.WishTaskBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 許願user列表
 */
class WishUserListAdapter(data: java.util.ArrayList<WishTaskBean>?) :
    BaseQuickAdapter<WishTaskBean, DefaultViewHolder>(R.layout.item_wish_user, data) {

    override fun convert(helper: DefaultViewHolder, item: WishTaskBean?) {
        val nameTv = helper.getView<TextView>(R.id.name_tv)
        val buttonTv = helper.getView<TextView>(R.id.button_tv)
        val avatarIv = helper.getView<RoundedImageView>(R.id.avatar_iv)
        val wishCurrentIv = helper.getView<ImageView>(R.id.wish_current_iv)
        val tvWishListHelp = helper.getView<TypeFontTextView>(R.id.tv_wish_list_help)
        val tvWishListHelpHint = helper.getView<TypeFontTextView>(R.id.tv_wish_list_help_hint)
        item?.run {
            nameTv.text = item.nick_name
            ImageLoaderProvider.getImageLoader().displayImage(mContext, avatarIv, avatar)
            ImageLoaderProvider.getImageLoader().displayImage(mContext, wishCurrentIv, icon)
            tvWishListHelp.text = "${item.current_progress ?: 0}"
            tvWishListHelpHint.text =
                mContext.getString(R.string.txt_wish_num, item.total_progress ?: 0)
            // Missing values count as 0. For example, 3 of 3 gives go_to_check with progress
            // hidden, 2 of 3 gives txt_to_assistance with progress shown, and both null count as 0
            // of 0, which is treated as complete.
            val currentNum = item.current_progress ?: 0
            val totalNum = item.total_progress ?: 0
            val msg = if (currentNum == totalNum) mContext.getString(R.string.go_to_check)
            else mContext.getString(R.string.txt_to_assistance)
            buttonTv.text = msg
            tvWishListHelp.visibility = if (currentNum == totalNum) View.GONE else View.VISIBLE
            tvWishListHelpHint.visibility = if (currentNum == totalNum) View.GONE else View.VISIBLE
        }
        // This sits outside the run block, so the button is clickable even when the item is null.
        helper.addOnClickListener(R.id.button_tv)
    }
}
