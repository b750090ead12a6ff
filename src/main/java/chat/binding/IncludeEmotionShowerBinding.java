/*
 * Binds the emotion display area, a ConstraintLayout holding one view per animation format: a
 * RendaLorImageView, two ImageViews, a Lottie view and an SVGA player. inflate builds
 * R.layout.include_emotion_shower and passes the root to bind. bind checks the five views in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Because every
 * player is required, callers get all five views at once and choose which one to use.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.im.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public final class IncludeEmotionShowerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.emoticon_pag, so the field and its id differ in prefix; search for the id,
     * not the field name, when editing the layout.
     */
    @NonNull
    public final RendaLorImageView emoticonPag;

    @NonNull
    public final ImageView emotionGif;

    @NonNull
    public final ImageView emotionIv;

    @NonNull
    public final LottieAnimationView emotionLottie;

    @NonNull
    public final SVGAImageView emotionSvga;

    /**
     * The constructor does no checks of its own; the guarantee that all five views are non-null
     * comes from bind running before it.
     */
    public IncludeEmotionShowerBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull RendaLorImageView emoticonPag, @NonNull ImageView emotionGif,
                                       @NonNull ImageView emotionIv, @NonNull LottieAnimationView emotionLottie,
                                       @NonNull SVGAImageView emotionSvga) {
        this.rootView = rootView;
        this.emoticonPag = emoticonPag;
        this.emotionGif = emotionGif;
        this.emotionIv = emotionIv;
        this.emotionLottie = emotionLottie;
        this.emotionSvga = emotionSvga;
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
    public static IncludeEmotionShowerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeEmotionShowerBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation; the view is added afterwards, so
        // bind gets the shower's own root.
        View root = inflater.inflate(R.layout.include_emotion_shower, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeEmotionShowerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // emoticon_pag is checked first, so a layout lacking several players reports this one.
            id = R.id.emoticon_pag;
            RendaLorImageView emoticonPag = ViewBindings.findChildViewById(rootView, id);
            if (emoticonPag == null) {
                break missingId;
            }

            id = R.id.emotion_gif;
            ImageView emotionGif = ViewBindings.findChildViewById(rootView, id);
            if (emotionGif == null) {
                break missingId;
            }

            id = R.id.emotion_iv;
            ImageView emotionIv = ViewBindings.findChildViewById(rootView, id);
            if (emotionIv == null) {
                break missingId;
            }

            id = R.id.emotion_lottie;
            // The result is cast to LottieAnimationView on assignment; a view of another type with
            // this id throws ClassCastException here.
            LottieAnimationView emotionLottie = ViewBindings.findChildViewById(rootView, id);
            if (emotionLottie == null) {
                break missingId;
            }

            id = R.id.emotion_svga;
            SVGAImageView emotionSvga = ViewBindings.findChildViewById(rootView, id);
            if (emotionSvga == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five lookups pass, so a missing
            // child is reported before a wrong root type is.
            return new IncludeEmotionShowerBinding((ConstraintLayout) rootView, emoticonPag, emotionGif,
                    emotionIv, emotionLottie, emotionSvga);
        }
        // id holds the first failed lookup of the five, because each break leaves the block
        // straight after that assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
