package cn.lannenia.peanut.util;

public final class StringActionCallback implements app.user2.ValueListener {
    public final f01.a_2 action;

    public StringActionCallback(f01.a_2 action) {
        this.action = action;
    }

    /**
     * value must be a String or null, or the cast throws. The action itself runs with no
     * arguments.
     */
    @Override
    public final void onValue(Object value) {
        f01.a_2 function0 = action;
        String str = (String) value;
        function0.invoke();
    }
}
