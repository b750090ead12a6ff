/*
 * Binds a layout whose root is itself a single TextView, so there are no child lookups and bind
 * cannot fail on a missing ID. Both fields end up pointing at that same TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class ItemLantaRenHeatBinding implements ViewBinding {
    @NonNull
    public final TextView rootTextView;

    @NonNull
    public final TextView valueTextView;

    @NonNull
    public static ItemLantaRenHeatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemLantaRenHeatBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates R.layout.item_voice_room_heat; the root of that layout must be a TextView or
        // bind throws ClassCastException.
        View root = layoutInflater.inflate(R.layout.item_voice_room_heat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemLantaRenHeatBinding(@NonNull TextView rootView, @NonNull TextView valueTextView) {
        this.rootTextView = rootView;
        this.valueTextView = valueTextView;
    }

    @NonNull
    public TextView getRootTextView() {
        return rootTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootTextView;
    }

    @NonNull
    public static ItemLantaRenHeatBinding bind(@NonNull View rootView) {
        // An explicit null check is needed because this binding has no child lookup that would
        // otherwise fail on a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) rootView;
        // The same view is passed twice, so rootTextView and valueTextView are one object and
        // changes through either show in both.
        return new ItemLantaRenHeatBinding(textView, textView);
    }
}
