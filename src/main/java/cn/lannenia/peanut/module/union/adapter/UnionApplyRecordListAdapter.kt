/*
 * Binds one row of the current user's applications to unions. Each row shows the union's avatar,
 * name, announcement, level icon, member count and apply time, plus a status text and a status
 * image picked from apply_status. Only the status text view is registered for child clicks.
 */
package cn.lannenia.peanut.module.union.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.bean.UnionApplyRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig
import java.util.ArrayList

class UnionApplyRecordListAdapter(list: ArrayList<UnionApplyRecordBean>?) : BaseQuickAdapter<UnionApplyRecordBean, BaseViewHolder>(R.layout.item_union_apply_record_list, list) {

    override fun convert(helper: BaseViewHolder, item: UnionApplyRecordBean?) {
        item?.let {
            //头像
            val unionAvatarIv = helper.getView<RoundedImageView>(R.id.union_avatar_iv)!!
            // The avatar loads with plain loadUrl. The level icon below passes explicit options
            // instead: sizes 0, 0 and FIT_CENTER scaling.
            ImageLoader.getInstance().loadUrl(unionAvatarIv.context, unionAvatarIv, it.avatar)

            helper.getView<TextView>(R.id.union_name_tv)!!.text = it.name
            helper.getView<TextView>(R.id.union_desc_tv)!!.text = it.announcement

            // 氏族等级
            val unionTagIv = helper.getView<RoundedImageView>(R.id.union_tag_iv)!!
            ImageLoader.getInstance().loadWithOptions(unionTagIv.context, unionTagIv, it.level_icon, ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            //成员数
            val unionUserNumTv = helper.getView<TextView>(R.id.union_user_num_tv)!!
            // member_cnt is put into the txt_number_people format string.
            unionUserNumTv.text = unionUserNumTv.context.getString(R.string.txt_number_people, it.member_cnt)

            //申请时间
            val timeTv = helper.getView<TextView>(R.id.time_tv)!!
            // A null create_time is formatted as epoch millis 0.
            timeTv.text = timeTv.context.getString(R.string.txt_apply_time, DateUtils.formatMillis(it.create_time
                    ?: 0, "yyyy-MM-dd HH:mm"))

            //status
            val applyStatusIv = helper.getView<ImageView>(R.id.apply_status_iv)!!
            val statusTv = helper.getView<TextView>(R.id.status_tv)!!
            // Both views are made visible first, because a recycled row may have been hidden by
            // the else branch. That branch hides them again for unknown statuses.
            statusTv.visibility = View.VISIBLE
            applyStatusIv.visibility = View.VISIBLE
            when (it.apply_status) {
                "WAIT_VERIFY" -> {
                    statusTv.text = mContext.getString(R.string.txt_apply_cancel)
                    statusTv.setBackgroundResource(R.drawable.shape_deaf74_r8)
                    statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_181818))
                    applyStatusIv.setImageResource(R.drawable.icon_union_apply_sq_1)
                }
                "ACCEPTED" -> {
                    statusTv.text = mContext.getString(R.string.txt_apply_ok)
                    statusTv.setBackgroundResource(R.drawable.shape_black30_r8)
                    statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_deaf74_50))
                    applyStatusIv.setImageResource(R.drawable.icon_union_apply_sq_4)
                }
                "REJECTED" -> {
                    statusTv.text = mContext.getString(R.string.txt_apply_fail)
                    statusTv.setBackgroundResource(R.drawable.shape_black30_r8)
                    statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_deaf74_50))
                    applyStatusIv.setImageResource(R.drawable.icon_union_apply_sq_2)
                }
                "CANCEL" -> {
                    statusTv.text = mContext.getString(R.string.txt_already_apply_cancel)
                    statusTv.setBackgroundResource(R.drawable.shape_black30_r8)
                    statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_deaf74_50))
                    applyStatusIv.setImageResource(R.drawable.icon_union_apply_sq_3)
                }
                else -> {
                    // Any other value, including null, shows neither the status text nor the
                    // status image.
                    statusTv.visibility = View.GONE
                    applyStatusIv.visibility = View.GONE
                }
            }
        }
        // Registered for every row, whatever the status, and even when item is null.
        helper.addOnClickListener(R.id.status_tv)
    }
}
