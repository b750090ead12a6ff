/*
 * Wraps the divider list item so callers get typed references to its root, both divider views and
 * the title text instead of looking them up by ID. Callers either inflate the layout here or pass
 * an already inflated root to bind. Both paths end in bind, which resolves each child once and
 * fails fast if any is absent. Both getters hand back the same root object, typed as a
 * ConstraintLayout or as a plain View.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/** Unlocked success divider layout (lines with title). */
public final class AiUnlockedSuccessDividerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider0;

    @NonNull
    public final View divider1;

    @NonNull
    public final TextView tvAiCloneUnlockedSuccessDivider;

    @NonNull
    public static AiUnlockedSuccessDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiUnlockedSuccessDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from the
        // parent while leaving the attach to the next step. If attachToParent is true, parent must
        // not be null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.list_item_ai_unlocked_success_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public AiUnlockedSuccessDividerBinding(@NonNull ConstraintLayout root, @NonNull View divider0,
            @NonNull View divider1, @NonNull TextView tvAiCloneUnlockedSuccessDivider) {
        this.root = root;
        this.divider0 = divider0;
        this.divider1 = divider1;
        this.tvAiCloneUnlockedSuccessDivider = tvAiCloneUnlockedSuccessDivider;
    }

    @NonNull
    public static AiUnlockedSuccessDividerBinding bind(@NonNull View view) {
        int i = R.id.divider0;
        View divider0 = ViewBindings.findChildViewById(view, i);
        if (divider0 != null) {
            i = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(view, i);
            if (divider1 != null) {
                i = R.id.tv_ai_clone_unlocked_success_divider;
                TextView tvAiCloneUnlockedSuccessDivider = ViewBindings.findChildViewById(view, i);
                if (tvAiCloneUnlockedSuccessDivider != null) {
                    return new AiUnlockedSuccessDividerBinding((ConstraintLayout) view, divider0, divider1, tvAiCloneUnlockedSuccessDivider);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
