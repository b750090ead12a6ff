package app.contract.click;

import android.view.View;

import callback.Invokable;

/**
 * A null action makes every click throw NullPointerException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Invokable action;

    public ActionClickListener(Invokable function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        // The action's return value is discarded.
        this.action.invoke();
    }
}
