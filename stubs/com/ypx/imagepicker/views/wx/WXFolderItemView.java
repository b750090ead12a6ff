package com.ypx.imagepicker.views.wx;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerFolderItemView;

/**
 * Stand-in for YImagePicker's WeChat-style WXFolderItemView (the picker is not served by the registry):
 * the plain PickerFolderItemView.
 */
public class WXFolderItemView extends PickerFolderItemView {

    public WXFolderItemView(Context context) {
        super(context);
    }
}
