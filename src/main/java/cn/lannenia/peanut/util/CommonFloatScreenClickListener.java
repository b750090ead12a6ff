/*
 * Click handler that ignores the clicked view and passes its stored CommonFloatScreenMsgAttachment
 * to the owner's openSchema method.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import cn.lannenia.im.custom.fscreen.CommonFloatScreenMsgAttachment;

public final class CommonFloatScreenClickListener implements View.OnClickListener {
    public final StringUtils owner;
    /**
     * Both fields are final and set once in the constructor, so every click reuses the same
     * attachment and owner.
     */
    public final CommonFloatScreenMsgAttachment attachment;

    public CommonFloatScreenClickListener(StringUtils isVolumeWheel, CommonFloatScreenMsgAttachment commonFloatScreenMsgAttachment) {
        this.owner = isVolumeWheel;
        this.attachment = commonFloatScreenMsgAttachment;
    }

    @Override
    public final void onClick(View it) {
        this.owner.openSchema(this.attachment);
    }
}
