/*
 * Binds the views of the funny_item_user layout to typed public fields, so callers can reach each
 * child without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated tree straight to bind.
 * bind casts the root to ETADLayout and looks up each required child by id in a fixed order. It
 * then either builds the holder or throws, naming the first id it could not find. Every field is
 * final and is set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FunnyItemUserBinding implements ViewBinding {
    /**
     * The root of the bound tree; bind passes this same object as etadLayout too.
     */
    @NonNull
    public final ETADLayout rootLayout;

    /**
     * When the holder comes from bind, this is the same ETADLayout object as rootLayout, so the
     * two fields point at one view.
     */
    @NonNull
    public final ETADLayout etadLayout;

    @NonNull
    public final ImageView bgVoiceView;

    @NonNull
    public final ImageView makeFriendImage;

    @NonNull
    public final TextView makeFriendText;

    @NonNull
    public final ImageView onlineImage;

    @NonNull
    public final LottieAnimationView onlineLottie;

    @NonNull
    public final ImageView playMeImage;

    @NonNull
    public final ConstraintLayout funnyRoot;

    @NonNull
    public final RoundedImageView userAvatarImage;

    @NonNull
    public final ImageView userAvatarMask;

    @NonNull
    public final TextView userInfoText;

    @NonNull
    public final LinearLayout userTagLayout;

    @NonNull
    public final HorizontalScrollView userTagScroll;

    @NonNull
    public final ConstraintLayout voiceLayout;

    @NonNull
    public final LottieAnimationView voiceLottie;

    @NonNull
    public final TextView voiceTimerText;

    @NonNull
    public final NetImageView soundIconImage;

    @NonNull
    public final TextView nikeNameText;

    /**
     * Stores each argument as given and checks nothing; bind is the path that looks each view up
     * and rejects nulls before calling this.
     */
    public FunnyItemUserBinding(@NonNull ETADLayout rootLayout, @NonNull ETADLayout etadLayout,
            @NonNull ImageView bgVoiceView, @NonNull ImageView makeFriendImage,
            @NonNull TextView makeFriendText, @NonNull ImageView onlineImage,
            @NonNull LottieAnimationView onlineLottie, @NonNull ImageView playMeImage,
            @NonNull ConstraintLayout funnyRoot, @NonNull RoundedImageView userAvatarImage,
            @NonNull ImageView userAvatarMask, @NonNull TextView userInfoText,
            @NonNull LinearLayout userTagLayout, @NonNull HorizontalScrollView userTagScroll,
            @NonNull ConstraintLayout voiceLayout, @NonNull LottieAnimationView voiceLottie,
            @NonNull TextView voiceTimerText, @NonNull NetImageView soundIconImage,
            @NonNull TextView nikeNameText) {
        this.rootLayout = rootLayout;
        this.etadLayout = etadLayout;
        this.bgVoiceView = bgVoiceView;
        this.makeFriendImage = makeFriendImage;
        this.makeFriendText = makeFriendText;
        this.onlineImage = onlineImage;
        this.onlineLottie = onlineLottie;
        this.playMeImage = playMeImage;
        this.funnyRoot = funnyRoot;
        this.userAvatarImage = userAvatarImage;
        this.userAvatarMask = userAvatarMask;
        this.userInfoText = userInfoText;
        this.userTagLayout = userTagLayout;
        this.userTagScroll = userTagScroll;
        this.voiceLayout = voiceLayout;
        this.voiceLottie = voiceLottie;
        this.voiceTimerText = voiceTimerText;
        this.soundIconImage = soundIconImage;
        this.nikeNameText = nikeNameText;
    }

    /**
     * Returns the same object as getRoot, but typed as ETADLayout instead of the plain View that
     * ViewBinding requires.
     */
    @NonNull
    public ETADLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Uses a null parent with no attaching, the only combination that needs no parent, so the root
     * gets no layout params from a parent.
     */
    @NonNull
    public static FunnyItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunnyItemUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, which bind expects,
        // instead of the parent; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.funny_item_user, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunnyItemUserBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not an ETADLayout fails with
        // ClassCastException even when every child is present.
        ETADLayout etadLayout = (ETADLayout) rootView;

        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that the exception text matches the break: if both
            // funnyOnLineIv and userNikeNameTxt are absent, the break at funnyOnLineIv leaves id
            // at that value and the later checks never run.
            id = R.id.funnyBgVoiceView;
            ImageView bgVoiceView = ViewBindings.findChildViewById(rootView, id);
            if (bgVoiceView == null) {
                break missingId;
            }

            id = R.id.funnyMakeFriendIv;
            ImageView makeFriendImage = ViewBindings.findChildViewById(rootView, id);
            if (makeFriendImage == null) {
                break missingId;
            }

            id = R.id.funnyMakeFriendTxt;
            TextView makeFriendText = ViewBindings.findChildViewById(rootView, id);
            if (makeFriendText == null) {
                break missingId;
            }

            id = R.id.funnyOnLineIv;
            ImageView onlineImage = ViewBindings.findChildViewById(rootView, id);
            if (onlineImage == null) {
                break missingId;
            }

            id = R.id.funnyOnlineLottie;
            LottieAnimationView onlineLottie = ViewBindings.findChildViewById(rootView, id);
            if (onlineLottie == null) {
                break missingId;
            }

            id = R.id.funnyPlayMeIv;
            ImageView playMeImage = ViewBindings.findChildViewById(rootView, id);
            if (playMeImage == null) {
                break missingId;
            }

            id = R.id.funnyRootCl;
            ConstraintLayout funnyRoot = ViewBindings.findChildViewById(rootView, id);
            if (funnyRoot == null) {
                break missingId;
            }

            id = R.id.funnyUserAvatarIv;
            RoundedImageView userAvatarImage = ViewBindings.findChildViewById(rootView, id);
            if (userAvatarImage == null) {
                break missingId;
            }

            id = R.id.funnyUserAvatarMaskView;
            ImageView userAvatarMask = ViewBindings.findChildViewById(rootView, id);
            if (userAvatarMask == null) {
                break missingId;
            }

            id = R.id.funnyUserInfoTxt;
            TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
            if (userInfoText == null) {
                break missingId;
            }

            id = R.id.funnyUserTag;
            LinearLayout userTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (userTagLayout == null) {
                break missingId;
            }

            id = R.id.funnyUserTagSv;
            HorizontalScrollView userTagScroll = ViewBindings.findChildViewById(rootView, id);
            if (userTagScroll == null) {
                break missingId;
            }

            id = R.id.funnyVoiceLl;
            ConstraintLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceLayout == null) {
                break missingId;
            }

            id = R.id.funnyVoiceLottieView;
            LottieAnimationView voiceLottie = ViewBindings.findChildViewById(rootView, id);
            if (voiceLottie == null) {
                break missingId;
            }

            id = R.id.funnyVoiceTimerTxt;
            TextView voiceTimerText = ViewBindings.findChildViewById(rootView, id);
            if (voiceTimerText == null) {
                break missingId;
            }

            id = R.id.soundIconIv;
            NetImageView soundIconImage = ViewBindings.findChildViewById(rootView, id);
            if (soundIconImage == null) {
                break missingId;
            }

            id = R.id.userNikeNameTxt;
            TextView nikeNameText = ViewBindings.findChildViewById(rootView, id);
            if (nikeNameText == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null. rootView is cast here and
            // is also passed as etadLayout, so both fields hold one object.
            return new FunnyItemUserBinding((ETADLayout) rootView, etadLayout, bgVoiceView,
                    makeFriendImage, makeFriendText, onlineImage, onlineLottie, playMeImage,
                    funnyRoot, userAvatarImage, userAvatarMask, userInfoText, userTagLayout,
                    userTagScroll, voiceLayout, voiceLottie, voiceTimerText, soundIconImage,
                    nikeNameText);
        }
        // Turns the integer id left by the break into its full resource name in package:type/entry
        // form, so a missing funnyPlayMeIv gives a message ending in :id/funnyPlayMeIv.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning a partly filled holder means every field of a binding
        // returned by bind is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
