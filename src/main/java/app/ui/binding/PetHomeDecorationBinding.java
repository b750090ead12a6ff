/*
 * Wraps the inflated dialog_pet_home_decoration layout and exposes its ConstraintLayout root, a
 * MagicIndicator, a HackyViewPager and two background views. Both inflate overloads end in bind.
 * bind finds the indicator, top background view, title background and view pager in that order and
 * builds the binding only if all four are present. A missing child aborts with a
 * NullPointerException naming its id.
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

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ViewBinding for R.layout.dialog_pet_home_decoration
 */
public final class PetHomeDecorationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final View topBgView;

    @NonNull
    public final ImageView topTitleBg;

    @NonNull
    public final HackyViewPager viewPager;

    /**
     * Plain assignment with no checks; bind is the path that ensures each argument came from the
     * layout.
     */
    public PetHomeDecorationBinding(@NonNull ConstraintLayout rootView,
            @NonNull MagicIndicator indicator, @NonNull View topBgView,
            @NonNull ImageView topTitleBg, @NonNull HackyViewPager viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.topBgView = topBgView;
        this.topTitleBg = topTitleBg;
        this.viewPager = viewPager;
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
    public static PetHomeDecorationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetHomeDecorationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing attachToRoot to false keeps the returned view the layout's root, so bind
        // searches the right tree even when a parent is given.
        View root = inflater.inflate(R.layout.dialog_pet_home_decoration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetHomeDecorationBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            // This id comes from cn.dorlalin.rtc.R rather than this module's R. The layout's
            // indicator must carry exactly that id resource, or this lookup returns null.
            id = cn.dorlalin.rtc.R.id.indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // From here on the ids come from this module's R again. Each reassignment of id comes
            // before its lookup, so the failure message names the child that is actually missing.
            id = R.id.topBgView;
            View topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            id = R.id.topTitleBg;
            ImageView topTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBg == null) {
                break missingId;
            }

            id = R.id.viewPager;
            HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new PetHomeDecorationBinding((ConstraintLayout) rootView, indicator, topBgView,
                    topTitleBg, viewPager);
        }
        // Example: if only viewPager is absent, the first three lookups succeed, id holds
        // R.id.viewPager when the block exits, and the message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
