/*
 * Shows the device's images and videos as a grid grouped into folders, and lets the user pick,
 * preview, edit or reject items. On view creation it reads its config and presenter from the
 * arguments, builds the folder list and photo grid, then runs MediaStore queries on a shared
 * single-thread executor. buildFolders groups the rows by bucket into an "all" folder plus one
 * folder per bucket, each sorted newest first, and hands them to Gf on the UI thread, which
 * selects the first folder into the grid. Clicks pass the source-specific size and type checks in
 * isUnsupported before b is changed; preview and editor results replace b and are reported through
 * If to the pick-complete listener.
 */
package cn.lannenia.peanut.module.trend;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.file.gif.GifFileChecker;
import app.file.gif.ImageUtils;
import file.MediaFormatter;
import app.imagepicker.ImagePickerListener;
import app.imagepicker.config.ImagePickerConfig;
import app.imagepicker.config.MultiImagePickerConfig;

import analytics2.AnalyticsReporter;

import app.route.RouteScheme;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.utils.FileExtUtils;
import cn.lannenia.peanut.R;
import cn.lannenia.utils.ActivityUtils;

import com.ypx.imagepicker.activity.PBaseLoaderFragment;
import com.ypx.imagepicker.activity.preview.MultiImagePreviewActivity;
import com.ypx.imagepicker.bean.ImageItem;

import helper.ImageSelectHelper;

import imagepicker.adapter.FolderAdapter;
import imagepicker.config.PickerConfig;

import cn.lannenia.peanut.module.trend.Folder;
import iw0.c_2;
import bean.ResultCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import listener.OnImagePickCompleteListener;
import listener.PickerCallback;

import pickerutil.PickerUtils;

import toast.ToastUtils;

public class TrendMultiImagePickerFragment extends PBaseLoaderFragment implements View.OnClickListener, ImagePickerAdapter.PickerItemListener, PickerCallback {

    /**
     * Static and volatile so the double-checked creation in Ff is seen across threads; one
     * instance serves every fragment and is recreated when found shut down or terminated.
     */
    public static volatile ExecutorService sharedExecutor;

    public final String TAG = "TrendMultiImagePickerFragment";

    /**
     * After Df this is the same list object as the current folder's images, not a copy, so edits
     * through either name affect both.
     */
    public ArrayList<ImageItem> currentItems = new ArrayList<>();

    public RecyclerView folderRecycler;

    public RecyclerView photoRecycler;

    public View rootView;

    /**
     * After Gf, index 0 holds the "all" folder because buildFolders adds it first; Kf inserts new
     * folders at index 1.
     */
    public List<Folder> folders = new ArrayList<>();

    public TextView timeView;

    public View maskerView;

    public FragmentActivity hostActivity;

    public GridLayoutManager gridLayoutManager;

    public FrameLayout bottomBarContainer;

    public ImagePickerListener presenter;

    public MultiImagePickerConfig selectConfig;

    public PickerConfig imageLoader;

    public ImagePickerAdapter imageAdapter;

    public FolderAdapter folderAdapter;

    public FrameLayout titleBarContainer;

    public OnImagePickCompleteListener pickCompleteListener;

    /**
     * Set by selectFolder; Af passes it to the preview screen when the preview is opened from a
     * grid item.
     */
    public Folder currentFolder;

    public boolean showAiWriteTxt;

    /**
     * Value of the "from" argument; isUnsupported compares it against "TREND_BEAUTIFY" and
     * "TREND_VIDEO" to pick which limits apply.
     */
    public String source;

    /**
     * Per-instance pool used only by prepareFile for GIF checks; onDestroy shuts it down and
     * clears it.
     */
    public ExecutorService loaderExecutor = null;

    /**
     * Path of the file prepareFile is currently checking; a second tap on the same path is ignored
     * until the UI-thread callback resets it to null.
     */
    public String lastLoadedPath = null;

    /**
     * One cursor row kept together with its bucket id and name, so collectFolders can group items
     * after the cursor is closed.
     */
    public static class MediaBucketEntry {
        public final String bucketId;
        public final String bucketName;
        public final ImageItem imageItem;

        public MediaBucketEntry(String bucketId, String bucketName, ImageItem imageItem) {
            this.bucketId = bucketId;
            this.bucketName = bucketName;
            this.imageItem = imageItem;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.picker_activity_multipick, container, false);
        return rootView;
    }

    /**
     * Drops the loader, presenter and pending path, then shuts down the GIF-check pool; shutdown
     * lets already submitted checks finish, and those callbacks check the activity before touching
     * the UI.
     */
    @Override
    public void onDestroy() {
        if (imageLoader != null) {
            imageLoader.setViewFactory(null);
            imageLoader = null;
        }
        presenter = null;
        lastLoadedPath = null;

        // Shutdown failures are only printed, so teardown always reaches super.onDestroy.
        if (loaderExecutor != null) {
            try {
                if (!loaderExecutor.isShutdown()) {
                    loaderExecutor.shutdown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loaderExecutor = null;
        }
        super.onDestroy();
    }

    /**
     * Dereferences imageLoader, so it must run after onViewCreated has created it; the results of
     * zf are stored in c and d.
     */
    private void applyTheme() {
        photoRecycler.setBackgroundColor(imageLoader.getBackgroundColor());
        c = zf(titleBarContainer, true, imageLoader);
        d = zf(bottomBarContainer, false, imageLoader);
        Mf(folderRecycler, maskerView, false);
    }

    /**
     * Order matters: the arguments must be read before the presenter can create imageLoader, and
     * imageLoader must exist before initViews. Preset items go into b before Ff starts loading.
     * When readArguments fails, the method returns with no views bound.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostActivity = getActivity();
        if (!readArguments()) {
            return;
        }
        // Static flag that If later copies onto every item in b before reporting them.
        ImageSelectHelper.mediaFlag = selectConfig.isEnableGif();
        imageLoader = presenter.createAdapter(yf());
        initViews();
        if (selectConfig.getPresetItems() != null) {
            b.addAll(selectConfig.getPresetItems());
        }
        Ff();
        Lf();
    }

    /**
     * The time badge starts hidden and is shown only while the grid scrolls. initRecyclerViews
     * must run before bindListeners, which sets a click listener on the folderAdapter it creates.
     */
    public final void initViews() {
        maskerView = rootView.findViewById(R.id.v_masker);
        photoRecycler = rootView.findViewById(R.id.mRecyclerView);
        folderRecycler = rootView.findViewById(R.id.mSetRecyclerView);
        timeView = rootView.findViewById(R.id.tv_time);
        timeView.setVisibility(View.GONE);
        titleBarContainer = rootView.findViewById(R.id.titleBarContainer);
        bottomBarContainer = rootView.findViewById(R.id.bottomBarContainer);

        initRecyclerViews();
        applyTheme();
        bindListeners();
        Lf();
    }

    public final void initRecyclerViews() {
        folderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        folderAdapter = new FolderAdapter(presenter, imageLoader);
        folderRecycler.setAdapter(folderAdapter);
        folderAdapter.updateFolders(folders);

        // The grid starts with an empty item list; Df fills it through setItems once a folder is
        // selected.
        imageAdapter = new ImagePickerAdapter(b, new ArrayList<>(), selectConfig, presenter, imageLoader, showAiWriteTxt);
        imageAdapter.setHasStableIds(true);
        imageAdapter.setItemListener(this);
        gridLayoutManager = new GridLayoutManager(hostActivity, selectConfig.getSpanCount());
        // Turning off change animations lets the many notifyDataSetChanged calls after selection
        // changes redraw cells without the default cross-fade.
        if (photoRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) photoRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            photoRecycler.getItemAnimator().setChangeDuration(0);
        }
        photoRecycler.setLayoutManager(gridLayoutManager);
        photoRecycler.setAdapter(imageAdapter);
    }

    /**
     * A folder tap calls selectFolder with animation on, which also toggles the folder list closed
     * through Pf.
     */
    public final void bindListeners() {
        maskerView.setOnClickListener(this);
        photoRecycler.addOnScrollListener(scrollListener);
        folderAdapter.setOnFolderClickListener(new FolderAdapter.OnFolderClickListener() {
            @Override
            public void onFolderClick(Folder folder, int position) {
                selectFolder(position, true);
            }
        });
    }

    /**
     * Points currentItems at the folder's own list and rebinds the grid to it.
     */
    @Override
    public void Df(Folder folder) {
        currentItems = folder.images;
        sf(folder);
        imageAdapter.setItems(currentItems);
    }

    /**
     * Returns early when presenter is null, which is the case after onDestroy. The yf result is
     * unused here. When no listener is set, nothing is reported, not even the item stamping.
     */
    @Override
    public void If() {
        if (presenter == null) {
            return;
        }

        yf();
        ArrayList<ImageItem> selectedItems = b;
        if (pickCompleteListener != null) {
            for (ImageItem item : selectedItems) {
                item.k = ImageSelectHelper.mediaFlag;
            }
            pickCompleteListener.onImagesChanged(b);
        }
    }

    /**
     * Ignores null folders, folders with no images and folders already in the list (checked with
     * contains, so it relies on Folder equality). Example: [All, A] becomes [All, New, A].
     */
    @Override
    public void Kf(Folder folder) {
        if (folder != null) {
            ArrayList<ImageItem> images = folder.images;
            // insert right after the "all" folder, or first when the list is still empty
            if (images != null && images.size() > 0 && !folders.contains(folder)) {
                folders.add(Math.min(1, folders.size()), folder);
                folderAdapter.updateFolders(folders);
            }
        }
    }

    /**
     * GONE means closed, so this opens the list and the mask; any other visibility closes both.
     * isMultiMode picks between the bottom-slide and up/in animation pairs.
     */
    @Override
    public void Pf() {
        if (folderRecycler.getVisibility() == View.GONE) {
            tf(true);
            maskerView.setVisibility(View.VISIBLE);
            folderRecycler.setVisibility(View.VISIBLE);
            folderRecycler.setAnimation(
                    AnimationUtils.loadAnimation(
                            hostActivity,
                            imageLoader.isMultiMode() ? R.anim.picker_show2bottom : R.anim.picker_anim_in
                    )
            );
        } else {
            tf(false);
            maskerView.setVisibility(View.GONE);
            folderRecycler.setVisibility(View.GONE);
            folderRecycler.setAnimation(
                    AnimationUtils.loadAnimation(
                            hostActivity,
                            imageLoader.isMultiMode() ? R.anim.picker_hide2bottom : R.anim.picker_anim_up
                    )
            );
        }
    }

    /**
     * Returns false when the bundle, the presenter or the config is missing. The last two report a
     * result code through pickCompleteListener, so the listener must be set before onViewCreated
     * to receive it. Because the presenter is checked first, only PRESENTER_NOT_FOUND is sent when
     * both are missing.
     */
    public final boolean readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return false;
        }
        selectConfig = (MultiImagePickerConfig) args.getSerializable("MultiSelectConfig");
        presenter = (ImagePickerListener) args.getSerializable("IPickerPresenter");
        if (presenter == null) {
            PickerUtils.notifyResult(
                    pickCompleteListener,
                    ResultCode.PRESENTER_NOT_FOUND.code
            );
            return false;
        }
        if (selectConfig == null) {
            PickerUtils.notifyResult(
                    pickCompleteListener,
                    ResultCode.SELECT_CONFIG_NOT_FOUND.code
            );
            return false;
        }
        // Both keys are optional: the flag defaults to false and source stays null when "from" is
        // absent.
        showAiWriteTxt = args.getBoolean("show_ai_write_txt", false);
        source = args.getString("from");
        return true;
    }

    public void setOnImagePickCompleteListener(@NonNull OnImagePickCompleteListener listener) {
        pickCompleteListener = listener;
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise the queries run off the main
     * thread, and the results are dropped when the activity is gone or the fragment is detached.
     */
    @Override
    public void Ff() {
        if (getActivity() == null) return;
        // Double-checked locking: the outer test skips the lock in the common case, and the inner
        // test stops two threads from each creating an executor.
        if (sharedExecutor == null || sharedExecutor.isShutdown() || sharedExecutor.isTerminated()) {
            synchronized (TrendMultiImagePickerFragment.class) {
                if (sharedExecutor == null || sharedExecutor.isShutdown() || sharedExecutor.isTerminated()) {
                    sharedExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        sharedExecutor.execute(() -> {
            ArrayList<Folder> foldersData = buildFolders();
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isDestroyed() || !isAdded()) return;
            // Liveness is checked again on the UI thread because the activity can be destroyed
            // between posting and running.
            activity.runOnUiThread(() -> {
                if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                    Gf(foldersData);
                }
            });
        });
    }

    /**
     * An empty device still yields one folder, because buildFolders always adds the "all" folder;
     * that single folder with count 0 is treated as empty, passed to Of with the empty-media text,
     * and the grid is left unchanged.
     */
    @Override
    public void Gf(@Nullable List<Folder> data) {
        if (data == null || data.size() == 0 || (data.size() == 1 && data.get(0).count == 0)) {
            Of(getString(R.string.picker_str_tip_media_empty));
            return;
        }
        folders = data;
        folderAdapter.updateFolders(data);
        // Selects the first folder without animation, so the folder list stays closed.
        selectFolder(0, false);
    }

    /**
     * View type 0 with showOriginal set asks the presenter to start the pick and calls rf when it
     * declines. View type 1 opens the text-writing route and finishes the host activity. All other
     * items go through the checks and branches below.
     */
    @Override
    public void onItemClick(@NonNull ImageItem item, int adapterPosition, int realPosition) {
        if ((imageAdapter.getItemViewType(adapterPosition) == 0) && selectConfig.isShowOriginal()) {
            boolean handled = presenter.onPickStart(yf(), this);
            if (!handled) {
                rf();
            }
            return;
        } else if (imageAdapter.getItemViewType(adapterPosition) == 1) {
            AnalyticsReporter.reportClick(requireContext(), -612, 20);
            Bundle bundle = new Bundle();
            bundle.putString("from", "choosephoto_page");
            RouteScheme.navigate("wlpeanut://trend/write_text", bundle);
            getActivity().finish();
            return;
        }

        // Short-circuits: when Bf returns true, isUnsupported is not called and shows no toast; it
        // is also skipped while the adapter reports a click lock.
        if (Bf(realPosition, false) || (!imageAdapter.isClickLocked() && isUnsupported(yf(), item, b, currentItems, selectConfig, false, this))) {
            return;
        }

        // Stores the clicked item on the grid view.
        photoRecycler.setTag(item);
        // With a column count of 3, items whose e0 is true go to Hf and all others go through the
        // GIF check in prepareFile.
        if (selectConfig.getColumnCount() == 3) {
            if (item.e0()) {
                Hf(item);
            } else {
                prepareFile(item);
            }
            return;
        }
        if (item.e0() && selectConfig.isCameraCropEnabled()) {
            Hf(item);
            return;
        }
        // Single-pick with crop goes straight to Hf, whatever the item type.
        if (selectConfig.getMaxCount() <= 1 && selectConfig.isEnableCrop()) {
            Hf(item);
            return;
        }
        if (item.e0() && !selectConfig.isEnableSelectOriginal()) {
            Of(getActivity().getString(R.string.picker_str_tip_cant_preview_video));
            return;
        }

        // If none of the branches above matched and double-click is off, the tap has no further
        // effect.
        if (selectConfig.isEnableDoubleClick()) {
            Af(true, adapterPosition);
        }
    }

    /**
     * Column count 3 opens the editor directly, without prepareFile's GIF check; 0 goes to Hf. Any
     * other count runs qf, refreshes both adapters, and then toggles the item through
     * onCheckBoxClick with position 0.
     */
    @Override
    public void onImageClick(@NonNull ImageItem item) {
        if (selectConfig.getColumnCount() == 3) {
            openEditor(item);
        } else if (selectConfig.getColumnCount() == 0) {
            Hf(item);
        } else {
            qf(folders, currentItems, item);
            imageAdapter.setItems(currentItems);
            folderAdapter.updateFolders(folders);
            onCheckBoxClick(item, 0);
        }
    }

    /**
     * A preview opened from a grid item shows currentFolder at that position. Otherwise it shows
     * only b and does nothing when b is empty.
     */
    @Override
    public void Af(boolean fromChildView, int position) {
        if (!fromChildView && ((b == null) || (b.size() == 0))) {
            return;
        }
        MultiImagePreviewActivity.K8(
                getActivity(), fromChildView ? currentFolder : null,
                b, selectConfig, presenter, position, new MultiImagePreviewActivity.d_2() {
                    @Override
                    public void a(ArrayList<ImageItem> result, boolean isDone) {
                        // A finished preview replaces b through replaceSelected; an unfinished one
                        // copies the result into b, refreshes the grid and reports through If.
                        if (isDone) {
                            replaceSelected(result);
                            return;
                        }
                        b.clear();
                        b.addAll(result);
                        imageAdapter.notifyDataSetChanged();
                        If();
                    }
                });
    }

    /**
     * Clears and refills b, then rebinds the grid to currentItems so the check states redraw.
     */
    @Override
    public void replaceSelected(List<ImageItem> loadedItems) {
        b.clear();
        b.addAll(loadedItems);
        imageAdapter.setItems(currentItems);
        Lf();
    }

    /**
     * In the single-pick case (column count 0, max 1, b not empty), tapping the picked item clears
     * b and tapping another replaces it: b=[A] with a tap on B gives [B], a tap on A gives [].
     * When b is empty, the general path below is used. That path toggles membership after the same
     * checks as onItemClick.
     */
    @Override
    public void onCheckBoxClick(ImageItem item, int realPosition) {
        if (selectConfig.getColumnCount() == 0 && selectConfig.getMaxCount() == 1 && b != null && b.size() > 0) {
            if (b.contains(item)) {
                b.clear();
            } else {
                b.clear();
                b.add(item);
            }
        } else {
            if (Bf(realPosition, true) || (!imageAdapter.isClickLocked() && isUnsupported(yf(), item, b, currentItems, selectConfig, true, this))) {
                return;
            }

            if (b.contains(item)) {
                b.remove(item);
            } else {
                b.add(item);
            }
        }
        imageAdapter.notifyDataSetChanged();
        Lf();
    }

    /**
     * The editor's result list replaces b wholesale and is reported through If.
     */
    public final void openEditor(ImageItem item) {
        ImageSelectHelper.launchEditor(
                getActivity(),
                presenter,
                selectConfig,
                item,
                new OnImagePickCompleteListener() {
                    @Override
                    public void onImagesChanged(ArrayList<ImageItem> result) {
                        b.clear();
                        b.addAll(result);
                        imageAdapter.notifyDataSetChanged();
                        If();
                    }
                }
        );
    }

    /**
     * The first back press only closes an open folder list and consumes the event. Otherwise
     * CANCEL is reported and false is returned so the host handles back.
     */
    @Override
    public boolean onBackPressed() {
        if (folderRecycler != null && folderRecycler.getVisibility() == View.VISIBLE) {
            Pf();
            return true;
        }
        if (presenter != null) {
            yf();
        }
        PickerUtils.notifyResult(
                pickCompleteListener,
                ResultCode.CANCEL.code
        );
        return false;
    }

    /**
     * Jf can swallow the click; the only view handled is the mask, whose tap closes the folder
     * list.
     */
    @Override
    public void onClick(@NonNull View view) {
        if (Jf()) {
            return;
        }
        if (view == maskerView) {
            Pf();
        }
    }

    /**
     * Null before readArguments succeeds and after onDestroy.
     */
    @Override
    public ImagePickerListener vf() {
        return presenter;
    }

    @Override
    public ImagePickerConfig wf() {
        return selectConfig;
    }

    /**
     * Null before onViewCreated creates it and after onDestroy.
     */
    @Override
    public PickerConfig xf() {
        return imageLoader;
    }

    /**
     * Arguments are swapped to sort by descending item.e (DATE_MODIFIED): left.e=100 and
     * right.e=200 give compare(200,100)=1, so left sorts after right. Long.compare avoids the
     * overflow that subtraction could cause.
     */
    public static int compareByDateDesc(ImageItem left, ImageItem right) {
        return Long.compare(right.e, left.e);
    }

    /**
     * Runs only when isEnableMulti is true; the bucket columns in the projection are what
     * queryMediaItems reads for grouping.
     */
    public final ArrayList<MediaBucketEntry> queryImages(Set<c_2> selectedTypes) {
        if (!selectConfig.isEnableMulti()) {
            return new ArrayList<>();
        }
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };
        return queryMediaItems(collection, projection, selectedTypes, false);
    }

    /**
     * Runs only when isEnableSingle is true; DURATION is included because buildImageItem drops
     * video rows with no positive duration.
     */
    public final ArrayList<MediaBucketEntry> queryVideos(Set<c_2> selectedTypes) {
        if (!selectConfig.isEnableSingle()) {
            return new ArrayList<>();
        }
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        };
        return queryMediaItems(collection, projection, selectedTypes, true);
    }

    /**
     * Runs on sharedExecutor's thread. Image rows are collected before video rows, so the
     * LinkedHashMap keeps buckets in order of first appearance, with image buckets ahead of
     * video-only ones. The "all" folder is always first, even when it is empty.
     */
    public final ArrayList<Folder> buildFolders() {
        if (hostActivity == null || hostActivity.isDestroyed()) return new ArrayList<>();

        ArrayList<Folder> result = new ArrayList<>();
        ArrayList<ImageItem> allItems = new ArrayList<>();
        LinkedHashMap<String, Folder> folderMap = new LinkedHashMap<>();
        Set<c_2> selectedTypes = selectConfig.getSelectedTypes();
        collectFolders(allItems, folderMap, queryImages(selectedTypes));
        collectFolders(allItems, folderMap, queryVideos(selectedTypes));
        // Each query is sorted on its own, so the merged list must be re-sorted; Collections.sort
        // is stable, so equal dates keep images ahead of videos.
        Collections.sort(allItems, TrendMultiImagePickerFragment::compareByDateDesc);
        result.add(buildAllFolder(allItems));
        for (Map.Entry<String, Folder> entry : folderMap.entrySet()) {
            Folder folder = entry.getValue();
            // A bucket can mix image and video rows, so it needs the same newest-first sort as the
            // "all" list.
            Collections.sort(folder.images, new Comparator<ImageItem>() {
                @Override
                public int compare(ImageItem left, ImageItem right) {
                    return Long.compare(right.e, left.e);
                }
            });
            folder.count = folder.images.size();
            if (!folder.images.isEmpty()) {
                folder.cover = folder.images.get(0);
                folder.coverPath = folder.cover.k();
            }
            result.add(folder);
        }
        return result;
    }

    /**
     * The name reflects which queries ran: both, videos only, or otherwise images. allItems is
     * used directly, not copied.
     */
    public final Folder buildAllFolder(ArrayList<ImageItem> allItems) {
        String folderName;
        if (selectConfig.isEnableMulti() && selectConfig.isEnableSingle()) {
            folderName = hostActivity.getString(R.string.picker_str_folder_item_all);
        } else if (selectConfig.isEnableSingle()) {
            folderName = hostActivity.getString(R.string.picker_str_folder_item_video);
        } else {
            folderName = hostActivity.getString(R.string.picker_str_folder_item_image);
        }
        Folder allFolder = Folder.create(folderName);
        allFolder.images = allItems;
        allFolder.count = allItems.size();
        if (!allItems.isEmpty()) {
            allFolder.cover = allItems.get(0);
            allFolder.coverPath = allFolder.cover.k();
        }
        return allFolder;
    }

    /**
     * Groups by bucket id, falling back to bucket name when the id is null or empty. A bucket with
     * no name is shown under the "all" label. Every entry is also appended to allItems.
     */
    public final void collectFolders(ArrayList<ImageItem> allItems,
                                LinkedHashMap<String, Folder> folderMap,
                                ArrayList<MediaBucketEntry> sourceItems) {
        for (MediaBucketEntry entry : sourceItems) {
            allItems.add(entry.imageItem);
            String key = TextUtils.isEmpty(entry.bucketId) ? entry.bucketName : entry.bucketId;
            Folder folder = folderMap.get(key);
            if (folder == null) {
                folder = new Folder();
                folder.bucketKey = key;
                folder.displayName = TextUtils.isEmpty(entry.bucketName)
                        ? hostActivity.getString(R.string.picker_str_folder_item_all)
                        : entry.bucketName;
                folder.images = new ArrayList<>();
                folderMap.put(key, folder);
            }
            folder.images.add(entry.imageItem);
        }
    }

    /**
     * Rows for which buildImageItem returns null are skipped. An exception while reading rows is
     * logged and the rows read so far are returned; the cursor is closed in finally either way.
     */
    public final ArrayList<MediaBucketEntry> queryMediaItems(Uri collection,
                                                        String[] projection,
                                                        Set<c_2> selectedTypes,
                                                        boolean isVideo) {
        ArrayList<MediaBucketEntry> results = new ArrayList<>();
        if (hostActivity == null || hostActivity.isDestroyed()) {
            return results;
        }
        // Clause and args both come from toMimeStrings on the same set, so the ? placeholders line
        // up with the arguments.
        String selection = buildSelectionClause(selectedTypes);
        String[] selectionArgs = buildSelectionArgs(selectedTypes);
        Cursor cursor = hostActivity.getContentResolver().query(
                collection,
                projection,
                selection,
                selectionArgs,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
        );
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ImageItem item = buildImageItem(cursor, collection, isVideo);
                    // In a do-while, continue jumps to the loop condition, so moveToNext still
                    // advances past the skipped row.
                    if (item == null) {
                        continue;
                    }
                    String bucketId = getStringColumn(cursor, MediaStore.MediaColumns.BUCKET_ID);
                    String bucketName = getStringColumn(cursor, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                    results.add(new MediaBucketEntry(bucketId, bucketName, item));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e(TAG, "queryMediaItems", e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "queryMediaItems close cursor", e);
            }
        }
        return results;
    }

    /**
     * Returns null for videos with non-positive duration and for any exception while reading the
     * row. Images with both sizes stored are returned as read; otherwise their size is decoded
     * from the file.
     */
    public final ImageItem buildImageItem(Cursor cursor, Uri baseUri, boolean isVideo) {
        try {
            long id = getLongColumn(cursor, MediaStore.MediaColumns._ID);
            // The content URI is the collection URI with the row id appended, e.g. id 42 gives
            // .../media/42.
            Uri uri = ContentUris.withAppendedId(baseUri, id);
            ImageItem item = new ImageItem();
            item.b = id;
            item.g = getStringColumn(cursor, MediaStore.MediaColumns.MIME_TYPE);
            item.l = getStringColumn(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
            item.m = getLongColumn(cursor, MediaStore.MediaColumns.SIZE);
            item.p = getStringColumn(cursor, MediaStore.MediaColumns.DATA);
            item.q = uri.toString();
            // Rows with no DATA path fall back to the content URI string, so p is never left empty
            // here.
            if (TextUtils.isEmpty(item.p)) {
                item.p = uri.toString();
            }
            item.c = getIntColumn(cursor, MediaStore.MediaColumns.WIDTH);
            item.d = getIntColumn(cursor, MediaStore.MediaColumns.HEIGHT);
            item.j = isVideo;
            // MediaStore stores DATE_MODIFIED in seconds; this value drives every newest-first
            // sort.
            item.e = getLongColumn(cursor, MediaStore.MediaColumns.DATE_MODIFIED);
            item.h = MediaFormatter.formatDate(hostActivity, item.e);
            if (isVideo) {
                item.f = getLongColumn(cursor, MediaStore.Video.VideoColumns.DURATION);
                if (item.f <= 0) {
                    return null;
                }
                item.i = MediaFormatter.formatDuration(item.f);
                return item;
            }
            // A zero in either dimension triggers decoding; Z decides whether the size is read
            // through the URI or from the path.
            if (item.c != 0 && item.d != 0) {
                return item;
            }
            int[] size = item.Z()
                    ? ImageUtils.getImageSizeFromUri(hostActivity, uri)
                    : ImageUtils.getImageSizeFromPath(item.p);
            item.c = size[0];
            item.d = size[1];
            return item;
        } catch (Exception e) {
            Log.e(TAG, "buildImageItem", e);
            return null;
        }
    }

    /**
     * getColumnIndex returns -1 for a column not in the projection, so the helper returns an empty
     * string instead of throwing; the long and int helpers below return 0 the same way.
     */
    public final String getStringColumn(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getString(index) : "";
    }

    public final long getLongColumn(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getLong(index) : 0L;
    }

    public final int getIntColumn(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getInt(index) : 0;
    }

    /**
     * Example: two MIME types give "_size > 0 AND (mime_type = ? OR mime_type = ?)". An empty type
     * set gives only the size filter with an empty argument array. Zero-byte files are always
     * excluded.
     */
    public final String buildSelectionClause(Set<c_2> selectedTypes) {
        ArrayList<String> mimeTypes = c_2.toMimeStrings(selectedTypes);
        if (mimeTypes.isEmpty()) {
            return "_size > 0";
        }
        StringBuilder builder = new StringBuilder("_size > 0 AND (");
        for (int i = 0; i < mimeTypes.size(); i++) {
            if (i > 0) {
                builder.append(" OR ");
            }
            builder.append("mime_type = ?");
        }
        builder.append(")");
        return builder.toString();
    }

    public final String[] buildSelectionArgs(Set<c_2> selectedTypes) {
        ArrayList<String> mimeTypes = c_2.toMimeStrings(selectedTypes);
        return mimeTypes.toArray(new String[0]);
    }

    /**
     * index must be valid in folders. The selected flag is cleared on every folder before the new
     * one is marked. When compression is enabled, the "all" folder turns showOriginal on and any
     * other folder turns it off; Ef then loads the folder into the grid.
     */
    public final void selectFolder(int index, boolean showSwitchAnimation) {
        currentFolder = folders.get(index);
        if (showSwitchAnimation) {
            Pf();
        }
        for (Folder folder : folders) {
            folder.selected = false;
        }
        currentFolder.selected = true;
        folderAdapter.notifyDataSetChanged();
        if (currentFolder.isAllFolder()) {
            if (selectConfig.isEnableCompress()) {
                selectConfig.setShowOriginal(true);
            }
        } else if (selectConfig.isEnableCompress()) {
            selectConfig.setShowOriginal(false);
        }
        Ef(currentFolder);
    }

    /**
     * Shows the time badge while the grid moves and fades it out when scrolling stops; each fade
     * runs only on an actual visibility change.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (timeView.getVisibility() == View.VISIBLE) {
                    timeView.setVisibility(View.GONE);
                    timeView.startAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.picker_fade_out));
                }
            } else {
                if (timeView.getVisibility() == View.GONE) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.startAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.picker_fade_in));
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (currentItems != null) {
                try {
                    // findFirstVisibleItemPosition returns -1 on an empty grid, and the resulting
                    // exception is swallowed, leaving the label unchanged.
                    ImageItem item = currentItems.get(gridLayoutManager.findFirstVisibleItemPosition());
                    timeView.setText(item.n());
                } catch (Exception ignored) {
                }
            }
        }
    };

    /**
     * Replaces a null image list with an empty one so Df and the adapter never get null.
     */
    @Override
    public void Ef(@NonNull Folder folder) {
        if (folder.images == null) {
            folder.images = new ArrayList<>();
        }
        Df(folder);
    }

    /**
     * Checks on a background thread whether the file is a GIF, then on the UI thread sends GIFs to
     * Hf and everything else to openEditor. If the pool cannot be created, it decides from t and
     * e0 without the check.
     */
    public final void prepareFile(ImageItem item) {
        // 如果正在加载同一个文件，不重复处理
        if (lastLoadedPath != null && lastLoadedPath.equals(item.p)) {
            return;
        }

        // 创建线程池（如果不存在或已关闭）
        if (loaderExecutor == null ||
                loaderExecutor.isShutdown() ||
                loaderExecutor.isTerminated()) {
            try {
                loaderExecutor = Executors.newCachedThreadPool();
            } catch (Exception e) {
                e.printStackTrace();
                if (!item.t() && !item.e0()) {
                    openEditor(item);
                } else {
                    Hf(item);
                }
                return;
            }
        }

        // Set before submitting, so a repeat tap on the same file while the check runs is dropped
        // by the test above.
        lastLoadedPath = item.p;

        // 提交任务到线程池
        try {
            loaderExecutor.execute(() -> {
                try {
                    // Reading the file happens here, off the main thread.
                    boolean isGif = GifFileChecker.isGifFile(item.p);
                    FragmentActivity activity = getActivity();
                    if (activity != null && !activity.isDestroyed()) {
                        activity.runOnUiThread(() -> {
                            lastLoadedPath = null;
                            if (isGif) {
                                Hf(item);
                            } else {
                                openEditor(item);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure in the check falls back to the editor and clears the pending
                    // path.
                    e.printStackTrace();
                    FragmentActivity activity = getActivity();
                    if (activity != null && !activity.isDestroyed()) {
                        activity.runOnUiThread(() -> {
                            lastLoadedPath = null;
                            openEditor(item);
                        });
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            // 线程池已关闭，重置状态
            lastLoadedPath = null;
            openEditor(item);
        }
    }

    /**
     * Returns true and shows a toast when the item is rejected; false lets the click proceed. Only
     * activity is read from the extra parameters, and only for the size message.
     */
    public final boolean isUnsupported(@Nullable Activity activity, ImageItem item,
                                  ArrayList<ImageItem> selected,
                                  ArrayList<ImageItem> currentItems, ImagePickerConfig config,
                                  boolean fromPreview, @Nullable PickerCallback callback) {
        boolean isVideo = item.t();
        // Bytes to MiB as a float: m=2,621,440 gives 2.5, which fails the 2 MiB limit for items
        // where t is true.
        final float size = (item.m * 1.0F / (1024 * 1024));
        if (TextUtils.equals(source, "TREND_BEAUTIFY") && isVideo) {
            ToastUtils.showAppResToast(R.string.txt_beautify_not_support_photo);
            return true;
        } else if (isVideo && size > 2) {
            ToastUtils.showAppTextToast(CommonUtils2.getFormattedString(R.string.txt_upload_img_hint));
            return true;
        } else {
            // For these two sources, items over 10 MiB are rejected (an 11 MiB file gives 11 >
            // 10), as are WEBP files that FileExtUtils reports as animated.
            if ((TextUtils.equals(source, "TREND_BEAUTIFY")) ||
                    (TextUtils.equals(source, "TREND_VIDEO"))) {
                if (size > 10) {
                    ToastUtils.showAppTextToast(String.format(activity.getString(R.string.txt_photo_size_no_exceed), 10));
                    return true;
                } else if (item.j().equals(c_2.WEBP.mimeType) && FileExtUtils.isAnimatedWebP(item.p)) {
                    ToastUtils.showAppResToast(TextUtils.equals(source, "TREND_BEAUTIFY") ? R.string.txt_beautify_not_support_photo : R.string.file_nonsupport);
                    return true;
                }
            }
        }
        return false;
    }
}
