/*
 * Binds a card layout made of images, two text views and a Lottie animation to typed fields,
 * failing fast if any required child is absent. inflate creates the view from
 * R.layout.include_wishing_house_heart_beat_card and delegates to bind. bind resolves the eight
 * children in a fixed order, casts the root and constructs the binding. The constructor only
 * stores what bind found, so building one by hand skips the id checks.
 */
package chat.binding;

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

import cn.lannenia.im.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 心跳
 */
public final class IncludeEvdeZaHeartBeatCard implements ViewBinding {
    /**
     * Root of the card; getRoot and getRootLayout both return this one object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView audioBg;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView duration;

    /**
     * Looked up like the plain views. Only its presence is checked here; no animation is loaded or
     * started by this class.
     */
    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final ImageView play;

    @NonNull
    public final ImageView titleImg;

    @NonNull
    public final ImageView wave;

    public IncludeEvdeZaHeartBeatCard(@NonNull ConstraintLayout root,
            @NonNull ImageView audioBg, @NonNull ImageView bg, @NonNull TextView contentText,
            @NonNull TextView duration, @NonNull LottieAnimationView lottie,
            @NonNull ImageView play, @NonNull ImageView titleImg, @NonNull ImageView wave) {
        this.root = root;
        this.audioBg = audioBg;
        this.bg = bg;
        this.contentText = contentText;
        this.duration = duration;
        this.lottie = lottie;
        this.play = play;
        this.titleImg = titleImg;
        this.wave = wave;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root's XML layout params are not applied and the returned card is
     * detached.
     */
    @NonNull
    public static IncludeEvdeZaHeartBeatCard inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeEvdeZaHeartBeatCard inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so that the inflater returns the card itself. Adding it
        // manually afterwards gives the same result as attaching. A true attachToParent with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.include_wishing_house_heart_beat_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeEvdeZaHeartBeatCard bind(@NonNull View rootView) {
        // Holds the most recent id tried, so the error after the block can name the missing view.
        int id;
        missingId:
        {
            // Each lookup searches only below rootView. The first null jumps past the constructor
            // call with id still set to that lookup, e.g. a missing R.id.lottieView leaves id at
            // that value.
            id = R.id.audioBgImg;
            ImageView audioBg = ViewBindings.findChildViewById(rootView, id);
            if (audioBg == null) {
                break missingId;
            }

            id = R.id.bgImg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.durationTV;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.playImg;
            ImageView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.titleImg;
            ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
            if (titleImg == null) {
                break missingId;
            }

            id = R.id.waveImg;
            ImageView wave = ViewBindings.findChildViewById(rootView, id);
            if (wave == null) {
                break missingId;
            }

            // Runs only after all eight lookups succeed. The cast requires the layout's root
            // element to be a ConstraintLayout.
            return new IncludeEvdeZaHeartBeatCard((ConstraintLayout) rootView, audioBg, bg,
                    contentText, duration, lottie, play, titleImg, wave);
        }
        // Converts the failing numeric id into a readable resource name and reports it as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
