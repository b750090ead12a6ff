/*
 * Binds a LinearLayout-rooted layout with a label TextView and a value TypeFontTextView. Both
 * inflate overloads use R.layout.item_owner_fans_group_data, so that layout must provide
 * tv_owner_data_label and tv_owner_data_value under a LinearLayout root. bind checks the two ids
 * in order. It throws for the first one missing, and casts the root only when both are present.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ItemOwnerWelviLioDataBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvOwnerDataLabel;

    @NonNull
    public final TypeFontTextView tvOwnerDataValue;

    public ItemOwnerWelviLioDataBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvOwnerDataLabel, @NonNull TypeFontTextView tvOwnerDataValue) {
        this.rootView = rootView;
        this.tvOwnerDataLabel = tvOwnerDataLabel;
        this.tvOwnerDataValue = tvOwnerDataValue;
    }

    @NonNull
    
    public static ItemOwnerWelviLioDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ItemOwnerWelviLioDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This line alone ties the binding to item_owner_fans_group_data. bind itself checks only
        // the two child ids and the root type. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_owner_fans_group_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ItemOwnerWelviLioDataBinding bind(@NonNull View rootView) {
        // A missing view breaks out to report its id below.
        int id;
        missingId: {
            // The label is looked up first, so if both views are missing the message names
            // tv_owner_data_label.
            id = R.id.tv_owner_data_label;
            TextView tvOwnerDataLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOwnerDataLabel == null) {
                break missingId;
            }

            id = R.id.tv_owner_data_value;
            // The id's view must be a TypeFontTextView or a subclass of it. A plain TextView under
            // this id makes the implicit generic cast throw ClassCastException.
            TypeFontTextView tvOwnerDataValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOwnerDataValue == null) {
                break missingId;
            }

            // Casting the root to LinearLayout comes only after both children are found.
            return new ItemOwnerWelviLioDataBinding((LinearLayout) rootView, tvOwnerDataLabel,
                    tvOwnerDataValue);
        }
        // The message carries the full resource name of whichever id failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
