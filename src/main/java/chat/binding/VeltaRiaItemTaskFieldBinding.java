/*
 * Gives typed access to the queue_assistants_item_task_field layout, whose root is itself a
 * TextView. The layout has no children to look up, so bind only casts the root. It stores the same
 * TextView as both rootView and textView.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.im.R;

/**
 * ViewBinding for R.layout.queue_assistants_item_task_field
 * Layout: queue_assistants_item_task_field.xml
 */
public final class VeltaRiaItemTaskFieldBinding implements ViewBinding {

    /**
     * The same instance as textView when built by bind.
     */
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @NonNull
    public static VeltaRiaItemTaskFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VeltaRiaItemTaskFieldBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // false keeps the inflated TextView as the result; attaching happens below and needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.queue_assistants_item_task_field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VeltaRiaItemTaskFieldBinding bind(@NonNull View view) {
        // Rejects a null view with a message naming rootView; a non-TextView root fails at the
        // cast below instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView tv = (TextView) view;
        // Passing the one TextView twice makes rootView and textView identical.
        return new VeltaRiaItemTaskFieldBinding(tv, tv);
    }

    public VeltaRiaItemTaskFieldBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }
}
