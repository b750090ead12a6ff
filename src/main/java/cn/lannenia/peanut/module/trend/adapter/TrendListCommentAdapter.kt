/*
 * Renders the short comment preview under a trend item. Holder positions 0, 1 and 3 show the
 * formatted author name plus the content. Position 2 hides the name and shows a gray hint built
 * from hintCount. Positions above 3 return before binding. A tap on any bound row calls the
 * optional OnCommentClickListener.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TrendListCommentAdapter(list: MutableList<CommentsBean>?, private val hintCount: Int,
                              private val listener: TrendListCommentAdapter.OnCommentClickListener?) : BaseQuickAdapter<CommentsBean, BaseViewHolder>(R.layout.layout_trend_list_comment_item, list) {
    override fun convert(helper: BaseViewHolder, item: CommentsBean?) {
        if (item == null) return
        if (helper.position > 3) {
            return
        }
        val nameTv = helper.getView<TextView>(R.id.trend_list_comment_name_tv)
        val descTv = helper.getView<TextView>(R.id.trend_list_comment_desc_tv)
        // The description's original colors are captured once, from the first view bound. A holder
        // reused after showing position 2 can then restore them instead of keeping the gray.
        if (defaultDescColors == null) defaultDescColors = descTv.textColors
        nameTv.text = mContext.getString(R.string.text_trend_comment_name, item.author?.nick_name)
        descTv.text = item.content
        if (helper.position == 2) {
            //隐藏评论作者名字
            nameTv.visibility = View.GONE
            descTv.text = mContext.getString(R.string.trend_comment_hint, hintCount)
            descTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
        } else {
            nameTv.visibility = View.VISIBLE
            defaultDescColors?.let { descTv.setTextColor(it) }
        }
        // The listener is read through getListener() at tap time, and the tap does nothing when it
        // is null.
        helper.itemView.setOnClickListener {
            if (getListener() != null) {
                getListener()?.onCommentClick()
            }
        }
    }

    private var defaultDescColors: ColorStateList? = null

    fun getListener(): OnCommentClickListener? {
        return listener
    }

    interface OnCommentClickListener {
        fun onCommentClick()
    }
}
