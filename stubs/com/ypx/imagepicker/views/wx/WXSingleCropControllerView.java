package com.ypx.imagepicker.views.wx;

import android.content.Context;

import com.ypx.imagepicker.views.base.SingleCropControllerView;

/**
 * Stand-in for YImagePicker's WeChat-style WXSingleCropControllerView (the picker is not served by the registry):
 * the plain SingleCropControllerView.
 */
public class WXSingleCropControllerView extends SingleCropControllerView {

    public WXSingleCropControllerView(Context context) {
        super(context);
    }
}
