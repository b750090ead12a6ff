/*
 * Binds a list mixing stars, friends and recent contacts into share rows. A star row shows a
 * grouping icon instead of a share button. When the star has channels, the row also holds an
 * embedded, non-scrolling list of them built with ShareUserItemAdapter. Friend and contact rows
 * hide the grouping icon and the channel list and show a share button styled by updateShareButton.
 * A "NOTIFY_CHILDREN" payload refreshes only the parts that depend on selection: for a star,
 * isSelect swaps the grouping icon and shows or hides the channel list; for the other types it
 * restyles the share button.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import androidx.core.content.ContextCompat

class ShareUserListAdapter(data: List<Any>? = null) : BaseQuickAdapter<Any, DefaultViewHolder>(R.layout.layout_share_user_item, data) {
    override fun convert(helper: DefaultViewHolder, itemBean: Any?) {
        var nickName = ""
        var avatar = ""

        // Items of any other type keep an empty name and avatar and leave the grouping icon,
        // channel list and share button shown or hidden as the recycled view had them.
        when (itemBean) {
            is QChatStarInfoBean -> {
                nickName = itemBean.name
                avatar = itemBean.cover
                // Star rows show the grouping icon and hide the share button, the reverse of what
                // the friend and contact branches below do.
                helper.setGone(R.id.grouping_iv, true)
                helper.setGone(R.id.share_tv, false)
                val groupingIv: ImageView = helper.getView(R.id.grouping_iv)
                val recyclerView: RecyclerView = helper.getView(R.id.share_channel_rv)
                val channelList = itemBean.channelList
                // A null channel list and an empty one end the same way: the nested list is hidden
                // and the square grouping icon is shown.
                if (channelList != null) {
                    if (channelList.isNotEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        groupingIv.setImageResource(R.drawable.icon_grouping_x)
                        // The layout manager is set only once per recycled view, so rebinding
                        // reuses it, while the adapter below is replaced on every bind.
                        if (recyclerView.layoutManager == null)
                            // the nested channel list does not scroll on its own
                            recyclerView.layoutManager = object : LinearLayoutManager(mContext) {
                                override fun canScrollVertically(): Boolean = false
                            }

                        // A new child adapter is made on every bind and shares this adapter's
                        // child click listener, so a tap on a channel's share button reaches the
                        // same listener, with the child adapter as the source.
                        val adapter = ShareUserItemAdapter(channelList)
                        adapter.onItemChildClickListener = this.onItemChildClickListener
                        recyclerView.adapter = adapter
                    } else {
                        recyclerView.visibility = View.GONE
                        groupingIv.setImageResource(R.drawable.icon_grouping_sq)
                    }
                } else {
                    recyclerView.visibility = View.GONE
                    groupingIv.setImageResource(R.drawable.icon_grouping_sq)
                }
            }
            is FriendBean -> {
                nickName = itemBean.nick_name ?: ""
                avatar = itemBean.avatar ?: ""

                helper.setGone(R.id.grouping_iv, false)
                helper.setGone(R.id.share_channel_rv, false)
                helper.setGone(R.id.share_tv, true)
                updateShareButton(itemBean.isSelect, helper.getView(R.id.share_tv))
            }
            is ContactMessageWrapper -> {
                nickName = itemBean.nickName
                avatar = itemBean.avatar

                helper.setGone(R.id.grouping_iv, false)
                helper.setGone(R.id.share_channel_rv, false)
                helper.setGone(R.id.share_tv, true)

                val tvShare: TextView = helper.getView(R.id.share_tv)
                updateShareButton(itemBean.isSelect, tvShare)
            }
        }
        helper.setText(R.id.nick_name_tv, nickName)
        ImageLoader.getInstance().loadImage(mContext, helper.getView<RoundedImageView>(R.id.avatar_iv), avatar)
        helper.addOnClickListener(R.id.root_cl)
        helper.addOnClickListener(R.id.avatar_iv)
        helper.addOnClickListener(R.id.share_tv)
        helper.addOnClickListener(R.id.grouping_iv)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: Any?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads?.let {
            for (payload in payloads) {
                if (payload is String && payload == "NOTIFY_CHILDREN") {
                    when (item) {
                        is QChatStarInfoBean -> {
                            val groupingIv: ImageView = helper.getView(R.id.grouping_iv)
                            // For stars, isSelect drives expansion: selected shows the x icon and
                            // the channel list, unselected shows the square icon and hides the
                            // list; unlike convert, this does not look at whether the channel list
                            // has entries.
                            if (item.isSelect) {
                                groupingIv.setImageResource(R.drawable.icon_grouping_x)
                                helper.setGone(R.id.share_channel_rv, true)
                            } else {
                                groupingIv.setImageResource(R.drawable.icon_grouping_sq)
                                helper.setGone(R.id.share_channel_rv, false)
                            }

                        }
                        is FriendBean -> {
                            updateShareButton(item.isSelect, helper.getView(R.id.share_tv))
                        }
                        is ContactMessageWrapper -> {
                            val tvShare: TextView = helper.getView(R.id.share_tv)
                            updateShareButton(item.isSelect, tvShare)
                        }
                    }
                }
            }
        }
    }

    /**
     * Selected rows show the already-shared text in grey on a light shape, and unselected rows
     * show the share text in teal on a selector background.
     */
    fun updateShareButton(isSelect: Boolean, tvShare: TextView) {
        if (isSelect) {
            tvShare.text = mContext.getString(R.string.txt_have_share)
            tvShare.setBackgroundResource(R.drawable.shape_f4f8fb_r12)
            tvShare.setTextColor(ContextCompat.getColor(mContext, R.color.color_c1c1c1))
        } else {
            tvShare.text = mContext.getString(R.string.txt_share)
            tvShare.setBackgroundResource(R.drawable.selector_00c6e7_f2f5fb_r25)
            tvShare.setTextColor(ContextCompat.getColor(mContext, R.color.color_17d2de))
        }
    }
}
