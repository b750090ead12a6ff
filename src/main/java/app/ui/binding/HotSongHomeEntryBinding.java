/*
 * Wraps the include_hot_song_home_entry layout in a typed holder of its root LinearLayoutCompat, a
 * RecyclerView, a FrameLayout and a TextView. The inflate overloads create the tree and delegate
 * to bind. bind looks the three children up by id in order and throws naming the first absent one.
 * The binding sets no adapter, listener or text itself; it only keeps references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class HotSongHomeEntryBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView entryRv;

    /**
     * Typed as FrameLayout, so the view under expand_fold_bt must be a FrameLayout or a subclass,
     * or bind fails at assignment with ClassCastException.
     */
    @NonNull
    public final FrameLayout expandFoldBt;

    @NonNull
    public final TextView expandFoldTv;

    @NonNull
    public static HotSongHomeEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotSongHomeEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_hot_song_home_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotSongHomeEntryBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // With entry_rv present but expand_fold_bt missing, the exception names expand_fold_bt and
        // expand_fold_tv is never searched.
        missingId: {
            id = R.id.entry_rv;
            RecyclerView entryRv = ViewBindings.findChildViewById(rootView, id);
            if (entryRv == null) {
                break missingId;
            }

            id = R.id.expand_fold_bt;
            FrameLayout expandFoldBt = ViewBindings.findChildViewById(rootView, id);
            if (expandFoldBt == null) {
                break missingId;
            }

            id = R.id.expand_fold_tv;
            TextView expandFoldTv = ViewBindings.findChildViewById(rootView, id);
            if (expandFoldTv == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat or a subclass; otherwise this cast throws
            // ClassCastException.
            return new HotSongHomeEntryBinding((LinearLayoutCompat) rootView, entryRv, expandFoldBt,
                    expandFoldTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public HotSongHomeEntryBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView entryRv, @NonNull FrameLayout expandFoldBt,
            @NonNull TextView expandFoldTv) {
        this.rootView = rootView;
        this.entryRv = entryRv;
        this.expandFoldBt = expandFoldBt;
        this.expandFoldTv = expandFoldTv;
    }

    /**
     * Same object as getRoot, typed as LinearLayoutCompat.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
