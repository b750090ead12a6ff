/*
 * Binds a layout whose root is a single TextView and exposes it under two names, root and text.
 * inflate creates the view from R.layout.list_item_message_text_in and passes it to bind, which
 * casts the root and does no child lookups.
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

public final class ListItemMessageTextIn implements ViewBinding {
    @NonNull
    public final TextView root;

    /**
     * Holds the same TextView instance as root.
     */
    @NonNull
    public final TextView text;

    public ListItemMessageTextIn(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    public TextView getRootText() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ListItemMessageTextIn inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMessageTextIn inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the TextView itself is returned. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_message_text_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemMessageTextIn bind(@NonNull View rootView) {
        // Gives a named NullPointerException when a caller passes null despite @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the text view. The cast throws ClassCastException if the layout root is not
        // a TextView, and the same object fills both fields.
        TextView text = (TextView) rootView;
        return new ListItemMessageTextIn(text, text);
    }
}
