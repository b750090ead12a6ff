/*
 * Binds a fans-group guide message: it shows the attachment's content and styles a join button
 * from joinStatus. Joined state shows a dimmed, smaller, disabled button, and not-joined state
 * shows a highlighted, enabled one. Taps on the button are routed through the adapter's
 * child-click listener registered in convert.
 */
package app.seat

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.room.LantaRenWelviLioGuideAttachment
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

class WelviLioGuideItem : BaseMessageProvider() {
    override fun layout(): Int = R.layout.item_voice_room_fans_group_guide

    override fun viewType(): Int = 134

    override fun convert(helper: DefaultViewHolder, wrapper: IMessageWrapper?, position: Int) {
        val command = CommandAttachmentUtil.getCommand(wrapper)
        // A null command or another attachment type returns before any view is bound.
        if (command !is LantaRenWelviLioGuideAttachment) return

        // joinStatus 为 1 表示已加入
        val joined = command.joinStatus == 1
        helper.setText(R.id.welviLioGuideContentTv, command.content)
        val joinBtn = helper.getView<TextView>(R.id.welviLioGuideJoinBtn)
        // Throws if the layout lacks the join button.
        applyJoinState(joinBtn!!, joined)
        // Registered in both states, but in the joined state the button is disabled, so taps on it
        // do not fire.
        helper.addOnClickListener(R.id.welviLioGuideJoinBtn)
    }

    /**
     * Each branch sets background, text, colour, size and enabled flag, so a recycled button never
     * keeps part of the other state's look.
     */
    private fun applyJoinState(joinBtn: TextView, joined: Boolean) {
        if (joined) {
            joinBtn.setBackgroundResource(R.drawable.bg_voice_room_fans_group_guide_joined)
            joinBtn.setText(R.string.txt_voice_room_fans_group_guide_joined)
            joinBtn.setTextColor(ContextCompat.getColor(mContext, cn.lannenia.im.R.color.white_50))
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            joinBtn.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mContext.resources.getDimension(cn.dorlalin.rtc.R.dimen.dimen_8_dp)
            )
            joinBtn.isEnabled = false
        } else {
            joinBtn.setBackgroundResource(R.drawable.bg_voice_room_fans_group_guide_join)
            joinBtn.setText(R.string.txt_voice_room_fans_group_guide_join)
            joinBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5ae8))
            joinBtn.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mContext.resources.getDimension(cn.dorlalin.rtc.R.dimen.dimen_10_dp)
            )
            joinBtn.isEnabled = true
        }
    }
}
