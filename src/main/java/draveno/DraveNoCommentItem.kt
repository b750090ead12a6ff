/*
 * Binds one top-level comment row: avatar, gradient nickname, formatted time, text, like state and
 * a nested list of preview replies. The constructor lambdas decide reply access. The outer one
 * applies to this row, and the inner one is passed down to the child reply adapter. A payload
 * update for likes refreshes only the like view. A full bind rebuilds the nested reply adapter
 * each time.
 */
package draveno

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.draveno.DraveNoCommentsBean
import cn.lannenia.peanut.module.draveno.adapter.DraveNoChildCommentAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.chat.safe.AccountManager
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.gradient.GradientMultiView
import java.util.Date

open class DraveNoCommentItem(val commentCanReply: () -> Boolean, val childCommentCanReply:(item:DraveNoCommentsBean)->Boolean) : BaseItemProvider<DraveNoCommentsBean, DefaultViewHolder>() {
    override fun viewType(): Int {
        return 101
    }

    override fun layout(): Int {
        return R.layout.item_draveno_comment
    }

    override fun convert(holder: DefaultViewHolder, data: DraveNoCommentsBean, position: Int) {
        val avatarIv = holder.getView<RoundedImageView>(R.id.iv_avatar)
        val nickNameTv = holder.getView<GradientMultiView>(R.id.tv_name)
        val createTimeTv = holder.getView<TextView>(R.id.tv_time)
        val commentContentTv = holder.getView<TextView>(R.id.tv_content)
        val commentMoreTv = holder.getView<TextView>(R.id.tv_load_more)
        val replyRv = holder.getView<RecyclerView>(R.id.child_comment_rv)
        ImageLoader.getInstance().displayImage(mContext, avatarIv, data.avatar)
        UiUtils.setGradientText(nickNameTv, data.nick_name, null)
        // create_time is passed to Date as epoch milliseconds, and the template's second argument
        // is always an empty string here.
        createTimeTv.text=mContext.getString(R.string.txt_time_areas, DateUtils.formatDate(Date(data.create_time)),"")
        if (data.text_content.isNullOrEmpty()) {
            commentContentTv.visibility = View.GONE
        } else {
            commentContentTv.visibility = View.VISIBLE
            commentContentTv.text = data.text_content
        }
        val replyDetailInfo = data.reply_detail_info
        val replyItemList = replyDetailInfo?.reply_item_list
        // Both the reply list and the "more" link are hidden when reply info is missing or its
        // item list is null or empty.
        if (replyDetailInfo == null || replyItemList.isNullOrEmpty()) {
            replyRv.visibility = View.GONE
            commentMoreTv.visibility = View.GONE
        } else {
            replyRv.visibility = View.VISIBLE
            bindChildComments(data, replyItemList, replyRv)
            // The link counts replies not yet shown: with total 12 and 3 preview items it reads 9.
            // When total does not exceed the preview size, the link is hidden.
            if (replyDetailInfo.total > replyItemList.size) {
                commentMoreTv.visibility = View.VISIBLE
                commentMoreTv.text = mContext.getString(
                    R.string.txt_expansion_reply,
                    replyDetailInfo.total - replyItemList.size
                )
            } else {
                commentMoreTv.visibility = View.GONE
            }
        }
        // The mine tag follows whether the comment's uid equals the current account uid.
        // commentCanReply is invoked twice, once for the reply label and once for whether the root
        // is enabled.
        holder.setGone(R.id.tagMineTv, data.uid == AccountManager.getUid4())
            .setGone(R.id.tv_reply, commentCanReply.invoke())
            .setEnabled(R.id.cs_root, commentCanReply.invoke())
        // itemCount - 1 equals position only for the final row, so the last row gets the opposite
        // flag from all others. Nothing is set when no adapter is bound.
        holder.bindingAdapter?.let {
            holder.setGone(R.id.child_comment_tv_view, it.itemCount - 1 != position)
        }
        bindLikeCount(holder, data)
        holder.addOnClickListener(
            R.id.tv_load_more,
            R.id.iv_avatar,
            R.id.cs_root,
            R.id.likeTv
        )
        holder.addOnLongClickListener(R.id.cs_root)
    }

    /**
     * Each payload equal to "payload_like" rebinds the like view only, so the nested reply adapter
     * is not rebuilt.
     */
    override fun convertPayloads(holder: DefaultViewHolder, data: DraveNoCommentsBean, position: Int, payloads: List<Any>) {
        super.convertPayloads(holder, data, position, payloads)
        for (payloadItem in payloads) {
            if (payloadItem == "payload_like"){
                bindLikeCount(holder,data)
            }
        }
    }

    fun bindLikeCount(holder: DefaultViewHolder, data: DraveNoCommentsBean){
        val likeTv=holder.getView<TextView>(R.id.likeTv)
        // A count of 0 or less shows empty text instead of a number. The view is selected only
        // when comment_like_status is exactly 1.
        likeTv.text=if (data.comment_like_count>0) data.comment_like_count.toString() else ""
        likeTv.isSelected= data.comment_like_status==1
    }

    /**
     * Returns null by default; a subclass overrides it to receive child clicks from the nested
     * reply rows, since it is read on every full bind.
     */
    open fun getOnItemChildClickListener():BaseQuickAdapter.OnItemChildClickListener?{
        return null
    }

    fun bindChildComments(pComment: DraveNoCommentsBean, data: List<DraveNoCommentsBean>, recyclerView: RecyclerView) {
        // A new adapter and layout manager are created on each full bind, carrying the parent
        // comment and childCommentCanReply into the reply rows.
        val childCommentAdapter = DraveNoChildCommentAdapter(pComment,data,childCommentCanReply)
        childCommentAdapter.onItemChildClickListener=getOnItemChildClickListener()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = childCommentAdapter
    }
}
