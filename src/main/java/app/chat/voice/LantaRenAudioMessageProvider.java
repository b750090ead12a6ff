/*
 * Binds chat-room rows for audio message attachments, on top of what ChatRoomUserProvider binds.
 * convert reads the attachment from the message and switches the transcript and convertTextLayout
 * views on the text and its shown flag. It also sets the duration label, makes the transcript
 * copyable by long press and widens the bubble with duration. convertPayloads does a lighter
 * refresh that updates only the duration label when the progressPayload string arrives. The
 * per-row work sits in try blocks that swallow any Throwable, so a bad attachment leaves the row
 * partly bound.
 */
package app.chat.voice;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.chatroom.message.ChatRoomUserProvider;
import app.toast.ToastUtils;
import app.util.AppContextHolder;
import app.util.DensityUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.LantaRenAudioMessageAttachment;
import cn.lannenia.utils.ClipboardUtils;

import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

public class LantaRenAudioMessageProvider extends ChatRoomUserProvider {

    public LantaRenAudioMessageProvider() {
        super(0);
    }

    @Override
    public int viewType() {
        return 133;
    }

    @Override
    public int contentLayout() {
        return R.layout.item_message_voice_room_audio;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        super.convert(helper, item, position);

        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(item);
        // Any other attachment type leaves the row with only what the parent bound.
        if (attachmentBean instanceof LantaRenAudioMessageAttachment) {
            final LantaRenAudioMessageAttachment attachment = (LantaRenAudioMessageAttachment) attachmentBean;

            try {
                final String audioText = attachment.getAudioText();
                // There are three states. With no transcript, both the expand and convert layouts
                // are hidden. A transcript marked for display appears in voiceTextTv with the
                // expand layout. An unshown transcript offers only the convert layout.
                if (TextUtils.isEmpty(audioText)) {
                    helper.setVisible(R.id.expandTextLayout, false)
                            .setVisible(R.id.convertTextLayout, false)
                            .setGone(R.id.voiceTextTv, false);
                } else if (attachment.getShowConvertText()) {
                    helper.setVisible(R.id.expandTextLayout, true)
                            .setVisible(R.id.convertTextLayout, false)
                            .setVisible(R.id.voiceTextTv, true)
                            .setText(R.id.voiceTextTv, audioText);
                } else {
                    helper.setVisible(R.id.expandTextLayout, false)
                            .setVisible(R.id.convertTextLayout, true)
                            .setGone(R.id.voiceTextTv, false);
                }

                // A null duration counts as 0, which hides the label but still formats it.
                long timeSeconds = 0;
                if (attachment.getAudioDuration() != null) {
                    timeSeconds = attachment.getAudioDuration();
                }
                helper.setVisible(R.id.durationTv, timeSeconds > 0);
                helper.setText(R.id.durationTv, mContext.getString(R.string.trend_voice_time, timeSeconds));
                final TextView voiceTextTv = helper.getView(R.id.voiceTextTv);
                if (voiceTextTv != null) {
                    // The listener keeps this bind's audioText, and returning true consumes the
                    // long press even when there is no text to copy.
                    voiceTextTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (!TextUtils.isEmpty(audioText)) {
                                ClipboardUtils.copyText(audioText);
                                ToastUtils.showResourceToast(AppContextHolder.getContext(), R.string.copied);
                            }
                            return true;
                        }
                    });
                }

                // The bubble grows with the audio length.
                final FrameLayout voiceLayout = helper.getView(R.id.voiceLayout);
                final ViewGroup.LayoutParams layoutParams = voiceLayout.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams;
                    // Width in dp grows by 4 per second from 56 at one second: 10 s gives 92 dp
                    // and 0 s gives 52 dp. toIntExact throws on int overflow, the catch below
                    // absorbs it, and the width stays unchanged.
                    final int width = Math.toIntExact(56L + 4 * (timeSeconds - 1));
                    lp.width = DensityUtils.dip2px(AppContextHolder.getContext(), width);
                    voiceLayout.setLayoutParams(lp);
                }

                // Clicks on these three views are registered with the view holder and handled
                // outside this provider.
                helper.addOnClickListener(R.id.convertTextLayout, R.id.expandTextLayout, R.id.voiceLayout);

            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void convertPayloads(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, position, payloads);
        for (Object payload : payloads) {
            if (payload instanceof String) {
                String payloadStr = (String) payload;
                // Other payloads are left to the parent. The attachment is read again here because
                // the payload string carries no data of its own.
                if (TextUtils.equals(payloadStr, progressPayload)) {
                    final IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(item);
                    if (attachmentBean instanceof LantaRenAudioMessageAttachment) {
                        final LantaRenAudioMessageAttachment attachment = (LantaRenAudioMessageAttachment) attachmentBean;
                        try {
                            // Play progress wins over total duration, and total duration wins over
                            // 0. Unlike convert, the label stays visible at 0 because the test
                            // here is >= 0.
                            Long timeSeconds = attachment.getPlayProgress();
                            if (timeSeconds == null) {
                                timeSeconds = attachment.getAudioDuration() != null ? attachment.getAudioDuration() : 0L;
                            }
                            helper.setVisible(R.id.durationTv, timeSeconds >= 0);
                            helper.setText(R.id.durationTv, mContext.getString(R.string.trend_voice_time, timeSeconds));
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Payload string that triggers the duration-only refresh in convertPayloads.
     */
    public static final String progressPayload = "NOTIFY_ROOM_VOICE_MSG_PROGRESS";

    public LantaRenAudioMessageProvider(int i) {
        super(0);
    }
}
