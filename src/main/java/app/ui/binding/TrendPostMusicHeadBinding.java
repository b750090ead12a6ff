/*
 * Binds R.layout.layout_trend_post_music_head, exposing its ConstraintLayout root and one required
 * RoundedImageView through final fields, and builds them through inflate and bind.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class TrendPostMusicHeadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView musicImageView;

    public TrendPostMusicHeadBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView musicImageView) {
        this.rootView = rootView;
        this.musicImageView = musicImageView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendPostMusicHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendPostMusicHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachToParent true adds the root to parent explicitly, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_trend_post_music_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendPostMusicHeadBinding bind(@NonNull View rootView) {
        // With only one required child there is no labeled block. The single lookup is checked
        // directly, and a null result throws with the full resource name of trendPostMusicIv.
        int id = R.id.trendPostMusicIv;
        RoundedImageView musicImageView = ViewBindings.findChildViewById(rootView, id);
        if (musicImageView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's top element to be a ConstraintLayout, or it throws
        // ClassCastException.
        return new TrendPostMusicHeadBinding((ConstraintLayout) rootView, musicImageView);
    }
}
