/*
 * Adapter for the thumbnail strip on the preview page. Each thumbnail is a ShowTypeImageView
 * created in code at 60dp square with margins. It is highlighted in PickerTheme.themeColor when
 * its item equals selectedItem, and is handed to the ImagePickerListener on each bind. matches,
 * from StateChecker, swaps two items in the list and reports the move. Tapping a thumbnail calls
 * h9 on the host when the context is a MultiImagePreviewActivity.
 */
package imagepicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.activity.preview.MultiImagePreviewActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.widget.ShowTypeImageView;

import java.util.ArrayList;
import java.util.Collections;

import app.imagepicker.ImagePickerListener;
import callbacks2.StateChecker;
import imagepicker.theme.PickerTheme;

/**
 * 预览页面缩略图适配器
 */
public class ImageThumbAdapter extends RecyclerView.Adapter<ImageThumbAdapter.ThumbHolder> implements StateChecker {

    /**
     * The constructor stores the caller's list itself, not a copy, so swaps made in matches
     * reorder the caller's list too.
     */
    public ArrayList<ImageItem> items;
    public Context context;
    public ImagePickerListener imageLoader;
    public ImageItem selectedItem;

    public ImageThumbAdapter(ArrayList<ImageItem> items, ImagePickerListener imageLoader) {
        this.items = items;
        this.imageLoader = imageLoader;
    }
    @Override
    public boolean matches(int from, int to) {
        try{
            // Both indices must be below the size. Any exception from the swap is caught and
            // printed, and true is returned in every case.
            if (items!=null && items.size()>from && items.size()>to){
                Collections.swap(items,from,to);
                notifyItemMoved(from,to);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onStateChanged(int i) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        public ShowTypeImageView imageView;

        public ThumbHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ShowTypeImageView) itemView;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dpToPx(float dpValue) {
        // context is set only in onCreateViewHolder, so before the first holder is created this
        // returns 0.
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. Example: 15dp at density 1.5 gives 22.5 + 0.5 =
        // 23.
        return (int) (dpValue * scale + 0.5);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        final ImageItem item = items.get(position);
        // The highlight compares items by equals against selectedItem. With no selection, every
        // thumbnail is drawn unselected.
        boolean select = selectedItem != null && selectedItem.equals(item);
        holder.imageView.c(select, PickerTheme.themeColor);
        holder.imageView.setTypeFromImage(item);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MultiImagePreviewActivity) {
                    ((MultiImagePreviewActivity) context).h9(item);
                }
            }
        });
        imageLoader.onItemClick(holder.imageView, item, 0, true);
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is saved here so dpToPx and the click handler can use it.
        context = parent.getContext();
        ShowTypeImageView imageView = new ShowTypeImageView(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(dpToPx(60), dpToPx(60));
        params.leftMargin = dpToPx(8);
        params.rightMargin = dpToPx(8);
        params.topMargin = dpToPx(15);
        params.bottomMargin = dpToPx(15);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbHolder(imageView);
    }

    public void setSelectedItem(ImageItem selectedItem) {
        // Rebinds every row so that the old highlight is cleared and the new one is drawn.
        this.selectedItem = selectedItem;
        this.notifyDataSetChanged();
    }
}
