/*
 * Styles CP seat items on top of SingSeatItem. The avatar border and the nickname background are
 * chosen by the seat user's sex, and the nickname gets the seat index in front of it. Preview
 * seats skip this, and their nickname background is hidden. bindSeat and bindSeatFull both use
 * applyAvatarBorder, so the border color rule lives in one place. Each view is fetched by id and
 * skipped when it is missing or of another type.
 */
package lantaren.seat

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.seat.SingSeatItem
import app.lantaren.game.LantaRenSeatPreviewGuideManager
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.view.gradient.GradientMultiView

open class CpSeatFunc : SingSeatItem() {
    override fun bindSeat(context: Context, viewHolder: BaseViewHolder, seat: LantaRenSeat, index: Int) {
        viewHolder.getView<View>(R.id.iv_avatar)?.let {
            if (it is AvatarView) {
                // Preview seats keep whatever border the view already has.
                if (!LantaRenSeatPreviewGuideManager.isPreviewSeat(seat)) {
                    applyAvatarBorder(context, it, seat)
                }
            }
        }

        viewHolder.getView<View>(R.id.nick_bg_view)?.let { view ->
            if (LantaRenSeatPreviewGuideManager.isPreviewSeat(seat)) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                // A missing user or a uid of 0 counts as an empty seat. Otherwise sex 1 picks the
                // boy drawable, and any other value, null included, picks the girl drawable.
                val res = if ((seat.user?.uid ?: 0L) == 0L)
                    R.drawable.cp_nick_bg_empty
                else {
                    if (seat.user?.sex == 1) R.drawable.cp_nick_bg_boy else R.drawable.cp_nick_bg_girl
                }
                view.setBackgroundResource(res)
            }
        }

        viewHolder.getView<View>(cn.dorlalin.rtc.R.id.tv_nick)?.let { multiView ->
            if (multiView is GradientMultiView && !LantaRenSeatPreviewGuideManager.isPreviewSeat(seat)) {
                val collectView = multiView.gradientDazzlingTextView
                if ((seat.user?.uid ?: 0L) != 0L) {
                    // This prepends to the text the view holds at this point. With index 3 and
                    // text "Ann" the result is "3 Ann". Empty seats keep their text unchanged.
                    collectView.text = "${seat.index} " + collectView.text
                }
            }
        }
    }

    fun applyAvatarBorder(context: Context, avatarView: AvatarView, seat: LantaRenSeat) {
        // Sex 1 picks the first color resource. Any other value, null included, picks the second.
        val borderColor = ContextCompat.getColor(
            context,
            if (seat.user?.sex == 1) cn.lannenia.im.R.color.color_249aff else cn.lannenia.im.R.color.color_ff65a7
        )
        // The border is 2f wide. bindSeatFull undoes it with color 0 and width 0.
        avatarView.setBorder(borderColor, 2f)
    }

    override fun bindSeatFull(
        context: Context, viewHolder: BaseViewHolder,
        seat: LantaRenSeat,
        index: Int, updateOnly: Boolean
    ) {
        viewHolder.getView<View>(R.id.iv_avatar)?.let {
            if (it is AvatarView) {
                if (updateOnly) {
                    // When updateOnly is true the border is cleared, not redrawn.
                    it.setBorder(0, 0f)
                } else {
                    applyAvatarBorder(context, it, seat)
                }
            }
        }
    }
}
