/*
 * Wraps a layout whose root is a single TextView, so rootView and tagsText are one and the same
 * object. Both inflate overloads inflate the layout detached and then go through bind, which only
 * casts the root view.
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

public final class TagsItemBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView tagsText;

    @NonNull
    public static TagsItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TagsItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the layout root instead of the parent, and the
        // view is added by hand afterwards. When z is true, viewGroup must be non-null or the
        // addView call throws.
        View inflate = layoutInflater.inflate(R.layout.layout_tags_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public TagsItemBinding(@NonNull TextView rootView, @NonNull TextView tagsText) {
        this.rootView = rootView;
        this.tagsText = tagsText;
    }

    @NonNull
    public static TagsItemBinding bind(@NonNull View view) {
        // A null view throws a NullPointerException with the message "rootView". A root that is
        // not a TextView fails the cast with a ClassCastException instead.
        if (view != null) {
            // The root view itself is the tag text
            TextView textView = (TextView) view;
            return new TagsItemBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public TextView getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
