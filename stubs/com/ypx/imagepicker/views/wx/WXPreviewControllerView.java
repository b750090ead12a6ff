package com.ypx.imagepicker.views.wx;

import android.content.Context;

import com.ypx.imagepicker.views.base.PreviewControllerView;

/**
 * Stand-in for YImagePicker's WeChat-style WXPreviewControllerView (the picker is not served by the registry):
 * the plain PreviewControllerView.
 */
public class WXPreviewControllerView extends PreviewControllerView {

    public WXPreviewControllerView(Context context) {
        super(context);
    }
}
