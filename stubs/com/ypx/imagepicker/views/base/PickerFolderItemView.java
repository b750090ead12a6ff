package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for YImagePicker's album row (the picker is not served by the registry): shows the
 * folder's text. The folder and loader are the app's own types and are only handed through.
 */
public class PickerFolderItemView extends FrameLayout {

    private final TextView name;

    public PickerFolderItemView(Context context) {
        super(context);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER_VERTICAL);
        name.setTextColor(Color.BLACK);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Row height in pixels; 0 or less lets the row wrap its content. */
    public int getItemHeight() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Binds the folder. */
    public void e(Object folder, Object imageLoader) {
        name.setText(folder == null ? "" : String.valueOf(folder));
    }

    /** Marks the folder shown now. */
    public void f(Object folder) {
        setSelected(true);
    }
}
