/*
 * Wraps the views of the contract_view_limit_relation layout as typed, non-null fields under a
 * LinearLayout root. bind resolves eight children by ID in order and builds the binding only if
 * each one is found; the first absent ID ends the search with a NullPointerException naming it.
 * inflate creates the tree and hands it to bind, and getRoot returns the same LinearLayout as
 * getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding class for the contract view limit relation layout.
 */
public final class ContractViewLimitRelationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView limitDefaultBg;
    /**
     * Held as a plain View with no cast, so any view class under R.id.limitLineView is accepted;
     * limitRecordRedDot, from R.id.limitRecordRedView, works the same way.
     */
    @NonNull
    public final View limitLine;
    /**
     * A ConstraintLayout Group from R.id.limitRecordGroup; it is located like any other child
     * view.
     */
    @NonNull
    public final Group limitRecordGroup;
    @NonNull
    public final View limitRecordRedDot;
    @NonNull
    public final TextView limitRecordText;
    /**
     * Bound from R.id.limitRelationRv; bind casts it to RecyclerView, so another view class under
     * that ID fails.
     */
    @NonNull
    public final RecyclerView limitRelationList;
    @NonNull
    public final TextView limitRuleText;
    @NonNull
    public final TextView limitTitleText;

    /**
     * Takes views that were already found; bind is what guarantees that none of them is null.
     */
    public ContractViewLimitRelationBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView limitDefaultBg,
            @NonNull View limitLine, @NonNull Group limitRecordGroup, @NonNull View limitRecordRedDot,
            @NonNull TextView limitRecordText, @NonNull RecyclerView limitRelationList,
            @NonNull TextView limitRuleText, @NonNull TextView limitTitleText) {
        this.rootLayout = rootLayout;
        this.limitDefaultBg = limitDefaultBg;
        this.limitLine = limitLine;
        this.limitRecordGroup = limitRecordGroup;
        this.limitRecordRedDot = limitRecordRedDot;
        this.limitRecordText = limitRecordText;
        this.limitRelationList = limitRelationList;
        this.limitRuleText = limitRuleText;
        this.limitTitleText = limitTitleText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ContractViewLimitRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContractViewLimitRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.contract_view_limit_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContractViewLimitRelationBinding bind(@NonNull View root) {
        // Each lookup first stores its ID in id; if limitRecordTxt is missing, the four earlier
        // checks pass, id is left as R.id.limitRecordTxt, and that name appears in the exception.
        int id = R.id.limitDefaultBgIv;
        ImageView limitDefaultBg = (ImageView) ViewBindings.findChildViewById(root, id);
        if (limitDefaultBg != null) {
            id = R.id.limitLineView;
            View limitLine = ViewBindings.findChildViewById(root, id);
            if (limitLine != null) {
                id = R.id.limitRecordGroup;
                Group limitRecordGroup = (Group) ViewBindings.findChildViewById(root, id);
                if (limitRecordGroup != null) {
                    id = R.id.limitRecordRedView;
                    View limitRecordRedDot = ViewBindings.findChildViewById(root, id);
                    if (limitRecordRedDot != null) {
                        id = R.id.limitRecordTxt;
                        TextView limitRecordText = (TextView) ViewBindings.findChildViewById(root, id);
                        if (limitRecordText != null) {
                            id = R.id.limitRelationRv;
                            RecyclerView limitRelationList = (RecyclerView) ViewBindings.findChildViewById(root, id);
                            if (limitRelationList != null) {
                                id = R.id.limitRuleTxt;
                                TextView limitRuleText = (TextView) ViewBindings.findChildViewById(root, id);
                                if (limitRuleText != null) {
                                    id = R.id.limitTitleTxt;
                                    TextView limitTitleText = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (limitTitleText != null) {
                                        // The root is cast only after all eight children are
                                        // found; a root that is not a LinearLayout throws
                                        // ClassCastException instead.
                                        return new ContractViewLimitRelationBinding((LinearLayout) root, limitDefaultBg, limitLine,
                                                limitRecordGroup, limitRecordRedDot, limitRecordText, limitRelationList,
                                                limitRuleText, limitTitleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed null check; maps the integer ID to its resource name for
        // the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
