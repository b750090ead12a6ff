/*
 * A listener that runs a stored zero-argument action whenever a value arrives, and ignores the
 * value itself.
 */
package cn.lannenia.peanut.util;

public final class StringActionCallback implements app.user2.ValueListener {
    public final kotlin.jvm.functions.Function0 action;

    public StringActionCallback(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void onValue(Object value) {
        kotlin.jvm.functions.Function0 function0 = action;
        // The value must be a String or null; any other type throws here before the action runs.
        String str = (String) value;
        function0.invoke();
    }
}
