/*
 * Positions, scales, fades and layers each card of a CardSliderLayoutManager from its position
 * value. Values below 0 shrink and fade with the card's left edge. Values from 0.5 up to 1 shrink
 * and slide between leftBound and rightBound. Values of 1 or more are stacked behind the card
 * before them. attachLayoutManager must run first, because it caches the manager's geometry and
 * derives scrollRange and translationStep for transformChild. Stacked cards are placed against
 * lastTransformedView, so each result depends on which view was transformed in the call before.
 */
package cn.lannenia.peanut.view.card;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

public class BaseCardTransformer implements CardSliderLayoutManager.ChildTransformer {
    public static final float SIDE_SCALE = 0.95f;
    public static final float CENTER_SCALE = 1.0f;
    public static final float FAR_SCALE = 0.9f;
    /**
     * About CENTER_SCALE minus SIDE_SCALE, so left cards grow from 0.95 toward 1.0 as their left
     * edge nears itemWidth.
     */
    public static final float SCALE_DELTA = 0.050000012f;
    /**
     * About CENTER_SCALE minus FAR_SCALE, so the moving card shrinks from 1.0 at leftBound to 0.9
     * at rightBound.
     */
    public static final float SCALE_STEP = 0.100000024f;
    public static final int SIDE_ELEVATION = 12;
    public static final int MID_ELEVATION = 16;
    public static final int FAR_ELEVATION = 8;
    /**
     * Holds the manager's card width, not a position.
     */
    public int anchorPosition;
    public int itemWidth;
    public int rightBound;
    public int leftBound;
    public float offsetX;
    public int initialLeft;
    /**
     * rightBound minus leftBound, the distance over which the moving card scales and slides.
     */
    public int scrollRange;
    /**
     * Largest slide of the moving card; derived in attachLayoutManager.
     */
    public float translationStep;
    public CardSliderLayoutManager layoutManager;
    /**
     * The view from the previous transformChild call, read by stacked cards to line up behind it.
     */
    public View lastTransformedView;

    public BaseCardTransformer() {
    }

    @Override
    public void transformChild(@NonNull View view, float position) {
        float translation = 0.0f;
        float elevation = 12.0f;
        float scale;
        float alpha;
        if (position < 0.0f) {
            // With itemWidth 200 and a left edge of 100, the ratio is 0.5, giving scale 0.975,
            // alpha 0.6 and elevation 6. At a left edge of 0 the card sits at 0.95 scale, 0.1
            // alpha and no elevation.
            float ratio = (float) this.layoutManager.getDecoratedLeft(view) / this.itemWidth;
            scale = SCALE_DELTA * ratio + SIDE_SCALE;
            alpha = 0.1f + ratio;
            elevation = 12.0f * ratio;
        } else {
            alpha = CENTER_SCALE;
            if (position < 0.5f) {
                scale = CENTER_SCALE;
            } else if (position < CENTER_SCALE) {
                int decoratedLeft = this.layoutManager.getDecoratedLeft(view);
                int left = this.leftBound;
                scale = CENTER_SCALE - (float) (decoratedLeft - left) / (this.rightBound - left) * SCALE_STEP;
                // Translation follows the same fraction of scrollRange, so halfway gives
                // -translationStep/2. Once its size would pass translationStep it is held at
                // -translationStep.
                if (Math.abs(this.translationStep) < Math.abs(this.translationStep * (decoratedLeft - this.initialLeft) / this.scrollRange)) {
                    translation = -this.translationStep;
                } else {
                    translation = -this.translationStep * (decoratedLeft - this.initialLeft) / this.scrollRange;
                }
                elevation = 16.0f;
            } else {
                View previousView = this.lastTransformedView;
                scale = FAR_SCALE;
                elevation = 8.0f;
                if (previousView != null) {
                    int previousRight = this.layoutManager.getDecoratedRight(previousView);
                    int right = this.rightBound;
                    float previousScale;
                    // While the previous card still ends inside rightBound, it counts as full
                    // scale at rightBound with no translation. Otherwise its real scale, right
                    // edge and translation are used.
                    if (previousRight <= right) {
                        previousScale = CENTER_SCALE;
                    } else {
                        previousScale = ViewCompat.getScaleX(this.lastTransformedView);
                        right = this.layoutManager.getDecoratedRight(this.lastTransformedView);
                        translation = ViewCompat.getTranslationX(this.lastTransformedView);
                    }
                    // anchorPosition holds the card width here.
                    int width = this.anchorPosition;
                    float previousInset = androidx.constraintlayout.core.motion.key.b_2.a(width, previousScale, width, 2.0f);
                    float farInset = androidx.constraintlayout.core.motion.key.b_2.a(width, FAR_SCALE, width, 2.0f);
                    // Keep this card tucked right behind the previous one
                    translation = -(this.layoutManager.getDecoratedLeft(view) + farInset - (right - previousInset + translation) - this.offsetX);
                }
            }
        }
        // All five properties are set on every call, so no value from an earlier call lingers on
        // the view.
        ViewCompat.setScaleX(view, scale);
        ViewCompat.setScaleY(view, scale);
        ViewCompat.setZ(view, elevation);
        ViewCompat.setTranslationX(view, translation);
        ViewCompat.setAlpha(view, alpha);
        // Kept for the next call's stacked-card placement.
        this.lastTransformedView = view;
    }

    @Override
    public void attachLayoutManager(@NonNull CardSliderLayoutManager cardSliderLayoutManager) {
        this.layoutManager = cardSliderLayoutManager;
        this.anchorPosition = cardSliderLayoutManager.getCardWidth();
        this.itemWidth = cardSliderLayoutManager.getItemWidth();
        this.rightBound = cardSliderLayoutManager.getRightBound();
        this.leftBound = cardSliderLayoutManager.getLeftBound();
        float offset = this.offsetX = cardSliderLayoutManager.getOffsetX();
        int left = this.initialLeft = this.leftBound;
        int right = this.rightBound;
        this.scrollRange = right - left;
        float width = this.anchorPosition;
        float centerInset = androidx.constraintlayout.core.motion.key.b_2.a(width, CENTER_SCALE, width, 2.0f);
        float farInset = androidx.constraintlayout.core.motion.key.b_2.a(width, FAR_SCALE, width, 2.0f);
        float rightEdge = right;
        // rightEdge cancels out, so this equals centerInset + farInset - offsetX.
        this.translationStep = centerInset + rightEdge - (rightEdge - farInset) - offset;
    }

    public CardSliderLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    /**
     * Leaves every field at its default, like the no-argument constructor; attachLayoutManager
     * fills them in.
     */
    public BaseCardTransformer(int unused) {
    }
}
