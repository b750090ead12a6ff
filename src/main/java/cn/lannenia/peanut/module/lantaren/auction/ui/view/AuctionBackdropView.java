/*
 * A plain View subclass with the three standard constructors; each one chains to the next, passing
 * a null attribute set and style 0, and it adds no drawing of its own.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Backdrop of the auction room.
 */
public class AuctionBackdropView extends View {

    public AuctionBackdropView(Context context) {
        this(context, null);
    }

    public AuctionBackdropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionBackdropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
