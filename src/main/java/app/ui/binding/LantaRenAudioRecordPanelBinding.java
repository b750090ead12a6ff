/*
 * Binds the include_voice_room_audio_record_panel layout: a ConstraintLayout root with an action
 * icon, two Lottie wave views, a Chronometer and a status text. Both inflate overloads end in
 * bind. bind uses nested null checks instead of a labelled block, updating id before each lookup
 * so a failure reports the view that was missing. container is filled with the root itself rather
 * than a separate child. statusText is declared after the methods, but the constructor assigns it
 * like the other fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LantaRenAudioRecordPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionIcon;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Bound from the id tv_voice_record_hint, so the view under that id must be a Chronometer.
     */
    @NonNull
    public final Chronometer hintTimer;

    @NonNull
    public final LottieAnimationView waveLeft;

    @NonNull
    public final LottieAnimationView waveRight;

    /**
     * The parameter order is icon, left wave, right wave, timer, status text, container. bind
     * passes the arguments in exactly this order.
     */
    public LantaRenAudioRecordPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionIcon,
                                             @NonNull LottieAnimationView waveLeft,
                                             @NonNull LottieAnimationView waveRight,
                                             @NonNull Chronometer hintTimer, @NonNull TextView statusText,
                                             @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.waveLeft = waveLeft;
        this.waveRight = waveRight;
        this.hintTimer = hintTimer;
        this.statusText = statusText;
        this.container = container;
    }
    @NonNull
    public static LantaRenAudioRecordPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenAudioRecordPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // The parent only supplies layout params for the root. A true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.include_voice_room_audio_record_panel, parent, false);
        if (attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LantaRenAudioRecordPanelBinding bind(@NonNull View rootView) {
        // Each lookup runs only if the previous one succeeded, and id is set before it. Falling
        // out of any level therefore leaves id at the first missing view. For example, an absent
        // right wave leaves id at R.id.iv_voice_record_wave_right.
        int id = R.id.iv_voice_record_action;
        ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
        if (actionIcon != null) {
            id = R.id.iv_voice_record_wave_left;
            LottieAnimationView waveLeft = ViewBindings.findChildViewById(rootView, id);
            if (waveLeft != null) {
                id = R.id.iv_voice_record_wave_right;
                LottieAnimationView waveRight = ViewBindings.findChildViewById(rootView, id);
                if (waveRight != null) {
                    id = R.id.tv_voice_record_hint;
                    // The implicit generic cast on assignment throws ClassCastException if the
                    // view under this id is not a Chronometer.
                    Chronometer hintTimer = ViewBindings.findChildViewById(rootView, id);
                    if (hintTimer != null) {
                        id = R.id.tv_voice_record_status;
                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {

                            // The root is cast only after all five children are found.
                            // containerLayout and rootView are the same reference.
                            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

                            return new LantaRenAudioRecordPanelBinding((ConstraintLayout) rootView, actionIcon, waveLeft, waveRight, hintTimer, statusText, containerLayout);
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null, and id names that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    /**
     * Has no initializer, so its position after the methods does not matter: the constructor is
     * still the one place it gets set.
     */
    @NonNull
    public final TextView statusText;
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
