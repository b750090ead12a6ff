/*
 * Binds the centered music card layout of a trend item: a CardView root with a lyric view, its
 * container and empty hint, a cover image, music and song names, two play controls, a Lottie
 * button, a progress seek bar and number, and a rate level image. The inflate overloads create the
 * view and hand it to bind. bind looks up twelve children by id in a fixed order and builds the
 * binding only when all of them are present. The binding keeps no state beyond these final
 * references.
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
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class NewTrendMusicBinding implements ViewBinding {
    @NonNull
    public final TextView lyricEmptyHint;
    /**
     * Found under the lyricView id and cast to ZegoLyricView; lyricViewContainer holds the
     * FrameLayout found under lyricViewFl.
     */
    @NonNull
    public final ZegoLyricView lyricView;
    @NonNull
    public final FrameLayout lyricViewContainer;
    /**
     * Bound from the musicBtnLott id as a LottieAnimationView, not a plain image.
     */
    @NonNull
    public final LottieAnimationView musicButton;
    @NonNull
    public final RoundedImageView musicCoverImage;
    @NonNull
    public final TextView musicNameTv;
    @NonNull
    public final ImageView playButton;
    /**
     * Separate from playButton. playButton comes from playButtonIv as an ImageView, while this
     * field comes from playButtonPag as a RendaLorImageView.
     */
    @NonNull
    public final RendaLorImageView playButtonPag;
    @NonNull
    public final TypeFontTextView progressNumTv;
    @NonNull
    public final SeekBar progressSeek;
    @NonNull
    public final ImageView rateLevelIv;
    /**
     * The CardView root of the inflated layout; getRoot and getRootCard both return it.
     */
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final TextView songNameTv;

    /**
     * Takes thirteen views, root first, in the same order bind looks them up. The arguments are
     * stored without checks, so direct callers must keep this order to avoid mixing up the three
     * plain TextViews or the two ImageViews.
     */
    public NewTrendMusicBinding(@NonNull CardView cardView, @NonNull TextView textView, @NonNull ZegoLyricView zegoLyricView, @NonNull FrameLayout frameLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull RoundedImageView roundedImageView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull RendaLorImageView rendaLorImageView, @NonNull TypeFontTextView typeFontTextView, @NonNull SeekBar seekBar, @NonNull ImageView imageView2, @NonNull TextView textView3) {
        this.rootCard = cardView;
        this.lyricEmptyHint = textView;
        this.lyricView = zegoLyricView;
        this.lyricViewContainer = frameLayout;
        this.musicButton = lottieAnimationView;
        this.musicCoverImage = roundedImageView;
        this.musicNameTv = textView2;
        this.playButton = imageView;
        this.playButtonPag = rendaLorImageView;
        this.progressNumTv = typeFontTextView;
        this.progressSeek = seekBar;
        this.rateLevelIv = imageView2;
        this.songNameTv = textView3;
    }

    @NonNull
    public static NewTrendMusicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootCard;
    }

    @NonNull
    public CardView getRootCard() {
        return this.rootCard;
    }

    @NonNull
    public static NewTrendMusicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here. Attaching happens next and only when z is
        // true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_new_trend_content_music_model_normal_center, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static NewTrendMusicBinding bind(@NonNull View view) {
        // i is set to each id just before its lookup, so it always names the child being searched.
        // For example, if the first nine views are found but progressSeek is not, the nesting
        // stops there, the views already found are dropped, and the exception reports
        // progressSeek.
        int i = R.id.lyricEmptyHintTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lyricEmptyHintTv);
        if (textView != null) {
            i = R.id.lyricView;
            ZegoLyricView zegoLyricView = (ZegoLyricView) ViewBindings.findChildViewById(view, R.id.lyricView);
            if (zegoLyricView != null) {
                i = R.id.lyricViewFl;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lyricViewFl);
                if (frameLayout != null) {
                    i = R.id.musicBtnLott;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.musicBtnLott);
                    if (lottieAnimationView != null) {
                        i = R.id.newTrendMusicCoverIv;
                        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.newTrendMusicCoverIv);
                        if (roundedImageView != null) {
                            i = R.id.newTrendMusicNameTv;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.newTrendMusicNameTv);
                            if (textView2 != null) {
                                i = R.id.playButtonIv;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.playButtonIv);
                                if (imageView != null) {
                                    i = R.id.playButtonPag;
                                    RendaLorImageView rendaLorImageView = (RendaLorImageView) ViewBindings.findChildViewById(view, R.id.playButtonPag);
                                    if (rendaLorImageView != null) {
                                        i = R.id.progressNumTv;
                                        // Cast to TypeFontTextView, so a plain TextView under
                                        // progressNumTv would fail here with ClassCastException.
                                        TypeFontTextView typeFontTextView = (TypeFontTextView) ViewBindings.findChildViewById(view, R.id.progressNumTv);
                                        if (typeFontTextView != null) {
                                            i = R.id.progressSeek;
                                            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.progressSeek);
                                            if (seekBar != null) {
                                                i = R.id.rateLevelIv;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.rateLevelIv);
                                                if (imageView2 != null) {
                                                    i = R.id.songNameTv;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.songNameTv);
                                                    if (textView3 != null) {
                                                        // Reached only when all twelve lookups return
                                                        // non-null; the root cast requires the layout's root
                                                        // to be a CardView.
                                                        return new NewTrendMusicBinding((CardView) view, textView, zegoLyricView, frameLayout, lottieAnimationView, roundedImageView, textView2, imageView, rendaLorImageView, typeFontTextView, seekBar, imageView2, textView3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws a NullPointerException carrying the full resource name of id i, resolved through
        // the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
