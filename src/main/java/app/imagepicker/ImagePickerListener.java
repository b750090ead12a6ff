/*
 * Defines callbacks for an image picker, covering the start of a pick, the end of a pick, preview
 * results, selection changes, item clicks, the limit being reached and errors. It also lets the
 * implementation supply a dialog and a PickerConfig. Because the interface extends Serializable,
 * an implementation is serialized with its fields, so any field that isn't serializable makes
 * serialization fail.
 */
package app.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ypx.imagepicker.bean.ImageItem;

import imagepicker.adapter.ImageGridAdapter;

import app.imagepicker.config.ImagePickerConfig;

import imagepicker.config.PickerConfig;

import pickerdata.DialogConfig;
import pickerdata.PickStartInfo;
import pickerdata.PreviewCallback;

import java.io.Serializable;
import java.util.ArrayList;

public interface ImagePickerListener extends Serializable {
    boolean onPickStart(@Nullable Activity activity, PickStartInfo pickStartInfo);
    boolean onPickFinish(@Nullable Activity activity, ArrayList<ImageItem> items);
    boolean onPreviewResult(@Nullable Activity activity, ImageItem image, ArrayList<ImageItem> inputItems, ArrayList<ImageItem> results, ImagePickerConfig config, ImageGridAdapter adapter, boolean isFromMedia, @Nullable PreviewCallback callback);
    boolean onSelectChanged(@Nullable Activity activity, ArrayList<ImageItem> items,  ImagePickerConfig config);
    DialogInterface createDialog(@Nullable Activity ac, DialogConfig config);
    /**
     * createAdapter must return a non-null PickerConfig even when the given context is null.
     */
    @NonNull
    PickerConfig createAdapter(@Nullable Context context);
    void onItemClick(View v, ImageItem item, int imageCount, boolean isItem);
    void onLimitReached(@Nullable Context context, int maxLimit);
    void onError(@Nullable Context context, String msg);
}
