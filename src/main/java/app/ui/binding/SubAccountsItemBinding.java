/*
 * Binds the child views of a sub-account list item: a nested ConstraintLayout, account info text,
 * a RecyclerView for status entries, status and tag text, a select icon and a plain View. inflate
 * always inflates unattached, adds the root to the parent by hand when requested, and then hands
 * it to bind. bind resolves the seven ids in order and throws on the first one absent, so a
 * partially filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.item_sub_accounts.
 * 子账号列表item布局。
 */
public final class SubAccountsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A nested ConstraintLayout held separately from rootLayout and found by its own id.
     */
    @NonNull
    public final ConstraintLayout accountInfo;

    @NonNull
    public final TextView accountInfoText;

    /**
     * Only the reference is bound here; this class sets no adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView accountStatusList;

    @NonNull
    public final TextView accountStatusText;

    @NonNull
    public final ImageView selectIcon;

    @NonNull
    public final TextView tagText;

    /**
     * Filled from the id named view and kept as a plain View.
     */
    @NonNull
    public final View contentView;

    @NonNull
    public static SubAccountsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubAccountsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the item's root. Any
        // attaching happens below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sub_accounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubAccountsItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it identifies the missing view.
        int id;
        // Every null result leaves this block at once; the block otherwise ends by returning, so
        // the code after it runs only for a missing id.
        missingId:
        {
            id = R.id.account_info_cl;
            ConstraintLayout accountInfoCl = ViewBindings.findChildViewById(rootView, id);
            if (accountInfoCl == null) {
                break missingId;
            }

            id = R.id.account_info_tv;
            TextView accountInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (accountInfoTv == null) {
                break missingId;
            }

            id = R.id.account_status_rv;
            RecyclerView accountStatusRv = ViewBindings.findChildViewById(rootView, id);
            if (accountStatusRv == null) {
                break missingId;
            }

            id = R.id.account_status_tv;
            TextView accountStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (accountStatusTv == null) {
                break missingId;
            }

            id = R.id.select_iv;
            ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            id = R.id.tag_tv;
            TextView tagTv = ViewBindings.findChildViewById(rootView, id);
            if (tagTv == null) {
                break missingId;
            }

            // Resolved as a plain View, so whatever widget carries this id satisfies the check.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Casts the root without checking. A root of any other type throws ClassCastException
            // rather than the missing-id error.
            return new SubAccountsItemBinding((ConstraintLayout) rootView, accountInfoCl,
                    accountInfoTv, accountStatusRv, accountStatusTv, selectIv, tagTv, view);
        }
        // getResourceName gives the full package:type/name of the failed id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public SubAccountsItemBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ConstraintLayout accountInfoCl,
                                   @NonNull TextView accountInfoTv,
                                   @NonNull RecyclerView accountStatusRv,
                                   @NonNull TextView accountStatusTv,
                                   @NonNull ImageView selectIv,
                                   @NonNull TextView tagTv,
                                   @NonNull View view) {
        this.rootLayout = rootLayout;
        this.accountInfo = accountInfoCl;
        this.accountInfoText = accountInfoTv;
        this.accountStatusList = accountStatusRv;
        this.accountStatusText = accountStatusTv;
        this.selectIcon = selectIv;
        this.tagText = tagTv;
        this.contentView = view;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns rootLayout typed as View, the same object as getRootLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
