/*
 * Binds a web-share row: a root ConstraintLayout holding a description, an icon and a title.
 * inflate creates the view from R.layout.layout_share_web_content_item and passes it to bind. bind
 * reuses the root as contentLayout, finds the three children in order and constructs the binding.
 * It throws with the resource name of the first one that is absent.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class LayoutShareWebContentItem implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the same instance as root, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView desc;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final AppCompatTextView title;

    public LayoutShareWebContentItem(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView desc,
            @NonNull RoundedImageView icon, @NonNull AppCompatTextView title) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.desc = desc;
        this.icon = icon;
        this.title = title;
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
    public static LayoutShareWebContentItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareWebContentItem inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the row root. A true attachToParent requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_share_web_content_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareWebContentItem bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is taken directly as contentLayout, since findChildViewById would not match
            // the root itself. A root that is not a ConstraintLayout throws here, before any child
            // lookup.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The order is desc, icon, then title. If desc is found but the icon is not, id is
            // left at R.id.shareWebIconIv for the error.
            id = R.id.shareWebDescTv;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.shareWebIconIv;
            RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.shareWebTitleTv;
            // The generic lookup returns whatever type the variable asks for, so the view in the
            // layout must be an AppCompatTextView or a subclass of it.
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // root and contentLayout are given the same object.
            return new LayoutShareWebContentItem((ConstraintLayout) rootView, contentLayout, desc,
                    icon, title);
        }
        // Reached only through a break, naming the lookup recorded in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
