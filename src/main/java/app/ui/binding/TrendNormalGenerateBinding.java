/*
 * Wraps the include_trend_normal_generate layout in a typed holder of its root ConstraintLayout
 * and six further views: two ImageViews, a RoundedImageView, two TextViews and musicEditLayout,
 * which is the root itself. The inflate overloads build the tree and delegate to bind. bind looks
 * up five children by id in order and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class TrendNormalGenerateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView againIv;

    /**
     * Declared as RoundedImageView, so the view under musicContentIv must be that class or a
     * subclass; otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RoundedImageView musicContentIv;

    @NonNull
    public final ImageView musicEditBackIv;

    /**
     * Through bind this is rootView itself, so padding or visibility set on one applies to both.
     */
    @NonNull
    public final ConstraintLayout musicEditLayout;

    @NonNull
    public final TextView musicEditTitleTv;

    @NonNull
    public final TextView normalModelTv;

    @NonNull
    public static TrendNormalGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent goes to the inflater only for layout params. addView runs when attachToParent is
     * true, which then needs parent to be non-null.
     */
    @NonNull
    public static TrendNormalGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_trend_normal_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendNormalGenerateBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Lookups run againIv, musicContentIv, musicEditBackIv, musicEditTitleTv, normalModelTv. A
        // tree lacking both musicEditBackIv and normalModelTv yields a message naming
        // musicEditBackIv only.
        missingId: {
            id = R.id.againIv;
            ImageView againIv = ViewBindings.findChildViewById(rootView, id);
            if (againIv == null) {
                break missingId;
            }

            id = R.id.musicContentIv;
            RoundedImageView musicContentIv = ViewBindings.findChildViewById(rootView, id);
            if (musicContentIv == null) {
                break missingId;
            }

            id = R.id.musicEditBackIv;
            ImageView musicEditBackIv = ViewBindings.findChildViewById(rootView, id);
            if (musicEditBackIv == null) {
                break missingId;
            }

            // Taking the root here searches nothing and leaves id at R.id.musicEditBackIv. A wrong
            // root type fails with ClassCastException, not with the missing-id message.
            ConstraintLayout musicEditLayout = (ConstraintLayout) rootView;

            id = R.id.musicEditTitleTv;
            TextView musicEditTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (musicEditTitleTv == null) {
                break missingId;
            }

            id = R.id.normalModelTv;
            TextView normalModelTv = ViewBindings.findChildViewById(rootView, id);
            if (normalModelTv == null) {
                break missingId;
            }

            return new TrendNormalGenerateBinding((ConstraintLayout) rootView, againIv,
                    musicContentIv, musicEditBackIv, musicEditLayout, musicEditTitleTv, normalModelTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public TrendNormalGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView againIv,
            @NonNull RoundedImageView musicContentIv, @NonNull ImageView musicEditBackIv,
            @NonNull ConstraintLayout musicEditLayout, @NonNull TextView musicEditTitleTv,
            @NonNull TextView normalModelTv) {
        this.rootView = rootView;
        this.againIv = againIv;
        this.musicContentIv = musicContentIv;
        this.musicEditBackIv = musicEditBackIv;
        this.musicEditLayout = musicEditLayout;
        this.musicEditTitleTv = musicEditTitleTv;
        this.normalModelTv = normalModelTv;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
