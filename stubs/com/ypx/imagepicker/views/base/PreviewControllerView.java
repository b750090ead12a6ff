package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for YImagePicker's PreviewControllerView (the picker is not served by the registry): the plain
 * layout that the picker's bars and controls extend.
 */
public class PreviewControllerView extends FrameLayout {

    public PreviewControllerView(Context context) {
        super(context);
    }
}
