/*
 * Hides the converted text of a voice comment when its popup collapses, then redraws that row. A
 * CommentsBean target refreshes the fragment's adapter and a TrendCommentBean target refreshes the
 * child adapter passed in, so position must be the row index in that list.
 */
package cn.lannenia.peanut.module.trend.ui

import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.peanut.bean.trend.TrendCommentBean
import cn.lannenia.peanut.dialog.VoiceConvertTextCollapsePopup
import cn.lannenia.peanut.module.trend.adapter.TrendChildCommentAdapter

/**
 * 评论文字转换回调
 */
class CommentConvertCallback(
    private val target: Any?,
    private val fragment: TrendDetailFragment,
    private val position: Int,
    private val adapter: TrendChildCommentAdapter?
) : VoiceConvertTextCollapsePopup.CollapseCallback {
    
    override fun onCollapse() {
        // Any other target, null included, is ignored, and a null adapter skips the redraw.
        when (target) {
            is CommentsBean -> {
                target.showConvertText = false
                fragment.adapter?.notifyItemChanged(position)
            }
            is TrendCommentBean -> {
                target.showConvertText = false
                adapter?.notifyItemChanged(position)
            }
        }
    }
}
