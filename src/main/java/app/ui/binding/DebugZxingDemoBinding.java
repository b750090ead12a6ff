/*
 * Holds typed references to the views of the debug scanner demo layout: a text input, buttons for
 * generating, decoding, choosing an album image and starting or stopping a scan, two image views,
 * a camera surface, three status texts and an included title bar. The inflate overloads create the
 * layout from R.layout.activity_debug_zxing_demo and pass its root to bind. bind looks up every
 * required child by id and builds the binding in one step. bind only returns a binding once all
 * fourteen fields can be filled; if any child is absent, it throws rather than returning a partial
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

public final class DebugZxingDemoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button decodeButton;

    @NonNull
    public final Button generateButton;

    @NonNull
    public final Button selectAlbumButton;

    @NonNull
    public final Button startScanButton;

    @NonNull
    public final Button stopScanButton;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final ImageView albumImage;

    @NonNull
    public final ImageView qrCodeImage;

    /**
     * The camera preview target. The binding only supplies the view; nothing here opens a camera
     * or attaches a surface callback.
     */
    @NonNull
    public final SurfaceView cameraSurface;

    /**
     * A nested binding for the included title bar, not the raw view. It is created inside bind
     * from the view found under R.id.title_bar.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView albumDecodeResultText;

    @NonNull
    public final TextView cameraStatusText;

    @NonNull
    public final TextView decodeResultText;

    /**
     * Stores the views exactly as given, with no checks. Only bind guarantees that each view was
     * actually found, so direct callers must supply non-null views themselves.
     */
    public DebugZxingDemoBinding(@NonNull LinearLayout rootLayout, @NonNull Button decodeButton,
                                 @NonNull Button generateButton, @NonNull Button selectAlbumButton,
                                 @NonNull Button startScanButton, @NonNull Button stopScanButton,
                                 @NonNull EditText contentEdit, @NonNull ImageView albumImage,
                                 @NonNull ImageView qrCodeImage, @NonNull SurfaceView cameraSurface,
                                 @NonNull TitleBarBinding titleBar, @NonNull TextView albumDecodeResultText,
                                 @NonNull TextView cameraStatusText, @NonNull TextView decodeResultText) {
        this.rootLayout = rootLayout;
        this.decodeButton = decodeButton;
        this.generateButton = generateButton;
        this.selectAlbumButton = selectAlbumButton;
        this.startScanButton = startScanButton;
        this.stopScanButton = stopScanButton;
        this.contentEdit = contentEdit;
        this.albumImage = albumImage;
        this.qrCodeImage = qrCodeImage;
        this.cameraSurface = cameraSurface;
        this.titleBar = titleBar;
        this.albumDecodeResultText = albumDecodeResultText;
        this.cameraStatusText = cameraStatusText;
        this.decodeResultText = decodeResultText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static DebugZxingDemoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugZxingDemoBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the root, while a non-null parent still
        // lets it build layout params for that parent type. Attaching is done explicitly below, so
        // the same root is then bound either way.
        View root = inflater.inflate(R.layout.activity_debug_zxing_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugZxingDemoBinding bind(@NonNull View rootView) {
        // id holds the resource id of the lookup in progress, so after a break it names the first
        // view that failed. Lookups run in a fixed order and stop at the first miss.
        int id = R.id.btn_decode;
        // Leaving this block means the view with the current id was not found.
        missingId:
        {
            Button decodeButton = ViewBindings.findChildViewById(rootView, R.id.btn_decode);
            if (decodeButton == null) {
                break missingId;
            }

            id = R.id.btn_generate;
            Button generateButton = ViewBindings.findChildViewById(rootView, R.id.btn_generate);
            if (generateButton == null) {
                break missingId;
            }

            id = R.id.btn_select_album_image;
            Button selectAlbumButton = ViewBindings.findChildViewById(rootView, R.id.btn_select_album_image);
            if (selectAlbumButton == null) {
                break missingId;
            }

            id = R.id.btn_start_scan;
            Button startScanButton = ViewBindings.findChildViewById(rootView, R.id.btn_start_scan);
            if (startScanButton == null) {
                break missingId;
            }

            id = R.id.btn_stop_scan;
            Button stopScanButton = ViewBindings.findChildViewById(rootView, R.id.btn_stop_scan);
            if (stopScanButton == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, R.id.et_content);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.iv_album_image;
            ImageView albumImage = ViewBindings.findChildViewById(rootView, R.id.iv_album_image);
            if (albumImage == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, R.id.iv_qr_code);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = R.id.surface_camera;
            SurfaceView cameraSurface = ViewBindings.findChildViewById(rootView, R.id.surface_camera);
            if (cameraSurface == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Found as a plain View because only the nested binding built from it is kept.
            View titleBarView = ViewBindings.findChildViewById(rootView, R.id.title_bar);
            if (titleBarView == null) {
                break missingId;
            }
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            id = R.id.tv_album_decode_result;
            TextView albumDecodeResultText = ViewBindings.findChildViewById(rootView, R.id.tv_album_decode_result);
            if (albumDecodeResultText == null) {
                break missingId;
            }

            id = R.id.tv_camera_status;
            TextView cameraStatusText = ViewBindings.findChildViewById(rootView, R.id.tv_camera_status);
            if (cameraStatusText == null) {
                break missingId;
            }

            id = R.id.tv_decode_result;
            TextView decodeResultText = ViewBindings.findChildViewById(rootView, R.id.tv_decode_result);
            if (decodeResultText == null) {
                break missingId;
            }

            // The root is cast, not looked up. A layout whose root is not a LinearLayout fails
            // here with a ClassCastException even when every child was found.
            return new DebugZxingDemoBinding((LinearLayout) rootView, decodeButton, generateButton, selectAlbumButton, startScanButton, stopScanButton, contentEdit, albumImage, qrCodeImage, cameraSurface, titleBar, albumDecodeResultText, cameraStatusText, decodeResultText);
        }
        // Reached only through a break. For example, if et_content is absent, the five button
        // lookups succeed and id becomes R.id.et_content. getResourceName then turns that id into
        // its full package:id/et_content style name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
