/*
 * Binds the custom_emoticon_view_panel_item layout to typed fields. inflate builds the view tree
 * and hands it to bind, which looks up the add image and the dynamic image by ID and wraps them
 * together with the ConstraintLayout root. The resulting object holds only final references, so
 * each instance stays tied to the one tree it was built from.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.DynamicImageView;
import cn.lannenia.im.R;

public final class CustomEmoticonItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView addIv;

    @NonNull
    public final DynamicImageView imageIv;

    public CustomEmoticonItemBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView addIv, @NonNull DynamicImageView imageIv) {
        this.root = root;
        this.addIv = addIv;
        this.imageIv = imageIv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CustomEmoticonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomEmoticonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates with attachToRoot false even when the caller asks to attach, so the parent only
        // supplies layout params; the view is added by hand in the next step, and that step needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.custom_emoticon_view_panel_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomEmoticonItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // naming the first missing view; the code after the block turns that ID into the exception
        // message.
        missingId: {
            id = R.id.customEmoticonAddIv;
            AppCompatImageView addIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (addIv == null) {
                break missingId;
            }

            id = R.id.customEmoticonImageIv;
            DynamicImageView imageIv = (DynamicImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            return new CustomEmoticonItemBinding((ConstraintLayout) rootView, addIv, imageIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
