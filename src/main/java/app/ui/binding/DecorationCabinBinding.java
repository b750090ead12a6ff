/*
 * Holds typed references to the views of one screen layout: a retry button, an empty-state
 * container and its message, a pull-to-refresh container, a list and a nested title bar binding.
 * inflate builds the tree from the layout resource and hands it to bind, and bind can also take a
 * tree built elsewhere. bind finds each child by id and throws on the first one that is missing,
 * so any binding it returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

public final class DecorationCabinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView retryButton;

    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final PullRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView messageText;

    /**
     * Only stores what it is given; bind is the path that checks each view exists.
     */
    public DecorationCabinBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView retryButton, @NonNull LinearLayout noDataLayout,
            @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull TitleBarBinding titleBar, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.retryButton = retryButton;
        this.noDataLayout = noDataLayout;
        this.pullRefreshLayout = pullRefreshLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /** The same views under the names the cabin screen binds them by. */
    @NonNull
    public LinearLayout getLlNodata() {
        return noDataLayout;
    }

    @NonNull
    public PullRefreshLayout getPullRefresh() {
        return pullRefreshLayout;
    }

    @NonNull
    public RecyclerView getRvList() {
        return recyclerView;
    }

    @NonNull
    public static DecorationCabinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DecorationCabinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given, so the parent only supplies layout
        // params and the inflater returns the layout root itself, which bind needs, rather than
        // the parent.
        View root = inflater.inflate(R.layout.activity_decoration_cabin, parent, false);
        // Attaching is done by hand here, so passing true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DecorationCabinBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error below.
        int id;
        // Example: if ll_nodata is absent, id still holds R.id.ll_nodata at the break, and the
        // message ends with its resource name in the form package:id/ll_nodata.
        missingId: {
            id = R.id.btn_retry;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.ll_nodata;
            LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }

            // Ids come from several generated R classes; each must match the id on the layout's
            // view, or the lookup yields null and bind throws.
            id = cn.lannenia.im.R.id.pull_refresh;
            PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshLayout == null) {
                break missingId;
            }

            id = cn.dorlalin.rtc.R.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar binding is built before the last lookup, so a missing
            // tv_nodata_message discards it along with the exception.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.tv_nodata_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout; otherwise a
            // ClassCastException comes only after every lookup has passed.
            return new DecorationCabinBinding((ConstraintLayout) rootView, retryButton,
                    noDataLayout, pullRefreshLayout, recyclerView, binding_titleBar, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Gets the root {@link ConstraintLayout}.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the object getRoot returns, typed as ConstraintLayout so callers skip a cast.
        return rootLayout;
    }
}
