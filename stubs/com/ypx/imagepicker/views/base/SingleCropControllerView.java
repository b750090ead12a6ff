package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for YImagePicker's SingleCropControllerView (the picker is not served by the registry): the plain
 * layout that the picker's bars and controls extend.
 */
public class SingleCropControllerView extends FrameLayout {

    public SingleCropControllerView(Context context) {
        super(context);
    }
}
