/*
 * Wraps one Activity in a Kotlin no-argument function, so invoking it removes that activity's ball
 * view and returns Unit.
 */
package app.testmode;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissActivityAction implements Function0 {

    public final Activity activity;

    public DismissActivityAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        TestModeBallHelper.removeBallView(this.activity);
        return Unit.INSTANCE;
    }
}
