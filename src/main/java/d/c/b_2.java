package d.c;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click listener of a _ViewBinding class: a second click in the same frame is dropped, and the
 * first goes to {@link #a(View)}.
 */
public abstract class b_2 extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
