/*
 * Binds the item_sing_naming layout. inflate builds the tree and feeds its root to bind, which
 * finds four required children by id. bind wraps them with the ConstraintLayout root, which it
 * also passes a second time as contentLayout. If a child is missing, bind throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.GradientDepictTextView;
import cn.lannenia.sweet.R;

public final class SingNamingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final GradientDepictTextView diamondHintText;

    @NonNull
    public final LinearLayout diamondLayout;

    @NonNull
    public final GradientDepictTextView diamondText;

    @NonNull
    public final GradientDepictTextView titleText;

    /**
     * Holds the root itself, not a looked-up child, so it and rootView are one object when built
     * by bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Takes the views as given, with no checks of its own.
     */
    public SingNamingBinding(@NonNull ConstraintLayout rootView,
            @NonNull GradientDepictTextView diamondHintText,
            @NonNull LinearLayout diamondLayout, @NonNull GradientDepictTextView diamondText,
            @NonNull GradientDepictTextView titleText, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.diamondHintText = diamondHintText;
        this.diamondLayout = diamondLayout;
        this.diamondText = diamondText;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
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

    @NonNull
    public static SingNamingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingNamingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. attach stays false so the call returns the new
        // root, and a true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_sing_naming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingNamingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so leaving the block early keeps the id of the view
        // that was not found.
        missingId: {
            id = R.id.namingDiamondHintTv;
            // The lookup result is cast to GradientDepictTextView on assignment, so a different
            // view class under this id throws ClassCastException rather than breaking.
            GradientDepictTextView diamondHintText = ViewBindings.findChildViewById(rootView, id);
            if (diamondHintText == null) {
                break missingId;
            }

            id = R.id.namingDiamondLl;
            LinearLayout diamondLayout = ViewBindings.findChildViewById(rootView, id);
            if (diamondLayout == null) {
                break missingId;
            }

            id = R.id.namingDiamondTv;
            GradientDepictTextView diamondText = ViewBindings.findChildViewById(rootView, id);
            if (diamondText == null) {
                break missingId;
            }

            id = R.id.namingTitleTv;
            GradientDepictTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Casts the root rather than looking it up; a root of another type throws
            // ClassCastException here, after all four lookups have passed.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new SingNamingBinding((ConstraintLayout) rootView, diamondHintText, diamondLayout,
                diamondText, titleText, contentLayout);
        }
        // getResourceName gives the failing id as package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
