/*
 * Binds a small layout whose ConstraintLayout root holds one RecyclerView. inflate builds
 * R.layout.layout_recycler_view and passes the root to bind. bind finds recycler_view by id and
 * wraps it with the root, or throws a NullPointerException naming the id if it is absent.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class RecyclerViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only the list view is bound; its adapter and layout manager are not set here, so callers
     * must attach them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(@NonNull ConstraintLayout rootView,
                               @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the inflater is told not to attach, so bind
        // receives this layout's own root.
        View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // The id is set before the lookup so the error path can name it if the lookup returns
            // null.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when the RecyclerView was found; a root of another type fails the
            // ConstraintLayout cast.
            return new RecyclerViewBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Because there is a single lookup, id is always R.id.recycler_view on this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
