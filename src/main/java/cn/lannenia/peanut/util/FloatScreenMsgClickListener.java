/*
 * Click handler that ignores the clicked view and passes its stored FloatScreenMsgAttachment to
 * the owner's handleAttachmentClick method.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment;

public final class FloatScreenMsgClickListener implements View.OnClickListener {
    public final StringUtils owner;
    /**
     * Both fields are final and assigned once, so every click forwards the same attachment.
     */
    public final FloatScreenMsgAttachment attachment;

    public FloatScreenMsgClickListener(StringUtils isVolumeWheel, FloatScreenMsgAttachment floatScreenMsgAttachment) {
        this.owner = isVolumeWheel;
        this.attachment = floatScreenMsgAttachment;
    }

    @Override
    public final void onClick(View it) {
        this.owner.handleAttachmentClick(this.attachment);
    }
}
