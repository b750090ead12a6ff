/*
 * A RecyclerView that keeps the normal fading-edge behavior except at the top, where the fade
 * strength is fixed at zero.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class GiftPanelFadeRecyclerView extends RecyclerView {
    public GiftPanelFadeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GiftPanelFadeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftPanelFadeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return 0f;
    }
}
