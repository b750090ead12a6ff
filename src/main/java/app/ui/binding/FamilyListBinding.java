/*
 * Holds typed references to the views of the family_fragment_list layout so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and callers with an already inflated
 * view can call bind directly. bind looks up nineteen child views by id in a fixed order and stops
 * at the first one that is absent, throwing with that id's resource name. Only when every lookup
 * succeeds does it build the binding, whose final fields then stay fixed for its lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @see R.layout#family_fragment_list
 */
public final class FamilyListBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot and getRootLayout both return
     * this same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView createFamilyBackText;
    @NonNull
    public final ImageView createFamilyTipsImage;
    @NonNull
    public final TextView createFamilyText;
    /**
     * Declared as a plain View, so whatever view class the layout puts under this id is accepted
     * without a cast failure.
     */
    @NonNull
    public final View createFamilyStatusBar;
    @NonNull
    public final TextView familyApplyRecordText;
    @NonNull
    public final ImageView familyHeaderImage;
    @NonNull
    public final MagicIndicator familyListIndicator;
    @NonNull
    public final HackyViewPager familyListViewPager;
    /**
     * Declared as a NestedScrollView, so the layout's view with this id must be one; otherwise
     * bind fails with a ClassCastException rather than the missing-id exception.
     */
    @NonNull
    public final NestedScrollView frameLayout;
    @NonNull
    public final ConstraintLayout mineFamilyLayout;
    @NonNull
    public final TextView mineFamilyTitleText;
    @NonNull
    public final RecyclerView mineJoinFamilyRecycler;
    @NonNull
    public final LinearLayout myAllLayout;
    @NonNull
    public final TextView myAllText;
    @NonNull
    public final TextView noHaveFamilyHintText;
    @NonNull
    public final ImageView searchFamilyImage;

    /**
     * Inflates with no parent, so the layout_ attributes on the layout's top element get no parent
     * to build params from, and the view is left detached.
     */
    @NonNull
    public static FamilyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passing root with false lets the inflater build layout params suited to root while still
        // returning the inflated view itself rather than root, which is what bind needs; attaching
        // is then done by hand below.
        View view = inflater.inflate(
                R.layout.family_fragment_list, root, false);
        // With attachToRoot true, root must be non-null, because addView is called on it directly.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FamilyListBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a break leaves the block it still holds the id of the
        // view that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the constructor call and
        // falling through to the throw below; because lookups run in this order, only the first
        // missing id is reported.
        missingId:
        {
            id = R.id.app_bar_layout;
            // findChildViewById searches the views below rootView, and its result type is inferred
            // from the variable. A view of a different class under this id therefore makes the
            // assignment throw ClassCastException instead of taking the break.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.createFamilyBackIv;
            TextView createFamilyBackText = ViewBindings.findChildViewById(rootView, id);
            if (createFamilyBackText == null) {
                break missingId;
            }

            id = R.id.createFamilyTipsIv;
            ImageView createFamilyTipsImage = ViewBindings.findChildViewById(rootView, id);
            if (createFamilyTipsImage == null) {
                break missingId;
            }

            id = R.id.createFamilyTxt;
            TextView createFamilyText = ViewBindings.findChildViewById(rootView, id);
            if (createFamilyText == null) {
                break missingId;
            }

            id = R.id.createFamilyViewStatusBar;
            View createFamilyStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (createFamilyStatusBar == null) {
                break missingId;
            }

            id = R.id.familyApplyRecordTxt;
            TextView familyApplyRecordText = ViewBindings.findChildViewById(rootView, id);
            if (familyApplyRecordText == null) {
                break missingId;
            }

            id = R.id.familyHeaderIv;
            ImageView familyHeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (familyHeaderImage == null) {
                break missingId;
            }

            id = R.id.familyListIndicator;
            MagicIndicator familyListIndicator = ViewBindings.findChildViewById(rootView, id);
            if (familyListIndicator == null) {
                break missingId;
            }

            id = R.id.familyListViewPager;
            HackyViewPager familyListViewPager = ViewBindings.findChildViewById(rootView, id);
            if (familyListViewPager == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            NestedScrollView frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.mineFamilyCl;
            ConstraintLayout mineFamilyLayout = ViewBindings.findChildViewById(rootView, id);
            if (mineFamilyLayout == null) {
                break missingId;
            }

            id = R.id.mineFamilyTitleTxt;
            TextView mineFamilyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (mineFamilyTitleText == null) {
                break missingId;
            }

            id = R.id.mineJoinFamilyRv;
            RecyclerView mineJoinFamilyRecycler = ViewBindings.findChildViewById(rootView, id);
            if (mineJoinFamilyRecycler == null) {
                break missingId;
            }

            id = R.id.myAllLl;
            LinearLayout myAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (myAllLayout == null) {
                break missingId;
            }

            id = R.id.myAllTv;
            TextView myAllText = ViewBindings.findChildViewById(rootView, id);
            if (myAllText == null) {
                break missingId;
            }

            id = R.id.noHaveFamilyHintTxt;
            TextView noHaveFamilyHintText = ViewBindings.findChildViewById(rootView, id);
            if (noHaveFamilyHintText == null) {
                break missingId;
            }

            id = R.id.searchFamilyIv;
            ImageView searchFamilyImage = ViewBindings.findChildViewById(rootView, id);
            if (searchFamilyImage == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups found a view. The cast requires the layout's
            // top view to be a ConstraintLayout and throws ClassCastException otherwise.
            return new FamilyListBinding((ConstraintLayout) rootView, appBarLayout, collapsingToolbar, coordinatorLayout, createFamilyBackText, createFamilyTipsImage, createFamilyText, createFamilyStatusBar, familyApplyRecordText, familyHeaderImage, familyListIndicator, familyListViewPager, frameLayout, mineFamilyLayout, mineFamilyTitleText, mineJoinFamilyRecycler, myAllLayout, myAllText, noHaveFamilyHintText, searchFamilyImage);
        }
        // The message carries the resolved resource name instead of the raw integer, so the
        // missing view can be traced back to the layout. A NullPointerException is thrown
        // whichever lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FamilyListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout_,
            @NonNull CollapsingToolbarLayout collapsingToolbar_,
            @NonNull CoordinatorLayout coordinatorLayout_,
            @NonNull TextView createFamilyBackText_,
            @NonNull ImageView createFamilyTipsImage_,
            @NonNull TextView createFamilyText_,
            @NonNull View createFamilyStatusBar_,
            @NonNull TextView familyApplyRecordText_,
            @NonNull ImageView familyHeaderImage_,
            @NonNull MagicIndicator familyListIndicator_,
            @NonNull HackyViewPager familyListViewPager_,
            @NonNull NestedScrollView frameLayout_,
            @NonNull ConstraintLayout mineFamilyLayout_,
            @NonNull TextView mineFamilyTitleText_,
            @NonNull RecyclerView mineJoinFamilyRecycler_,
            @NonNull LinearLayout myAllLayout_,
            @NonNull TextView myAllText_,
            @NonNull TextView noHaveFamilyHintText_,
            @NonNull ImageView searchFamilyImage_
    ) {
        this.rootLayout = rootView;
        this.appBarLayout = appBarLayout_;
        this.collapsingToolbar = collapsingToolbar_;
        this.coordinatorLayout = coordinatorLayout_;
        this.createFamilyBackText = createFamilyBackText_;
        this.createFamilyTipsImage = createFamilyTipsImage_;
        this.createFamilyText = createFamilyText_;
        this.createFamilyStatusBar = createFamilyStatusBar_;
        this.familyApplyRecordText = familyApplyRecordText_;
        this.familyHeaderImage = familyHeaderImage_;
        this.familyListIndicator = familyListIndicator_;
        this.familyListViewPager = familyListViewPager_;
        this.frameLayout = frameLayout_;
        this.mineFamilyLayout = mineFamilyLayout_;
        this.mineFamilyTitleText = mineFamilyTitleText_;
        this.mineJoinFamilyRecycler = mineJoinFamilyRecycler_;
        this.myAllLayout = myAllLayout_;
        this.myAllText = myAllText_;
        this.noHaveFamilyHintText = noHaveFamilyHintText_;
        this.searchFamilyImage = searchFamilyImage_;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Meets the ViewBinding contract by returning the layout's top view typed as plain View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
