/*
 * Binds a menu item layout with a ConstraintLayout root, an item icon, a tag icon and a title
 * text. inflate builds the tree and calls bind, which looks up itemIcon, ivTag and tvTitle in that
 * order and throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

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

import cn.lannenia.sweet.R;

public final class ItemTrendPublishMenuBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;


    @NonNull
    public final ImageView tagIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Declared last but passed first to the constructor, which assigns by name, so declaration
     * order has no effect.
     */
    @NonNull
    public final ImageView itemIcon;


    @NonNull
    public static ItemTrendPublishMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrendPublishMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the item root rather than the parent; attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_trend_publish_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendPublishMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.itemIcon;
             ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.ivTag;
            ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
            if (tagIcon == null) {
                break missingId;
            }

            // The title id is read from cn.lannenia.im.R rather than the app's R class.
            id = cn.lannenia.im.R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Argument order is itemIcon then tagIcon, matching the constructor rather than the
            // order the fields are declared in.
            return new ItemTrendPublishMenuBinding((ConstraintLayout) rootView, itemIcon,tagIcon,titleText
                    );
        }
        // Names the last id tried, which is the one that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ItemTrendPublishMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemIcon, @NonNull ImageView tagIcon,

            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.tagIcon = tagIcon;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
