/*
 * Binds the activity_family_search_list layout to typed view fields. Either inflate overload
 * builds the tree and passes its root to bind, which finds eight required children by id in a
 * fixed order and hands them, with the root, to the constructor. The root must be a
 * ConstraintLayout, and it fills both rootView and contentLayout. If a child is missing, bind
 * stops at the first one and throws a NullPointerException naming that id, so a partly filled
 * instance is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class FamilySearchListBinding implements ViewBinding {
    /**
     * Root of the tree; getRoot and getRootLayout both return it, and when built by bind it is the
     * same object as contentLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RecyclerView familyListRecycler;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final ConstraintLayout titleBarLayout;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Not found by id: bind assigns the root view itself here, so changing it changes rootView
     * too.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final View statusBarView;

    /**
     * Stores the given views without checking them; only bind guarantees that each came from a
     * successful lookup.
     */
    public FamilySearchListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton, @NonNull EmptyView emptyView,
            @NonNull RecyclerView familyListRecycler, @NonNull ImageView searchButton,
            @NonNull ConstraintLayout titleBarLayout, @NonNull LoadingView loadingView,
            @NonNull ConstraintLayout contentLayout, @NonNull EditText searchEdit,
            @NonNull View statusBarView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.familyListRecycler = familyListRecycler;
        this.searchButton = searchButton;
        this.titleBarLayout = titleBarLayout;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.searchEdit = searchEdit;
        this.statusBarView = statusBarView;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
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
    public static FamilySearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent nothing is attached, and the inflater has no container from which to
        // build layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilySearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Inflating with false
        // returns the new root instead of the parent, and the attach is done separately. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_family_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilySearchListBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id before searching, so a break leaves id holding the view that
        // could not be found.
        missingId: {
            // Ids here come from three R classes: the app's, cn.dorlalin.rtc.R and cn.lannenia.im.R. Each
            // must match the id actually set in the layout, or the lookup returns null and binding
            // throws.
            id = cn.dorlalin.rtc.R.id.btn_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = cn.dorlalin.rtc.R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.familyListRv;
            RecyclerView familyListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (familyListRecycler == null) {
                break missingId;
            }

            id = R.id.familySearchIv;
            ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.include_title_bar;
            ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = cn.lannenia.im.R.id.load_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // This cast runs before the searchEdit and statusBarView lookups, so a root of another
            // type throws ClassCastException even when those ids are also missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.searchEdt;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = cn.lannenia.im.R.id.view_status_bar;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            return new FamilySearchListBinding((ConstraintLayout) rootView, backButton, emptyView,
                familyListRecycler, searchButton, titleBarLayout, loadingView, contentLayout,
                searchEdit, statusBarView);
        }
        // Reached only by a break; getResourceName turns the numeric id into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
