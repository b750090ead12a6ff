/*
 * Wraps the views of the activity_choose_country layout in one object, so callers reach them as
 * typed fields instead of repeated lookups. Callers either use one of the two inflate methods,
 * which both end in bind, or pass an already-inflated root to bind directly. bind finds each
 * required view under the root, casts it to its expected type, and throws a NullPointerException
 * naming the first view it cannot find. A binding returned by bind therefore has every field set.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * View binding for the country selection screen.
 */
public final class ActivityChooseCountryBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot and getRootLayout both return this same object.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ImageView btnBack;
    @NonNull public final ImageView clearIV;
    @NonNull public final RecyclerView countryIndexBar;
    @NonNull public final RecyclerView countryRv;
    @NonNull public final EmptyView emptyView;
    @NonNull public final ConstraintLayout includeTitleBar;
    @NonNull public final EditText searchEdt;
    @NonNull public final TextView tvTitle;
    @NonNull public final View viewStatusBar;

    /**
     * Stores views that bind has already found; the constructor itself does no lookups or null
     * checks.
     */
    public ActivityChooseCountryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView clearIV, @NonNull RecyclerView countryIndexBar, @NonNull RecyclerView countryRv, @NonNull EmptyView emptyView, @NonNull ConstraintLayout includeTitleBar, @NonNull EditText searchEdt, @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.clearIV = clearIV;
        this.countryIndexBar = countryIndexBar;
        this.countryRv = countryRv;
        this.emptyView = emptyView;
        this.includeTitleBar = includeTitleBar;
        this.searchEdt = searchEdt;
        this.tvTitle = tvTitle;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull public ConstraintLayout getRootLayout() { return rootView; }

    @Override @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choose_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, but the cast happens only at the end, after all lookups
     * succeed. Views are checked in field order, so the exception names the first missing one.
     */
    @NonNull
    public static ActivityChooseCountryBinding bind(@NonNull View rootView) {
        // Reused for every lookup, so the throw after a failed lookup reports the ID that was just
        // tried.
        int id;
        // btn_back, tv_title and view_status_bar use ID constants from the cn.dorlalin.rtc and
        // cn.lannenia.im R classes. The layout must use those IDs, or the lookup returns null and bind
        // throws.
        id = cn.dorlalin.rtc.R.id.btn_back;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.clearIV;
        ImageView clearIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (clearIV == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.countryIndexBar;
        RecyclerView countryIndexBar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (countryIndexBar == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.countryRv;
        RecyclerView countryRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (countryRv == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.emptyView;
        // EmptyView comes from another package; the cast throws ClassCastException if the view
        // with this ID is of a different type.
        EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            throw missingId(rootView.getResources(), id);
        }
        // The title bar container, the lists, the search field and the clear icon use the app's
        // own R constants, unlike the three lookups noted above.
        id = R.id.include_title_bar;
        ConstraintLayout includeTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (includeTitleBar == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = R.id.searchEdt;
        EditText searchEdt = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (searchEdt == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = cn.dorlalin.rtc.R.id.tv_title;
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missingId(rootView.getResources(), id);
        }
        id = cn.lannenia.im.R.id.view_status_bar;
        View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
        if (viewStatusBar == null) {
            throw missingId(rootView.getResources(), id);
        }
        // All ten references are known non-null at this point, which matches the @NonNull fields.
        return new ActivityChooseCountryBinding((ConstraintLayout) rootView, btnBack, clearIV, countryIndexBar, countryRv, emptyView, includeTitleBar, searchEdt, tvTitle, viewStatusBar);
    }

    /**
     * Builds the exception but does not throw it, so each call site writes throw and the compiler
     * sees that branch end. getResourceName turns the integer ID into its package:type/name form
     * for the message.
     */
    private static NullPointerException missingId(Resources resources, int id) {
        return new NullPointerException("Missing required view with ID: " + resources.getResourceName(id));
    }
}
