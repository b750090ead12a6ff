/*
 * Binds a message row with an image, made of a root ConstraintLayout and four required children:
 * two image views and two text views. inflate creates the view from
 * R.layout.list_item_message_img_out and delegates to bind. bind finds the children in a fixed
 * order and builds the binding only when none is missing. Otherwise it throws with the resource
 * name of the first gap.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

/**
 * 图片发送Item
 */
public final class ListItemMessageImgOut implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Found through R.id.icon_js_iv, and required like the other children.
     */
    @NonNull
    public final android.widget.ImageView iconJs;

    /**
     * Typed as RoundedImageView, so the view with R.id.image_view must be that class or a subclass
     * of it.
     */
    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textView;

    public ListItemMessageImgOut(@NonNull ConstraintLayout root, @NonNull android.widget.ImageView iconJs,
                                 @NonNull RoundedImageView image, @NonNull TextView textTitle,
                                 @NonNull TextView textView) {
        this.root = root;
        this.iconJs = iconJs;
        this.image = image;
        this.textTitle = textTitle;
        this.textView = textView;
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
    public static ListItemMessageImgOut inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMessageImgOut inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The card is inflated unattached and added manually, so that the method returns the row
        // rather than the parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_message_img_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemMessageImgOut bind(@NonNull View rootView) {
        // After a break, this holds the id of the lookup that returned null.
        int id;
        missingId:
        {
            // The first missing view ends the search. For example, a missing R.id.text_title means
            // R.id.text_view is never looked up, and the message names text_title.
            id = R.id.icon_js_iv;
            android.widget.ImageView iconJs = ViewBindings.findChildViewById(rootView, id);
            if (iconJs == null) {
                break missingId;
            }

            id = R.id.image_view;
            RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Cast after all four lookups succeed; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new ListItemMessageImgOut((ConstraintLayout) rootView, iconJs, image, textTitle,
                    textView);
        }
        // Converts the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
