/*
 * Wraps the gift combo overlay layout: a FrameLayout root holding a Space anchor, three
 * LottieAnimationViews, the combo button, count and seconds texts, a square ConstraintLayout, an
 * SVGAImageView and a background image. The inflate methods create the tree and pass its root to
 * bind. bind looks up ten children in a fixed order, takes the overlay FrameLayout from the root
 * itself, and throws a NullPointerException naming the first child it cannot find. The constructor
 * receives the root twice, once as rootView and once as overlayLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.GradientDepictTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public final class GiftComboOverlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Space anchorSpace;

    @NonNull
    public final LottieAnimationView arrowsAnimation;

    /**
     * Kept as a plain View, so any view type may carry this id.
     */
    @NonNull
    public final View comboButton;

    @NonNull
    public final LottieAnimationView comboButtonAnimation;

    @NonNull
    public final GradientDepictTextView comboCountText;

    @NonNull
    public final LottieAnimationView countDownAnimation;

    /**
     * Refers to the same FrameLayout as rootView, because bind passes the cast root for both
     * parameters.
     */
    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final TypeFontTextView secondsText;

    @NonNull
    public final ConstraintLayout squareLayout;

    @NonNull
    public final SVGAImageView updateAnimation;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * The constructor checks nothing; bind is the path that guarantees each argument was found in
     * the layout.
     */
    public GiftComboOverlayBinding(@NonNull FrameLayout rootView,
                                   @NonNull Space anchorSpace,
                                   @NonNull LottieAnimationView arrowsAnimation,
                                   @NonNull View comboButton,
                                   @NonNull LottieAnimationView comboButtonAnimation,
                                   @NonNull GradientDepictTextView comboCountText,
                                   @NonNull LottieAnimationView countDownAnimation,
                                   @NonNull FrameLayout overlayLayout,
                                   @NonNull TypeFontTextView secondsText,
                                   @NonNull ConstraintLayout squareLayout,
                                   @NonNull SVGAImageView updateAnimation,
                                   @NonNull ImageView backgroundImage) {
        this.rootView = rootView;
        this.anchorSpace = anchorSpace;
        this.arrowsAnimation = arrowsAnimation;
        this.comboButton = comboButton;
        this.comboButtonAnimation = comboButtonAnimation;
        this.comboCountText = comboCountText;
        this.countDownAnimation = countDownAnimation;
        this.overlayLayout = overlayLayout;
        this.secondsText = secondsText;
        this.squareLayout = squareLayout;
        this.updateAnimation = updateAnimation;
        this.backgroundImage = backgroundImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static GiftComboOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the overlay with no parent and no attachment; the caller decides where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftComboOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent only provides layout params for the root; attaching is done by addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_gift_combo_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftComboOverlayBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the id about to be searched, so a break leaves id on
        // the first missing child. For example, if comboCountDownView is absent, the lookups stop
        // there, and comboSeconds and the views after it are never searched.
        missingId: {
            id = R.id.anchorView;
            Space anchorSpace = ViewBindings.findChildViewById(rootView, R.id.anchorView);
            if (anchorSpace == null) {
                break missingId;
            }

            id = R.id.comboArrows;
            LottieAnimationView arrowsAnimation = ViewBindings.findChildViewById(rootView, R.id.comboArrows);
            if (arrowsAnimation == null) {
                break missingId;
            }

            id = R.id.comboButton;
            View comboButton = ViewBindings.findChildViewById(rootView, R.id.comboButton);
            if (comboButton == null) {
                break missingId;
            }

            id = R.id.comboButtonLottieView;
            LottieAnimationView comboButtonAnimation = ViewBindings.findChildViewById(rootView, R.id.comboButtonLottieView);
            if (comboButtonAnimation == null) {
                break missingId;
            }

            id = R.id.comboCount;
            GradientDepictTextView comboCountText = ViewBindings.findChildViewById(rootView, R.id.comboCount);
            if (comboCountText == null) {
                break missingId;
            }

            id = R.id.comboCountDownView;
            LottieAnimationView countDownAnimation = ViewBindings.findChildViewById(rootView, R.id.comboCountDownView);
            if (countDownAnimation == null) {
                break missingId;
            }

            // The root is cast rather than searched for, and id is not updated here. A root that
            // is not a FrameLayout therefore throws ClassCastException, not the missing-view
            // error.
            FrameLayout overlayLayout = (FrameLayout) rootView;

            id = R.id.comboSeconds;
            TypeFontTextView secondsText = ViewBindings.findChildViewById(rootView, R.id.comboSeconds);
            if (secondsText == null) {
                break missingId;
            }

            id = R.id.combo_square;
            ConstraintLayout squareLayout = ViewBindings.findChildViewById(rootView, R.id.combo_square);
            if (squareLayout == null) {
                break missingId;
            }

            id = R.id.comboUpdateAnimView;
            SVGAImageView updateAnimation = ViewBindings.findChildViewById(rootView, R.id.comboUpdateAnimView);
            if (updateAnimation == null) {
                break missingId;
            }

            id = R.id.giftComboBgView;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.giftComboBgView);
            if (backgroundImage == null) {
                break missingId;
            }

            // overlayLayout is passed first as the root and again as the overlay field, so both
            // fields refer to one object.
            return new GiftComboOverlayBinding(overlayLayout, anchorSpace, arrowsAnimation, comboButton, comboButtonAnimation, comboCountText, countDownAnimation, overlayLayout, secondsText, squareLayout, updateAnimation, backgroundImage);
        }

        // Converts the id that failed into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
