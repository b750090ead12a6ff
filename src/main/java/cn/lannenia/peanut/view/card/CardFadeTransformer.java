/*
 * Runs the base card transform first. For cards on the left it then keeps the card opaque and
 * moves the base alpha onto its two inner layers; every other card shows only its bottom layer.
 */
package cn.lannenia.peanut.view.card;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

public class CardFadeTransformer extends BaseCardTransformer {
    public CardFadeTransformer() {
        super(0);
    }

    @Override
    public void transformChild(@NonNull View view, float position) {
        super.transformChild(view, position);
        // The view must be a CardView with at least two children, and child 1 is the top layer.
        CardView cardView = (CardView) view;
        View topChild = cardView.getChildAt(1);
        View bottomChild = cardView.getChildAt(0);
        if (position < 0.0F) {
            // Cards on the left keep full alpha and cross-fade their two layers instead
            float alpha = ViewCompat.getAlpha(view);
            ViewCompat.setAlpha(view, 1.0f);
            // Base alpha is 0.1 plus the left ratio. At 0.6 the top layer gets 0.3 and the bottom
            // layer 0.9.
            ViewCompat.setAlpha(topChild, 0.9f - alpha);
            ViewCompat.setAlpha(bottomChild, 0.3f + alpha);
            return;
        }
        ViewCompat.setAlpha(topChild, 0.0F);
        ViewCompat.setAlpha(bottomChild, 1.0f);
    }
}
