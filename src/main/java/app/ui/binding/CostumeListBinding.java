/*
 * Wraps the inflated costume list layout and exposes its ConstraintLayout root, hint text,
 * RecyclerView and EmptyView as final fields. The inflate methods build the view tree and pass its
 * root to bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * that names the first id it cannot find. The extra getters return the same objects as the fields,
 * so callers may use either one.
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

public final class CostumeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bottomHintText;

    @NonNull
    public final RecyclerView costumeList;

    @NonNull
    public final EmptyView emptyView;

    public CostumeListBinding(@NonNull ConstraintLayout rootView,
                              @NonNull TextView bottomHintText,
                              @NonNull RecyclerView costumeList,
                              @NonNull EmptyView emptyView) {
        this.rootView = rootView;
        this.bottomHintText = bottomHintText;
        this.costumeList = costumeList;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The list and its hint under the names the costume list page uses. */
    @NonNull
    public RecyclerView getCostumeListRv() {
        return costumeList;
    }

    @NonNull
    public TextView getCostumeBottomHintTv() {
        return bottomHintText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static CostumeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CostumeListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent but never attaches the root itself, so the root is built
        // with the parent's layout params while this method decides about attaching. When
        // attachToParent is true, parent must be non-null, because addView is called on it next.
        View root = inflater.inflate(R.layout.fragment_costume_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CostumeListBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id into id before the lookup, so a break out of this labeled block
        // leaves id holding the first view that was not found. Views after that one are not
        // searched.
        missingId: {
            id = R.id.costumeBottomHintTv;
            TextView bottomHintText = ViewBindings.findChildViewById(rootView, R.id.costumeBottomHintTv);
            if (bottomHintText == null) {
                break missingId;
            }

            id = R.id.costumeListRv;
            RecyclerView costumeList = ViewBindings.findChildViewById(rootView, R.id.costumeListRv);
            if (costumeList == null) {
                break missingId;
            }

            id = R.id.emptyView;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
            if (emptyView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException instead
            // of the missing-view error.
            return new CostumeListBinding((ConstraintLayout) rootView, bottomHintText, costumeList, emptyView);
        }

        // getResourceName turns the numeric id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
