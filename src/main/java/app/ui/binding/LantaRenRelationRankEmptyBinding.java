/*
 * Wraps the fragment_voice_room_relation_rank_empty layout, whose FrameLayout root has no children
 * that are looked up. inflate creates the root and calls bind, which only checks for null and
 * casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class LantaRenRelationRankEmptyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    public LantaRenRelationRankEmptyBinding(@NonNull FrameLayout rootFrame) {
        this.rootFrame = rootFrame;
    }

    @NonNull
    public FrameLayout getRootFrame() {
        return rootFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static LantaRenRelationRankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and has no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenRelationRankEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; when attachToParent is true, parent must be non-null since addView
        // is called on it.
        View root = inflater.inflate(R.layout.fragment_voice_room_relation_rank_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LantaRenRelationRankEmptyBinding bind(@NonNull View rootView) {
        // With no child lookups, a null rootView would not otherwise fail here, so it is checked
        // at the start and reported by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new LantaRenRelationRankEmptyBinding((FrameLayout) rootView);
    }
}
