/*
 * Keeps direct references to the views of the pet animation layout: a ConstraintLayout root
 * holding a level ImageView and a RendaLorImageView. Both inflate overloads end in bind, and
 * callers holding an already inflated view can call bind directly. bind looks up each child id in
 * turn. It either returns a binding with every field set or throws, so a binding that exists never
 * holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/**
 * 宠物动画展示
 */

public final class CommPetAnimatorPagBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView commPetLevelIv;

    @NonNull
    public final RendaLorImageView commPetPag;

    public CommPetAnimatorPagBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView commPetLevelIv, @NonNull RendaLorImageView commPetPag) {
        this.root = rootView;
        this.commPetLevelIv = commPetLevelIv;
        this.commPetPag = commPetPag;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use
     * layout-specific methods without a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CommPetAnimatorPagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommPetAnimatorPagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to inflate makes it return the new layout root instead of parent, and
        // parent still supplies the root's layout params. Adding the view by hand afterwards keeps
        // bind working on the layout root. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.layout_comm_pet_animator_pag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommPetAnimatorPagBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up. A null lookup breaks out with id still naming
        // that view. For example, a layout missing only commPetPag reaches the throw with id =
        // R.id.commPetPag.
        missingId:
        {
            id = R.id.commPetLevelIv;
            ImageView commPetLevelIv = ViewBindings.findChildViewById(rootView, id);
            if (commPetLevelIv != null) {
                id = R.id.commPetPag;
                RendaLorImageView commPetPag = ViewBindings.findChildViewById(rootView, id);
                if (commPetPag != null) {
                    // The cast requires the bound view to be a ConstraintLayout. It runs only
                    // after both children were found.
                    return new CommPetAnimatorPagBinding((ConstraintLayout) rootView, commPetLevelIv, commPetPag);
                }
                break missingId;
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // names the view the layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
