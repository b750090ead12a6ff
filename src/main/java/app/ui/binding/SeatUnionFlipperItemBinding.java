/*
 * Wraps the view_seat_union_flipper_item layout, a FrameLayout root holding one required text
 * child found under unionPetTipTxt.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SeatUnionFlipperItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView petTipText;

    @NonNull
    public static SeatUnionFlipperItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeatUnionFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false. A true attachToParent adds the root to parent
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.view_seat_union_flipper_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public SeatUnionFlipperItemBinding(@NonNull FrameLayout rootView, @NonNull TextView petTipText) {
        this.root = rootView;
        this.petTipText = petTipText;
    }

    /**
     * Returns the same object as getRoot, typed as FrameLayout.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SeatUnionFlipperItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookup searches below rootView, not rootView itself, so the text must be a
        // descendant. If it is absent, id keeps its value for the message.
        missingId: {
            id = R.id.unionPetTipTxt;
            TextView petTipText = ViewBindings.findChildViewById(rootView, id);
            if (petTipText == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new SeatUnionFlipperItemBinding((FrameLayout) rootView, petTipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
