/*
 * Binds a click to one float-screen message attachment. When the view is clicked, the helper's
 * openSchema receives that same attachment.
 */
package cn.lannenia.peanut.util;

import android.view.View;

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment;

public final class FloatScreenMsgClickListener22 implements View.OnClickListener {
    /**
     * Fixed at construction, so every click on the view opens this same attachment.
     */
    public final FloatScreenMsgAttachment attachment;
    public final FloatScreenMsgHelper presenter;

    public FloatScreenMsgClickListener22(FloatScreenMsgHelper floatScreenMsgHelper, FloatScreenMsgAttachment floatScreenMsgAttachment) {
        this.presenter = floatScreenMsgHelper;
        this.attachment = floatScreenMsgAttachment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the stored helper and the stored attachment are used.
        this.presenter.openSchema(this.attachment);
    }
}
