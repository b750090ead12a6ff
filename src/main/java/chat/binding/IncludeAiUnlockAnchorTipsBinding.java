/*
 * Gives typed access to the views of the include_ai_unlock_anchor_tips layout, a LinearLayout root
 * holding two TextViews. Both inflate overloads end in bind, which looks up the two children by id
 * in a fixed order. If both are found, it passes them with the cast root to the constructor;
 * otherwise it throws, naming the first id it could not find.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/**
 * 虚拟形象解锁提示 ViewBinding
 * ViewBinding for R.layout.include_ai_unlock_anchor_tips
 * Layout: include_ai_unlock_anchor_tips.xml
 */
public final class IncludeAiUnlockAnchorTipsBinding implements ViewBinding {

    /**
     * Returned by both getRoot and getRootView. bind fills it by casting the inflated view, so the
     * layout's root element must be a LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    /** 查看记录 */
    @NonNull
    public final TextView tvWelraTroViewRecords;

    /** 提示文本 */
    @NonNull
    public final TextView tvTips;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the root view of this binding.
     * This is a convenience method that returns LinearLayout specifically.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static IncludeAiUnlockAnchorTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAiUnlockAnchorTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Passing false makes inflate return the new view rather than the parent, while the parent
        // is still used to build layout params. Attaching is done separately below, so
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.include_ai_unlock_anchor_tips, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IncludeAiUnlockAnchorTipsBinding bind(@NonNull View view) {
        int id;

        // Each step writes its id before searching, so a break leaves id holding the first missing
        // view and skips every later lookup.
        missingId: {
            id = R.id.tv_ai_avatar_view_records;
            // The id searched is tv_ai_avatar_view_records even though the local and field carry
            // another name, so a rename in the layout must change this line.
            TextView tvWelraTroViewRecords = ViewBindings.findChildViewById(view, id);
            if (tvWelraTroViewRecords == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(view, id);
            if (tvTips == null) {
                break missingId;
            }

            return new IncludeAiUnlockAnchorTipsBinding(
                    (LinearLayout) view,
                    tvWelraTroViewRecords,
                    tvTips
            );
        }

        // getResourceName turns the numeric id into its package:type/entry form; a missing tv_tips
        // yields a message ending in id/tv_tips.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public IncludeAiUnlockAnchorTipsBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView tvWelraTroViewRecords,
                                            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.tvWelraTroViewRecords = tvWelraTroViewRecords;
        this.tvTips = tvTips;
    }
}
