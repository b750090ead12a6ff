/*
 * Binds the seat layout's root ConstraintLayout and its one required child, nickBgView. inflate
 * inflates item_voice_room_seat_cp, optionally attaches it, and calls bind. bind looks the child
 * up by ID and throws a NullPointerException naming the resource if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenSeatCpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View nickBgView;

    public LantaRenSeatCpBinding(@NonNull ConstraintLayout rootView, @NonNull View nickBgView) {
        this.rootView = rootView;
        this.nickBgView = nickBgView;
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
    public static LantaRenSeatCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenSeatCpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root, which bind casts.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_voice_room_seat_cp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LantaRenSeatCpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nick_bg_view;
            View nickBgView = ViewBindings.findChildViewById(rootView, id);
            if (nickBgView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LantaRenSeatCpBinding((ConstraintLayout) rootView, nickBgView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
