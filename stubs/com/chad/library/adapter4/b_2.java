// Stand-in for the obfuscated name (b_2) under which the app's click helpers name
// BaseRecyclerViewAdapterHelper 4's adapter: the served BaseQuickAdapter, with the child-view click
// (o, listener c_2) and the row click (field d, listener e_2) that those helpers set.
package com.chad.library.adapter4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class b_2<T, VH extends RecyclerView.ViewHolder> extends BaseQuickAdapter<T, VH> {

    /** The row click listener, told after the one set through setOnItemClickListener. */
    public e_2<T> d;

    public b_2() {
        super();
    }

    public b_2(List<? extends T> items) {
        super(items);
    }

    /** Adds a click listener for the child view with the id in each row. */
    public b_2<T, VH> o(int id, c_2<T> listener) {
        addOnItemChildClickListener(id, (adapter, view, position) -> listener.a(this, view, position));
        return this;
    }

    @Override
    protected void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        if (d != null) {
            d.b(this, v, position);
        }
    }

    public interface c_2<T> {
        void a(b_2<T, ?> adapter, View view, int position);
    }

    public interface e_2<T> {
        void b(b_2<T, ?> adapter, View view, int position);
    }
}
