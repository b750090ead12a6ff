/*
 * Binds team seats. It runs the CP seat binding first, then always hides the mute icon and passes
 * the active-animation view to ImageLoader.
 */
package lantaren.seat

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

class TeamSeatFunc : CpSeatFunc() {
    override fun bindSeat(context: Context, viewHolder: BaseViewHolder, seat: LantaRenSeat, index: Int) {
        // The parent call comes first, so the border and nickname styling are in place before the
        // team-specific views are changed.
        super.bindSeat(context, viewHolder, seat, index)
        viewHolder.getView<View>(R.id.iv_mute_status)?.let {
            it.isVisible = false
        }
        viewHolder.getView<SVGAImageView>(R.id.lottie_active)?.let {
            ImageLoader.getInstance().loadInto(context, it)
        }
    }
}
