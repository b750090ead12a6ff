/*
 * Binds the family-empty item layout, whose root is an ETADLayout, to typed fields for a button
 * text, an image and a text. The inflate overloads create the view and pass it to bind. bind
 * checks each required child by id in a fixed order and builds the binding, or throws naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

public final class FamilyEmptyBinding implements ViewBinding {
    @NonNull
    public final TextView emptyTv;
    @NonNull
    public final ImageView emptyIv;
    @NonNull
    public final TextView familyEmptyButton;
    @NonNull
    public final ETADLayout rootLayout;
    /**
     * Holds the same object as rootLayout, because bind passes the root view for both.
     */
    @NonNull
    public final ETADLayout contentLayout;

    /**
     * The parameters arrive in a different order from the field declarations: the first TextView
     * becomes familyEmptyButton and the second becomes emptyTv.
     */
    public FamilyEmptyBinding(@NonNull ETADLayout eTADLayout, @NonNull ETADLayout eTADLayout2, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2) {
        this.rootLayout = eTADLayout;
        this.contentLayout = eTADLayout2;
        this.familyEmptyButton = textView;
        this.emptyIv = imageView;
        this.emptyTv = textView2;
    }

    @NonNull
    public static FamilyEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ETADLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static FamilyEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_family_empty, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FamilyEmptyBinding bind(@NonNull View view) {
        // The root is cast first, so a layout whose root is not an ETADLayout fails with
        // ClassCastException before any child lookup.
        ETADLayout eTADLayout = (ETADLayout) view;
        // i is updated before each lookup to the id being searched, so the thrown message reports
        // exactly the first child that was not found.
        int i = R.id.family_empty_button;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.family_empty_button);
        if (textView != null) {
            i = R.id.iv_empty;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_empty);
            if (imageView != null) {
                i = R.id.tv_empty;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_empty);
                if (textView2 != null) {
                    return new FamilyEmptyBinding(eTADLayout, eTADLayout, textView, imageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
