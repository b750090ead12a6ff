/*
 * Binds a layout whose root element is itself a TextView, so there are no child lookups and bind
 * only casts the root. inflate creates the view from R.layout.layout_item_message_undef and passes
 * it to bind.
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
 * 未定义消息
 */
public final class LayoutItemMessageUndef implements ViewBinding {
    @NonNull
    public final TextView root;

    public LayoutItemMessageUndef(@NonNull TextView root) {
        this.root = root;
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
    public static LayoutItemMessageUndef inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemMessageUndef inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so that the TextView, not the parent, is returned. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_item_message_undef, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemMessageUndef bind(@NonNull View rootView) {
        // An explicit check gives a named NullPointerException if a caller ignores the @NonNull
        // contract.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no ids to check. The cast throws ClassCastException if the layout root is not
        // a TextView.
        return new LayoutItemMessageUndef((TextView) rootView);
    }
}
