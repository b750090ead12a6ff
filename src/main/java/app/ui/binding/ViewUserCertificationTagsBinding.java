/*
 * Binds the view_user_certification_tags layout. It exposes the ConstraintLayout root under two
 * names, root and container, along with a HackyViewPager and a Space found below it. bind checks
 * the two children in order and throws a NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

public final class ViewUserCertificationTagsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final HackyViewPager certificationTagsPager;

    @NonNull
    public final Space certificationTagsSpace;

    /**
     * Not a child: bind fills it from the cast root view, so container and root are the same
     * object.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Inflate a view binder.
     */
    @NonNull
    public static ViewUserCertificationTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a view binder.
     */
    @NonNull
    public static ViewUserCertificationTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens below, so the inflated
        // view is returned. attachToParent true needs a non-null parent.
        final View view = inflater.inflate(R.layout.view_user_certification_tags, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Create a view binding with the root and all children.
     */
    public ViewUserCertificationTagsBinding(@NonNull ConstraintLayout root,
            @NonNull HackyViewPager certificationTagsPager,
            @NonNull Space certificationTagsSpace,
            @NonNull ConstraintLayout container
    ) {
        this.root = root;
        this.certificationTagsPager = certificationTagsPager;
        this.certificationTagsSpace = certificationTagsSpace;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ViewUserCertificationTagsBinding bind(@NonNull View view) {
        // Each lookup records its id so that a missing child can be reported by name.
        int id;
        missingId: {
            // The pager is checked first, so if both children are absent, the error names
            // certificationTagsPager.
            id = R.id.certificationTagsPager;
            HackyViewPager certificationTagsPager = ViewBindings.findChildViewById(view, id);
            if (certificationTagsPager == null) {
                break missingId;
            }

            id = R.id.certificationTagsSpace;
            Space certificationTagsSpace = ViewBindings.findChildViewById(view, id);
            if (certificationTagsSpace == null) {
                break missingId;
            }

            // Taken straight from the root rather than through findChildViewById, which searches
            // only below the given view and would not match the root's own id.
            ConstraintLayout container = (ConstraintLayout) view;

            return new ViewUserCertificationTagsBinding((ConstraintLayout) view, certificationTagsPager, certificationTagsSpace, container);
        }
        // Reached only when one of the two lookups returned null. id holds the id of that lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
