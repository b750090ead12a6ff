/*
 * Binds a layout whose root is a single TextView. bind casts the inflated root and stores that one
 * view in both fields, so primaryText, secondaryText, getRoot and getRootView all yield the same
 * object.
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

/**
 * item_search_history.xml
 * 历史搜索 单个条目
 */
public final class SearchHistoryItemBinding implements ViewBinding {
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public SearchHistoryItemBinding(@NonNull TextView primaryText,
            @NonNull TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return primaryText;
    }

    @NonNull
    public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchHistoryItemBinding bind(@NonNull View rootView) {
        // Checked by hand despite the annotation, so a null root fails with a NullPointerException
        // named rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup takes place: a root that is not a TextView fails with
        // ClassCastException.
        TextView primaryValue = (TextView) rootView;
        return new SearchHistoryItemBinding((TextView) rootView, primaryValue);
    }

    /**
     * Gets the root view.
     */
    @NonNull
    public TextView getRootView() {
        return primaryText;
    }
}
