/*
 * Binds a list item from the layout_item_garage_list layout: a background image, a NetImageView,
 * and two text views under a ConstraintLayout root. The inflate overloads create the item and pass
 * it to bind, or an adapter can call bind on an existing item view. bind checks the four ids in
 * order and throws with the first missing id's name.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class LayoutItemGarageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final NetImageView ivCar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPreview;
    /**
     * Stores the views without checks; use bind to get an instance whose views are known to exist.
     */
    public LayoutItemGarageListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBg, @NonNull NetImageView ivCar, @NonNull TextView tvName,
            @NonNull TextView tvPreview) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivCar = ivCar;
        this.tvName = tvName;
        this.tvPreview = tvPreview;
    }
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static LayoutItemGarageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the item's layout_ attributes are dropped; in a list, the
        // overload that takes a parent keeps them.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LayoutItemGarageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the item root, which bind needs; the parent
        // only contributes layout params.
        View root = inflater.inflate(R.layout.layout_item_garage_list, parent, false);
        // attachToParent true needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemGarageListBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so if iv_car is missing after iv_bg is found, the message
        // names iv_car.
        int id;
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }
            id = R.id.iv_car;
            // The view must be a NetImageView, or the assignment fails with a ClassCastException;
            // the search covers only the root's descendants.
            NetImageView ivCar = ViewBindings.findChildViewById(rootView, id);
            if (ivCar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_preview;
            TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }
            // The root passed to bind must be a ConstraintLayout for this cast to succeed.
            return new LayoutItemGarageListBinding((ConstraintLayout) rootView, ivBg, ivCar, tvName,
                    tvPreview);
        }
        // Resolves the failing id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
