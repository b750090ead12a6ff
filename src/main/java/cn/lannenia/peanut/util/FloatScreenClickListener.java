/*
 * Click handler that ignores the clicked view and hands its stored CommonFloatScreenMsgAttachment
 * to the owner's openSchema method.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import cn.lannenia.im.custom.fscreen.CommonFloatScreenMsgAttachment;

public final class FloatScreenClickListener implements View.OnClickListener {
    public final StringUtils owner;
    /**
     * Set once in the constructor, so each click reuses this same attachment.
     */
    public final CommonFloatScreenMsgAttachment attachment;

    public FloatScreenClickListener(StringUtils isVolumeWheel, CommonFloatScreenMsgAttachment commonFloatScreenMsgAttachment) {
        this.owner = isVolumeWheel;
        this.attachment = commonFloatScreenMsgAttachment;
    }

    @Override
    public final void onClick(View it) {
        this.owner.openSchema(this.attachment);
    }
}
