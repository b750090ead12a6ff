/*
 * Holds the views of the item_structure_part layout. inflate builds the layout and hands its root
 * to bind. bind finds the two required children, contentTv and titleTv, throws if either is
 * missing, and keeps them with the root in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * View binding for the {@code item_structure_part} layout.
 */
public final class ItemStructurePartBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final EditText contentTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Stores the views as given and checks none of them, so only a binding made through bind is
     * known to hold views that were found.
     */
    public ItemStructurePartBinding(@NonNull LinearLayoutCompat rootView,
                                     @NonNull EditText contentTv,
                                     @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, but typed as LinearLayoutCompat so callers need no cast.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemStructurePartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStructurePartBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent supplies layout params only. Attaching it here would make the inflater return
        // the parent instead of the layout root. With attachToParent true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_structure_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStructurePartBinding bind(@NonNull View rootView) {
        // id holds the current lookup so the message names the missing resource. contentTv is
        // checked first, so if both views are absent only contentTv is reported.
        int id = R.id.contentTv;
        EditText contentTv = ViewBindings.findChildViewById(rootView, R.id.contentTv);
        if (contentTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.titleTv;
        TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.titleTv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // If the root is not a LinearLayoutCompat, a ClassCastException is thrown, and only after
        // both lookups succeed.
        return new ItemStructurePartBinding((LinearLayoutCompat) rootView, contentTv, titleTv);
    }
}
