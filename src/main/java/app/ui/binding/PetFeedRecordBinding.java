/*
 * Gives typed access to a feed record screen: a TabLayout, a ViewPager2 and an included title bar
 * exposed as its own nested binding. bind finds tab, title_bar and vp in that order. It wraps the
 * title bar view with TitleBarBinding.bind before the pager is looked up, and any absent ID stops
 * the process with that ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

import com.google.android.material.tabs.TabLayout;

/** ViewBinding for R.layout.activity_my_pet_feed_record */
public final class PetFeedRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tab;

    /**
     * A nested binding rather than a view, built from the view found under R.id.title_bar.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final ViewPager2 vp;

    public PetFeedRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tab,
            @NonNull TitleBarBinding titleBar, @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.tab = tab;
        this.titleBar = titleBar;
        this.vp = vp;
    }

    /** The tabs under the name the feed record screen uses. */
    @NonNull
    public TabLayout getTabLayout() {
        return tab;
    }

    /** The pages under the name the feed record screen uses. */
    @NonNull
    public ViewPager2 getViewPager() {
        return vp;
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
    public static PetFeedRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetFeedRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is manual so bind receives the layout
        // root and not the parent.
        View root = inflater.inflate(R.layout.activity_my_pet_feed_record, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetFeedRecordBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error below.
        int id;
        // If tab is found but title_bar is not, id is R.id.title_bar at the break,
        // TitleBarBinding.bind is never called and vp is not looked up.
        missingId: {
            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Fetched as a plain View because the title bar is typed through its nested binding,
            // not through a widget class.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs only after the null check, so it always receives a view. Any exception it
            // throws propagates before vp is looked up.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.vp;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a root of another type
            // fails here with ClassCastException.
            return new PetFeedRecordBinding((ConstraintLayout) rootView, tab, binding_titleBar, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
