/*
 * Inflates dialog_topic_list and exposes its ConstraintLayout root plus five child views: two
 * TextViews, an EmptyView, a RecyclerView and a plain View. bind resolves each child by id, mixing
 * this module's R ids with ids from the cn.dorlalin.rtc R class, and throws a NullPointerException
 * naming the first one it cannot find. The inflate overloads only create the view tree and hand it
 * to bind, so every public path yields either a fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

/**
 * Use with ViewBinding.
 * <pre>
 * private DialogTopicListBinding mLayoutBinding;
 * ...
 * mLayoutBinding = DialogTopicListBinding.inflate(inflater, parent,false);
 * View root = mLayoutBinding.getRoot();
 * ...
 * mLayoutBinding = null;
 * </pre>
 */
public final class DialogTopicListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView addTopicTitleTv;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView topicCancelTv;
    /**
     * Typed as plain View, so bind accepts any view class under topic_top_view.
     */
    @NonNull
    public final View topicTopView;

    @NonNull
    public static DialogTopicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTopicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Attaching happens below through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_topic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public DialogTopicListBinding(@NonNull ConstraintLayout root, @NonNull TextView addTopicTitleTv,
          @NonNull EmptyView emptyView, @NonNull RecyclerView rvList,
          @NonNull TextView topicCancelTv, @NonNull View topicTopView) {
        this.root = root;
        this.addTopicTitleTv = addTopicTitleTv;
        this.emptyView = emptyView;
        this.rvList = rvList;
        this.topicCancelTv = topicCancelTv;
        this.topicTopView = topicTopView;
    }

    @NonNull
    public static DialogTopicListBinding bind(@NonNull View root) {
        // Holds the id of the first failed lookup. Lookups run in field order, and the block is
        // left at the first miss.
        int id;
        missingId:
        {
            @SuppressWarnings("null")
            TextView addTopicTitleTv = ViewBindings.findChildViewById(root, R.id.add_topic_title_tv);
            if (addTopicTitleTv == null) {
                id = R.id.add_topic_title_tv;
                break missingId;
            }
            // empty_view and rv_list come from the cn.dorlalin.rtc R class. The layout must use those
            // ids, not local ids with the same names.
            @SuppressWarnings("null")
            EmptyView emptyView = ViewBindings.findChildViewById(root, cn.dorlalin.rtc.R.id.empty_view);
            if (emptyView == null) {
                id = cn.dorlalin.rtc.R.id.empty_view;
                break missingId;
            }
            @SuppressWarnings("null")
            RecyclerView rvList = ViewBindings.findChildViewById(root, cn.dorlalin.rtc.R.id.rv_list);
            if (rvList == null) {
                id = cn.dorlalin.rtc.R.id.rv_list;
                break missingId;
            }
            @SuppressWarnings("null")
            TextView topicCancelTv = ViewBindings.findChildViewById(root, R.id.topic_cancel_tv);
            if (topicCancelTv == null) {
                id = R.id.topic_cancel_tv;
                break missingId;
            }
            @SuppressWarnings("null")
            View topicTopView = ViewBindings.findChildViewById(root, R.id.topic_top_view);
            if (topicTopView == null) {
                id = R.id.topic_top_view;
                break missingId;
            }
            // Reached only when all five lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new DialogTopicListBinding((ConstraintLayout) root, addTopicTitleTv, emptyView,
                    rvList, topicCancelTv, topicTopView);
        }
        // For example, if rv_list is absent, the message ends with that id's full resource name
        // from the cn.dorlalin.rtc R class, and topic_cancel_tv and topic_top_view are never
        // looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout as getRootLayout, typed as View for the ViewBinding
        // interface.
        return this.root;
    }
}
