/*
 * Function1 adapter that ignores the value of its argument and calls the wrapped callback with the
 * seat bound at construction, then returns Unit. The argument is still cast, so a non-null object
 * that is not a seat throws ClassCastException before the callback runs.
 */
package lantaren.helper;

import cn.lannenia.im.lantaren.model.LantaRenSeat;

public final class SeatCallbackWrapper implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 callback;
    public final LantaRenSeat seat;

    public SeatCallbackWrapper(kotlin.jvm.functions.Function1 function1, LantaRenSeat lantaRenSeat) {
        this.callback = function1;
        this.seat = lantaRenSeat;
    }

    @Override
    public final Object invoke(Object o) {
        kotlin.jvm.functions.Function1 function1 = this.callback;
        LantaRenSeat lantaRenSeat2 = this.seat;
        // The passed seat is only cast; the bound seat is forwarded
        LantaRenSeat anchor = (LantaRenSeat) o;
        function1.invoke(lantaRenSeat2);
        return kotlin.Unit.INSTANCE;
    }
}
