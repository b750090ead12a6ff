/*
 * Builds the header row of the comment section. The item data is only the comment count, passed as
 * a Number; convert unwraps it and hands it to bindCommentEmpty. That method writes the count into
 * the title, picks the background and a light or dark empty icon, and shows the empty view only
 * when the count is zero or less. The plainStyle flag, set at construction, hides the title and
 * replaces the rounded background with plain white.
 */
package trend.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.sweet.R
import cn.dorlalin.rtc.R as RtcR
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendCommentEmptyProvider(private var plainStyle: Boolean) :
    BaseItemProvider<Any, BaseViewHolder>() {

    override fun layout(): Int {
        return R.layout.trend_comment_empty
    }

    override fun viewType(): Int {
        return 101
    }

    /**
     * Both casts throw if the adapter passes a holder that is not a DefaultViewHolder or data that
     * is not a Number.
     */
    override fun convert(holder: BaseViewHolder, o: Any, position: Int) {
        bindCommentEmpty(holder as DefaultViewHolder, (o as Number).toInt(), position)
    }

    fun bindCommentEmpty(
        helper: DefaultViewHolder,
        commentCount: Int,
        position: Int
    ) {
        helper.setText(
            R.id.comment_title_tv,
            mContext.getString(R.string.text_comment_title, commentCount)
        )
            .setVisible(R.id.comment_title_tv, !plainStyle)
            .apply {
                helper.getView<ConstraintLayout>(R.id.root_layout).let { layout ->
                    layout.background = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.shape_white_tr12
                    )
                    // The rounded drawable is set again on every bind, so a recycled view that was
                    // plain before gets it back. plainStyle then overrides it with a flat white
                    // color.
                    if (plainStyle) {
                        layout.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                RtcR.color.white
                            )
                        )
                    }
                }
                helper.getView<EmptyView>(RtcR.id.empty_view).apply {
                    val themeStatus =
                        if (UiUtils.isDarkMode(mContext)) R.drawable.default_img_no_message_dark else R.drawable.default_img_no_message
                    setEmptyIcon(themeStatus)
                }
                // A true argument shows the view, so the empty view appears for a count of 0 and
                // stays hidden for a count of 3.
                helper.setGone(RtcR.id.empty_view, commentCount <= 0)
            }
    }
}
