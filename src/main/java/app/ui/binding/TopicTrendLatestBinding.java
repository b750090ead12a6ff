/*
 * Binds the fragment_topic_trend_latest layout, a ConstraintLayout root holding one RecyclerView
 * found by the id rv_trend_list. inflate creates the tree and calls bind, which fails with that id
 * if the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TopicTrendLatestBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView trendList;

    public TopicTrendLatestBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView trendList) {
        this.rootLayout = rootLayout;
        this.trendList = trendList;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TopicTrendLatestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root has no layout params until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicTrendLatestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds it by hand only on request; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_topic_trend_latest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicTrendLatestBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        // With a single lookup, a break can only leave id as rv_trend_list.
        missingId: {
            id = R.id.rv_trend_list;
            RecyclerView trendList = ViewBindings.findChildViewById(rootView, id);
            if (trendList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new TopicTrendLatestBinding((ConstraintLayout) rootView, trendList);
        }
        // Turns the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
