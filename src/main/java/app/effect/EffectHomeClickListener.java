/*
 * Click listener that hands every clicked view to EffectHomeActivity.onCreativeEffectClickView;
 * the int constructor ignores its argument.
 */
package app.effect;

import android.view.View;

import cn.lannenia.peanut.module.effect.ui.EffectHomeActivity;

public final class EffectHomeClickListener implements View.OnClickListener {
    public EffectHomeClickListener() {
    }

    @Override
    public final void onClick(View view) {
        EffectHomeActivity.onCreativeEffectClickView(view);
    }

    public EffectHomeClickListener(int i) {
    }
}
