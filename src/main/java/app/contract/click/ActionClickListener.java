/*
 * Adapts a no-argument Kotlin function into an Android click listener that runs it on every click,
 * discarding its result and ignoring the view.
 */
package app.contract.click;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final Function0 action;

    public ActionClickListener(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
