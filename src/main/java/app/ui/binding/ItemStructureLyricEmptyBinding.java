/*
 * Wraps the lyric empty hint layout, whose root is itself a TextView, so there are no children to
 * look up. bind casts the root and stores it in both fields, which therefore refer to the same
 * TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class ItemStructureLyricEmptyBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView lyricEmptyHint;

    @NonNull
    public static ItemStructureLyricEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStructureLyricEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_structure_lyric_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStructureLyricEmptyBinding bind(@NonNull View rootView) {
        // This explicit check is the only null guard, because a cast alone lets null through to
        // the constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a TextView.
        TextView rootTextView = (TextView) rootView;

        // The same TextView is passed twice, once as the root and once as the hint.
        return new ItemStructureLyricEmptyBinding(rootTextView, rootTextView);
    }

    public ItemStructureLyricEmptyBinding(@NonNull TextView rootView,
                                           @NonNull TextView lyricEmptyHint) {
        this.rootView = rootView;
        this.lyricEmptyHint = lyricEmptyHint;
    }

    @NonNull
    public TextView getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
