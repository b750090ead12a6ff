/*
 * Binds room background entries into grid cells, picking one of two looks by whether the entry has
 * an image url. An entry with a url shows its resized picture with selected, used, change and
 * checkbox overlays. An entry without one shows only the add icon. The checkbox layer follows the
 * adapter-wide choose mode set through setChooseMode.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.LantaRenBgBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.util.ToastUtils

class LantaRenBgAdapter(beans: MutableList<LantaRenBgBean>) :
    BaseQuickAdapter<LantaRenBgBean, BaseViewHolder>(R.layout.item_voice_room_open_bg, beans) {

    /**
     * Resize target for every picture, computed once from 100 via ToastUtils.dpToPx.
     */
    private val imageSize = ToastUtils.dpToPx(100)

    private var mChooseMode:Boolean = false

    override fun convert(helper: BaseViewHolder, item: LantaRenBgBean?) {
        val mIvImg = helper.getView<RoundedImageView>(R.id.iv_background)
        val mIvSelectView = helper.getView<ImageView>(R.id.iv_background_select_view)
        val mIvSelect = helper.getView<ImageView>(R.id.iv_background_select_icon)
        val mTvUsed = helper.getView<TextView>(R.id.tv_background_used)
        val mIvAdd = helper.getView<ImageView>(R.id.iv_background_add_icon)
        val mTvChange = helper.getView<TextView>(R.id.tv_background_change)
        val mCbChoose = helper.getView<CheckBox>(R.id.cb_choose)
        item?.apply {
            // A blank url marks the add entry, and both branches set each overlay's visibility, so
            // a recycled holder keeps none of its last item's overlays.
            if (url.isNotEmpty()) {
                ImageLoader
                    .getInstance()
                    .load(mContext, mIvImg, ToastUtils.getResizedUrl(url, imageSize))
                if (selected) {
                    mIvSelectView.visibility = View.VISIBLE
                    mIvSelect.visibility = View.VISIBLE
                } else {
                    mIvSelectView.visibility = View.GONE
                    mIvSelect.visibility = View.GONE
                }
                mTvUsed.visibility = if (used) View.VISIBLE else View.GONE
                mIvAdd.visibility = View.GONE
                // Shown only at position 0 with a blank md5, so an entry at position 2 with a
                // blank md5 still hides it.
                if (helper.adapterPosition == 0 && md5.isBlank()) {
                    mTvChange.visibility = View.VISIBLE
                } else {
                    mTvChange.visibility = View.GONE
                }
                mCbChoose.visibility = if (mChooseMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mCbChoose.isChecked = choose
            } else {
                mIvImg.setImageDrawable(null)
                mIvAdd.visibility = View.VISIBLE
                mTvChange.visibility = View.GONE
                mIvSelectView.visibility = View.GONE
                mIvSelect.visibility = View.GONE
                mTvUsed.visibility = View.GONE
                mCbChoose.visibility = View.GONE
            }
            // Disabled so taps cannot toggle the box; its checked state is set from choose
            // instead.
            mCbChoose.isEnabled = false
            // Both views report taps through the item child click listener, not the item click.
            helper.addOnClickListener(R.id.iv_background_add_icon, R.id.tv_background_change)
        }
    }

    /**
     * 设置选中模式
     */
    fun setChooseMode(chooseMode:Boolean){
        // Applies only at the next bind, so the list must be refreshed after calling this.
        mChooseMode = chooseMode
    }

}
