/*
 * Click listener that calls its bound callback with the seat captured at construction, ignoring
 * the clicked view; the callback's return value is discarded.
 */
package lantaren.helper;

import android.view.View;

import cn.lannenia.im.lantaren.model.LantaRenSeat;

public final class SeatClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1<? super LantaRenSeat, ?> callback;
    public final LantaRenSeat seat;

    public SeatClickListener(kotlin.jvm.functions.Function1<? super LantaRenSeat, ?> function1, LantaRenSeat lantaRenSeat) {
        this.callback = function1;
        this.seat = lantaRenSeat;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke(this.seat);
    }
}
