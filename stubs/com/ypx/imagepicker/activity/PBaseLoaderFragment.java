package com.ypx.imagepicker.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.wx.WXBottomBar;
import com.ypx.imagepicker.views.wx.WXTitleBar;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.peanut.module.trend.Folder;

/**
 * Stand-in for YImagePicker's base picker fragment (the picker is not served by the registry),
 * under the short member names the app's picker calls. A picker fragment loads the albums and
 * their media itself (the abstract members); this base keeps the selection ({@link #b}), builds
 * the title bar (album name, tap to open the album list) and the bottom bar (count and "done",
 * which completes the pick), rejects items the picker marks as not selectable, completes a single
 * pick, and opens the camera.
 */
public abstract class PBaseLoaderFragment extends Fragment {

    /** Why an item can't be picked: it can (0), its type isn't offered, it is too large, the limit is reached. */
    public static final int CODE_OK = 0;
    public static final int CODE_TYPE = 1;
    public static final int CODE_SIZE = 2;
    public static final int CODE_LIMIT = 3;
    public static final int CODE_VIDEO_DURATION = 4;

    private static final int REQUEST_CAMERA = 1431;
    private static final long DOUBLE_CLICK_MS = 500;

    /** The selection, in pick order. */
    public ArrayList<ImageItem> b = new ArrayList<>();
    /** The title bar and the bottom bar. */
    public PickerControllerView c;
    public PickerControllerView d;

    private TextView titleText;
    private TextView doneText;
    private String folderName = "";
    private boolean folderListShown;
    private long lastClickTime;
    private Uri cameraUri;

    /** The picker's presenter, settings and look. */
    public abstract Object vf();

    public abstract Object wf();

    public abstract Object xf();

    /** Loads the albums; {@link #Gf} receives them. */
    public abstract void Ff();

    public abstract void Gf(@Nullable List<Folder> folders);

    /** Loads the media of an album; {@link #Df} shows them. */
    public abstract void Ef(Folder folder);

    public abstract void Df(Folder folder);

    /** A video album found after the first load. */
    public abstract void Kf(Folder folder);

    /** The pick is complete: hands {@link #b} on. */
    public abstract void If();

    /** Opens or closes the album list. */
    public abstract void Pf();

    /** Previews the selection, or the current album from position. */
    public abstract void Af(boolean fromChildView, int position);

    public abstract void replaceSelected(List<ImageItem> items);

    public abstract boolean onBackPressed();

    /** A photo just taken with the camera. */
    public abstract void onImageClick(ImageItem item);

    @Nullable
    public Activity yf() {
        return getActivity();
    }

    /** Builds the title bar (isTitle) or the bottom bar into container and returns it. */
    public PickerControllerView zf(FrameLayout container, boolean isTitle, Object uiConfig) {
        if (container == null) {
            return null;
        }
        Context context = container.getContext();
        PickerControllerView bar = isTitle ? new WXTitleBar(context) : new WXBottomBar(context);
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTextColor(Color.BLACK);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        if (isTitle) {
            text.setGravity(Gravity.CENTER);
            text.setOnClickListener(v -> Pf());
            bar.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            titleText = text;
        } else {
            text.setOnClickListener(v -> {
                if (!b.isEmpty()) {
                    If();
                }
            });
            bar.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
            doneText = text;
        }
        container.removeAllViews();
        container.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Lf();
        return bar;
    }

    /** The album list takes up to 60% of the screen, and starts closed with its mask. */
    public void Mf(RecyclerView folderList, View masker, boolean isCrop) {
        if (folderList != null) {
            ViewGroup.LayoutParams params = folderList.getLayoutParams();
            if (params != null) {
                params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
                folderList.setLayoutParams(params);
            }
            folderList.setVisibility(View.GONE);
        }
        if (masker != null) {
            masker.setVisibility(View.GONE);
        }
        folderListShown = false;
    }

    /** Shows the selection count on the bottom bar; "done" works once something is selected. */
    public void Lf() {
        if (doneText != null) {
            doneText.setText(b.isEmpty() ? "Done" : "Done (" + b.size() + ")");
            doneText.setEnabled(!b.isEmpty());
        }
    }

    /** The album now shown. */
    public void sf(Folder folder) {
        folderName = folder == null ? "" : folder.toString();
        updateTitle();
    }

    /** The album list opened (true) or closed. */
    public void tf(boolean shown) {
        folderListShown = shown;
        updateTitle();
    }

    private void updateTitle() {
        if (titleText != null) {
            titleText.setText(folderName + (folderListShown ? " \u25B2" : " \u25BC"));
        }
    }

    /** True (after saying why) when the item can't be picked for the reason code. */
    public boolean Bf(int code, boolean fromCheckBox) {
        if (code == CODE_OK) {
            return false;
        }
        switch (code) {
            case CODE_TYPE:
                Of("This file type can't be picked");
                break;
            case CODE_SIZE:
                Of("This file is too large");
                break;
            case CODE_LIMIT:
                Of("You have picked the most you can");
                break;
            case CODE_VIDEO_DURATION:
                Of("This video is too long or too short");
                break;
            default:
                Of("This item can't be picked");
                break;
        }
        return true;
    }

    /** Picks this one item and completes the pick. */
    public void Hf(ImageItem item) {
        if (item == null) {
            return;
        }
        b.clear();
        b.add(item);
        Lf();
        If();
    }

    /** Puts an item just taken with the camera first in the "all" album and the shown list. */
    public void qf(List<Folder> folders, ArrayList<ImageItem> currentItems, ImageItem item) {
        if (item == null) {
            return;
        }
        if (currentItems != null && !currentItems.contains(item)) {
            currentItems.add(0, item);
        }
        if (folders != null && !folders.isEmpty()) {
            Folder all = folders.get(0);
            if (all.images != currentItems && !all.images.contains(item)) {
                all.images.add(0, item);
            }
            all.count = all.images.size();
            all.cover = item;
            all.coverPath = item.k();
        }
    }

    /** Opens the camera, which writes the photo into a new album item; {@link #onImageClick} gets it. */
    public void rf() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Activity activity = getActivity();
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            Of("No camera available");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            Of("No camera available");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        Uri uri = cameraUri;
        cameraUri = null;
        Activity activity = getActivity();
        if (resultCode != Activity.RESULT_OK) {
            // The camera was left without a photo: the empty item goes again.
            if (activity != null) {
                activity.getContentResolver().delete(uri, null, null);
            }
            return;
        }
        ImageItem item = new ImageItem();
        item.b = ContentUris.parseId(uri);
        item.g = "image/jpeg";
        item.p = uri.toString();
        item.q = uri.toString();
        item.e = System.currentTimeMillis() / 1000;
        onImageClick(item);
    }

    /** True for a second tap within half a second, which is ignored. */
    public boolean Jf() {
        long now = SystemClock.elapsedRealtime();
        boolean tooFast = now - lastClickTime < DOUBLE_CLICK_MS;
        lastClickTime = now;
        return tooFast;
    }

    public void Of(String tip) {
        Context context = getContext();
        if (context != null && tip != null) {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
    }
}
