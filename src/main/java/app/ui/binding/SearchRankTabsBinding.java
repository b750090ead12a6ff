/*
 * Inflates item_new_voice_room_search_rank_tabs, whose root is itself a MagicIndicator, and
 * exposes that one view through both rootView and indicator. bind does no child lookup; it checks
 * the root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SearchRankTabsBinding implements ViewBinding {

    @NonNull
    public final MagicIndicator rootView;

    @NonNull
    public final MagicIndicator indicator;

    public SearchRankTabsBinding(@NonNull MagicIndicator rootView, @NonNull MagicIndicator indicator) {
        this.rootView = rootView;
        this.indicator = indicator;
    }

    @NonNull
    public MagicIndicator getRootIndicator() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchRankTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchRankTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent resolves the root's layout attributes; attaching is left to addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_new_voice_room_search_rank_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchRankTabsBinding bind(@NonNull View rootView) {
        // The NonNull annotation does not stop a null at runtime, so this check fails early with
        // the parameter name as message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is the indicator itself
        MagicIndicator indicator = (MagicIndicator) rootView;
        // Both arguments are the same object, so indicator and rootView are identical for any
        // binding built here.
        return new SearchRankTabsBinding(indicator, indicator);
    }
}
