/*
 * Binds each cell of a photo-picker grid. An item of type 1 becomes a fixed camera tile. Any other
 * item has its image loaded from its path by the shared loader, and when it is selected it gets an
 * overlay and a numbered badge. setSelectionState supplies the loader, the mode and the
 * selected-path list that convert reads, so it must be called before non-camera items are bound.
 */
package cn.lannenia.peanut.module.trend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lannenia.common.image.TuKuImageView;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.trend.SelectPhotoFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import app.animation4.ImageLoader2;

public class PhotoListAdapter extends BaseQuickAdapter<SelectPhotoFragment.MediaItem2, BaseViewHolder> {
    public ImageLoader2 imageLoader;
    public boolean multiSelect;
    public ArrayList<String> selectedPaths;

    public PhotoListAdapter() {
        super(R.layout.item_selecte_photo);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SelectPhotoFragment.MediaItem2 mediaItem2) {
        TuKuImageView tuKuImageView = (TuKuImageView) baseViewHolder.getView(R.id.iv_image);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_count);
        View view = baseViewHolder.getView(R.id.view_blur);
        // Type 1 is the camera entry
        if (mediaItem2.type == 1) {
            tuKuImageView.setBackgroundColor(this.mContext.getResources().getColor(R.color.color_5a5a5a));
            tuKuImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tuKuImageView.setImageResource(R.drawable.icon_camera_white);
            // 8 is View.GONE, so the camera tile never shows the selection overlay.
            view.setVisibility(8);
            textView.setBackgroundResource(R.drawable.shape_circle_1c1c1c30_s1);
            textView.setText("");
            // Returning here skips image loading and the selection badge for the camera tile.
            return;
        }
        tuKuImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The loader must already have been set through setSelectionState, because this call does
        // not check it for null.
        this.imageLoader.load(tuKuImageView, mediaItem2.path, R.drawable.blank, mediaItem2.dateAdded, !this.multiSelect);
        if (mediaItem2.selected) {
            view.setVisibility(0);
            textView.setBackgroundResource(R.drawable.shape_circle_1f46ff_s1);
            ArrayList<String> arrayList = this.selectedPaths;
            // The badge shows the 1-based position of the path in selectedPaths. For example,
            // index 2 shows "3", a null list shows "1", and a path missing from the list gives
            // indexOf -1, which shows "0".
            textView.setText(String.valueOf((arrayList != null ? arrayList.indexOf(mediaItem2.path) : 0) + 1));
            return;
        }
        // Unselected cells reset the overlay and badge explicitly because recycled holders may
        // still carry a previous selected state.
        view.setVisibility(8);
        textView.setBackgroundResource(R.drawable.shape_circle_1c1c1c30_s1);
        textView.setText("");
    }

    /**
     * The list is kept by reference, so changes to it made by the caller show up on the next bind.
     */
    public void setSelectionState(ImageLoader2 imageLoader2, boolean z, ArrayList<String> arrayList) {
        this.imageLoader = imageLoader2;
        this.multiSelect = z;
        this.selectedPaths = arrayList;
    }
}
