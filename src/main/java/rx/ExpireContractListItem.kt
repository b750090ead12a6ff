/*
 * Binds one expired contract-relation record into a list row and releases its images when the row
 * is recycled. onSafeConvert reads data.contract for the background, both users' avatars, level
 * icons and nicknames, and the optional contract icon, then formats expire_time as a date.
 * loadSvgaIcon picks the loader call by file format. onViewRecycled calls clearImages before
 * handing the holder back to the base class, which stops image requests started during binding
 * when a row is reused.
 */
package rx

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.module.user.contract.bean.ExpireRelationBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import app.datetime.DateUtils
import app.image2.GlideImageLoader

class ExpireContractListItem : SafeItemProvider<ExpireRelationBean, BaseViewHolder>() {
    override fun layout(): Int =
            R.layout.relation_record_item_contract

    /**
     * Returns 2, the type the adapter matches to pick this provider; the limit-relation provider
     * uses 1, so the two row kinds stay distinct.
     */
    override fun viewType(): Int = 2

    override fun onSafeConvert(helper: BaseViewHolder, data: ExpireRelationBean, position: Int) {
        val contract = data.contract
        helper.getView<RoundedImageView>(R.id.contractBgIv).run {
            ImageLoader.getInstance().loadBasic(context, this, contract?.bg_img)
        }
        // Each side is filled only when its user object is present; a null contract or user leaves
        // those views as they were.
        contract?.left_user?.let {
            helper.getView<RoundedImageView>(R.id.mineAvatarIv).run {
                ImageLoader.getInstance().loadBasic(context, this, it.avatar)
            }
            loadSvgaIcon(R.id.mineLevelSvga, helper, it.icon)
            helper.setText(R.id.mineNikeTxt, it.nick_name)
        }
        contract?.right_user?.let {
            helper.getView<RoundedImageView>(R.id.otherAvatarIv).run {
                ImageLoader.getInstance().loadBasic(context, this, it.avatar)
            }
            loadSvgaIcon(R.id.otherLevelSvga, helper, it.icon)
            helper.setText(R.id.otherNikeTxt, it.nick_name)
        }

        helper.getView<ImageView>(R.id.contractIconIv).run {
            ImageLoader.getInstance().loadBasic(context, this, contract?.default_icon)
            // The load is requested even for a missing URL, and this line then hides the view when
            // default_icon is null or empty.
            visibility = if (contract?.default_icon.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        helper.setText(R.id.contractDescTxt, data.together_tip)
        helper.getView<TextView>(R.id.relationTimeTxt).run {
            // A null expire_time is formatted as millisecond 0 with the year.month.day pattern.
            text = mContext.getString(R.string.txt_expired_relation_time,
                    DateUtils.formatMillis(data.expire_time ?: 0L, "yyyy.MM.dd"))
        }

        // Only the other user's avatar is registered for child clicks.
        helper.addOnClickListener(R.id.otherAvatarIv)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        clearImages(holder)
        super.onViewRecycled(holder)
    }

    fun clearImages(holder: BaseViewHolder) {
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.contractBgIv))
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.mineAvatarIv))
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.mineLevelSvga))
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.otherAvatarIv))
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.otherLevelSvga))
        ImageLoader.getInstance().clearView(mContext, holder.getView<View>(R.id.contractIconIv))
    }

    fun loadSvgaIcon(resId: Int, holder: BaseViewHolder, iconUrl: String?) {
        holder.getView<SVGAImageView>(resId)?.run {
            // URLs that match the .svga format go through loadWithCallbacks with both callbacks
            // null; other URLs use loadBasic.
            if (GlideImageLoader.isFormat(context, iconUrl, ".svga")) {
                ImageLoader.getInstance().loadWithCallbacks(context, this, iconUrl, null, null)
            } else {
                ImageLoader.getInstance().loadBasic(context, this, iconUrl)
            }
        }
    }
}
