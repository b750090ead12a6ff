package com.ypx.imagepicker.views.wx;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerItemView;

/**
 * Stand-in for YImagePicker's WeChat-style WXItemView (the picker is not served by the registry):
 * the plain PickerItemView.
 */
public class WXItemView extends PickerItemView {

    public WXItemView(Context context) {
        super(context);
    }
}
