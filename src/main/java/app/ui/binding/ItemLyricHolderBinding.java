/*
 * Binds item_lyric_holder, whose root is a NestedScrollView wrapping a LinearLayoutCompat found by
 * lyricContentView. The inflate overloads inflate the layout and pass its root to bind. bind
 * requires that one child and throws a NullPointerException naming the id when it is absent, then
 * casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.item_lyric_holder}.
 */
public final class ItemLyricHolderBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public final LinearLayoutCompat lyricContent;

    @NonNull
    public static ItemLyricHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLyricHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the scroll view itself, which bind casts.
        // Attaching is done afterwards and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_lyric_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemLyricHolderBinding(@NonNull NestedScrollView rootScrollView,
            @NonNull LinearLayoutCompat lyricContent) {
        this.rootScrollView = rootScrollView;
        this.lyricContent = lyricContent;
    }

    @NonNull
    public static ItemLyricHolderBinding bind(@NonNull View rootView) {
        LinearLayoutCompat lyricContent = ViewBindings.findChildViewById(rootView, R.id.lyricContentView);
        if (lyricContent == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.lyricContentView));
        }
        // The root is held as rootScrollView, and getRoot and getRootScrollView both return it.
        return new ItemLyricHolderBinding((NestedScrollView) rootView, lyricContent);
    }

    @NonNull
    public NestedScrollView getRootScrollView() {
        return rootScrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootScrollView;
    }
}
