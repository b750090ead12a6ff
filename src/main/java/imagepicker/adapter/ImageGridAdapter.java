/*
 * Grid adapter for the image picker. When pickerConfig.isShowOriginal() is true, position 0 is an
 * extra TYPE_CAMERA cell and every image moves down one position; otherwise positions map directly
 * to images. Each bound image cell gets its index in selectedImages and a disable code from
 * SelectionChecker. Its click handlers pass those values to the OnImageSelectListener. The clicked
 * flag records whether the last listener call came from onItemClick or selectImage (true) or from
 * a tap on an image or its checkbox (false).
 */
package imagepicker.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.R;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.views.base.PickerItemView;

import java.util.ArrayList;
import java.util.List;

import app.imagepicker.ImagePickerListener;
import app.imagepicker.config.ImagePickerConfig;
import imagepicker.config.PickerConfig;
import imagepicker.data.SelectionChecker;
import imagepicker.utils.ViewSizeUtils;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_IMAGE = 1;

    public List<ImageItem> images;
    public PickerConfig viewFactory;
    public ImagePickerListener imageLoader;
    public ArrayList<ImageItem> selectedImages;
    public ImagePickerConfig pickerConfig;
    public OnImageSelectListener listener;
    public boolean clicked = false;

    public ImageGridAdapter(ArrayList<ImageItem> selectedImages, List<ImageItem> images, ImagePickerConfig pickerConfig,
                            ImagePickerListener imageLoader, PickerConfig viewFactory) {
        this.images = images;
        this.selectedImages = selectedImages;
        this.pickerConfig = pickerConfig;
        this.imageLoader = imageLoader;
        this.viewFactory = viewFactory;
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public PickerItemView imageView;

        public Context context;

        public ImageHolder(@NonNull View itemView, boolean isShowCamera, ImagePickerConfig pickerConfig, ImagePickerListener imageLoader, PickerConfig viewFactory) {
            super(itemView);
            context = itemView.getContext();
            FrameLayout mRoot = itemView.findViewById(R.id.mRoot);
            // Each cell is (screen width − 2dp) / span count, passed with 1.0F. Example: 1080px
            // wide at density 3, so 2dp is 6px; with 4 spans, (1080 − 6) / 4 = 268px, using
            // integer division.
            ViewSizeUtils.setViewSize(mRoot, (getScreenWidth() - dpToPx(2)) / pickerConfig.getSpanCount(), 1.0F);
            imageView = viewFactory.getViewFactory().createItemView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            mRoot.removeAllViews();
            // A 1dp margin on every side spaces neighbouring cells apart.
            params.bottomMargin = dpToPx(1);
            params.topMargin = dpToPx(1);
            params.rightMargin = dpToPx(1);
            params.leftMargin = dpToPx(1);
            // For the TYPE_CAMERA holder, the frame receives the view returned by
            // imageView.g(pickerConfig, imageLoader), not imageView itself.
            if (isShowCamera) {
                mRoot.addView(imageView.g(pickerConfig, imageLoader), params);
            } else {
                mRoot.addView(imageView, params);
            }
        }

        public int dpToPx(int dp) {
            // Converts through TypedValue.applyDimension and truncates the result to int.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        public int getScreenWidth() {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
    }

    @Override
    public int getItemCount() {
        if (pickerConfig.isShowOriginal()) {
            // The extra 1 is the TYPE_CAMERA cell at position 0.
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int position) {
        // A position is TYPE_CAMERA only when isShowOriginal() is true and the position is 0.
        return (!pickerConfig.isShowOriginal() || position != 0) ? TYPE_IMAGE : TYPE_CAMERA;
    }

    public boolean isClicked() {
        return clicked;
    }

    private ImageItem getImage(int i) {
        // Maps an adapter position to an image. With isShowOriginal() true, position 0 gives null
        // and position 3 gives images.get(2). Otherwise position 3 gives images.get(3).
        if (pickerConfig.isShowOriginal()) {
            if (i == 0) {
                // 相机
                return null;
            } else {
                return images.get(i - 1);
            }
        } else {
            return images.get(i);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        int viewType = getItemViewType(position);
        final ImageItem image = getImage(position);
        // The null check also covers position 0. A tap there calls onItemClick(null, -1).
        if (viewType == TYPE_CAMERA || image == null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(null, -1);
                }
            });
        } else {
            final PickerItemView imageView = holder.imageView;
            // p keeps the adapter position, camera offset included, for onImageClick, while
            // setPosition gets the index into images. Example: with isShowOriginal() true,
            // position 3 gives setPosition(2), and a tap reports position 3.
            int p = position;
            imageView.setPosition(pickerConfig.isShowOriginal() ? position - 1 : position);
            imageView.setAdapter(this);
            imageView.h(image, this.imageLoader, this.pickerConfig);
            // indexOf matches by equals. A result of -1 means the image is not selected.
            int selectIndex = this.selectedImages.indexOf(image);
            final boolean isSelected = selectIndex >= 0;
            // addIndex is the disable code. 0 means nothing is disabled, and only a non-zero code
            // is passed to imageView.e.
            int addIndex = SelectionChecker.getDisableCode(image, this.pickerConfig, this.selectedImages, isSelected);
            if (imageView.getCheckBoxView() != null) {
                final int finalAddIndex = addIndex;
                imageView.getCheckBoxView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // clicked is reset before the callback so the listener sees this as a
                            // direct tap.
                            clicked = false;
                            listener.onCheckClick(image, finalAddIndex);
                        }
                    }
                });
            }
            final int finalAddIndex1 = addIndex;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        clicked = false;
                        listener.onImageClick(image, p, finalAddIndex1);
                    }
                }
            });
            imageView.f(image, isSelected, selectIndex);
            if (addIndex != 0) {
                imageView.e(image, addIndex);
            }
        }
    }

    /**
     * Used for the TYPE_CAMERA cell. It sets clicked to true and reports disable code 0.
     */
    public void onItemClick(ImageItem image, int position) {
        if (listener != null) {
            clicked = true;
            listener.onImageClick(image, position, 0);
        }
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_root, parent, false), viewType == TYPE_CAMERA, pickerConfig, imageLoader, viewFactory);
    }

    public void setListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    public interface OnImageSelectListener {
        void onImageClick(ImageItem image, int position, int selectIndex);

        void onCheckClick(ImageItem image, int selectIndex);
    }

    public void setImages(List<ImageItem> images) {
        // A null or empty list keeps the current images, but the grid is still refreshed.
        if (images != null && images.size() > 0) {
            this.images = images;
        }
        this.notifyDataSetChanged();
    }

    public void selectImage(ImageItem item) {
        // Reports a checkbox-style selection with disable code 0 and clicked set to true, unlike a
        // real checkbox tap.
        if (listener != null) {
            clicked = true;
            listener.onCheckClick(item, 0);
        }
    }

}
