/*
 * Backs a RecyclerView grid of picker cells: the images fill the first positions, and one or two
 * extra slots may follow, counted from the original-image option and the camera flag. Each view
 * holder is built once. It sizes its root from the screen width divided by the span count and puts
 * one child into that root according to the view type. Clicks go to the PickerItemListener set
 * through setItemListener. Image cells pass the item, the position and a selection index computed
 * at bind time, while the extra slots pass a null item and index 0.
 */
package cn.lannenia.peanut.module.trend;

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

import app.dialog.support.ScreenUtils;
import app.imagepicker.ImagePickerListener;
import app.imagepicker.config.ImagePickerConfig;

import cn.lannenia.peanut.R;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.views.base.PickerItemView;

import imagepicker.config.PickerConfig;

import pickerutil.PickerUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.PickerViewHolder> {

    /**
     * The three view-type values come from getItemViewType and are handed back to the holder
     * constructor to choose what goes into the cell root.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_FOOTER = 1;  //这个是最后一个的文字type
    public static final int TYPE_IMAGE = 2;   //其他普通item

    public ImagePickerConfig pickerOptions;
    public List<ImageItem> items;    //所有图片
    /**
     * Set true by handleItemClick and onItemChosen, and false just before an image cell's own
     * click listeners call the listener; exposed by isClickLocked.
     */
    public boolean clickLocked = false;
    public PickerItemListener itemListener;
    //已选择的图片
    public ArrayList<ImageItem> selectedItems;
    /**
     * Adds one slot to getItemCount and decides which extra slot is reported as TYPE_FOOTER.
     */
    public boolean showCamera;
    public ImagePickerListener itemStyle;
    public PickerConfig viewFactory;

    public ImagePickerAdapter(ArrayList<ImageItem> selectedItem, List<ImageItem> items,
                              ImagePickerConfig pickerOptions,
                              ImagePickerListener itemStyle,
                              PickerConfig factory, boolean showCamera) {
        this.items = items;
        this.selectedItems = selectedItem;
        this.pickerOptions = pickerOptions;
        this.itemStyle = itemStyle;
        this.viewFactory = factory;
        this.showCamera = showCamera;
    }

    @Override
    public int getItemCount() {
        // Example: 5 images with both the original option and the camera on give 7 slots, and
        // positions 5 and 6 are the extra ones.
        int count = items.size();
        if (pickerOptions.isShowOriginal()) {
            count++;
        }
        if (showCamera) {
            count++;
        }
        return count;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Trace for 5 images: with the camera and original both on, the count is 7, position 5 is
        // TYPE_CAMERA and 6 is TYPE_FOOTER. With the camera off and original on, the count is 6
        // and position 5 is TYPE_CAMERA. With only the camera on, the count is 6 and position 5 is
        // TYPE_FOOTER.
        if (position >= items.size()) {
            if (showCamera && position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_CAMERA;
            }
        }
        return TYPE_IMAGE;
    }

    /**
     * Returns null for the extra slots past the image list; onBindViewHolder relies on this
     * because it calls this method for every position.
     */
    public final com.ypx.imagepicker.bean.ImageItem getItem(int position) {
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public boolean isClickLocked() {
        return clickLocked;
    }

    @Override
    public void onBindViewHolder(@NonNull PickerViewHolder holder, final int position) {
        int type = getItemViewType(position);
        // item is null for camera and footer positions, and only the image branch uses it.
        com.ypx.imagepicker.bean.ImageItem item = getItem(position);

        // Both extra slot types report a click with a null item and index 0 through
        // handleItemClick, so the listener can tell them apart only by position.
        if (type == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleItemClick(null, position);
                }
            });
        } else if (type == TYPE_FOOTER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleItemClick(null, position);
                }
            });
        } else {
            PickerItemView pickerView = PickerViewHolder.getPickerView(holder);
            pickerView.setPosition(position);
            pickerView.setAdapter(this);
            pickerView.h(item, itemStyle, pickerOptions);

            // indexOf compares with ImageItem.equals; -1 means not selected, and any other value
            // is the item's index in selectedItems.
            int curSelectIndex = selectedItems.indexOf(item);
            boolean isCurSelected = curSelectIndex >= 0;
            // selectedIndex is computed once per bind and captured by both click listeners, so a
            // click reports the value from the last bind until this position is rebound.
            int selectedIndex = PickerUtils.getSelectIndex(item, pickerOptions, selectedItems, isCurSelected);
            if (pickerView.getCheckBoxView() != null) {
                pickerView.getCheckBoxView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemListener != null) {
                            clickLocked = false;
                            itemListener.onCheckBoxClick(item, selectedIndex);
                        }
                    }
                });
            }

            pickerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        clickLocked = false;
                        itemListener.onItemClick(item, position, selectedIndex);
                    }
                }
            });
            pickerView.f(item, curSelectIndex >= 0, curSelectIndex);
            // e is called only when the computed index is non-zero.
            if (selectedIndex != 0) {
                pickerView.e(item, selectedIndex);
            }
        }
    }

    @NonNull
    @Override
    public PickerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every holder is inflated from the same root layout, and the view type decides its
        // content in the holder constructor.
        return new PickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picker_item_root, viewGroup, false),
                viewType, pickerOptions, itemStyle, viewFactory);
    }

    /**
     * Builds the cell once at creation: it sizes the root, creates a PickerItemView from the
     * factory and places exactly one child by view type.
     */
    public static class PickerViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public PickerItemView pickerView;

        public PickerViewHolder(@NonNull View itemView, int viewType,
                                ImagePickerConfig pickerOptions,
                                ImagePickerListener mPickerStyle, PickerConfig factory) {
            super(itemView);
            context = itemView.getContext();
            FrameLayout root = itemView.findViewById(R.id.mRoot);

            // Per-column width: on a 1080px screen at density 3, dpToPx(2) is 6, so with 4 columns
            // the value passed is (1080 - 6) / 4 = 268 after integer division.
            ScreenUtils.setSizeByRatio(root, (getScreenWidth() - dpToPx(2)) / pickerOptions.getSpanCount(), 1);

            // A PickerItemView is created for every holder, but footer holders never add it to the
            // root; getPickerView still returns it.
            pickerView = factory.getViewFactory().createItemView(context);

            // Clears whatever the inflated layout put in the root, so each cell holds only the one
            // child added below.
            root.removeAllViews();
            // -1 is MATCH_PARENT in both directions; the 1dp margin on every side leaves a 2dp gap
            // between neighbouring cells.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            ((FrameLayout.LayoutParams) params).bottomMargin = dpToPx(1);
            ((FrameLayout.LayoutParams) params).topMargin = dpToPx(1);
            ((FrameLayout.LayoutParams) params).rightMargin = dpToPx(1);
            ((FrameLayout.LayoutParams) params).leftMargin = dpToPx(1);

            if (viewType == TYPE_CAMERA) {
                root.addView(pickerView.g(pickerOptions, mPickerStyle), params);

            } else if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_item_picker_item_write_txt, null);
                root.addView(view, params);
            } else {
                root.addView(pickerView, params);
            }

        }

        public static PickerItemView getPickerView(PickerViewHolder holder) {
            return holder.pickerView;
        }

        /**
         * The int cast truncates, so fractional pixel values round down.
         */
        public int dpToPx(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }

        /**
         * Reads the full default display width, not the RecyclerView's width, so the cell size
         * ignores any parent padding.
         */
        public int getScreenWidth() {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
    }

    /**
     * Reports the item to onCheckBoxClick with index 0 and sets clickLocked. The checkbox listener
     * bound in onBindViewHolder differs: it clears clickLocked and passes the bound index.
     */
    public void onItemChosen(com.ypx.imagepicker.bean.ImageItem item) {
        if (itemListener != null) {
            clickLocked = true;
            itemListener.onCheckBoxClick(item, 0);
        }
    }

    /**
     * Called by the camera and footer slots with a null item; it sets clickLocked before calling
     * onItemClick with index 0.
     */
    public void handleItemClick(com.ypx.imagepicker.bean.ImageItem item, int position) {
        if (itemListener != null) {
            clickLocked = true;
            itemListener.onItemClick(item, position, 0);
        }
    }

    public interface PickerItemListener {
        /**
         * 选择框点击
         *
         * @param itemData 当前图片实体类
         */
        void onCheckBoxClick(ImageItem itemData, int currentSelectIndex);

        /**
         * 图片被点击
         *
         * @param itemData 当前图片实体类
         * @param position 选中在图片列表中的位置
         */
        void onItemClick(ImageItem itemData, int position, int currentSelectIndex);
    }

    /**
     * A null or empty list keeps the current items, but the adapter is still notified and rebinds
     * everything.
     */
    public void setItems(List<ImageItem> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void setItemListener(PickerItemListener mItemListener) {
        this.itemListener = mItemListener;
    }

}
