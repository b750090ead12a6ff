/*
 * Shows the device's images in a four-column grid, lets the user pick some and returns their paths
 * to the host activity. onCreate reads the selection limit and camera flag from the launching
 * intent and creates a main-looper Handler. onViewCreated builds the grid and requests storage
 * permission, and a grant starts loadMediaAsync on a worker thread. The worker queries MediaStore,
 * caches the result in mediaCache by folder index and posts messages that handleMessage applies to
 * the adapter on the main thread. Taps toggle entries in the parallel selectedPaths and
 * selectedOrientations lists, and the done button puts selectedPaths into the result intent.
 */
package cn.lannenia.peanut.module.trend;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation4.ImageLoader2;
import app.dialog.support.DefaultConfirmDialogCallback;
import app.ui.binding.SelectPhotoBinding;
import app.util.DensityUtils;
import app.util.PermissionUtils;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.trend.adapter.PhotoListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.fragment.BaseFragment;

import app.callback.PermissionCallback;

import decoration.ItemDecorationBuilder;
import decoration.ItemDecorations;

import toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片选择。相册
 */
public class SelectPhotoFragment extends BaseFragment implements Handler.Callback, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    public Activity activity;
    public Handler handler;
    public ContentResolver contentResolver;
    public ImageLoader2 imageLoader;
    public PhotoListAdapter adapter;
    public SelectPhotoBinding binding;
    /**
     * Codes handled in handleMessage: loadMediaAsync sends MSG_SHOW_LOADING first and
     * MSG_LOAD_DONE last.
     */
    public static final int MSG_SHOW_LOADING = 100;
    public static final int MSG_RELOAD = 101;
    public static final int MSG_LOAD_DONE = 102;
    /**
     * Column order matters, because loadMediaAsync reads the path at index 0, the orientation at 5
     * and the date added at 6 by position.
     */
    public static final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.LATITUDE,
            MediaStore.Images.ImageColumns.LONGITUDE,
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    /**
     * The current grid contents, replaced on each MSG_LOAD_DONE. onItemClick indexes into this
     * list with the adapter position, so the camera entry, when present, sits at 0.
     */
    public ArrayList<MediaItem2> mediaItems = new ArrayList<>();

    /**
     * 图片类型：0 图片；1 拍照item
     */
    public static class MediaItem2 {
        public String path = "";
        public long dateAdded;
        public int orientation = 0;
        public boolean selected = false;
        public int type = 0;
    }

    /**
     * Keyed by currentFolderIndex. A present list skips the MediaStore query, and onDestroy clears
     * the map.
     */
    public HashMap<Integer, ArrayList<MediaItem2>> mediaCache = new HashMap<>();

    /**
     * 图片分类
     */
    public static class Folder {
        public long bucketId;
        // 封面，第一张图片的path
        public String coverPath;
        public String name = "";
        public int imageCount;
        public int index;
    }

    /**
     * Kept parallel: entry i of selectedOrientations belongs to entry i of selectedPaths, so both
     * lists are added to and removed from together.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ArrayList<Integer> selectedOrientations = new ArrayList<>();

    /**
     * -1 means no limit; any other value caps the selection count in onItemClick.
     */
    public int maxSelectNum = -1;
    public Cursor cursor;
    public ArrayList<Folder> folders = new ArrayList<>();
    /**
     * The only key used for mediaCache here, and nothing in this class changes it from 0.
     */
    public int currentFolderIndex = 0;

    public boolean showCamera = true;
    //标记是否有访问相册权限
    public boolean hasPermission = false;
    //标记是否跳转去设置页开启权限
    public boolean waitingPermission;

    /**
     * Scroll state handed to setSelectionState: false while dragging or settling, true once the
     * list is idle.
     */
    public boolean isScrollIdle = true;

    /**
     * 异步加载图片库
     */
    public final void loadMediaAsync() {
        // The query runs off the main thread, and all UI work goes back through handler messages.
        new Thread(() -> {
            handler.sendEmptyMessage(MSG_SHOW_LOADING);
            final ArrayList<MediaItem2> medias = new ArrayList<>();
            // When showCamera is set, the camera entry always comes first, even if the query
            // fails. It is never stored in mediaCache.
            if (showCamera) {
                MediaItem2 camera = new MediaItem2();
                camera.selected = false;
                camera.type = 1;
                medias.add(camera);
            }
            ArrayList<MediaItem2> cacheMedias = mediaCache.get(currentFolderIndex);
            if (cacheMedias != null) {
                medias.addAll(cacheMedias);
            } else {
                // The query has no selection, so it returns every external image, newest first;
                // only the first folder receives a cover.
                Folder folder = folders.get(0);
                try (Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                    cacheMedias = new ArrayList<>();
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = 0;
                        do {
                            MediaItem2 media = new MediaItem2();
                            // Column indices follow PROJECTION: 0 is DATA, 5 is ORIENTATION and 6
                            // is DATE_ADDED.
                            media.path = cursor.getString(0);
                            media.dateAdded = cursor.getLong(6);
                            media.orientation = cursor.getInt(5);
                            // Rows with a null path are dropped. Rows whose file no longer exists
                            // are dropped too, but the cover check below still runs for them.
                            if (null != media.path) {
                                File file = new File(media.path);
                                if (file.exists()) {
                                    cacheMedias.add(media);
                                }
                                // index counts every row, so the cover comes only from the first
                                // and newest row, and only if that row has a path.
                                if (index == 0 && TextUtils.isEmpty(folder.coverPath)) {
                                    folder.coverPath = media.path;
                                }
                            }

                            ++index;
                        } while (cursor.moveToNext());
                    }
                    // This is reached only if the whole cursor was read. A failure mid-loop skips
                    // this line, and the partial list is then dropped.
                    medias.addAll(cacheMedias);
                } catch (Exception e) {
                    e.printStackTrace();
                    cacheMedias = null;
                }
                // If reading fails, cacheMedias is null here. A null entry makes the
                // next load query again.
                mediaCache.put(currentFolderIndex, cacheMedias);
            }

            // MSG_LOAD_DONE is sent on both success and failure, so the loading view is hidden
            // either way.
            Message message = handler.obtainMessage();
            message.obj = medias;
            message.what = MSG_LOAD_DONE;
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Only the text and alpha change. The click listener stays set, so pressing done with nothing
     * selected still returns an empty list.
     */
    public final void updateCompleteButton() {
        if (selectedPaths.size() > 0) {
            binding.doneText.setText(getString(R.string.txt_complete_number, selectedPaths.size()));
            binding.doneText.setAlpha(1);
        } else {
            binding.doneText.setText(getString(R.string.txt_complete));
            binding.doneText.setAlpha(0.3f);
        }
    }

    /**
     * 申请存储权限
     */
    public final void requestStoragePermission() {
        // On a grant, the folder list is rebuilt as a single folder named from txt_all_img before
        // loading, because loadMediaAsync reads folders.get(0). On a refusal, the settings dialog
        // is shown.
        PermissionUtils.requestPermissionsInternal(null, this, new PermissionCallback(0) {
            @Override
            public void onPermissionResult(boolean granted) {
                hasPermission = granted;
                if (hasPermission) {
                    binding.permissionLayout.setVisibility(View.GONE);
                    if (folders == null) {
                        folders = new ArrayList<>();
                    }
                    folders.clear();
                    Folder folder = new Folder();
                    folder.name = getString(R.string.txt_all_img);
                    folders.add(folder);
                    loadMediaAsync();
                } else {
                    showPermissionDialog();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch. Confirming sets
     * waitingPermission before opening app settings, so onPageVisible asks again on return;
     * cancelling shows the in-page permission layout instead.
     */
    public final void showPermissionDialog() {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.contentParams.content = getString(R.string.txt_open_storage_permission);
        commonDialog.negativeText = "";
        commonDialog.positiveText = getString(R.string.txt_to_open);
        commonDialog.dialogCallback = new DefaultConfirmDialogCallback(0) {
            @Override
            public void onConfirmClick() {
                waitingPermission = true;
                PermissionUtils.openAppSettings(mContext);
            }

            @Override
            public void onCancelClick() {
                binding.permissionLayout.setVisibility(View.VISIBLE);
            }
        };
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    /**
     * Runs on the main thread because the Handler was built on the main looper. Returning false
     * lets Handler.handleMessage run as well.
     */
    @Override
    public boolean handleMessage(@NonNull Message message) {
        switch (message.what) {
            case MSG_SHOW_LOADING: {
                binding.loadingView.showLoading();
            }
            break;
            case MSG_RELOAD: {
                loadMediaAsync();
            }
            break;
            case MSG_LOAD_DONE: {
                binding.loadingView.setVisibility(View.GONE);
                // Unchecked cast: loadMediaAsync is the only sender of MSG_LOAD_DONE and always
                // attaches an ArrayList of MediaItem2. The selection state is passed before
                // setNewData so the new rows bind with it.
                mediaItems = (ArrayList<MediaItem2>) message.obj;
                adapter.setSelectionState(imageLoader, isScrollIdle, selectedPaths);
                adapter.setNewData(mediaItems);
            }
            break;
            default:
                break;
        }
        return false;
    }

    /**
     * The view comes from the binding in onCreateView instead.
     */
    @Override
    public int layoutId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the paths go back, under the image_list extra; the orientations are not returned.
        if (id == R.id.tv_done) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("image_list", selectedPaths);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (id == R.id.tv_permission_open) {
            waitingPermission = true;
            PermissionUtils.openAppSettings(mContext);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent != null) {
            // Missing extras leave the limit at -1 (unlimited) and the camera entry on.
            maxSelectNum = intent.getIntExtra("select_num", maxSelectNum);
            showCamera = intent.getBooleanExtra("show_camera", true);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        contentResolver = activity.getContentResolver();
        // Bound to the main looper so that messages from the loader thread run on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        imageLoader = ImageLoader2.create(activity.getApplication());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SelectPhotoBinding.inflate(getLayoutInflater());
        return binding.rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from cancel or release are caught so that the cache is still cleared.
        try {
            imageLoader.cancel();
            imageLoader.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaCache != null) {
            mediaCache.clear();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The camera entry (type 1) ignores taps.
        MediaItem2 media = mediaItems.get(position);
        if (1 == media.type) {
            return;
        }
        if (media.selected) {
            // Deselecting searches by path and removes the same index from both lists to keep them
            // parallel.
            for (int i = 0; i < selectedPaths.size(); ++i) {
                String path = selectedPaths.get(i);
                if (path.equals(media.path)) {
                    media.selected = false;
                    selectedPaths.remove(i);
                    selectedOrientations.remove(i);
                    break;
                }
            }
        } else {
            if (-1 == maxSelectNum) {
                media.selected = true;
                selectedPaths.add(media.path);
                selectedOrientations.add(media.orientation);
            } else {
                // Example: with maxSelectNum 3 and three paths already chosen, 3 <= 3 holds, so
                // the limit toast shows and nothing changes.
                if (maxSelectNum <= selectedPaths.size()) {
                    ToastUtils.showTextToast(mContext, getString(R.string.txt_max_select_img_hint, maxSelectNum));
                    return;
                }
                media.selected = true;
                selectedPaths.add(media.path);
                selectedOrientations.add(media.orientation);
            }
        }
        // runOnUiThread runs the block at once when already on the UI thread. The adapter gets the
        // current selection and scroll flag before the full refresh.
        activity.runOnUiThread(() -> {
            adapter.setSelectionState(imageLoader, isScrollIdle, selectedPaths);
            baseQuickAdapter.notifyDataSetChanged();
            updateCompleteButton();
        });
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // Asks again only after a trip to settings started from this page, and only while
        // permission is still missing. The flag is cleared first, so this happens once per trip.
        if (!hasPermission && waitingPermission) {
            waitingPermission = false;
            requestStoragePermission();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateCompleteButton();
        // Four columns with 2dp spacing, outer edges included.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        ItemDecorationBuilder decorationBuilder = ItemDecorations.builder(getContext());
        decorationBuilder.includeEdge = true;
        decorationBuilder.setSpacing(DensityUtils.dpToPx(activity, 2));
        binding.recyclerView.addItemDecoration(decorationBuilder.build());
        adapter = new PhotoListAdapter();
        adapter.setSelectionState(imageLoader, isScrollIdle, selectedPaths);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, the adapter is told the list is idle and is fully rebound. On other
                // states only the flag changes, and the adapter sees it at its next
                // setSelectionState call.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止
                    isScrollIdle = true;
                    if (adapter != null) {
                        adapter.setSelectionState(imageLoader, true, selectedPaths);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    isScrollIdle = false;
                }
            }
        });
        adapter.setOnItemClickListener(this);
        binding.doneText.setOnClickListener(this);
        binding.permissionOpenText.setOnClickListener(this);
        // Requested last because a grant starts loading, and the load result needs the adapter and
        // binding set up above.
        requestStoragePermission();
    }
}
