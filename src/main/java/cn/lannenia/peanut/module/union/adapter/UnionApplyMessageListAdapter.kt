/*
 * Binds one row of the union application messages. Each row gets an avatar, a nickname, the joined
 * user tags, the apply time, a group of tag views, and a status area picked from apply_status. A
 * request that is still waiting shows refuse and agree buttons, and every other known status shows
 * a single text label instead. The refuse button, agree button, avatar and name are registered as
 * child-click targets, so the host list receives those taps.
 */
package cn.lannenia.peanut.module.union.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.collections.CollectionUtils
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.bean.UnionApplyMessageBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.fileutil.StringUtils
import java.util.ArrayList

class UnionApplyMessageListAdapter(list: ArrayList<UnionApplyMessageBean>?) : BaseQuickAdapter<UnionApplyMessageBean, BaseViewHolder>(R.layout.item_union_apply_message_list, list) {

    override fun convert(helper: BaseViewHolder, item: UnionApplyMessageBean?) {
        item?.let {
            //头像
            val avatarIv = helper.getView<RoundedImageView>(R.id.avatar_iv)!!
            ImageLoader.getInstance().loadWithOptions(avatarIv.context, avatarIv, it.avatar, UiUtils.defaultOptions())

            helper.getView<TextView>(R.id.name_tv)!!.text = it.nick_name

            // 标签
            val userTagsTv = helper.getView<TextView>(R.id.userTagsTxt)
            // Joins the user_tags list into one string. A null list gives null text.
            val userTags = it.user_tags?.run { CollectionUtils.join(this) }
            // The tags view is hidden when the joined text is null or blank. isSelected follows
            // the same flag.
            val showUserTags = userTags != null && !StringUtils.isBlank(userTags)
            userTagsTv.text = userTags
            userTagsTv.visibility = if (showUserTags) View.VISIBLE else View.GONE
            userTagsTv.isSelected = showUserTags

            //申请时间
            val timeTv = helper.getView<TextView>(R.id.time_tv)!!
            // A null create_time is formatted as epoch millis 0.
            timeTv.text = timeTv.context.getString(R.string.txt_apply_time, DateUtils.formatMillis(it.create_time
                    ?: 0, "yyyy-MM-dd HH:mm"))

            val llTags = helper.getView<LinearLayoutCompat>(R.id.ll_tags)!!
            // Rows are recycled, so tag views left from a previous item are released and removed
            // before new ones are added. Without this, tags from other items would pile up in the
            // row.
            if (llTags.childCount > 0) {
                UiUtils.releaseTagViews(llTags)
                llTags.removeAllViews()
            }
            if (it.tags != null && it.tags.isNotEmpty()) {
                UiUtils.addTagViews(mContext, llTags, it.tags)
            }

            val refuseTv = helper.getView<TextView>(R.id.refuse_tv)
            val agreeTv = helper.getView<TextView>(R.id.agree_tv)
            val statusTv = helper.getView<TextView>(R.id.status_tv)
            // The flags start with everything hidden and the text empty. A null apply_status, or
            // one not listed below, therefore hides both buttons and the status label.
            var isRefuseShow = false
            var isAgreeShow = false
            var isTextShow = false
            var text = ""
            // Only WAIT_VERIFY shows the two action buttons. ACCEPTED, REJECTED, AUTO_ACCEPTED,
            // EXPIRED and CANCEL each show a single status string.
            when (it.apply_status) {
                "WAIT_VERIFY" -> {
                    isRefuseShow = true
                    isAgreeShow = true
                    isTextShow = false
                }
                "ACCEPTED" -> {
                    isRefuseShow = false
                    isAgreeShow = false
                    isTextShow = true
                    text = mContext.getString(R.string.txt_agree)
                }
                "REJECTED" -> {
                    isRefuseShow = false
                    isAgreeShow = false
                    isTextShow = true
                    text = mContext.getString(R.string.txt_refuse)
                }
                "AUTO_ACCEPTED" -> {
                    isRefuseShow = false
                    isAgreeShow = false
                    isTextShow = true
                    text = mContext.getString(R.string.txt_auto_agree)
                }
                "EXPIRED" -> {
                    isRefuseShow = false
                    isAgreeShow = false
                    isTextShow = true
                    text = mContext.getString(R.string.txt_already_expire)
                }
                "CANCEL" -> {
                    isRefuseShow = false
                    isAgreeShow = false
                    isTextShow = true
                    text = mContext.getString(R.string.txt_cancel)
                }
            }
            refuseTv.visibility = if (isRefuseShow) View.VISIBLE else View.GONE
            agreeTv.visibility = if (isAgreeShow) View.VISIBLE else View.GONE
            statusTv.visibility = if (isTextShow) View.VISIBLE else View.GONE
            statusTv.text = text
        }
        // Runs outside the let block, so the listeners are registered even when item is null.
        helper.addOnClickListener(R.id.refuse_tv, R.id.agree_tv, R.id.avatar_iv, R.id.name_tv)
    }
}
