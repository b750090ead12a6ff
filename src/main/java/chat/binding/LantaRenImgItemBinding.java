/*
 * Binds the voice room image message item, exposing its rounded content image, an icon, a title
 * text and a second text view. inflate builds the item from its layout and hands the root to bind.
 * bind performs each lookup and either returns a fully populated binding or throws. Unlike the
 * nested checks in the other bindings here, bind checks each child in its own guard clause, but
 * the order and the failure message are the same, so only the first missing ID is reported.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

/** Voice Room Image Item */
public final class LantaRenImgItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundedImageView contentIv;

    @NonNull
    public final ImageView iconJsIv;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textView;

    @NonNull
    public static LantaRenImgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenImgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached even when a parent is given; attaching happens below, so
        // bind always receives the inflated root whatever attachToParent is.
        View root = inflater.inflate(R.layout.item_message_voice_room_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LantaRenImgItemBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView contentIv,
            @NonNull ImageView iconJsIv, @NonNull TextView textTitle, @NonNull TextView textView) {
        this.root = root;
        this.contentIv = contentIv;
        this.iconJsIv = iconJsIv;
        this.textTitle = textTitle;
        this.textView = textView;
    }

    @NonNull
    public static LantaRenImgItemBinding bind(@NonNull View view) {
        int i = R.id.content_iv;
        RoundedImageView contentIv = ViewBindings.findChildViewById(view, i);
        // Each guard throws at once, so later IDs are not looked up after a miss. For example,
        // with icon_js_iv absent the message names icon_js_iv and text_title is never searched.
        if (contentIv == null) {
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        i = R.id.icon_js_iv;
        ImageView iconJsIv = ViewBindings.findChildViewById(view, i);
        if (iconJsIv == null) {
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        i = R.id.text_title;
        TextView textTitle = ViewBindings.findChildViewById(view, i);
        if (textTitle == null) {
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        i = R.id.text_view;
        TextView textView = ViewBindings.findChildViewById(view, i);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only after all four lookups succeed; the cast needs view to be a
        // ConstraintLayout.
        return new LantaRenImgItemBinding((ConstraintLayout) view, contentIv, iconJsIv, textTitle, textView);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
