/*
 * Binds the views of R.layout.dialog_choose_country: a ConstraintLayout root holding a cancel
 * text, a RecyclerView and a title text. inflate creates the tree and delegates to bind, which
 * resolves the three children by ID in a fixed order. bind either returns a holder with all three
 * set or throws naming the first ID it could not find. Nothing is configured here beyond the
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogChooseCountryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final RecyclerView countryRv;

    @NonNull
    public final TextView titleTv;

    public DialogChooseCountryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
        @NonNull RecyclerView countryRv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.countryRv = countryRv;
        this.titleTv = titleTv;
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
    public static DialogChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself rather than the parent,
        // which bind needs. The optional addView follows, and a null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_choose_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseCountryBinding bind(@NonNull View rootView) {
        // Each child is looked up in turn; the last ID tried names the missing view in the error.
        int id;
        missingId: {
            id = R.id.cancelTv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.countryRv;
            // The RecyclerView is only located here; no adapter or layout manager is set, so the
            // holder hands it back bare.
            RecyclerView countryRv = ViewBindings.findChildViewById(rootView, id);
            if (countryRv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Arguments go in constructor order. Two TextView parameters sit either side of the
            // RecyclerView, so swapping cancelTv and titleTv would compile but bind the wrong
            // views.
            return new DialogChooseCountryBinding((ConstraintLayout) rootView, cancelTv, countryRv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
