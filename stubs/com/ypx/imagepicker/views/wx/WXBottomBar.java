package com.ypx.imagepicker.views.wx;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerControllerView;

/**
 * Stand-in for YImagePicker's WeChat-style WXBottomBar (the picker is not served by the registry):
 * the plain PickerControllerView.
 */
public class WXBottomBar extends PickerControllerView {

    public WXBottomBar(Context context) {
        super(context);
    }
}
