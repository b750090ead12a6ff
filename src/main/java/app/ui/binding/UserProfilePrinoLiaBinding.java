/*
 * Binds the user_profile_gift_wall_view layout to final typed fields: a ConstraintLayout root,
 * eleven content views and thirteen Guideline views. The inflate overloads inflate that layout and
 * pass its root to bind. bind looks up all twenty-four children by id in a fixed order and calls
 * the constructor only when every lookup succeeds. The first id whose lookup returns null becomes
 * a NullPointerException carrying its resource name, and later ids are never checked. Guidelines
 * are required exactly like the visible views, so removing or renaming one in the layout makes
 * bind throw.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.gradient.GradientDazzlingTextView;

/**
 * Holds nothing but view references. One instance is made per inflated or bound view tree, and its
 * fields never change after construction.
 */
public final class UserProfilePrinoLiaBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    // views.

    @NonNull
    public final RoundedImageView investorAvatar;

    /**
     * Bound from id giftInvestorPreviewLl; the view there must be a LinearLayout, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout investorPreviewLl;

    @NonNull
    public final TextView investorTxt;

    @NonNull
    public final ImageView levelIconIv;

    @NonNull
    public final ImageView levelInvestorIv;

    @NonNull
    public final ImageView levelIv;

    @NonNull
    public final TypeFontTextView levelTxt;

    /**
     * Bound from id prinoLiaCountTxt. Like wallIv, wallOverlay and wallTxt, the field name uses
     * wall where the id uses prinoLia.
     */
    @NonNull
    public final TextView wallCountTxt;

    /**
     * First of nine Guideline fields bound from gift_wall_hgl_ ids. bind checks them in
     * declaration order, right after wallCountTxt.
     */
    @NonNull
    public final Guideline footerGuideline;

    @NonNull
    public final Guideline iconBottomGuideline;

    @NonNull
    public final Guideline iconTopGuideline;

    @NonNull
    public final Guideline investorTopGuideline;

    @NonNull
    public final Guideline levelIvBottomGuideline;

    @NonNull
    public final Guideline levelIvTopGuideline;

    @NonNull
    public final Guideline levelTxtTopGuideline;

    @NonNull
    public final Guideline titleBottomGuideline;

    @NonNull
    public final Guideline titleTopGuideline;

    /**
     * Bound from prinoLiaIv and looked up after all nine gift_wall_hgl_ guidelines, so it is never
     * reached if any of them is missing.
     */
    @NonNull
    public final ImageView wallIv;

    /**
     * A nested ConstraintLayout found by id prinoLiaOverlay somewhere below the root; it is a
     * separate object from rootLayout.
     */
    @NonNull
    public final ConstraintLayout wallOverlay;

    /**
     * Bound from id prinoLiaTxt; the view there must be a GradientDazzlingTextView.
     */
    @NonNull
    public final GradientDazzlingTextView wallTxt;

    /**
     * First of four Guideline fields bound from gift_wall_vgl_ ids, which are the last lookups
     * bind performs.
     */
    @NonNull
    public final Guideline countEndGuideline;

    @NonNull
    public final Guideline levelEndGuideline;

    @NonNull
    public final Guideline levelStartGuideline;

    @NonNull
    public final Guideline titleStartGuideline;

    @NonNull
    public static UserProfilePrinoLiaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and any layout params it
        // declares are not applied against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfilePrinoLiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater is told not to attach the root. When attachToRoot is true, addView attaches
        // it and parent must be non-null; otherwise addView is called on null and throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.user_profile_gift_wall_view, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public UserProfilePrinoLiaBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView investorAvatar,
            @NonNull LinearLayout investorPreviewLl, @NonNull TextView investorTxt,
            @NonNull ImageView levelIconIv, @NonNull ImageView levelInvestorIv,
            @NonNull ImageView levelIv, @NonNull TypeFontTextView levelTxt,
            @NonNull TextView wallCountTxt, @NonNull Guideline footerGuideline,
            @NonNull Guideline iconBottomGuideline, @NonNull Guideline iconTopGuideline,
            @NonNull Guideline investorTopGuideline, @NonNull Guideline levelIvBottomGuideline,
            @NonNull Guideline levelIvTopGuideline, @NonNull Guideline levelTxtTopGuideline,
            @NonNull Guideline titleBottomGuideline, @NonNull Guideline titleTopGuideline,
            @NonNull ImageView wallIv, @NonNull ConstraintLayout wallOverlay,
            @NonNull GradientDazzlingTextView wallTxt, @NonNull Guideline countEndGuideline,
            @NonNull Guideline levelEndGuideline, @NonNull Guideline levelStartGuideline,
            @NonNull Guideline titleStartGuideline) {
        // Assignments only; no view is looked up, checked or changed here.
        this.rootLayout = rootLayout;
        this.investorAvatar = investorAvatar;
        this.investorPreviewLl = investorPreviewLl;
        this.investorTxt = investorTxt;
        this.levelIconIv = levelIconIv;
        this.levelInvestorIv = levelInvestorIv;
        this.levelIv = levelIv;
        this.levelTxt = levelTxt;
        this.wallCountTxt = wallCountTxt;
        this.footerGuideline = footerGuideline;
        this.iconBottomGuideline = iconBottomGuideline;
        this.iconTopGuideline = iconTopGuideline;
        this.investorTopGuideline = investorTopGuideline;
        this.levelIvBottomGuideline = levelIvBottomGuideline;
        this.levelIvTopGuideline = levelIvTopGuideline;
        this.levelTxtTopGuideline = levelTxtTopGuideline;
        this.titleBottomGuideline = titleBottomGuideline;
        this.titleTopGuideline = titleTopGuideline;
        this.wallIv = wallIv;
        this.wallOverlay = wallOverlay;
        this.wallTxt = wallTxt;
        this.countEndGuideline = countEndGuideline;
        this.levelEndGuideline = levelEndGuideline;
        this.levelStartGuideline = levelStartGuideline;
        this.titleStartGuideline = titleStartGuideline;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // The same object that getRoot returns, typed as ConstraintLayout so callers can use
        // constraint APIs without a cast.
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The same object as getRootLayout, typed as View for the ViewBinding interface.
        return rootLayout;
    }

    @NonNull
    public static UserProfilePrinoLiaBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its resource name.
        int id = R.id.giftInvestorAvatar;
        // findChildViewById searches the root's children rather than matching the root itself and
        // returns null when no view has the id. Its generic result is cast to RoundedImageView on
        // assignment.
        RoundedImageView investorAvatar = ViewBindings.findChildViewById(rootView, id);
        if (investorAvatar != null) {
            id = R.id.giftInvestorPreviewLl;
            LinearLayout investorPreviewLl = ViewBindings.findChildViewById(rootView, id);
            if (investorPreviewLl != null) {
                id = R.id.giftInvestorTxt;
                TextView investorTxt = ViewBindings.findChildViewById(rootView, id);
                if (investorTxt != null) {
                    // Three image views follow: giftLevelIconIv, giftLevelInvestorIv and
                    // giftLevelIv. Each must be an ImageView, and a missing one stops the chain
                    // before giftLevelTxt is tried.
                    id = R.id.giftLevelIconIv;
                    ImageView levelIconIv = ViewBindings.findChildViewById(rootView, id);
                    if (levelIconIv != null) {
                        id = R.id.giftLevelInvestorIv;
                        ImageView levelInvestorIv = ViewBindings.findChildViewById(rootView, id);
                        if (levelInvestorIv != null) {
                            id = R.id.giftLevelIv;
                            ImageView levelIv = ViewBindings.findChildViewById(rootView, id);
                            if (levelIv != null) {
                                id = R.id.giftLevelTxt;
                                // giftLevelTxt must hold a TypeFontTextView. A plain TextView at
                                // that id throws ClassCastException here rather than the
                                // missing-view error.
                                TypeFontTextView levelTxt = ViewBindings.findChildViewById(rootView, id);
                                if (levelTxt != null) {
                                    // The last content view before the guidelines; its id is
                                    // prinoLiaCountTxt although the field is named wallCountTxt.
                                    id = R.id.prinoLiaCountTxt;
                                    TextView wallCountTxt = ViewBindings.findChildViewById(rootView, id);
                                    if (wallCountTxt != null) {
                                        // The nine gift_wall_hgl_ guidelines are looked up next. A
                                        // missing one is reported even though every content view
                                        // so far was found.
                                        id = R.id.gift_wall_hgl_footer;
                                        Guideline footerGuideline = ViewBindings.findChildViewById(rootView, id);
                                        if (footerGuideline != null) {
                                            id = R.id.gift_wall_hgl_icon_bottom;
                                            Guideline iconBottomGuideline = ViewBindings.findChildViewById(rootView, id);
                                            if (iconBottomGuideline != null) {
                                                id = R.id.gift_wall_hgl_icon_top;
                                                Guideline iconTopGuideline = ViewBindings.findChildViewById(rootView, id);
                                                if (iconTopGuideline != null) {
                                                    id = R.id.gift_wall_hgl_investor_top;
                                                    Guideline investorTopGuideline = ViewBindings.findChildViewById(rootView, id);
                                                    if (investorTopGuideline != null) {
                                                        id = R.id.gift_wall_hgl_level_iv_bottom;
                                                        Guideline levelIvBottomGuideline = ViewBindings.findChildViewById(rootView, id);
                                                        if (levelIvBottomGuideline != null) {
                                                            id = R.id.gift_wall_hgl_level_iv_top;
                                                            Guideline levelIvTopGuideline = ViewBindings.findChildViewById(rootView, id);
                                                            if (levelIvTopGuideline != null) {
                                                                id = R.id.gift_wall_hgl_level_txt_top;
                                                                Guideline levelTxtTopGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                if (levelTxtTopGuideline != null) {
                                                                    id = R.id.gift_wall_hgl_title_bottom;
                                                                    Guideline titleBottomGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleBottomGuideline != null) {
                                                                        id = R.id.gift_wall_hgl_title_top;
                                                                        Guideline titleTopGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                        if (titleTopGuideline != null) {
                                                                            // Content views resume after the guidelines:
                                                                            // prinoLiaIv, prinoLiaOverlay and prinoLiaTxt, in
                                                                            // that order.
                                                                            id = R.id.prinoLiaIv;
                                                                            ImageView wallIv = ViewBindings.findChildViewById(rootView, id);
                                                                            if (wallIv != null) {
                                                                                id = R.id.prinoLiaOverlay;
                                                                                ConstraintLayout wallOverlay = ViewBindings.findChildViewById(rootView, id);
                                                                                if (wallOverlay != null) {
                                                                                    id = R.id.prinoLiaTxt;
                                                                                    GradientDazzlingTextView wallTxt = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (wallTxt != null) {
                                                                                        // The four gift_wall_vgl_ guidelines are the final
                                                                                        // lookups, and titleStartGuideline, the last of
                                                                                        // them, decides whether the constructor runs.
                                                                                        id = R.id.gift_wall_vgl_count_end;
                                                                                        Guideline countEndGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (countEndGuideline != null) {
                                                                                            id = R.id.gift_wall_vgl_level_end;
                                                                                            Guideline levelEndGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (levelEndGuideline != null) {
                                                                                                id = R.id.gift_wall_vgl_level_start;
                                                                                                Guideline levelStartGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (levelStartGuideline != null) {
                                                                                                    id = R.id.gift_wall_vgl_title_start;
                                                                                                    Guideline titleStartGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (titleStartGuideline != null) {
                                                                                                        // Reached only when all twenty-four lookups returned
                                                                                                        // views; rootView is then cast to ConstraintLayout,
                                                                                                        // and a root of any other type throws
                                                                                                        // ClassCastException. The arguments follow the
                                                                                                        // lookup order, which is also the constructor's
                                                                                                        // parameter order. Many of them share the Guideline
                                                                                                        // type, so swapping two would still compile.
                                                                                                        return new UserProfilePrinoLiaBinding((ConstraintLayout) rootView, investorAvatar, investorPreviewLl,
                                                                                                                investorTxt, levelIconIv, levelInvestorIv, levelIv, levelTxt, wallCountTxt,
                                                                                                                footerGuideline, iconBottomGuideline, iconTopGuideline, investorTopGuideline,
                                                                                                                levelIvBottomGuideline, levelIvTopGuideline, levelTxtTopGuideline,
                                                                                                                titleBottomGuideline, titleTopGuideline, wallIv, wallOverlay, wallTxt,
                                                                                                                countEndGuideline, levelEndGuideline, levelStartGuideline, titleStartGuideline);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if every view through
        // titleTopGuideline exists but prinoLiaIv does not, id equals R.id.prinoLiaIv. The message
        // then reads "Missing required view with ID:" followed by its package:id/prinoLiaIv name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
