/*
 * Manages an editable grid of image URLs in a RecyclerView, with gallery picking, deleting, drag
 * reordering and uploading through BatchUploader. selectedUrls holds the URLs in order, and items
 * mirrors it for the adapter with a trailing add marker while under maxCount. The uploader keeps
 * one key per URL, and drags and deletes keep their order in step. Changes reach the
 * BatchUploadListener only once every image is uploaded and the list differs from the one given to
 * setUrls. The gallery opens with request code 100, and new paths enter through addUrls.
 */
package cn.lannenia.peanut.module.user;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.MimeTypeUtils;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.user.adapter.UserIvListAdapter;
import cn.lannenia.peanut.util.UiUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.DraggableController;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import app.util.Logger3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.upload.BatchUploadListener;
import app.upload.BatchUploader;

public class UserIvListManager {
    public static final int DEFAULT_MAX_COUNT = 8;
    public static final int REQUEST_CODE_PICK = 100;
    private AddClickListener addListener;
    private UserIvListAdapter adapter;
    private BatchUploadListener callback;
    private int columns;
    private boolean dragEnabled;
    private FragmentActivity activity = null;
    private RecyclerView recyclerView = null;
    private Fragment fragment = null;
    private BatchUploader imageManager = null;
    /**
     * Adapter data: the selected URLs, then the Integer 1 add marker when there is room.
     */
    private List<Object> items = new ArrayList();
    /**
     * Null until setUrls or addUrls first runs; its order matches the uploader's keys.
     */
    private List<String> selectedUrls = null;
    /**
     * The list given to setUrls, held by reference, used to tell whether anything changed.
     */
    private List<String> originalUrls = null;
    private int maxCount = 8;

    public interface AddClickListener {
        void onAddRequested();
    }

    /**
     * Adds a spacing decoration, creates the uploader with the same listener used for change
     * reports, then builds the adapter; recyclerView must be set first because setupAdapter
     * attaches to it.
     */
    public UserIvListManager(FragmentActivity activity, RecyclerView recyclerView, boolean dragEnabled, int maxCount, int columns, int spacing, BatchUploadListener batchUploadListener) {
        this.columns = 3;
        this.activity = activity;
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(UiUtils.createSpacingDecoration(activity, spacing));
        this.imageManager = new BatchUploader(activity, batchUploadListener);
        this.callback = batchUploadListener;
        this.maxCount = maxCount;
        this.columns = columns;
        this.dragEnabled = dragEnabled;
        setupAdapter();
    }

    private void notifyUrlsChanged() {
        // Does not report while uploads are pending or the list equals the original, so setting
        // URLs alone sends nothing.
        if (isSameAsOriginal() || !this.imageManager.allUploaded()) {
            return;
        }
        // The reported list comes from the uploader, not from selectedUrls.
        List<String> collectUrls = this.imageManager.collectUrls();
        BatchUploadListener batchUploadListener = this.callback;
        if (batchUploadListener != null) {
            batchUploadListener.onUploaded(collectUrls);
        }
    }

    private void refreshAdapter() {
        this.items.clear();
        this.items.addAll(this.selectedUrls);
        // The trailing add tile is shown while there is room for more images
        if (this.selectedUrls.size() < this.maxCount) {
            this.items.add(1);
        }
        this.adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        this.items.add(1);
        UserIvListAdapter userIvListAdapter = new UserIvListAdapter(this.items, this.columns);
        this.adapter = userIvListAdapter;
        DraggableController draggableController = new DraggableController(userIvListAdapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(draggableController) {
            @Override // com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is off here; ItemLongClickDragListener starts drags itself,
                // only for image tiles and only when dragEnabled.
                return false;
            }
        };
        draggableController.setOnItemDragListener(new OnItemDragListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemDragListener
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                Logger3.log("onItemDragEnd");
                UserIvListManager.this.notifyUrlsChanged();
            }

            @Override // com.chad.library.adapter.base.listener.OnItemDragListener
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                // Mirrors each adapter move into selectedUrls and the uploader keys by adjacent
                // swaps: moving 0 to 2 swaps 0 with 1 and then 1 with 2, so the first URL ends
                // third.
                if (UserIvListManager.this.isPositionValid(from) && UserIvListManager.this.isPositionValid(to)) {
                    if (from < to) {
                        for (int i = from; i < to; i++) {
                            int next = i + 1;
                            Collections.swap(UserIvListManager.this.selectedUrls, i, next);
                            if (UserIvListManager.this.imageManager != null) {
                                UserIvListManager.this.imageManager.swapKeys(i, next);
                            }
                        }
                        return;
                    }
                    // Moving up, e.g. 3 to 1, swaps 3 with 2 and then 2 with 1.
                    for (int i = from; i > to; i--) {
                        int previous = i - 1;
                        Collections.swap(UserIvListManager.this.selectedUrls, i, previous);
                        UserIvListManager.this.imageManager.swapKeys(i, previous);
                    }
                }
            }

            @Override // com.chad.library.adapter.base.listener.OnItemDragListener
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        this.adapter.setOnItemLongClickListener(new ItemLongClickDragListener(this, itemTouchHelper));
        this.adapter.setOnItemClickListener(this::handleItemClick);
        this.adapter.setOnItemChildClickListener(this::handleItemChildClick);
        draggableController.enableDragItem(itemTouchHelper);
        itemTouchHelper.attachToRecyclerView(this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void handleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // View type 1 is the add tile. The gallery opens for the remaining slots, e.g. 8 max with
        // 3 selected asks for 5, and the fragment is preferred when one was given.
        if (baseQuickAdapter.getItemViewType(position) == 1) {
            int remaining = this.maxCount;
            List<String> list = this.selectedUrls;
            int size = list != null ? remaining - list.size() : remaining;
            Fragment fragment = this.fragment;
            if (fragment != null) {
                MimeTypeUtils.openGalleryFromFragment(fragment, size, 100, false);
            } else {
                FragmentActivity fragmentActivity = this.activity;
                if (fragmentActivity != null) {
                    MimeTypeUtils.openGalleryFromActivity(fragmentActivity, size, 100, false);
                }
            }
            // The add listener is told after the gallery request is made.
            AddClickListener addClickListener = this.addListener;
            if (addClickListener != null) {
                addClickListener.onAddRequested();
            }
        }
    }

    public final void handleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            // Removes the tile from the adapter, then the URL at the same position and its
            // uploader key, then rebuilds items so the add tile returns once the count is below
            // maxCount.
            baseQuickAdapter.remove(position);
            this.imageManager.removeKey(this.selectedUrls.remove(position));
            refreshAdapter();
            notifyUrlsChanged();
        }
    }

    public final boolean startDragIfEditable(ItemTouchHelper itemTouchHelper, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only image tiles (view type 0) start a drag, and only when dragEnabled; either way the
        // result is false.
        if (this.dragEnabled && baseQuickAdapter.getItemViewType(position) == 0) {
            itemTouchHelper.startDrag(this.recyclerView.getChildViewHolder(view));
            return false;
        }
        return false;
    }

    public void addUrls(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (this.selectedUrls == null) {
            this.selectedUrls = new ArrayList();
        }
        // Ignored once maxCount URLs are selected; otherwise the paths are appended, the tiles
        // rebuilt and the paths handed to the uploader.
        if (this.selectedUrls.size() < this.maxCount) {
            this.selectedUrls.addAll(list);
            refreshAdapter();
            this.imageManager.uploadList(list);
        }
    }

    /**
     * True while a picked image still has no URL; the uploader's onAllUploaded reports when the
     * last one arrives.
     */
    public boolean isUploading() {
        return !this.imageManager.allUploaded();
    }

    public List<String> getPickedUrls() {
        return this.imageManager.collectUrls();
    }

    /**
     * Returns true to hold back navigation while uploads are pending, after asking the uploader to
     * check completion; otherwise reports any change and returns false.
     */
    public boolean handleBack() {
        if (!this.imageManager.allUploaded()) {
            this.imageManager.checkCompletion();
            return true;
        }
        notifyUrlsChanged();
        return false;
    }

    public boolean hasUrls() {
        List<String> list = this.selectedUrls;
        return (list == null || list.isEmpty()) ? false : true;
    }

    public final boolean isPositionValid(int position) {
        return position >= 0 && position <= this.selectedUrls.size();
    }

    public final boolean isSameAsOriginal() {
        List<String> list2 = this.originalUrls;
        if (list2 == null && this.selectedUrls == null) {
            return true;
        }
        if (list2 != null && this.selectedUrls != null) {
            // Compares the lists' string forms, so order matters: [a, b] and [b, a] count as
            // different, which is how a drag becomes a change.
            return TextUtils.equals(list2.toString(), this.selectedUrls.toString());
        }
        return false;
    }

    public void setOnAddClickListener(AddClickListener addClickListener) {
        this.addListener = addClickListener;
    }

    /**
     * Null is ignored. Replaces the selection with a copy of the list's contents, resets the
     * uploader so each URL is a key mapped to itself, and rebuilds the tiles.
     */
    public void setUrls(List<String> list) {
        if (list != null) {
            this.originalUrls = list;
            if (this.selectedUrls == null) {
                this.selectedUrls = new ArrayList();
            }
            this.selectedUrls.clear();
            this.selectedUrls.addAll(list);
            this.imageManager.clearKeys();
            for (String str : this.selectedUrls) {
                this.imageManager.addKey(str, str);
            }
            refreshAdapter();
        }
    }

    /**
     * Uses spacing 24; fragment is assigned after the main constructor, and from then on
     * handleItemClick opens the gallery from it instead of the activity.
     */
    public UserIvListManager(Fragment fragment, RecyclerView recyclerView, boolean dragEnabled, int maxCount, int columns, BatchUploadListener batchUploadListener) {
        this(fragment.getActivity(), recyclerView, dragEnabled, maxCount, columns, 24, batchUploadListener);
        this.fragment = fragment;
    }
}
