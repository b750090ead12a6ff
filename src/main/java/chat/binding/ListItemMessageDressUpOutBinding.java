/*
 * Gives typed access to the list_item_message_dress_up_out layout, a ConstraintLayout root holding
 * a NetImageView and a TextView. Both inflate overloads end in bind. bind casts the root, looks up
 * the image and then the name in that order, and builds the binding with the root also serving as
 * itemLayout. If either child is absent, bind throws naming the first one missing.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;

/**
 * ViewBinding for R.layout.list_item_message_dress_up_out
 * Layout: list_item_message_dress_up_out.xml
 */
public final class ListItemMessageDressUpOutBinding implements ViewBinding {

    /**
     * Identical to itemLayout when built by bind, so changes through either field affect the same
     * view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Not looked up by id; bind fills it with the root, so no separate element with its own id is
     * needed in the layout.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final NetImageView ivImage;

    @NonNull
    public final TextView tvName;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ListItemMessageDressUpOutBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is detached and has no container layout params until added by the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMessageDressUpOutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // false makes inflate return the item view itself; the parent only shapes its layout
        // params, and attaching happens below.
        View view = inflater.inflate(R.layout.list_item_message_dress_up_out, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ListItemMessageDressUpOutBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // even if both children exist.
        ConstraintLayout rootView = (ConstraintLayout) view;
        
        int id;

        // id is updated before each search, so a break leaves the first missing id; with iv_image
        // absent, tv_name is never searched.
        missingId: {
            id = R.id.iv_image;
            NetImageView ivImage = ViewBindings.findChildViewById(view, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) {
                break missingId;
            }

            // The root layout doubles as the item layout
            return new ListItemMessageDressUpOutBinding(rootView, rootView, ivImage, tvName);
        }

        // The message ends with the entry name of that id in package:type/entry form, such as
        // id/tv_name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores whatever is passed without checks; only bind ensures rootView and itemLayout are one
     * object.
     */
    public ListItemMessageDressUpOutBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout itemLayout,
                                            @NonNull NetImageView ivImage,
                                            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }
}
