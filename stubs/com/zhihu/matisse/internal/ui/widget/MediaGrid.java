/*
 * Thumbnails load through Glide with the resize and placeholder from PreBindInfo, whereas
 * Matisse's cell goes through its configured image engine and also shows GIF and video-duration
 * marks, which this stub never draws.
 */
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.internal.entity.Item;

/**
 * Stand-in for Matisse's grid cell (Matisse is not served by the registry): the item's thumbnail
 * and a check view, each reporting its taps to the listener.
 */
public class MediaGrid extends FrameLayout {

    public interface OnMediaGridClickListener {
        void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder);

        void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder);
    }

    public static class PreBindInfo {
        final int resize;
        final Drawable placeholder;
        /**
         * Stored but never read: Matisse's cell hands it to the check view to turn on numbered
         * checks.
         */
        final boolean checkViewCountable;
        final RecyclerView.ViewHolder viewHolder;

        public PreBindInfo(int resize, Drawable placeholder, boolean checkViewCountable,
                           RecyclerView.ViewHolder viewHolder) {
            this.resize = resize;
            this.placeholder = placeholder;
            this.checkViewCountable = checkViewCountable;
            this.viewHolder = viewHolder;
        }
    }

    private final ImageView thumbnail;
    private final CheckView checkView;
    private PreBindInfo preBindInfo;
    private Item media;
    private OnMediaGridClickListener listener;

    public MediaGrid(Context context) {
        this(context, null);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkView = new CheckView(context);
        checkView.setGravity(Gravity.CENTER);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(checkView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        thumbnail.setOnClickListener(v -> {
            if (listener != null && preBindInfo != null) {
                listener.onThumbnailClicked(thumbnail, media, preBindInfo.viewHolder);
            }
        });
        checkView.setOnClickListener(v -> {
            if (listener != null && preBindInfo != null) {
                listener.onCheckViewClicked(checkView, media, preBindInfo.viewHolder);
            }
        });
    }

    public void preBindMedia(PreBindInfo info) {
        preBindInfo = info;
    }

    public void bindMedia(Item item) {
        media = item;
        int resize = preBindInfo != null ? preBindInfo.resize : 0;
        Drawable placeholder = preBindInfo != null ? preBindInfo.placeholder : null;
        if (resize > 0) {
            Glide.with(thumbnail).load(item.c).placeholder(placeholder).override(resize).centerCrop().into(thumbnail);
        } else {
            Glide.with(thumbnail).load(item.c).placeholder(placeholder).centerCrop().into(thumbnail);
        }
    }

    public Item getMedia() {
        return media;
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        this.listener = listener;
    }

    public void setCheckEnabled(boolean enabled) {
        checkView.setEnabled(enabled);
    }

    public void setCheckedNum(int checkedNum) {
        checkView.setCheckedNum(checkedNum);
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }
}
