/*
 * Binds a layout whose root is a CardView holding one required NetImageView. inflate creates the
 * view from R.layout.layout_share_template_item and delegates to bind, which looks up the image
 * and constructs the binding, or throws with the missing id's name.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;

public final class LayoutShareTemplateItem implements ViewBinding {
    @NonNull
    public final CardView root;

    /**
     * Holds the same CardView instance as root, so changes made through card also affect root.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final NetImageView shareImage;

    public LayoutShareTemplateItem(@NonNull CardView root, @NonNull CardView card,
            @NonNull NetImageView shareImage) {
        this.root = root;
        this.card = card;
        this.shareImage = shareImage;
    }

    @NonNull
    public CardView getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LayoutShareTemplateItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareTemplateItem inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that the CardView itself is returned. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_share_template_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareTemplateItem bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root doubles as card. This cast happens before any lookup, so a root that is not
            // a CardView fails with ClassCastException before the image is checked.
            CardView card = (CardView) rootView;

            // The single required child. A null result breaks out with id still set to
            // R.id.shareImageIv.
            id = R.id.shareImageIv;
            NetImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            // root and card receive the same object.
            return new LayoutShareTemplateItem((CardView) rootView, card, shareImage);
        }
        // Only reached when the image lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
