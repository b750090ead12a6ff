package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ypx.imagepicker.bean.ImageItem;

/**
 * Stand-in for YImagePicker's grid cell (the picker is not served by the registry), under the
 * method names the app's adapters call: the thumbnail of an item, with a check box that shows
 * whether it is selected and its selection number. The picker's config and presenter are the
 * app's own types and are only handed through.
 */
public class PickerItemView extends FrameLayout {

    private final ImageView thumbnail;
    private final TextView checkBox;
    private int position;
    private RecyclerView.Adapter<?> adapter;

    public PickerItemView(Context context) {
        super(context);
        thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkBox = new TextView(context);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setTextColor(Color.WHITE);
        checkBox.setBackgroundColor(Color.GRAY);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(checkBox, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public View getCheckBoxView() {
        return checkBox;
    }

    /** The camera cell shown before the images. */
    public View g(Object config, Object presenter) {
        TextView camera = new TextView(getContext());
        camera.setGravity(Gravity.CENTER);
        camera.setText("+");
        camera.setTextColor(Color.WHITE);
        camera.setBackgroundColor(Color.DKGRAY);
        return camera;
    }

    /** Binds the item's thumbnail. */
    public void h(ImageItem item, Object presenter, Object config) {
        if (item == null) {
            thumbnail.setImageDrawable(null);
            return;
        }
        Glide.with(thumbnail).load(item.o() != null ? item.o() : item.p).into(thumbnail);
    }

    /** Shows the selection: the number counts from 1. */
    public void f(ImageItem item, boolean selected, int selectIndex) {
        checkBox.setSelected(selected);
        checkBox.setBackgroundColor(selected ? Color.rgb(0x1A, 0xAD, 0x19) : Color.GRAY);
        checkBox.setText(selected ? String.valueOf(selectIndex + 1) : "");
        thumbnail.setAlpha(1f);
    }

    /** Greys out an item that can't be picked now (a non-zero code from the selection checks). */
    public void e(ImageItem item, int disableCode) {
        thumbnail.setAlpha(disableCode != 0 ? 0.4f : 1f);
    }
}
