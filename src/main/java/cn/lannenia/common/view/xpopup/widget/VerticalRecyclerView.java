/*
 * Sets no layout manager, orientation or decoration itself, so whoever uses it supplies a layout
 * manager and adapter; the constructors pass null attributes and style 0 down to RecyclerView.
 */
package cn.lannenia.common.view.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the popup lists, laid out vertically.
 */
public class VerticalRecyclerView extends RecyclerView {

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
