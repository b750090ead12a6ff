/*
 * Binds the item_new_trend_content_music_model_video layout, whose root is a CardView rather than
 * a ConstraintLayout. inflate builds the tree and passes the root to bind, which looks up ten
 * required children by id in a fixed order and calls the constructor only once all are found. Each
 * found view is cast to its field's type, so a view of the wrong class fails with
 * ClassCastException. A missing one makes bind throw a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class TrendMusicModelVideoBinding implements ViewBinding {
    /**
     * The card at the root; getRoot and getRootCard both return it.
     */
    @NonNull
    public final CardView rootView;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup in bind.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final LottieAnimationView musicBtnLottie;

    @NonNull
    public final RoundedImageView musicCoverImage;

    @NonNull
    public final TextView musicNameText;

    @NonNull
    public final ImageView playButtonImage;

    @NonNull
    public final RendaLorImageView playButtonPag;

    @NonNull
    public final TypeFontTextView progressNumText;

    @NonNull
    public final SeekBar progressSeek;

    @NonNull
    public final ImageView rateLevelImage;

    @NonNull
    public final FrameLayout trendVideoLayout;

    /**
     * The root arrives as cardView and is stored in rootView; no argument is checked here.
     */
    public TrendMusicModelVideoBinding(@NonNull CardView cardView, @NonNull View clickView,
            @NonNull LottieAnimationView musicBtnLottie,
            @NonNull RoundedImageView musicCoverImage, @NonNull TextView musicNameText,
            @NonNull ImageView playButtonImage, @NonNull RendaLorImageView playButtonPag,
            @NonNull TypeFontTextView progressNumText, @NonNull SeekBar progressSeek,
            @NonNull ImageView rateLevelImage, @NonNull FrameLayout trendVideoLayout) {
        rootView = cardView;
        this.clickView = clickView;
        this.musicBtnLottie = musicBtnLottie;
        this.musicCoverImage = musicCoverImage;
        this.musicNameText = musicNameText;
        this.playButtonImage = playButtonImage;
        this.playButtonPag = playButtonPag;
        this.progressNumText = progressNumText;
        this.progressSeek = progressSeek;
        this.rateLevelImage = rateLevelImage;
        this.trendVideoLayout = trendVideoLayout;
    }

    /**
     * Same object as getRoot, typed as CardView.
     */
    @NonNull
    public CardView getRootCard() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendMusicModelVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendMusicModelVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the new card rather than the parent; the separate
        // attach needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_new_trend_content_music_model_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendMusicModelVideoBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so a break leaves id naming the view that was not found. The
        // order here decides which id is reported when several are missing.
        missingId: {
            id = R.id.clickView;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.musicBtnLott;
            LottieAnimationView musicBtnLottie = ViewBindings.findChildViewById(rootView, id);
            if (musicBtnLottie == null) {
                break missingId;
            }

            id = R.id.newTrendMusicCoverIv;
            RoundedImageView musicCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (musicCoverImage == null) {
                break missingId;
            }

            id = R.id.newTrendMusicNameTv;
            TextView musicNameText = ViewBindings.findChildViewById(rootView, id);
            if (musicNameText == null) {
                break missingId;
            }

            id = R.id.playButtonIv;
            ImageView playButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (playButtonImage == null) {
                break missingId;
            }

            id = R.id.playButtonPag;
            RendaLorImageView playButtonPag = ViewBindings.findChildViewById(rootView, id);
            if (playButtonPag == null) {
                break missingId;
            }

            id = R.id.progressNumTv;
            TypeFontTextView progressNumText = ViewBindings.findChildViewById(rootView, id);
            if (progressNumText == null) {
                break missingId;
            }

            id = R.id.progressSeek;
            SeekBar progressSeek = ViewBindings.findChildViewById(rootView, id);
            if (progressSeek == null) {
                break missingId;
            }

            id = R.id.rateLevelIv;
            ImageView rateLevelImage = ViewBindings.findChildViewById(rootView, id);
            if (rateLevelImage == null) {
                break missingId;
            }

            id = R.id.trendVideoFl;
            FrameLayout trendVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (trendVideoLayout == null) {
                break missingId;
            }

            // All ten lookups have succeeded here; the cast throws ClassCastException if the root
            // is not a CardView.
            return new TrendMusicModelVideoBinding((CardView) rootView, clickView, musicBtnLottie,
                musicCoverImage, musicNameText, playButtonImage, playButtonPag, progressNumText,
                progressSeek, rateLevelImage, trendVideoLayout);
        }
        // getResourceName turns the failing id into package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
