/*
 * Binds layout_gift_tab_page_vertical, which holds an EmptyView, a RecyclerView for gifts and a
 * StandaloneScrollBar. inflate builds the layout and calls bind. bind finds the three children in
 * a fixed order and throws, naming the first missing ID, if any of them is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.standalonescrollbar.StandaloneScrollBar;
import cn.lannenia.sweet.R;

public final class GiftTabPageVerticalBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts it to FrameLayout, and both root getters return it.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EmptyView emptyView;

    /**
     * RecyclerView found under gift_rv; the binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView giftRv;

    /**
     * StandaloneScrollBar found under scroll_bar; nothing here connects it to giftRv.
     */
    @NonNull
    public final StandaloneScrollBar scrollBar;

    /**
     * Stores the three views as given, without checks.
     */
    public GiftTabPageVerticalBinding(@NonNull FrameLayout rootView,
            @NonNull EmptyView emptyView, @NonNull RecyclerView giftRv,
            @NonNull StandaloneScrollBar scrollBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.giftRv = giftRv;
        this.scrollBar = scrollBar;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftTabPageVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftTabPageVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, while a given parent still sets the root's
        // layout params.
        View root = inflater.inflate(R.layout.layout_gift_tab_page_vertical, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftTabPageVerticalBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // empty_view is read from cn.dorlalin.rtc.R rather than the app's R class. The view must
            // still be inside this layout and be an EmptyView.
            id = cn.dorlalin.rtc.R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.gift_rv;
            RecyclerView giftRv = ViewBindings.findChildViewById(rootView, id);
            if (giftRv == null) {
                break missingId;
            }

            id = R.id.scroll_bar;
            StandaloneScrollBar scrollBar = ViewBindings.findChildViewById(rootView, id);
            if (scrollBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new GiftTabPageVerticalBinding((FrameLayout) rootView, emptyView, giftRv,
                    scrollBar);
        }
        // id still holds the missing view's ID from the step that broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
