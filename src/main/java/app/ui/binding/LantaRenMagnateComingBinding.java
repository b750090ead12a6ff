/*
 * Binds item_voice_room_magnate_coming and exposes its single content text view under a
 * ConstraintLayout root. inflate produces the tree and bind checks that the text view is present
 * before wrapping it. If it is absent, bind throws with the missing id's name.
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

public final class LantaRenMagnateComingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public static LantaRenMagnateComingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is free for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenMagnateComingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attachToParent then adds the root to the parent by hand,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_voice_room_magnate_coming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LantaRenMagnateComingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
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
    public static LantaRenMagnateComingBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the bound view is not a ConstraintLayout.
            return new LantaRenMagnateComingBinding((ConstraintLayout) rootView, contentTv);
        }
        // getResourceName gives the package-qualified name, ending in id/content_tv, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
