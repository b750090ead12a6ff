/*
 * RecyclerView subclass that adds no behaviour of its own. Its three constructors pass straight to
 * RecyclerView's matching ones, covering creation from code and inflation from XML layouts with
 * attributes and a default style.
 */
package cn.lannenia.common.statistics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ETADRecyclerView extends RecyclerView {
    public ETADRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ETADRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ETADRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
