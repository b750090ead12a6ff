/*
 * Binds the contract_dialog_relation layout. inflate builds the layout, and bind resolves a
 * RecyclerView and a title TextView by ID. bind returns a binding only when both views exist;
 * otherwise it throws, naming the first missing ID.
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

import cn.lannenia.sweet.R;

public final class ContractDialogRelationBinding implements ViewBinding {
    /**
     * Root of the layout, cast to ConstraintLayout by bind and returned by both root getters.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under contractRv; it is checked first, so it is the one reported when both children
     * are missing.
     */
    @NonNull
    public final RecyclerView contractRv;

    @NonNull
    public final TextView contractTitleTxt;

    /**
     * Stores the three views as given; only bind verifies that they are present.
     */
    public ContractDialogRelationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView contractRv, @NonNull TextView contractTitleTxt) {
        this.rootView = rootView;
        this.contractRv = contractRv;
        this.contractTitleTxt = contractTitleTxt;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContractDialogRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContractDialogRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a given parent shape the root's layout params, while addView below
        // does any attaching.
        View root = inflater.inflate(R.layout.contract_dialog_relation, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContractDialogRelationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.contractRv;
            RecyclerView contractRv = ViewBindings.findChildViewById(rootView, id);
            if (contractRv == null) {
                break missingId;
            }

            id = R.id.contractTitleTxt;
            TextView contractTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (contractTitleTxt == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return new ContractDialogRelationBinding((ConstraintLayout) rootView, contractRv,
                    contractTitleTxt);
        }
        // Runs only after a break, with id set to the ID of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
