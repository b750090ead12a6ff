/*
 * Binds list_item_fire_check_in: a ConstraintLayout root plus eight required children, namely
 * three ImageViews, three TextViews, a nested ConstraintLayout and a LinearLayout. inflate
 * inflates without attaching, optionally adds the root to the parent, then calls bind. bind looks
 * up each child in a fixed order and throws a NullPointerException naming the first one missing;
 * getRoot hands back the root it was given.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class ListItemFireCheckInBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionArrowIv;

    @NonNull
    public final TextView actionTxt;

    @NonNull
    public final ImageView backgroundIv;

    @NonNull
    public final ConstraintLayout cardCl;

    @NonNull
    public final LinearLayout checkInActionLayout;

    @NonNull
    public final ImageView fireIv;

    @NonNull
    public final TextView progressTxt;

    @NonNull
    public final TextView titleTxt;

    /**
     * No checks here; bind is what guarantees each field refers to a view of the one inflated
     * tree.
     */
    public ListItemFireCheckInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionArrowIv, @NonNull TextView actionTxt, @NonNull ImageView backgroundIv, @NonNull ConstraintLayout cardCl, @NonNull LinearLayout checkInActionLayout, @NonNull ImageView fireIv, @NonNull TextView progressTxt, @NonNull TextView titleTxt) {
        this.rootView = rootView;
        this.actionArrowIv = actionArrowIv;
        this.actionTxt = actionTxt;
        this.backgroundIv = backgroundIv;
        this.cardCl = cardCl;
        this.checkInActionLayout = checkInActionLayout;
        this.fireIv = fireIv;
        this.progressTxt = progressTxt;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFireCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent and no attaching; the returned root has no LayoutParams
        // until added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFireCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate never attaches by itself, so it returns the layout root; parent only supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.list_item_fire_check_in, parent, false);
        // Attaching needs a non-null parent; otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFireCheckInBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so it names the failing one when the chain falls
        // through: if actionArrowIv and actionTxt are present but backgroundIv is missing, the
        // error names backgroundIv and the five later ids are skipped.
        int id = R.id.actionArrowIv;
        ImageView actionArrowIv = ViewBindings.findChildViewById(rootView, id);
        if (actionArrowIv != null) {
            id = R.id.actionTxt;
            TextView actionTxt = ViewBindings.findChildViewById(rootView, id);
            if (actionTxt != null) {
                id = R.id.backgroundIv;
                ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
                if (backgroundIv != null) {
                    // cardCl is a ConstraintLayout found below the root, not the root itself.
                    id = R.id.cardCl;
                    ConstraintLayout cardCl = ViewBindings.findChildViewById(rootView, id);
                    if (cardCl != null) {
                        id = R.id.checkInActionLayout;
                        LinearLayout checkInActionLayout = ViewBindings.findChildViewById(rootView, id);
                        if (checkInActionLayout != null) {
                            id = R.id.fireIv;
                            ImageView fireIv = ViewBindings.findChildViewById(rootView, id);
                            if (fireIv != null) {
                                id = R.id.progressTxt;
                                TextView progressTxt = ViewBindings.findChildViewById(rootView, id);
                                if (progressTxt != null) {
                                    id = R.id.titleTxt;
                                    TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
                                    if (titleTxt != null) {
                                        // Reached only after all eight lookups succeed; the root
                                        // cast can still throw ClassCastException.
                                        return new ListItemFireCheckInBinding((ConstraintLayout) rootView, actionArrowIv, actionTxt, backgroundIv, cardCl, checkInActionLayout, fireIv, progressTxt, titleTxt);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an id these resources do not
        // know, instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
