/*
 * Renders a voice card row as view type 102, with a play button, duration text, and swapping
 * lottie and wave views. A full convert always draws the stopped look, showing remainDuration or,
 * if that is null, audioDuration. Partial binds through convertPayloads switch to the playing
 * look, back to the stopped look, or count down by one second per progress payload. The countdown
 * is written into the attachment's remainDuration, which later stop payloads and full converts
 * read back.
 */
package app.evdeza

import app.chat.voice.MessageMenuHelper
import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.EvdeZaHeartBeatCardAttachment
import com.airbnb.lottie.LottieAnimationView
import com.lannenia.base.adapter.DefaultViewHolder

class EvdeZaHeartBeatConverter : BaseMessageProvider() {
    override fun viewType(): Int {
        return 102
    }

    override fun layout(): Int {
        return R.layout.include_wishing_house_heart_beat_card
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper?, position: Int) {
        if (data == null) {
            return
        }
        // The listener is added before the type check, so playImg is clickable even when the
        // command is not this card type.
        helper.addOnClickListener(R.id.playImg)
        val attachment = CommandAttachmentUtil.getCommand(data)
        if (attachment != null && attachment is EvdeZaHeartBeatCardAttachment) {
            // If playback is running, a full rebind still resets the icon and views to the stopped
            // state.
            helper.setText(R.id.contentTv, attachment.content)
                .setText(
                    R.id.durationTV, MessageMenuHelper.formatDuration(
                        attachment.remainDuration ?: attachment.audioDuration
                    )
                )
                .setImageResource(R.id.playImg, R.drawable.ic_res_crystal_card_play)
                .setGone(R.id.lottieView, false)
                .setGone(R.id.waveImg, true)
        }
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: IMessageWrapper?,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // The base handling runs first, then the card-specific payloads below.
        super.convertPayloads(helper, data, position, payloads)
        if (data == null || payloads.isEmpty()) {
            return
        }
        // Only the first payload is examined; any later ones in the list are ignored.
        val payload = payloads[0]
        // This is an equals comparison on Any?, so only a String with exactly this value matches.
        if (payload == "UPDATE_WISHING_HOUSE_PLAY_STATUS") {
            helper.setImageResource(R.id.playImg, R.drawable.ic_res_crystal_card_pause)
                .setGone(R.id.lottieView, true)
                .setGone(R.id.waveImg, false)
            val lottieView = helper.getView<LottieAnimationView>(R.id.lottieView)
            // The animation starts only on the play payload and is cancelled only on the stop
            // payload.
            lottieView.playAnimation()
        } else if (payload == "UPDATE_WISHING_HOUSE_STOP_STATUS") {
            val attachment = CommandAttachmentUtil.getCommand(data)
            if (attachment != null && attachment is EvdeZaHeartBeatCardAttachment) {
                helper.setImageResource(R.id.playImg, R.drawable.ic_res_crystal_card_play)
                    .setGone(R.id.lottieView, false)
                    .setGone(R.id.waveImg, true)
                    .setText(
                        R.id.durationTV, MessageMenuHelper.formatDuration(
                            if (attachment.remainDuration == null) attachment.audioDuration else attachment.remainDuration ?: 0L
                        )
                    )
                val lottieView = helper.getView<LottieAnimationView>(R.id.lottieView)
                lottieView.cancelAnimation()
            }
        } else if (payload == "UPDATE_WISHING_HOUSE_PLAY_PROGRESS") {
            val attachment = CommandAttachmentUtil.getCommand(data)
            if (attachment != null && attachment is EvdeZaHeartBeatCardAttachment) {
                // Example: remainDuration null and audioDuration 5000 gives 4000, then 3000 on the
                // next tick, down to 0.
                val duration =
                    (if (attachment.remainDuration == null) attachment.audioDuration else attachment.remainDuration ?: 0L) - 1000
                // From 0 the next tick gives -1000, which fails this check, so the value stays at
                // 0 and the text is not rewritten. Nothing in this class sets it back to null.
                if (duration >= 0) {
                    attachment.remainDuration = duration
                    helper.setText(
                        R.id.durationTV,
                        MessageMenuHelper.formatDuration(if (attachment.remainDuration == null) 0L else attachment.remainDuration ?: 0L)
                    )
                }
            }
        }
    }
}
