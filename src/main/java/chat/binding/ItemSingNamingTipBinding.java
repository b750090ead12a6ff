/*
 * Binds the item_sing_naming_tip layout: a FrameLayout root holding one required
 * ClickSpanTextView. inflate inflates unattached, optionally adds the root to the parent, then
 * calls bind, which throws a NullPointerException naming tv_content if that child is absent.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.ClickSpanTextView;
import cn.lannenia.im.R;

public final class ItemSingNamingTipBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ClickSpanTextView tvContent;

    public ItemSingNamingTipBinding(@NonNull FrameLayout rootView, @NonNull ClickSpanTextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSingNamingTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSingNamingTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the FrameLayout rather than parent; a null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_sing_naming_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSingNamingTipBinding bind(@NonNull View rootView) {
        int id = R.id.tv_content;
        ClickSpanTextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            // Only one child is required, so any failure here names tv_content; a view of another
            // class under that id throws ClassCastException at the assignment above instead.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemSingNamingTipBinding((FrameLayout) rootView, tvContent);
    }
}
