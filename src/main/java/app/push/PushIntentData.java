/*
 * Holds the scheme URI and push model that parseIntent fills and dispatch reads.
 */
package app.push;

import cn.lannenia.peanut.push.PushModel;

public class PushIntentData {
    public String schemeUri;
    public PushModel pushModel;

    public PushIntentData() {
    }

    public PushIntentData(int i) {
    }
}
