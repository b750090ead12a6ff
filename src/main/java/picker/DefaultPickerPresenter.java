/*
 * Implements ImagePickerListener with fixed defaults and holds no state. The four step hooks
 * return false. createDialog shows a blocking progress dialog, and createAdapter builds a white
 * PickerConfig. Limit and error messages go through one null-checked toast helper.
 */
package picker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import app.imagepicker.ImagePickerListener;
import app.imagepicker.config.ImagePickerConfig;
import imagepicker.adapter.ImageGridAdapter;
import imagepicker.config.PickerConfig;
import imagepicker.config.PickerViewFactory;
import pickerdata.DialogConfig;
import pickerdata.PickStartInfo;
import pickerdata.PreviewCallback;

/**
 * The picker's default presenter: the light look with the default bars and cells, no step of the
 * pick taken over (the picker opens the camera, previews and completes by itself), and the limit
 * and errors told with a toast.
 */
public class DefaultPickerPresenter implements ImagePickerListener {

    public DefaultPickerPresenter() {
    }

    /** The int argument is never read. */
    public DefaultPickerPresenter(int unused) {
    }

    @Override
    public boolean onPickStart(@Nullable Activity activity, PickStartInfo pickStartInfo) {
        return false;
    }

    @Override
    public boolean onPickFinish(@Nullable Activity activity, ArrayList<ImageItem> items) {
        return false;
    }

    @Override
    public boolean onPreviewResult(@Nullable Activity activity, ImageItem image, ArrayList<ImageItem> inputItems,
                                   ArrayList<ImageItem> results, ImagePickerConfig config, ImageGridAdapter adapter,
                                   boolean isFromMedia, @Nullable PreviewCallback callback) {
        return false;
    }

    @Override
    public boolean onSelectChanged(@Nullable Activity activity, ArrayList<ImageItem> items, ImagePickerConfig config) {
        return false;
    }

    @Override
    public DialogInterface createDialog(@Nullable Activity ac, DialogConfig config) {
        // A missing or finishing activity gets no dialog, because showing a window for a finishing
        // activity can throw a BadTokenException. The caller then receives null.
        if (ac == null || ac.isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(ac);
        // The dialog can't be cancelled, so back presses and outside taps don't close it. Whoever
        // holds the returned handle must dismiss it.
        dialog.setCancelable(false);
        // The dialog is shown before it is returned, so the caller gets one that is already on
        // screen.
        dialog.show();
        return dialog;
    }

    @NonNull
    @Override
    public PickerConfig createAdapter(@Nullable Context context) {
        PickerConfig config = new PickerConfig();
        config.setViewFactory(new PickerViewFactory());
        // The background, title bar and bottom bar all use the same white; together they give the
        // light look.
        config.setBackgroundColor(Color.WHITE);
        config.setTitleBarColor(Color.WHITE);
        config.setBottomBarColor(Color.WHITE);
        return config;
    }

    @Override
    public void onItemClick(View v, ImageItem item, int imageCount, boolean isItem) {
    }

    @Override
    public void onLimitReached(@Nullable Context context, int maxLimit) {
        // With maxLimit 9 the toast reads "You can pick at most 9".
        toast(context, "You can pick at most " + maxLimit);
    }

    @Override
    public void onError(@Nullable Context context, String msg) {
        toast(context, msg);
    }

    /**
     * Nothing is shown when either the context or the message is null, so an onError call with a
     * null message does nothing.
     */
    private static void toast(@Nullable Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
