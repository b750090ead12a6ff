/*
 * Binds item_random_room_bs_female_tag, a ConstraintLayout root with one required label. bind
 * looks up tv_label and either wraps it with the root or throws NullPointerException naming the
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RandomRoomFemaleTagBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLabel;

    public RandomRoomFemaleTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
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
    public static RandomRoomFemaleTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it; the
     * inflater is never asked to attach by itself.
     */
    @NonNull
    public static RandomRoomFemaleTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_random_room_bs_female_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RandomRoomFemaleTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, id can only hold tv_label when the break runs, so the message
            // always names that ID.
            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The root cast happens after the lookup, so a wrong root class shows up as
            // ClassCastException only once tv_label has been found.
            return new RandomRoomFemaleTagBinding((ConstraintLayout) rootView, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
