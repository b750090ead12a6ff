/*
 * Builds the comment detail list from a mixed List<Any> by giving each element a view type based
 * on its class. Titles, empty states and comment beans each have their own type, and anything else
 * falls to TYPE_DEFAULT. The two reply callbacks are handed to the comment provider, which decides
 * whether the top-level comment and each child comment offer a reply.
 */
package cn.lannenia.peanut.module.draveno.adapter

import cn.lannenia.peanut.bean.draveno.DraveNoCommentsBean
import cn.lannenia.peanut.bean.draveno.DraveNoDetailEmpty
import cn.lannenia.peanut.bean.draveno.DraveNoDetailTitle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import draveno.DraveNoCommentEmptyProvider
import draveno.DraveNoCommentItem
import draveno.DraveNoEmptyStateProvider
import draveno.DraveNoTitleProvider

class DraveNoDetailAdapter(
    data: List<Any>?,
    val commentCanReply: () -> Boolean,
    val childCommentCanReply: (DraveNoCommentsBean) -> Boolean
) : MultipleItemRvAdapter<Any, DefaultViewHolder>(data) {

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_TITLE = 100 //标题
        const val TYPE_COMMENT = 101 //评论
        const val TYPE_EMPTY = 102 //空状态

        const val PAYLOAD_LIKE = "payload_like" //点赞刷新
    }

    /**
     * finishInitialize calls registerItemProvider. The constructor properties used there are
     * already set, because Kotlin assigns primary-constructor properties before init blocks run.
     */
    init {
        finishInitialize()
    }

    override fun getViewType(any: Any): Int {
        return when {
            any is DraveNoDetailTitle -> TYPE_TITLE
            any is DraveNoDetailEmpty -> TYPE_EMPTY
            any is DraveNoCommentsBean -> TYPE_COMMENT
            else -> TYPE_DEFAULT
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(DraveNoEmptyStateProvider())
        mProviderDelegate.registerProvider(DraveNoTitleProvider())
        // This anonymous subclass returns this adapter's child-click listener, so a listener set
        // on DraveNoDetailAdapter also receives clicks from inside comment items.
        mProviderDelegate.registerProvider(object : DraveNoCommentItem(
            commentCanReply = commentCanReply,
            childCommentCanReply = childCommentCanReply
        ) {
            override fun getOnItemChildClickListener(): BaseQuickAdapter.OnItemChildClickListener? {
                return this@DraveNoDetailAdapter.getOnItemChildClickListener()
            }
        })
        mProviderDelegate.registerProvider(DraveNoCommentEmptyProvider())
    }
}
