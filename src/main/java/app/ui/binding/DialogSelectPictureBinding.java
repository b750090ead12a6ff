/*
 * Inflates the dialog_select_picture layout and holds typed references to its LinearLayout root
 * and three TextViews. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws at the first id it cannot find, so a caller
 * only gets an instance whose fields are all non-null. getRoot and getRootLayout return the same
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Use with ViewBinding.
 * <pre>
 * private DialogSelectPictureBinding mLayoutBinding;
 * ...
 * mLayoutBinding = DialogSelectPictureBinding.inflate(inflater, parent,false);
 * View root = mLayoutBinding.getRoot();
 * ...
 * mLayoutBinding = null;
 * </pre>
 */
public final class DialogSelectPictureBinding implements ViewBinding {

    /**
     * Same object that getRoot returns. bind casts the inflated root to LinearLayout, so the
     * layout's top element must be a LinearLayout or that cast throws ClassCastException.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final TextView selectAlbumTv;
    @NonNull
    public final TextView takePhotoTv;

    @NonNull
    public static DialogSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // layout_ attributes from the XML are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so parent only supplies layout params and the
        // addView below does the attaching; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_select_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public DialogSelectPictureBinding(@NonNull LinearLayout root, @NonNull TextView cancelTv,
          @NonNull TextView selectAlbumTv, @NonNull TextView takePhotoTv) {
        this.root = root;
        this.cancelTv = cancelTv;
        this.selectAlbumTv = selectAlbumTv;
        this.takePhotoTv = takePhotoTv;
    }

    @NonNull
    public static DialogSelectPictureBinding bind(@NonNull View root) {
        // Set only on a failed lookup, just before break leaves the labeled block, so the code
        // after the block can report which view was missing.
        int id;
        missingId:
        {
            // This id belongs to the cn.lannenia.im R class, so dialog_select_picture must use that id
            // and not a local one of the same name.
            @SuppressWarnings("null")
            TextView cancelTv = ViewBindings.findChildViewById(root, cn.lannenia.im.R.id.tv_cancel);
            if (cancelTv == null) {
                id = cn.lannenia.im.R.id.tv_cancel;
                break missingId;
            }
            @SuppressWarnings("null")
            TextView selectAlbumTv = ViewBindings.findChildViewById(root, R.id.tv_select_album);
            if (selectAlbumTv == null) {
                id = R.id.tv_select_album;
                break missingId;
            }
            @SuppressWarnings("null")
            TextView takePhotoTv = ViewBindings.findChildViewById(root, R.id.tv_take_photo);
            if (takePhotoTv == null) {
                id = R.id.tv_take_photo;
                break missingId;
            }
            return new DialogSelectPictureBinding((LinearLayout) root, cancelTv, selectAlbumTv, takePhotoTv);
        }
        // Reached only through break. getResourceName turns the numeric id into its full resource
        // name, so the message names the first missing view; ids after it are never checked.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
