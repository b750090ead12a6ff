/*
 * Wraps an inflated item_funny_slide_card tree: a FrameLayout root holding follow, name and time
 * text, a video area, a voice area with a Lottie animation, and an SVGA animation view. inflate
 * creates the tree and hands it to bind. bind looks up twelve child views by id in a fixed order
 * and throws a NullPointerException naming the first missing id. The root is cast and the
 * constructor called only when all twelve are found, so an instance built this way has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public final class FunnySlideCardBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView followIv;

    @NonNull
    public final TextView followTv;

    @NonNull
    public final ConstraintLayout layoutCl;

    @NonNull
    public final SVGAImageView sayHelloSvga;

    @NonNull
    public final FrameLayout slideCardFl;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final ConstraintLayout videoCl;

    @NonNull
    public final RoundedImageView videoIv;

    @NonNull
    public final LinearLayout voiceLl;

    @NonNull
    public final ImageView voicePlayIv;

    @NonNull
    public final LottieAnimationView voicePlayLott;

    @NonNull
    public static FunnySlideCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, and with no parent the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunnySlideCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is left to addView
        // below, so bind always receives the card root itself and never the parent.
        View root = inflater.inflate(R.layout.item_funny_slide_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunnySlideCardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block holds every lookup. Any break skips the return and falls to the error
        // path with id still set to the view that was not found. For example, if time_tv and
        // video_iv are both absent, the message names time_tv because it is checked first.
        missingId: {
            id = R.id.follow_iv;
            ImageView followIv = ViewBindings.findChildViewById(rootView, id);
            if (followIv == null) {
                break missingId;
            }

            id = R.id.follow_tv;
            TextView followTv = ViewBindings.findChildViewById(rootView, id);
            if (followTv == null) {
                break missingId;
            }

            id = R.id.layout_cl;
            ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
            if (layoutCl == null) {
                break missingId;
            }

            id = R.id.say_hello_svga;
            SVGAImageView sayHelloSvga = ViewBindings.findChildViewById(rootView, id);
            if (sayHelloSvga == null) {
                break missingId;
            }

            id = R.id.slide_card_fl;
            FrameLayout slideCardFl = ViewBindings.findChildViewById(rootView, id);
            if (slideCardFl == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.video_cl;
            ConstraintLayout videoCl = ViewBindings.findChildViewById(rootView, id);
            if (videoCl == null) {
                break missingId;
            }

            id = R.id.video_iv;
            RoundedImageView videoIv = ViewBindings.findChildViewById(rootView, id);
            if (videoIv == null) {
                break missingId;
            }

            id = R.id.voice_ll;
            LinearLayout voiceLl = ViewBindings.findChildViewById(rootView, id);
            if (voiceLl == null) {
                break missingId;
            }

            id = R.id.voice_play_iv;
            ImageView voicePlayIv = ViewBindings.findChildViewById(rootView, id);
            if (voicePlayIv == null) {
                break missingId;
            }

            id = R.id.voice_play_lott;
            // This is the last of the twelve checks, so reaching the return means every lookup
            // succeeded.
            LottieAnimationView voicePlayLott = ViewBindings.findChildViewById(rootView, id);
            if (voicePlayLott == null) {
                break missingId;
            }

            // The root cast comes only after every lookup. A root of the wrong type therefore
            // surfaces as ClassCastException rather than as a missing id.
            return new FunnySlideCardBinding((FrameLayout) rootView, followIv, followTv, layoutCl, sayHelloSvga,
                    slideCardFl, timeTv, userNameTv, videoCl, videoIv, voiceLl, voicePlayIv, voicePlayLott);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores already-resolved views without checking them, and the annotations state that none may
     * be null. bind is the path that ensures they were all found.
     */
    public FunnySlideCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView followIv,
            @NonNull TextView followTv, @NonNull ConstraintLayout layoutCl, @NonNull SVGAImageView sayHelloSvga,
            @NonNull FrameLayout slideCardFl, @NonNull TextView timeTv, @NonNull TextView userNameTv,
            @NonNull ConstraintLayout videoCl, @NonNull RoundedImageView videoIv, @NonNull LinearLayout voiceLl,
            @NonNull ImageView voicePlayIv, @NonNull LottieAnimationView voicePlayLott) {
        this.rootView = rootView;
        this.followIv = followIv;
        this.followTv = followTv;
        this.layoutCl = layoutCl;
        this.sayHelloSvga = sayHelloSvga;
        this.slideCardFl = slideCardFl;
        this.timeTv = timeTv;
        this.userNameTv = userNameTv;
        this.videoCl = videoCl;
        this.videoIv = videoIv;
        this.voiceLl = voiceLl;
        this.voicePlayIv = voicePlayIv;
        this.voicePlayLott = voicePlayLott;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        // Returns the same root as getRoot, typed as FrameLayout so callers can use it without a
        // cast.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
