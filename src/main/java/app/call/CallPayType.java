/*
 * Names the two call payment modes: free times and payment.
 */
package app.call;

import app.annotation.NonNull2;

public final class CallPayType {

    @NonNull2
    public static final CallPayType INSTANCE = new CallPayType();

    @NonNull2
    public static final String FREE_TIMES = "FREE_TIMES";

    @NonNull2
    public static final String PAYMENT = "PAYMENT";
}
