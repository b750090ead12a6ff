/*
 * Renders a list of feed records. Each row shows the feeder's avatar cropped to fill its view, a
 * feed-type label and the feed count. The label's text and background come from mapping the
 * record's feedType through PetFeedType.fromValue. ORDINARY and SENIOR each get their own string
 * and drawable. When a row is recycled, its avatar's image request is cleared, so a slow load
 * cannot land on a reused row.
 */
package cn.lannenia.peanut.module.union.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.FeedRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.alliance.PetFeedType

class UnionPetFeedRecordAdapter(data: MutableList<FeedRecord>?) :
    BaseQuickAdapter<FeedRecord, BaseViewHolder>(R.layout.item_union_pet_feed_record, data) {

    override fun convert(helper: BaseViewHolder, item: FeedRecord?) {
        item ?: return
        // The avatar uses CENTER_CROP, unlike the FIT_CENTER used for icons in the other adapters.
        helper.getView<ImageView>(R.id.avatarImg)?.let {
            ImageLoader.getInstance()
                .load(
                    it.context,
                    it,
                    item.avatar,
                    ImageConfig.Options(0, 0, ImageView.ScaleType.CENTER_CROP)
                )
        }
        val feedTypeTv = helper.getView<TextView>(R.id.feedTypeTv)
        // The raw feedType value is mapped to an enum first, and the label's text and background
        // are picked from that result; ORDINARY uses the normal background and SENIOR uses the
        // senior one.
        when (PetFeedType.fromValue(item.feedType)) {
            PetFeedType.ORDINARY -> {
                feedTypeTv?.text = mContext.getString(R.string.txt_ordinary)
                feedTypeTv?.setBackgroundResource(R.drawable.img_union_pet_feed_normal)
            }
            PetFeedType.SENIOR -> {
                feedTypeTv?.text = mContext.getString(R.string.txt_senior)
                feedTypeTv?.setBackgroundResource(R.drawable.img_union_pet_feed_senior)
            }
        }
        helper.getView<TextView>(R.id.feedNumTv)?.apply {
            // The count uses the same format string as the feed-count picker, so both show counts
            // in the same wording.
            text = mContext.getString(R.string.txt_feed_count_format, item.feedCount)
        }
    }
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getView<ImageView>(R.id.avatarImg)?.let {
            ImageLoader.getInstance().clear(mContext, it)
        }
    }
}
