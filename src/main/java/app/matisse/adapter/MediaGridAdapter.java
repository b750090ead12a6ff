/*
 * Drives a grid of media items from a Cursor, showing either a capture tile or a media cell per
 * row, and keeps each cell's check control in step with a SelectedItemCollection. Item.valueOf
 * turns each row into an Item whose b() picks the view type. Taps on a cell come back through the
 * MediaGrid listener into handleItemClick, which adds or removes the item; notifyChanged then
 * rebinds all rows and informs the data-changed listener. config.countable chooses numbered checks
 * or plain checked/unchecked state. The RecyclerView must use a GridLayoutManager, because
 * getImageSize and refreshVisibleItems cast to it.
 */
package app.matisse.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.widget.CheckView;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;

import entity.IncapableCause;
import matisse.entity.SelectionSpec;
import selection.SelectedItemCollection;

public class MediaGridAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> implements MediaGrid.OnMediaGridClickListener {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int TYPE_CAPTURE = 1;
    public static final int TYPE_MEDIA = 2;

    public final Drawable placeholder;

    public final SelectedItemCollection selectedCollection;

    /**
     * Holds the SelectionSpec instance taken when the adapter is built; countable, previewEnabled
     * and thumbnailScale are read from it.
     */
    public SelectionSpec config = SelectionSpec.Holder.instance;

    public RecyclerView recyclerView;
    /**
     * Cached cell side in pixels; 0 means getImageSize has not computed it yet.
     */
    public int thumbnailSize;

    public OnMediaClickListener mediaClickListener;

    public OnDataChangedListener dataChangedListener;

    public MediaGridAdapter(Context context, SelectedItemCollection selectedCollection, RecyclerView recyclerView) {
        super(null);
        this.selectedCollection = selectedCollection;
        // The placeholder comes from the item_placeholder theme attribute, and the TypedArray is
        // recycled as soon as it is read.
        final TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.item_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();

        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        Item item = Item.valueOf(cursor);
        return item.b() ? TYPE_CAPTURE : TYPE_MEDIA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAPTURE) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_capture_item, parent, false);
            final CaptureViewHolder holder = new CaptureViewHolder(v);
            // A tap is delivered only when the tile's Context itself implements
            // OnCaptureClickListener; otherwise it is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context context = v.getContext();
                    if (context instanceof OnCaptureClickListener) {
                        ((OnCaptureClickListener) context).onCaptureClick();
                    }
                }
            });
            return holder;
        } else if (viewType == TYPE_MEDIA) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_grid_item, parent, false);
            return new MediaViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof CaptureViewHolder) {
            final CaptureViewHolder captureViewHolder = (CaptureViewHolder) holder;
            // Tints the hint's compound drawables with the theme's capture_textColor. Each
            // non-null drawable is cloned through its ConstantState and mutated, so the SRC_IN
            // filter does not alter other users of the same drawable. Its bounds are copied
            // because setCompoundDrawables uses bounds as given. Drawables without a ConstantState
            // stay untinted.
            final Drawable[] drawables = CaptureViewHolder.getHintView(captureViewHolder).getCompoundDrawables();
            final TypedArray ta = holder.itemView.getContext().getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.capture_textColor});
            final int color = ta.getColor(0, 0);
            ta.recycle();
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    final Drawable.ConstantState state = drawables[i].getConstantState();
                    if (state == null) {
                        continue;
                    }
                    final Drawable newDrawable = state.newDrawable().mutate();
                    newDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    newDrawable.setBounds(drawables[i].getBounds());
                    drawables[i] = newDrawable;
                }
            }
            // Slots are left, top, right and bottom, in the order getCompoundDrawables returns
            // them.
            captureViewHolder.hintView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else if (holder instanceof MediaViewHolder) {
            final MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            final Item item = Item.valueOf(cursor);
            // Size, placeholder, countable mode and holder are handed over before bindMedia. The
            // adapter then registers itself for the cell's clicks, and the check state is applied
            // last from the current selection.
            MediaViewHolder.getMediaGrid(mediaViewHolder).preBindMedia(new MediaGrid.PreBindInfo(getImageSize(mediaViewHolder.mediaGrid.getContext()), placeholder, config.countable, holder));
            MediaViewHolder.getMediaGrid(mediaViewHolder).bindMedia(item);
            MediaViewHolder.getMediaGrid(mediaViewHolder).setOnMediaGridClickListener(this);
            updateCheckState(item, MediaViewHolder.getMediaGrid(mediaViewHolder));
        }
    }

    @Override
    public void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder) {
        // Only preview mode click on thumbnail.
        if (config.previewEnabled) {
            // In preview mode the tap goes to the media click listener with a null album and the
            // holder's current adapter position; with no listener registered, nothing happens.
            if (this.mediaClickListener != null) {
                mediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
            }
        } else {
            // With preview off, a thumbnail tap toggles selection the same way a check-view tap
            // does.
            handleItemClick(item, holder);
        }
    }

    @Override
    public void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder) {
        handleItemClick(item, holder);
    }

    /**
     * Toggles the item's selection. In countable mode, Integer.MIN_VALUE from getCheckedNumber
     * means not selected; in plain mode isSelected decides. Adding goes through canSelect, so a
     * refused item changes nothing and triggers no refresh, while every accepted change calls
     * notifyChanged.
     */
    public final void handleItemClick(Item item, RecyclerView.ViewHolder holder) {
        if (this.config.countable) {
            if (selectedCollection.getCheckedNumber(item) != Integer.MIN_VALUE) {
                selectedCollection.remove(item);
                notifyChanged();
            } else if (canSelect(holder.itemView.getContext(), item)) {
                selectedCollection.add(item);
                notifyChanged();
            }
        } else {
            if (selectedCollection.isSelected(item)) {
                selectedCollection.remove(item);
                notifyChanged();
            } else if (canSelect(holder.itemView.getContext(), item)) {
                selectedCollection.add(item);
                notifyChanged();
            }
        }
    }

    /**
     * Asks the collection whether the item may be added and always passes the returned cause to
     * IncapableCause.show, even when it is null; a null cause means the item is accepted.
     */
    public final boolean canSelect(Context context, Item item) {
        IncapableCause cause = selectedCollection.isAcceptable(item);
        IncapableCause.show(context, cause);
        return cause == null;
    }

    /**
     * Computes the cell side once: display width minus spacing between columns, divided by the
     * span count, times thumbnailScale. For example, width 1080, spacing 4 and 4 spans give 1068 /
     * 4 = 267, and scale 0.5 turns that into 133. The full display width is used, not the
     * RecyclerView's, and nothing in this class resets the cache.
     */
    public final int getImageSize(Context context) {
        if (thumbnailSize == 0) {
            GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = lm.getSpanCount();
            int availableWidth = context.getResources().getDisplayMetrics().widthPixels -
                    context.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing) * (spanCount - 1);
            thumbnailSize = (int) ((availableWidth  / spanCount) * config.thumbnailScale);
        }
        return thumbnailSize;
    }

    public final void notifyChanged() {
        // Rebinds every row first, then notifies the data-changed listener if one is set.
        notifyDataSetChanged();
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }

    /**
     * Refreshes only the check state of media cells on screen, without rebinding rows. The cursor
     * is moved to each visible adapter position to rebuild its Item and is left at the last one.
     * Returns at once when nothing is laid out.
     */
    public void refreshVisibleItems() {
        GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = lm.findFirstVisibleItemPosition();
        int lastVisibleItem = lm.findLastVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }

        Cursor cursor = getCursor();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            // Positions with no attached holder give null, and capture tiles are not
            // MediaViewHolder; both are skipped.
            if (holder instanceof MediaViewHolder) {
                if (cursor.moveToPosition(i)) {
                    Item item = Item.valueOf(cursor);
                    updateCheckState(item, MediaViewHolder.getMediaGrid(((MediaViewHolder) holder)));
                }
            }
        }
    }

    /**
     * One listener of each kind is held, and setting a new one replaces the previous one.
     */
    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.dataChangedListener = listener;
    }

    public void removeOnDataChangedListener() {
        this.dataChangedListener = null;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        this.mediaClickListener = listener;
    }

    public void unregisterOnMediaClickListener() {
        this.mediaClickListener = null;
    }

    /**
     * A selected item stays enabled and shows its number (countable mode) or a check. An
     * unselected item is disabled once maxSelectionReached is true, and is otherwise enabled and
     * unchecked. In countable mode, a number of 0 or less counts as unselected; at the limit
     * MIN_VALUE is passed, otherwise the collection's own value.
     */
    public final void updateCheckState(Item item, MediaGrid mediaGrid) {
        if (this.config.countable) {
            int checkedNum = selectedCollection.getCheckedNumber(item);
            if (checkedNum > 0) {
                mediaGrid.setCheckEnabled(true);
                mediaGrid.setCheckedNum(checkedNum);
            } else {
                if (selectedCollection.maxSelectionReached()) {
                    mediaGrid.setCheckEnabled(false);
                    mediaGrid.setCheckedNum(Integer.MIN_VALUE);
                } else {
                    mediaGrid.setCheckEnabled(true);
                    mediaGrid.setCheckedNum(checkedNum);
                }
            }
        } else {
            boolean selected = selectedCollection.isSelected(item);
            if (selected) {
                mediaGrid.setCheckEnabled(true);
                mediaGrid.setChecked(true);
            } else {
                if (selectedCollection.maxSelectionReached()) {
                    mediaGrid.setCheckEnabled(false);
                    mediaGrid.setChecked(false);
                } else {
                    mediaGrid.setCheckEnabled(true);
                    mediaGrid.setChecked(false);
                }
            }
        }
    }

    /**
     * Holds the capture tile's hint TextView, whose drawables onBindViewHolder tints.
     */
    public static class CaptureViewHolder extends RecyclerView.ViewHolder {
        public TextView hintView;

        public CaptureViewHolder(View itemView) {
            super(itemView);
            hintView = (TextView) itemView.findViewById(R.id.hint);
        }

        public static TextView getHintView(CaptureViewHolder holder) {
            return holder.hintView;
        }
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public MediaGrid mediaGrid;

        public MediaViewHolder(View itemView) {
            super(itemView);
            // The inflated media_grid_item root must itself be a MediaGrid, or this cast throws.
            mediaGrid = (MediaGrid) itemView;
        }

        public static MediaGrid getMediaGrid(MediaViewHolder holder) {
            return holder.mediaGrid;
        }
    }

    /**
     * This adapter always passes a null album.
     */
    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    /**
     * Implemented by the capture tile's Context to receive its taps.
     */
    public interface OnCaptureClickListener {
        void onCaptureClick();
    }

    /**
     * Called after every notifyChanged.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
