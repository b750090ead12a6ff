/*
 * Wraps the inflated layout of the family-created success page: a back element, a banner image, a
 * MagicIndicator, a share RecyclerView, a status bar view and a HackyViewPager, all inside a
 * ConstraintLayout root. The inflate methods create the tree and pass its root to bind. bind
 * resolves the six children one by one and stops at the first missing id, reporting it in a
 * NullPointerException. Every field is final and non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FamilyCreateSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView backText;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final RecyclerView shareList;

    /**
     * Kept as a plain View, so the layout may use any view type under this id.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final HackyViewPager viewPager;

    public FamilyCreateSuccessBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView backText,
                                      @NonNull ImageView bannerImage,
                                      @NonNull MagicIndicator indicator,
                                      @NonNull RecyclerView shareList,
                                      @NonNull View statusBarView,
                                      @NonNull HackyViewPager viewPager) {
        this.rootView = rootView;
        this.backText = backText;
        this.bannerImage = bannerImage;
        this.indicator = indicator;
        this.shareList = shareList;
        this.statusBarView = statusBarView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FamilyCreateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyCreateSuccessBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the next step, and
        // only when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.family_fragment_create_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyCreateSuccessBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so breaking out of this block leaves id on the view
        // that was missing. Example: if the banner is absent, id is still
        // createFamilySuccessBannerIv when control reaches the throw.
        missingId: {
            id = R.id.createFamilySuccessBackIv;
            // The view under this id must be a TextView or a subclass, because the generic lookup
            // is cast on assignment and would throw ClassCastException otherwise.
            TextView backText = ViewBindings.findChildViewById(rootView, R.id.createFamilySuccessBackIv);
            if (backText == null) {
                break missingId;
            }

            id = R.id.createFamilySuccessBannerIv;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.createFamilySuccessBannerIv);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.createFamilySuccessIndicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.createFamilySuccessIndicator);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.createFamilySuccessShareRv;
            RecyclerView shareList = ViewBindings.findChildViewById(rootView, R.id.createFamilySuccessShareRv);
            if (shareList == null) {
                break missingId;
            }

            id = R.id.createFamilySuccessViewStatusBar;
            View statusBarView = ViewBindings.findChildViewById(rootView, R.id.createFamilySuccessViewStatusBar);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.createFamilySuccessVp;
            HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.createFamilySuccessVp);
            if (viewPager == null) {
                break missingId;
            }

            // Succeeds only if all six children exist and the root is a ConstraintLayout.
            return new FamilyCreateSuccessBinding((ConstraintLayout) rootView, backText, bannerImage, indicator, shareList, statusBarView, viewPager);
        }

        // Resolves the failed id to its resource name so the message shows which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
