/*
 * Wraps an item_new_trend_content_post_video tree whose ConstraintLayout root holds a video
 * container, play button views, a seek bar with a numeric progress label, a music cover, a hint
 * image and an included tag layout. inflate creates the tree and passes it to bind. bind checks
 * nine ids in order and throws a NullPointerException naming the first one absent. The included
 * tag layout is bound into its own LayoutTrendUseStyleTagBinding and kept as a field, so callers
 * reach its inner views through that object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class NewTrendPostVideoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView aiHintIv;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View clickView;

    /**
     * 同款tag
     */
    @NonNull
    public final LayoutTrendUseStyleTagBinding sameStyleLl;

    @NonNull
    public final RoundedImageView musicCoverIv;

    @NonNull
    public final ImageView playButtonIv;

    @NonNull
    public final RendaLorImageView playButtonPag;

    @NonNull
    public final TypeFontTextView progressNumTv;

    @NonNull
    public final SeekBar progressSeek;

    /**
     * 视频播放
     */
    @NonNull
    public final FrameLayout trendVideoFl;

    @NonNull
    public static NewTrendPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewTrendPostVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs layout params here, and attaching happens below, so the returned
        // binding always wraps the item root.
        View root = inflater.inflate(R.layout.item_new_trend_content_post_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewTrendPostVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.aiHintIv;
            RoundedImageView aiHintIv = ViewBindings.findChildViewById(rootView, id);
            if (aiHintIv == null) {
                break missingId;
            }

            id = R.id.clickView;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            // The layout id llGetSameStyle differs from the field name sameStyleLl, so search the
            // XML by this id.
            id = R.id.llGetSameStyle;
            View llGetSameStyle = ViewBindings.findChildViewById(rootView, id);
            if (llGetSameStyle == null) {
                break missingId;
            }
            // Checking the included layout's own children is left to that binding's bind, which
            // runs before the remaining lookups here.
            LayoutTrendUseStyleTagBinding sameStyleLl = LayoutTrendUseStyleTagBinding.bind(llGetSameStyle);

            // Here too the id, newTrendMusicCoverIv, differs from the field name, musicCoverIv.
            id = R.id.newTrendMusicCoverIv;
            RoundedImageView musicCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (musicCoverIv == null) {
                break missingId;
            }

            id = R.id.playButtonIv;
            ImageView playButtonIv = ViewBindings.findChildViewById(rootView, id);
            if (playButtonIv == null) {
                break missingId;
            }

            // Typed as RendaLorImageView, unlike the plain ImageView just above. A view with this
            // id but another type would fail the cast at this assignment.
            id = R.id.playButtonPag;
            RendaLorImageView playButtonPag = ViewBindings.findChildViewById(rootView, id);
            if (playButtonPag == null) {
                break missingId;
            }

            id = R.id.progressNumTv;
            TypeFontTextView progressNumTv = ViewBindings.findChildViewById(rootView, id);
            if (progressNumTv == null) {
                break missingId;
            }

            id = R.id.progressSeek;
            SeekBar progressSeek = ViewBindings.findChildViewById(rootView, id);
            if (progressSeek == null) {
                break missingId;
            }

            id = R.id.trendVideoFl;
            FrameLayout trendVideoFl = ViewBindings.findChildViewById(rootView, id);
            if (trendVideoFl == null) {
                break missingId;
            }

            // The root cast runs after all nine lookups, and a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new NewTrendPostVideoBinding((ConstraintLayout) rootView, aiHintIv, clickView, sameStyleLl,
                    musicCoverIv, playButtonIv, playButtonPag, progressNumTv, progressSeek, trendVideoFl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the given references as they are, with no checks of its own.
     */
    public NewTrendPostVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView aiHintIv, @NonNull View clickView,
            @NonNull LayoutTrendUseStyleTagBinding sameStyleLl, @NonNull RoundedImageView musicCoverIv,
            @NonNull ImageView playButtonIv, @NonNull RendaLorImageView playButtonPag,
            @NonNull TypeFontTextView progressNumTv, @NonNull SeekBar progressSeek,
            @NonNull FrameLayout trendVideoFl) {
        this.rootView = rootView;
        this.aiHintIv = aiHintIv;
        this.clickView = clickView;
        this.sameStyleLl = sameStyleLl;
        this.musicCoverIv = musicCoverIv;
        this.playButtonIv = playButtonIv;
        this.playButtonPag = playButtonPag;
        this.progressNumTv = progressNumTv;
        this.progressSeek = progressSeek;
        this.trendVideoFl = trendVideoFl;
    }

    /**
     * Returns the same object as getRoot, keeping its ConstraintLayout type.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
