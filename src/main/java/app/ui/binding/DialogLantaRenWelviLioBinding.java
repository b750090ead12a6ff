/*
 * Binds the views of the dialog_voice_room_fans_group layout to typed final fields, so callers
 * reach each view without their own lookups and casts. The two inflate methods inflate that layout
 * and hand its root to bind. bind looks up every required child by id, throws a
 * NullPointerException naming the first id it cannot find, and passes the found views by position
 * to the constructor. The root must be a ConstraintLayout and is stored twice, as rootView and as
 * rightsRootLayout. Once built, the object only holds references and neither reads nor changes any
 * view state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.module.lantaren.welvilio.widget.WelviLioMemberInfoView;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is final and set once by the constructor, so a binding refers to one inflated view
 * tree for its whole life and a re-inflated layout needs a new binding. When built through bind,
 * no field can be null, because bind throws before construction if any lookup fails.
 */
public final class DialogLantaRenWelviLioBinding implements ViewBinding {

    /**
     * Root of the inflated layout. getRoot and getRootLayout both return it, and rightsRootLayout
     * holds the same object when the binding comes from bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RoundedImageView avatarImage;

    /**
     * Guidelines are never drawn, yet bind requires each one to be present like any other child.
     * Removing a guideline from the layout therefore makes every bind fail, not just the parts
     * positioned against it.
     */
    @NonNull
    public final Guideline avatarStartGuideline;

    @NonNull
    public final Guideline avatarTopGuideline;

    @NonNull
    public final RoundedImageView backgroundImage;

    @NonNull
    public final Guideline contentEndGuideline;

    @NonNull
    public final Guideline contentStartGuideline;

    @NonNull
    public final ConstraintLayout dataLayout;

    @NonNull
    public final Guideline dataEndGuideline;

    @NonNull
    public final RecyclerView dataRecyclerView;

    @NonNull
    public final Guideline dataStartGuideline;

    @NonNull
    public final TextView welviLioTitleText;

    @NonNull
    public final ImageView levelImage;

    @NonNull
    public final Guideline levelEndGuideline;

    @NonNull
    public final Guideline levelTopGuideline;

    @NonNull
    public final LoadingView loadView;

    @NonNull
    public final ProgressBar levelProgressBar;

    @NonNull
    public final ConstraintLayout memberHeaderLayout;

    @NonNull
    public final WelviLioMemberInfoView memberInfoLayout;

    /**
     * Held as a plain View, so bind does no cast for it and any view class placed under
     * view_member_info_top_line is accepted.
     */
    @NonNull
    public final View memberInfoTopLine;

    @NonNull
    public final TextView joinWelviLioText;

    @NonNull
    public final ConstraintLayout levelRightsBottomEntry;

    @NonNull
    public final TextView levelRightsExpandText;

    @NonNull
    public final LinearLayout levelRightsExpandEntry;

    @NonNull
    public final ImageView levelRightsExpandIcon;

    @NonNull
    public final TextView upgradeText;

    @NonNull
    public final TextView upgradeSuffixText;

    @NonNull
    public final LinearLayout upgradeLayout;

    @NonNull
    public final TypeFontTextView upgradeValueText;

    @NonNull
    public final Guideline progressBottomGuideline;

    @NonNull
    public final ConstraintLayout summaryLayout;

    /**
     * Not looked up by id. bind stores the root view itself here, so it is the same object as
     * rootView, and a change made through one field is seen through the other.
     */
    @NonNull
    public final ConstraintLayout rightsRootLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ConstraintLayout rightsContainerLayout;

    @NonNull
    public final TextView rightsDetailText;

    @NonNull
    public final RecyclerView rightsRecyclerView;

    @NonNull
    public final TextView rightsTitleText;

    @NonNull
    public final ConstraintLayout scrollHeaderLayout;

    @NonNull
    public final ImageView topBackgroundImage;

    @NonNull
    public final CoordinatorLayout sheetCoordinator;

    @NonNull
    public final HackyViewPager viewPager;

    @NonNull
    public final TextView unlockedPrivilegeSummaryText;

    @NonNull
    public final ImageView ruleImage;

    /**
     * Inflates with no parent. The inflater then has no container to build LayoutParams from, so
     * the root's own layout_* attributes are not applied; callers that need them use the
     * three-argument overload with a parent.
     */
    @NonNull
    public static DialogLantaRenWelviLioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * inflated root.
     */
    @NonNull
    public static DialogLantaRenWelviLioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can create LayoutParams of the parent's type, but
        // attaching is left to the next step. With true here, LayoutInflater.inflate would return
        // the parent instead of the layout root, and bind would then run against the wrong view.
        View root = inflater.inflate(R.layout.dialog_voice_room_fans_group, parent, false);
        if (attachToParent) {
            // addView runs before bind, so if a lookup in bind fails, the inflated root has
            // already been added to parent when the exception propagates.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root from any source, not only from inflate, as long as the root is a
     * ConstraintLayout with every required id among its descendants. Each lookup is followed at
     * once by a null check, so the first absent id ends the method; the lookup order only decides
     * which id is reported when several are absent. Each cast relies on the layout: a view of
     * another class under a required id throws ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public static DialogLantaRenWelviLioBinding bind(@NonNull View rootView) {
        // Example: if both indicator_personal_summary_sheet and iv_rule are absent, the message
        // names only indicator_personal_summary_sheet, because that lookup comes first.
        MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, R.id.indicator_personal_summary_sheet);
        if (indicator == null) {
            throw missing(rootView, R.id.indicator_personal_summary_sheet);
        }
        ImageView levelRightsExpandIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_level_rights_expand);
        if (levelRightsExpandIcon == null) {
            throw missing(rootView, R.id.iv_level_rights_expand);
        }
        RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.iv_personal_summary_avatar);
        if (avatarImage == null) {
            throw missing(rootView, R.id.iv_personal_summary_avatar);
        }
        RoundedImageView backgroundImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.iv_personal_summary_bg);
        if (backgroundImage == null) {
            throw missing(rootView, R.id.iv_personal_summary_bg);
        }
        ImageView levelImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_personal_summary_level);
        if (levelImage == null) {
            throw missing(rootView, R.id.iv_personal_summary_level);
        }
        ImageView ruleImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_rule);
        if (ruleImage == null) {
            throw missing(rootView, R.id.iv_rule);
        }
        ImageView topBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_top_bg);
        if (topBackgroundImage == null) {
            throw missing(rootView, R.id.iv_top_bg);
        }
        ConstraintLayout levelRightsBottomEntry = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.level_rights_bottom_entry);
        if (levelRightsBottomEntry == null) {
            throw missing(rootView, R.id.level_rights_bottom_entry);
        }
        LinearLayout levelRightsExpandEntry = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.level_rights_expand_entry);
        if (levelRightsExpandEntry == null) {
            throw missing(rootView, R.id.level_rights_expand_entry);
        }
        // This id comes from the cn.lannenia.im R class, not the app's R. Renaming or removing it
        // there makes every bind fail here.
        LoadingView loadView = (LoadingView) ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.load_view);
        if (loadView == null) {
            throw missing(rootView, cn.lannenia.im.R.id.load_view);
        }
        WelviLioMemberInfoView memberInfoLayout = (WelviLioMemberInfoView) ViewBindings.findChildViewById(rootView, R.id.memberInfoLayout);
        if (memberInfoLayout == null) {
            throw missing(rootView, R.id.memberInfoLayout);
        }
        ProgressBar levelProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pb_personal_summary_level);
        if (levelProgressBar == null) {
            throw missing(rootView, R.id.pb_personal_summary_level);
        }
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.personal_summary_app_bar);
        if (appBarLayout == null) {
            throw missing(rootView, R.id.personal_summary_app_bar);
        }
        Guideline avatarStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personal_summary_avatar_start);
        if (avatarStartGuideline == null) {
            throw missing(rootView, R.id.personal_summary_avatar_start);
        }
        Guideline avatarTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personal_summary_avatar_top);
        if (avatarTopGuideline == null) {
            throw missing(rootView, R.id.personal_summary_avatar_top);
        }
        Guideline contentEndGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personal_summary_content_end);
        if (contentEndGuideline == null) {
            throw missing(rootView, R.id.personal_summary_content_end);
        }
        Guideline contentStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personal_summary_content_start);
        if (contentStartGuideline == null) {
            throw missing(rootView, R.id.personal_summary_content_start);
        }
        Guideline dataEndGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personal_summary_data_end);
        if (dataEndGuideline == null) {
            throw missing(rootView, R.id.personal_summary_data_end);
        }
        ConstraintLayout dataLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.personalSummaryDataLayout);
        if (dataLayout == null) {
            throw missing(rootView, R.id.personalSummaryDataLayout);
        }
        Guideline dataStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personal_summary_data_start);
        if (dataStartGuideline == null) {
            throw missing(rootView, R.id.personal_summary_data_start);
        }
        ConstraintLayout summaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.personalSummaryLayout);
        if (summaryLayout == null) {
            throw missing(rootView, R.id.personalSummaryLayout);
        }
        Guideline levelEndGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personal_summary_level_end);
        if (levelEndGuideline == null) {
            throw missing(rootView, R.id.personal_summary_level_end);
        }
        Guideline levelTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personal_summary_level_top);
        if (levelTopGuideline == null) {
            throw missing(rootView, R.id.personal_summary_level_top);
        }
        ConstraintLayout memberHeaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.personal_summary_member_header);
        if (memberHeaderLayout == null) {
            throw missing(rootView, R.id.personal_summary_member_header);
        }
        Guideline progressBottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personal_summary_progress_bottom);
        if (progressBottomGuideline == null) {
            throw missing(rootView, R.id.personal_summary_progress_bottom);
        }
        ConstraintLayout scrollHeaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.personal_summary_scroll_header);
        if (scrollHeaderLayout == null) {
            throw missing(rootView, R.id.personal_summary_scroll_header);
        }
        CoordinatorLayout sheetCoordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.personal_summary_sheet_coordinator);
        if (sheetCoordinator == null) {
            throw missing(rootView, R.id.personal_summary_sheet_coordinator);
        }
        LinearLayout upgradeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.personal_summary_upgrade_layout);
        if (upgradeLayout == null) {
            throw missing(rootView, R.id.personal_summary_upgrade_layout);
        }
        RecyclerView dataRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_personal_summary_data);
        if (dataRecyclerView == null) {
            throw missing(rootView, R.id.rv_personal_summary_data);
        }
        RecyclerView rightsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_rights);
        if (rightsRecyclerView == null) {
            throw missing(rootView, R.id.rv_rights);
        }
        TextView welviLioTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_fans_group_title);
        if (welviLioTitleText == null) {
            throw missing(rootView, R.id.tv_fans_group_title);
        }
        TextView joinWelviLioText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_join_fans_group);
        if (joinWelviLioText == null) {
            throw missing(rootView, R.id.tv_join_fans_group);
        }
        TextView levelRightsExpandText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_level_rights_expand);
        if (levelRightsExpandText == null) {
            throw missing(rootView, R.id.tv_level_rights_expand);
        }
        TextView upgradeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_personal_summary_upgrade);
        if (upgradeText == null) {
            throw missing(rootView, R.id.tv_personal_summary_upgrade);
        }
        TextView upgradeSuffixText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_personal_summary_upgrade_suffix);
        if (upgradeSuffixText == null) {
            throw missing(rootView, R.id.tv_personal_summary_upgrade_suffix);
        }
        TypeFontTextView upgradeValueText = (TypeFontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_personal_summary_upgrade_value);
        if (upgradeValueText == null) {
            throw missing(rootView, R.id.tv_personal_summary_upgrade_value);
        }
        TextView rightsDetailText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_rights_detail);
        if (rightsDetailText == null) {
            throw missing(rootView, R.id.tv_rights_detail);
        }
        TextView rightsTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_rights_title);
        if (rightsTitleText == null) {
            throw missing(rootView, R.id.tv_rights_title);
        }
        TextView unlockedPrivilegeSummaryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_unlocked_privilege_summary);
        if (unlockedPrivilegeSummaryText == null) {
            throw missing(rootView, R.id.tv_unlocked_privilege_summary);
        }
        // The root is cast here, after every child check, rather than looked up. A root of another
        // class that holds all the ids fails at this line with ClassCastException; a root missing
        // an id fails earlier with the NullPointerException. The same reference fills both
        // rootView and rightsRootLayout below.
        ConstraintLayout rightsRootLayout = (ConstraintLayout) rootView;
        ConstraintLayout rightsContainerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vg_rights_container);
        if (rightsContainerLayout == null) {
            throw missing(rootView, R.id.vg_rights_container);
        }
        View memberInfoTopLine = ViewBindings.findChildViewById(rootView, R.id.view_member_info_top_line);
        if (memberInfoTopLine == null) {
            throw missing(rootView, R.id.view_member_info_top_line);
        }
        HackyViewPager viewPager = (HackyViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager_personal_summary_sheet);
        if (viewPager == null) {
            throw missing(rootView, R.id.view_pager_personal_summary_sheet);
        }
        // Arguments are matched by position, and the list includes nine Guideline and eight
        // TextView parameters. Swapping two of the same type still compiles but wires the wrong
        // view to a field. This order must follow the constructor's parameter list, which differs
        // from the order of the field declarations. rightsRootLayout appears both first, as
        // rootView, and again near the end.
        return new DialogLantaRenWelviLioBinding(rightsRootLayout, indicator, levelRightsExpandIcon,
                avatarImage, backgroundImage, levelImage, ruleImage, topBackgroundImage,
                levelRightsBottomEntry, levelRightsExpandEntry, loadView, memberInfoLayout, levelProgressBar,
                appBarLayout, avatarStartGuideline, avatarTopGuideline, contentEndGuideline,
                contentStartGuideline, dataEndGuideline, dataLayout, dataStartGuideline,
                summaryLayout, levelEndGuideline, levelTopGuideline, memberHeaderLayout,
                progressBottomGuideline, scrollHeaderLayout, sheetCoordinator, upgradeLayout,
                dataRecyclerView, rightsRecyclerView, welviLioTitleText, joinWelviLioText,
                levelRightsExpandText, upgradeText, upgradeSuffixText, upgradeValueText,
                rightsDetailText, rightsTitleText, unlockedPrivilegeSummaryText, rightsRootLayout,
                rightsContainerLayout, memberInfoTopLine, viewPager);
    }

    /**
     * Builds the exception but does not throw it; each call site throws the result.
     * getResourceName turns the int id into its full name in the form package:id/entry, so an
     * absent iv_rule gives a message ending in id/iv_rule. An id unknown to the root's Resources
     * makes getResourceName throw Resources.NotFoundException instead.
     */
    private static NullPointerException missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    public DialogLantaRenWelviLioBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator indicator, @NonNull ImageView levelRightsExpandIcon, @NonNull RoundedImageView avatarImage, @NonNull RoundedImageView backgroundImage, @NonNull ImageView levelImage, @NonNull ImageView ruleImage, @NonNull ImageView topBackgroundImage, @NonNull ConstraintLayout levelRightsBottomEntry, @NonNull LinearLayout levelRightsExpandEntry, @NonNull LoadingView loadView, @NonNull WelviLioMemberInfoView memberInfoLayout, @NonNull ProgressBar levelProgressBar, @NonNull AppBarLayout appBarLayout, @NonNull Guideline avatarStartGuideline, @NonNull Guideline avatarTopGuideline, @NonNull Guideline contentEndGuideline, @NonNull Guideline contentStartGuideline, @NonNull Guideline dataEndGuideline, @NonNull ConstraintLayout dataLayout, @NonNull Guideline dataStartGuideline, @NonNull ConstraintLayout summaryLayout, @NonNull Guideline levelEndGuideline, @NonNull Guideline levelTopGuideline, @NonNull ConstraintLayout memberHeaderLayout, @NonNull Guideline progressBottomGuideline, @NonNull ConstraintLayout scrollHeaderLayout, @NonNull CoordinatorLayout sheetCoordinator, @NonNull LinearLayout upgradeLayout, @NonNull RecyclerView dataRecyclerView, @NonNull RecyclerView rightsRecyclerView, @NonNull TextView welviLioTitleText, @NonNull TextView joinWelviLioText, @NonNull TextView levelRightsExpandText, @NonNull TextView upgradeText, @NonNull TextView upgradeSuffixText, @NonNull TypeFontTextView upgradeValueText, @NonNull TextView rightsDetailText, @NonNull TextView rightsTitleText, @NonNull TextView unlockedPrivilegeSummaryText, @NonNull ConstraintLayout rightsRootLayout, @NonNull ConstraintLayout rightsContainerLayout, @NonNull View memberInfoTopLine, @NonNull HackyViewPager viewPager) {
        // Each parameter fills the field of the same name, so adding a view means adding a field,
        // a lookup in bind, a parameter at the matching position and an assignment here.
        this.rootView = rootView;
        this.indicator = indicator;
        this.levelRightsExpandIcon = levelRightsExpandIcon;
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.levelImage = levelImage;
        this.ruleImage = ruleImage;
        this.topBackgroundImage = topBackgroundImage;
        this.levelRightsBottomEntry = levelRightsBottomEntry;
        this.levelRightsExpandEntry = levelRightsExpandEntry;
        this.loadView = loadView;
        this.memberInfoLayout = memberInfoLayout;
        this.levelProgressBar = levelProgressBar;
        this.appBarLayout = appBarLayout;
        this.avatarStartGuideline = avatarStartGuideline;
        this.avatarTopGuideline = avatarTopGuideline;
        this.contentEndGuideline = contentEndGuideline;
        this.contentStartGuideline = contentStartGuideline;
        this.dataEndGuideline = dataEndGuideline;
        this.dataLayout = dataLayout;
        this.dataStartGuideline = dataStartGuideline;
        this.summaryLayout = summaryLayout;
        this.levelEndGuideline = levelEndGuideline;
        this.levelTopGuideline = levelTopGuideline;
        this.memberHeaderLayout = memberHeaderLayout;
        this.progressBottomGuideline = progressBottomGuideline;
        this.scrollHeaderLayout = scrollHeaderLayout;
        this.sheetCoordinator = sheetCoordinator;
        this.upgradeLayout = upgradeLayout;
        this.dataRecyclerView = dataRecyclerView;
        this.rightsRecyclerView = rightsRecyclerView;
        this.welviLioTitleText = welviLioTitleText;
        this.joinWelviLioText = joinWelviLioText;
        this.levelRightsExpandText = levelRightsExpandText;
        this.upgradeText = upgradeText;
        this.upgradeSuffixText = upgradeSuffixText;
        this.upgradeValueText = upgradeValueText;
        this.rightsDetailText = rightsDetailText;
        this.rightsTitleText = rightsTitleText;
        this.unlockedPrivilegeSummaryText = unlockedPrivilegeSummaryText;
        // Stored separately from rootView, although bind passes the same reference for both.
        this.rightsRootLayout = rightsRootLayout;
        this.rightsContainerLayout = rightsContainerLayout;
        this.memberInfoTopLine = memberInfoTopLine;
        this.viewPager = viewPager;
    }

    /**
     * Required by the ViewBinding interface and typed as View. Callers that need ConstraintLayout
     * methods can use getRootLayout instead of casting the result.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, with the narrower ConstraintLayout type.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
}
