/*
 * Wraps the layout_fragment_model layout as a root ConstraintLayout with two children: the hint
 * TextView under R.id.modelHintTv and the RecyclerView under R.id.modelListRv. inflate builds the
 * tree and hands it to bind, which requires both children and casts the root.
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

/**
 * Binding class for the model fragment layout.
 */
public final class FragmentModelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RecyclerView modelList;

    public FragmentModelBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView hintText,
            @NonNull RecyclerView modelList) {
        this.rootLayout = rootLayout;
        this.hintText = hintText;
        this.modelList = modelList;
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
    public static FragmentModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, and attaching comes only from addView, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_fragment_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentModelBinding bind(@NonNull View root) {
        // id tracks the current lookup: if modelHintTv is missing, the message names it; if it is
        // found but modelListRv is not, id has moved on and the message names modelListRv.
        int id = R.id.modelHintTv;
        TextView hintText = (TextView) ViewBindings.findChildViewById(root, id);
        if (hintText != null) {
            id = R.id.modelListRv;
            RecyclerView modelList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (modelList != null) {
                return new FragmentModelBinding((ConstraintLayout) root, hintText, modelList);
            }
        }
        // Reached only after a failed check; converts the ID to its resource name for the
        // exception text.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
