/*
 * Holds typed references to the dialog_hot_song_rec layout: its ConstraintLayout root and six
 * required children, one NetImageView, four ImageViews and a Space. Both inflate overloads inflate
 * the layout and pass the root to bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The constructor then stores the
 * references unchanged in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

/**
 * 热歌推荐对话框布局绑定
 */
public final class HotSongRecBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A NetImageView under R.id.bg_view. The cast in bind requires that type or a subclass, so a
     * plain ImageView under that id fails.
     */
    @NonNull
    public final NetImageView bgImage;

    @NonNull
    public final ImageView closeImage;

    /**
     * A Space under R.id.content_space. It is required like the other children, so removing it
     * from the layout makes bind throw.
     */
    @NonNull
    public final Space contentSpace;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ImageView topImage;

    public HotSongRecBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull NetImageView bgImage,
                             @NonNull ImageView closeImage,
                             @NonNull Space contentSpace,
                             @NonNull ImageView leftImage,
                             @NonNull ImageView rightImage,
                             @NonNull ImageView topImage) {
        this.rootLayout = rootLayout;
        this.bgImage = bgImage;
        this.closeImage = closeImage;
        this.contentSpace = contentSpace;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Returns the same root as getRoot, typed as a ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Passes no parent and does not attach, so the caller places the root, for example as a
     * dialog's content.
     */
    @NonNull
    public static HotSongRecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotSongRecBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent is used only for layout params. Attaching is done by hand below, so the result
        // wraps this layout's root and not parent.
        View root = inflater.inflate(R.layout.dialog_hot_song_rec, parent, false);
        // If this flag is true while parent is null, the call fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches only below rootView. Ids such as close_iv, which other layouts also
     * use, therefore resolve to this layout's own view.
     */
    @NonNull
    public static HotSongRecBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bg_view;
        NetImageView bgImage = (NetImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.close_iv;
        ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.content_space;
        Space contentSpace = (Space) ViewBindings.findChildViewById(rootView, id);
        if (contentSpace == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.left_view;
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.right_view;
        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (rightImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.top_view;
        ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (topImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast last, so a root that is not a ConstraintLayout fails only after all six
        // lookups have succeeded.
        return new HotSongRecBinding((ConstraintLayout) rootView, bgImage, closeImage, contentSpace, leftImage, rightImage, topImage);
    }
}
