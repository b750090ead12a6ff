/*
 * Click handler that, whatever view is clicked, hands the stored BlindFloatScreenMsgAttachment to
 * the owner's openSchema method.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import cn.lannenia.im.custom.fscreen.BlindFloatScreenMsgAttachment;

public final class BlindFloatScreenClickListener implements View.OnClickListener {
    public final StringUtils owner;
    /**
     * Both fields are final and set once, so every click passes the same attachment to the same
     * owner.
     */
    public final BlindFloatScreenMsgAttachment attachment;

    public BlindFloatScreenClickListener(StringUtils isVolumeWheel, BlindFloatScreenMsgAttachment blindFloatScreenMsgAttachment) {
        this.owner = isVolumeWheel;
        this.attachment = blindFloatScreenMsgAttachment;
    }

    @Override
    public final void onClick(View it) {
        this.owner.openSchema(this.attachment);
    }
}
