/*
 * Inflates operator_room_record_dialog and binds its ConstraintLayout root to seven children:
 * three TextViews, a plain View, a PullRefreshLayout, a RecyclerView and a LinearLayout. bind
 * resolves them in field order and throws a NullPointerException naming the first one that is
 * absent. The inflate overloads only build the tree and delegate to bind, so a caller either gets
 * every view or an exception.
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

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

/**
 * Use with ViewBinding.
 * <pre>
 * private OperatorRoomRecordDialogBinding mLayoutBinding;
 * ...
 * mLayoutBinding = OperatorRoomRecordDialogBinding.inflate(inflater, parent,false);
 * View root = mLayoutBinding.getRoot();
 * ...
 * mLayoutBinding = null;
 * </pre>
 */
public final class OperatorRoomRecordDialogBinding implements ViewBinding {

    /**
     * Root of operator_room_record_dialog. Its ids come from three R classes: this module's,
     * cn.lannenia.im and cn.dorlalin.rtc.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView closeRoomTxt;
    @NonNull
    public final TextView kickTxt;
    /**
     * Typed as plain View, so any view class under id lineView satisfies bind.
     */
    @NonNull
    public final View lineView;
    /**
     * Must be a PullRefreshLayout. bind assigns the lookup to this type, so another view class
     * under pull_refresh throws ClassCastException.
     */
    @NonNull
    public final PullRefreshLayout pullRefresh;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final LinearLayout searchTabLl;
    @NonNull
    public final TextView titleTxt;

    @NonNull
    public static OperatorRoomRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperatorRoomRecordDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only gives layout params. The addView below attaches
        // the root and needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.operator_room_record_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores the views as given with no checks. Only bind ensures they were all found under one
     * inflated root.
     */
    public OperatorRoomRecordDialogBinding(@NonNull ConstraintLayout root,
          @NonNull TextView closeRoomTxt, @NonNull TextView kickTxt, @NonNull View lineView,
          @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList,
          @NonNull LinearLayout searchTabLl, @NonNull TextView titleTxt) {
        this.root = root;
        this.closeRoomTxt = closeRoomTxt;
        this.kickTxt = kickTxt;
        this.lineView = lineView;
        this.pullRefresh = pullRefresh;
        this.rvList = rvList;
        this.searchTabLl = searchTabLl;
        this.titleTxt = titleTxt;
    }

    @NonNull
    public static OperatorRoomRecordDialogBinding bind(@NonNull View root) {
        // Set only when a lookup fails, to the id from whichever R class that lookup used, so the
        // message names the id actually searched for.
        int id;
        missingId:
        {
            @SuppressWarnings("null")
            TextView closeRoomTxt = ViewBindings.findChildViewById(root, R.id.closeRoomTxt);
            if (closeRoomTxt == null) {
                id = R.id.closeRoomTxt;
                break missingId;
            }
            @SuppressWarnings("null")
            TextView kickTxt = ViewBindings.findChildViewById(root, R.id.kickTxt);
            if (kickTxt == null) {
                id = R.id.kickTxt;
                break missingId;
            }
            @SuppressWarnings("null")
            View lineView = ViewBindings.findChildViewById(root, R.id.lineView);
            if (lineView == null) {
                id = R.id.lineView;
                break missingId;
            }
            // pull_refresh is taken from the cn.lannenia.im R class. The layout must use that id, not
            // a local one.
            @SuppressWarnings("null")
            PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(root, cn.lannenia.im.R.id.pull_refresh);
            if (pullRefresh == null) {
                id = cn.lannenia.im.R.id.pull_refresh;
                break missingId;
            }
            // rv_list and titleTxt come from the cn.dorlalin.rtc R class. The other ids here are this
            // module's own.
            @SuppressWarnings("null")
            RecyclerView rvList = ViewBindings.findChildViewById(root, cn.dorlalin.rtc.R.id.rv_list);
            if (rvList == null) {
                id = cn.dorlalin.rtc.R.id.rv_list;
                break missingId;
            }
            // searchTabLl is looked up with this module's own id, between the two cn.dorlalin.rtc
            // lookups.
            @SuppressWarnings("null")
            LinearLayout searchTabLl = ViewBindings.findChildViewById(root, R.id.searchTabLl);
            if (searchTabLl == null) {
                id = R.id.searchTabLl;
                break missingId;
            }
            @SuppressWarnings("null")
            TextView titleTxt = ViewBindings.findChildViewById(root, cn.dorlalin.rtc.R.id.titleTxt);
            if (titleTxt == null) {
                id = cn.dorlalin.rtc.R.id.titleTxt;
                break missingId;
            }
            // Reached only once all seven lookups succeed. The cast requires the layout's top
            // element to be a ConstraintLayout.
            return new OperatorRoomRecordDialogBinding((ConstraintLayout) root, closeRoomTxt,
                    kickTxt, lineView, pullRefresh, rvList, searchTabLl, titleTxt);
        }
        // For example, with pull_refresh missing, id holds the cn.lannenia.im value and the
        // message reports that id's full resource name, while rv_list and the later views are
        // never searched.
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
        // Same ConstraintLayout as getRootLayout, widened to View for ViewBinding.
        return this.root;
    }
}
