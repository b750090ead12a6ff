/*
 * Binds R.layout.queue_assistants_view_role_tag, whose root is a single TextView. inflate builds
 * it and passes the root to bind. bind does no id lookup: it casts the root and stores it as both
 * rootView and roleTag.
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

public final class VeltaRiaRoleTagBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /**
     * The same TextView as rootView when made by bind, so styling roleTag also styles the root.
     */
    @NonNull
    public final TextView roleTag;

    public VeltaRiaRoleTagBinding(@NonNull TextView rootView, @NonNull TextView roleTag) {
        this.rootView = rootView;
        this.roleTag = roleTag;
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VeltaRiaRoleTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VeltaRiaRoleTagBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so the root passed to bind is the TextView itself
        // rather than the parent.
        View root = inflater.inflate(R.layout.queue_assistants_view_role_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VeltaRiaRoleTagBinding bind(@NonNull View rootView) {
        // This check makes a null rootView fail with a NullPointerException whose message is
        // "rootView", before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root is itself the role tag.
        TextView textView = (TextView) rootView;
        // A root that is not a TextView throws ClassCastException on the cast above; no missing-id
        // error exists here because nothing is looked up.
        return new VeltaRiaRoleTagBinding(textView, textView);
    }
}
