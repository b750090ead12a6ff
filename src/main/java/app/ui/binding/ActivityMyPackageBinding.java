/*
 * Holds typed references to the views of the activity_my_package layout, so callers can reach them
 * without looking each one up. inflate builds the view tree from that layout resource, can add it
 * to a parent, and then hands the root to bind. bind looks up 53 descendants by id, in the same
 * order as the constructor's parameters, and stops at the first one it cannot find, throwing a
 * NullPointerException that names that resource. The constructor stores each view in a final
 * field, so a binding always points at the same views for its whole life. getRoot and
 * getRootLayout both return the one ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.CommonNetImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.lannenia.base.view.IconButtonTextView;
import com.lannenia.work.view.gradient.GradientMultiView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * activity_my_package 布局的 ViewBinding
 */
public final class ActivityMyPackageBinding implements ViewBinding {
    /**
     * The layout's root view. bind fills it by casting the view it was given, so it is the same
     * object the caller passed to bind or that inflate created, and both getters return it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Like every other view field, this is set once in the constructor from a lookup in bind that
     * had to succeed, so on a binding built by bind none of these fields is null.
     */
    @NonNull
    public final IconButtonTextView btnBack;

    /**
     * content and pullRefresh use ids from one R class, btnBack and indicator from another, and
     * the rest from the R class whose layout inflate loads. bind only compares integer ids, so
     * each one must match the id set on a view in the inflated layout.
     */
    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final ConstraintLayout includeTitleBar;

    @NonNull
    public final MagicIndicator indicator;

    /**
     * The first of eight ImageViews with the ivAdd prefix, counting ivAddShow. Each has its own id
     * and its own null check in bind.
     */
    @NonNull
    public final ImageView ivAddAvatar;

    @NonNull
    public final ImageView ivAddCar;

    @NonNull
    public final ImageView ivAddChatBubble;

    @NonNull
    public final ImageView ivAddColorful;

    @NonNull
    public final ImageView ivAddEnter;

    @NonNull
    public final ImageView ivAddProfile;

    @NonNull
    public final ImageView ivAddShow;

    @NonNull
    public final ImageView ivAddTaillight;

    /**
     * Typed as AvatarView. findChildViewById returns a generic result that bind assigns to this
     * type, so a view of another class under this id fails in bind with ClassCastException instead
     * of reaching the missing-id path.
     */
    @NonNull
    public final AvatarView ivAvatar;

    /**
     * One of four CommonNetImageView fields, with ivImageShow, ivProfileFrame and ivTaillight. The
     * others with the iv prefix are plain ImageViews.
     */
    @NonNull
    public final CommonNetImageView ivCar;

    @NonNull
    public final ImageView ivChatBubble;

    @NonNull
    public final ImageView ivEnter;

    @NonNull
    public final CommonNetImageView ivImageShow;

    @NonNull
    public final ImageView ivImageShowLevel;

    /**
     * The first of seven ImageViews with the ivLevel prefix. ivImageShowLevel has a different
     * naming pattern but is bound the same way.
     */
    @NonNull
    public final ImageView ivLevelAvatar;

    @NonNull
    public final ImageView ivLevelCar;

    @NonNull
    public final ImageView ivLevelChatBubble;

    @NonNull
    public final ImageView ivLevelColorful;

    @NonNull
    public final ImageView ivLevelEnter;

    @NonNull
    public final ImageView ivLevelProfile;

    @NonNull
    public final ImageView ivLevelTaillight;

    @NonNull
    public final CommonNetImageView ivProfileFrame;

    @NonNull
    public final ImageView ivProfileFrameBg;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final CommonNetImageView ivTaillight;

    @NonNull
    public final ImageView ivTitleText;

    /**
     * A LoadingView found by id like any other child. The binding does nothing to its state.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ConstraintLayout panelContainer;

    /**
     * An AppBarLayout stored as a plain reference. The binding sets no listeners or offsets on it.
     */
    @NonNull
    public final AppBarLayout panelOffsetBar;

    @NonNull
    public final PullRefreshLayout pullRefresh;

    /**
     * The first of seven TextViews whose names end in Tip, one for each name also used by the
     * vgWorn and ivLevel groups.
     */
    @NonNull
    public final TextView tvAvatarTip;

    @NonNull
    public final TextView tvCarTip;

    @NonNull
    public final TextView tvChatBubbleTip;

    /**
     * Despite its tv prefix, this field is typed GradientMultiView, and bind assigns the looked-up
     * view to that type.
     */
    @NonNull
    public final GradientMultiView tvColorfulNick;

    @NonNull
    public final TextView tvColorfulTip;

    @NonNull
    public final TextView tvEnterTip;

    @NonNull
    public final TextView tvImageShow;

    @NonNull
    public final TextView tvProfileTip;

    @NonNull
    public final TextView tvTaillightTip;

    /**
     * A ConstraintLayout found by id, separate from rootLayout and panelContainer, which have the
     * same type.
     */
    @NonNull
    public final ConstraintLayout vgImageShow;

    @NonNull
    public final LinearLayout vgMallEntrance;

    /**
     * The first of seven FrameLayouts with the vgWorn prefix.
     */
    @NonNull
    public final FrameLayout vgWornAvatar;

    @NonNull
    public final FrameLayout vgWornCar;

    @NonNull
    public final FrameLayout vgWornChatBubble;

    @NonNull
    public final FrameLayout vgWornColorful;

    @NonNull
    public final FrameLayout vgWornEnter;

    @NonNull
    public final FrameLayout vgWornProfile;

    @NonNull
    public final FrameLayout vgWornTaillight;

    /**
     * The last field and the last lookup in bind. Reaching the constructor call means this lookup
     * and every earlier one succeeded.
     */
    @NonNull
    public final HackyViewPager viewPager;

    /**
     * The constructor does no lookups or checks and only stores its arguments. A caller building a
     * binding by hand must supply non-null views itself, while bind only calls it after all 53
     * lookups are non-null.
     */
    public ActivityMyPackageBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull IconButtonTextView btnBack,
                                     @NonNull CoordinatorLayout content,
                                     @NonNull ConstraintLayout includeTitleBar,
                                     @NonNull MagicIndicator indicator,
                                     @NonNull ImageView ivAddAvatar,
                                     @NonNull ImageView ivAddCar,
                                     @NonNull ImageView ivAddChatBubble,
                                     @NonNull ImageView ivAddColorful,
                                     @NonNull ImageView ivAddEnter,
                                     @NonNull ImageView ivAddProfile,
                                     @NonNull ImageView ivAddShow,
                                     @NonNull ImageView ivAddTaillight,
                                     @NonNull AvatarView ivAvatar,
                                     @NonNull CommonNetImageView ivCar,
                                     @NonNull ImageView ivChatBubble,
                                     @NonNull ImageView ivEnter,
                                     @NonNull CommonNetImageView ivImageShow,
                                     @NonNull ImageView ivImageShowLevel,
                                     @NonNull ImageView ivLevelAvatar,
                                     @NonNull ImageView ivLevelCar,
                                     @NonNull ImageView ivLevelChatBubble,
                                     @NonNull ImageView ivLevelColorful,
                                     @NonNull ImageView ivLevelEnter,
                                     @NonNull ImageView ivLevelProfile,
                                     @NonNull ImageView ivLevelTaillight,
                                     @NonNull CommonNetImageView ivProfileFrame,
                                     @NonNull ImageView ivProfileFrameBg,
                                     @NonNull ImageView ivQuestion,
                                     @NonNull CommonNetImageView ivTaillight,
                                     @NonNull ImageView ivTitleText,
                                     @NonNull LoadingView loadingView,
                                     @NonNull ConstraintLayout panelContainer,
                                     @NonNull AppBarLayout panelOffsetBar,
                                     @NonNull PullRefreshLayout pullRefresh,
                                     @NonNull TextView tvAvatarTip,
                                     @NonNull TextView tvCarTip,
                                     @NonNull TextView tvChatBubbleTip,
                                     @NonNull GradientMultiView tvColorfulNick,
                                     @NonNull TextView tvColorfulTip,
                                     @NonNull TextView tvEnterTip,
                                     @NonNull TextView tvImageShow,
                                     @NonNull TextView tvProfileTip,
                                     @NonNull TextView tvTaillightTip,
                                     @NonNull ConstraintLayout vgImageShow,
                                     @NonNull LinearLayout vgMallEntrance,
                                     @NonNull FrameLayout vgWornAvatar,
                                     @NonNull FrameLayout vgWornCar,
                                     @NonNull FrameLayout vgWornChatBubble,
                                     @NonNull FrameLayout vgWornColorful,
                                     @NonNull FrameLayout vgWornEnter,
                                     @NonNull FrameLayout vgWornProfile,
                                     @NonNull FrameLayout vgWornTaillight,
                                     @NonNull HackyViewPager viewPager) {
        // Assignments follow the parameter order. The fields are final, so this is the only place
        // they are set.
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.content = content;
        this.includeTitleBar = includeTitleBar;
        this.indicator = indicator;
        this.ivAddAvatar = ivAddAvatar;
        this.ivAddCar = ivAddCar;
        this.ivAddChatBubble = ivAddChatBubble;
        this.ivAddColorful = ivAddColorful;
        this.ivAddEnter = ivAddEnter;
        this.ivAddProfile = ivAddProfile;
        this.ivAddShow = ivAddShow;
        this.ivAddTaillight = ivAddTaillight;
        this.ivAvatar = ivAvatar;
        this.ivCar = ivCar;
        this.ivChatBubble = ivChatBubble;
        this.ivEnter = ivEnter;
        this.ivImageShow = ivImageShow;
        this.ivImageShowLevel = ivImageShowLevel;
        this.ivLevelAvatar = ivLevelAvatar;
        this.ivLevelCar = ivLevelCar;
        this.ivLevelChatBubble = ivLevelChatBubble;
        this.ivLevelColorful = ivLevelColorful;
        this.ivLevelEnter = ivLevelEnter;
        this.ivLevelProfile = ivLevelProfile;
        this.ivLevelTaillight = ivLevelTaillight;
        this.ivProfileFrame = ivProfileFrame;
        this.ivProfileFrameBg = ivProfileFrameBg;
        this.ivQuestion = ivQuestion;
        this.ivTaillight = ivTaillight;
        this.ivTitleText = ivTitleText;
        this.loadingView = loadingView;
        this.panelContainer = panelContainer;
        this.panelOffsetBar = panelOffsetBar;
        this.pullRefresh = pullRefresh;
        this.tvAvatarTip = tvAvatarTip;
        this.tvCarTip = tvCarTip;
        this.tvChatBubbleTip = tvChatBubbleTip;
        this.tvColorfulNick = tvColorfulNick;
        this.tvColorfulTip = tvColorfulTip;
        this.tvEnterTip = tvEnterTip;
        this.tvImageShow = tvImageShow;
        this.tvProfileTip = tvProfileTip;
        this.tvTaillightTip = tvTaillightTip;
        this.vgImageShow = vgImageShow;
        this.vgMallEntrance = vgMallEntrance;
        this.vgWornAvatar = vgWornAvatar;
        this.vgWornCar = vgWornCar;
        this.vgWornChatBubble = vgWornChatBubble;
        this.vgWornColorful = vgWornColorful;
        this.vgWornEnter = vgWornEnter;
        this.vgWornProfile = vgWornProfile;
        this.vgWornTaillight = vgWornTaillight;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout, so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attaching. The result is a detached tree that the caller must
     * place somewhere itself.
     */
    @NonNull
    public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the null parent is never dereferenced on this
        // path.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly. With false, parent is only passed to the inflater.
     */
    @NonNull
    public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. When attaching, LayoutInflater returns the
        // parent instead of the layout's root, but bind needs the root itself, so attaching is
        // done by hand afterwards.
        View root = inflater.inflate(cn.lannenia.sweet.R.layout.activity_my_package, parent, false);
        if (attachToParent) {
            // The view is added to the parent before bind runs. If a lookup then fails, the
            // exception is thrown with the tree already attached.
            parent.addView(root);
        }
        // The freshly inflated root goes through the same lookups as a root passed directly to
        // bind.
        return bind(root);
    }

    /**
     * Accepts any view that is a ConstraintLayout and has all 53 required ids among its
     * descendants. The checks run in a fixed order, and the first failure ends the method with an
     * exception, so no partial binding is ever returned.
     */
    @NonNull
    public static ActivityMyPackageBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that it stays in scope after a break. It then
        // holds the id of the lookup that failed.
        int id;
        // Every failed check breaks out of this block. That skips the return at its end, and the
        // throw after the block is reached only that way.
        missingId: {
        // Each step assigns id before the lookup so that a break leaves the right id behind.
        // findChildViewById searches the root's children and returns null when none of them has
        // this id.
        id = cn.dorlalin.rtc.R.id.btn_back;
        IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            break missingId;
        }

        // This id comes from a different R class than most lookups here, but it is matched the
        // same way, by its integer value.
        id = cn.lannenia.im.R.id.content;
        CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.include_title_bar;
        ConstraintLayout includeTitleBar = ViewBindings.findChildViewById(rootView, id);
        if (includeTitleBar == null) {
            break missingId;
        }

        // Another lookup whose id comes from a different R class. As with every step, a null
        // result stops all later lookups.
        id = cn.dorlalin.rtc.R.id.indicator;
        MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_add_avatar;
        ImageView ivAddAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAddAvatar == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_add_car;
        ImageView ivAddCar = ViewBindings.findChildViewById(rootView, id);
        if (ivAddCar == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_add_chat_bubble;
        ImageView ivAddChatBubble = ViewBindings.findChildViewById(rootView, id);
        if (ivAddChatBubble == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_add_colorful;
        ImageView ivAddColorful = ViewBindings.findChildViewById(rootView, id);
        if (ivAddColorful == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_add_enter;
        ImageView ivAddEnter = ViewBindings.findChildViewById(rootView, id);
        if (ivAddEnter == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_add_profile;
        ImageView ivAddProfile = ViewBindings.findChildViewById(rootView, id);
        if (ivAddProfile == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_add_show;
        ImageView ivAddShow = ViewBindings.findChildViewById(rootView, id);
        if (ivAddShow == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_add_taillight;
        ImageView ivAddTaillight = ViewBindings.findChildViewById(rootView, id);
        if (ivAddTaillight == null) {
            break missingId;
        }

        // The first lookup whose result is a custom view type. A wrong view class here throws
        // ClassCastException at this assignment, not the missing-id exception.
        id = cn.lannenia.sweet.R.id.iv_avatar;
        AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_car;
        CommonNetImageView ivCar = ViewBindings.findChildViewById(rootView, id);
        if (ivCar == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_chat_bubble;
        ImageView ivChatBubble = ViewBindings.findChildViewById(rootView, id);
        if (ivChatBubble == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_enter;
        ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
        if (ivEnter == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_image_show;
        CommonNetImageView ivImageShow = ViewBindings.findChildViewById(rootView, id);
        if (ivImageShow == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_image_show_level;
        ImageView ivImageShowLevel = ViewBindings.findChildViewById(rootView, id);
        if (ivImageShowLevel == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_level_avatar;
        ImageView ivLevelAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivLevelAvatar == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_level_car;
        ImageView ivLevelCar = ViewBindings.findChildViewById(rootView, id);
        if (ivLevelCar == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_level_chat_bubble;
        ImageView ivLevelChatBubble = ViewBindings.findChildViewById(rootView, id);
        if (ivLevelChatBubble == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_level_colorful;
        ImageView ivLevelColorful = ViewBindings.findChildViewById(rootView, id);
        if (ivLevelColorful == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_level_enter;
        ImageView ivLevelEnter = ViewBindings.findChildViewById(rootView, id);
        if (ivLevelEnter == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_level_profile;
        ImageView ivLevelProfile = ViewBindings.findChildViewById(rootView, id);
        if (ivLevelProfile == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_level_taillight;
        ImageView ivLevelTaillight = ViewBindings.findChildViewById(rootView, id);
        if (ivLevelTaillight == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_profile_frame;
        CommonNetImageView ivProfileFrame = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileFrame == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_profile_frame_bg;
        ImageView ivProfileFrameBg = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileFrameBg == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_question;
        ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
        if (ivQuestion == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_taillight;
        CommonNetImageView ivTaillight = ViewBindings.findChildViewById(rootView, id);
        if (ivTaillight == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.iv_title_text;
        ImageView ivTitleText = ViewBindings.findChildViewById(rootView, id);
        if (ivTitleText == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.panel_container;
        ConstraintLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
        if (panelContainer == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.panel_offset_bar;
        AppBarLayout panelOffsetBar = ViewBindings.findChildViewById(rootView, id);
        if (panelOffsetBar == null) {
            break missingId;
        }

        // The id comes from a different R class again. The result is assigned to
        // PullRefreshLayout.
        id = cn.lannenia.im.R.id.pull_refresh;
        PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
        if (pullRefresh == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_avatar_tip;
        TextView tvAvatarTip = ViewBindings.findChildViewById(rootView, id);
        if (tvAvatarTip == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_car_tip;
        TextView tvCarTip = ViewBindings.findChildViewById(rootView, id);
        if (tvCarTip == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_chat_bubble_tip;
        TextView tvChatBubbleTip = ViewBindings.findChildViewById(rootView, id);
        if (tvChatBubbleTip == null) {
            break missingId;
        }

        // The only lookup whose tv-prefixed name is assigned to GradientMultiView instead of
        // TextView.
        id = cn.lannenia.sweet.R.id.tv_colorful_nick;
        GradientMultiView tvColorfulNick = ViewBindings.findChildViewById(rootView, id);
        if (tvColorfulNick == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_colorful_tip;
        TextView tvColorfulTip = ViewBindings.findChildViewById(rootView, id);
        if (tvColorfulTip == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_enter_tip;
        TextView tvEnterTip = ViewBindings.findChildViewById(rootView, id);
        if (tvEnterTip == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_image_show;
        TextView tvImageShow = ViewBindings.findChildViewById(rootView, id);
        if (tvImageShow == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_profile_tip;
        TextView tvProfileTip = ViewBindings.findChildViewById(rootView, id);
        if (tvProfileTip == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.tv_taillight_tip;
        TextView tvTaillightTip = ViewBindings.findChildViewById(rootView, id);
        if (tvTaillightTip == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.vg_image_show;
        ConstraintLayout vgImageShow = ViewBindings.findChildViewById(rootView, id);
        if (vgImageShow == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.vg_mall_entrance;
        LinearLayout vgMallEntrance = ViewBindings.findChildViewById(rootView, id);
        if (vgMallEntrance == null) {
            break missingId;
        }

        // The seven vgWorn lookups run back to back, each with its own id and null check. The
        // first one that is absent decides the error message.
        id = cn.lannenia.sweet.R.id.vg_worn_avatar;
        FrameLayout vgWornAvatar = ViewBindings.findChildViewById(rootView, id);
        if (vgWornAvatar == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.vg_worn_car;
        FrameLayout vgWornCar = ViewBindings.findChildViewById(rootView, id);
        if (vgWornCar == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.vg_worn_chat_bubble;
        FrameLayout vgWornChatBubble = ViewBindings.findChildViewById(rootView, id);
        if (vgWornChatBubble == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.vg_worn_colorful;
        FrameLayout vgWornColorful = ViewBindings.findChildViewById(rootView, id);
        if (vgWornColorful == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.vg_worn_enter;
        FrameLayout vgWornEnter = ViewBindings.findChildViewById(rootView, id);
        if (vgWornEnter == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.vg_worn_profile;
        FrameLayout vgWornProfile = ViewBindings.findChildViewById(rootView, id);
        if (vgWornProfile == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.vg_worn_taillight;
        FrameLayout vgWornTaillight = ViewBindings.findChildViewById(rootView, id);
        if (vgWornTaillight == null) {
            break missingId;
        }

        // The final check. If, for example, both btn_back and view_pager were missing, the break
        // at the first lookup means only btn_back is ever reported.
        id = cn.lannenia.sweet.R.id.view_pager;
        HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            break missingId;
        }

        // The unchecked cast requires the root itself to be a ConstraintLayout. A root of another
        // type throws ClassCastException here, after all lookups have passed.
        return new ActivityMyPackageBinding((ConstraintLayout) rootView, btnBack, content,
                includeTitleBar, indicator, ivAddAvatar, ivAddCar, ivAddChatBubble, ivAddColorful,
                ivAddEnter, ivAddProfile, ivAddShow, ivAddTaillight, ivAvatar, ivCar, ivChatBubble,
                ivEnter, ivImageShow, ivImageShowLevel, ivLevelAvatar, ivLevelCar, ivLevelChatBubble,
                ivLevelColorful, ivLevelEnter, ivLevelProfile, ivLevelTaillight, ivProfileFrame,
                ivProfileFrameBg, ivQuestion, ivTaillight, ivTitleText, loadingView, panelContainer,
                panelOffsetBar, pullRefresh, tvAvatarTip, tvCarTip, tvChatBubbleTip, tvColorfulNick,
                tvColorfulTip, tvEnterTip, tvImageShow, tvProfileTip, tvTaillightTip, vgImageShow,
                vgMallEntrance, vgWornAvatar, vgWornCar, vgWornChatBubble, vgWornColorful,
                vgWornEnter, vgWornProfile, vgWornTaillight, viewPager);
        }
        // id still holds the value set just before the failed lookup. getResourceName turns it
        // into a full name in package:type/entry form, for example one ending in "id/vg_worn_car"
        // when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws immediately, so callers get either a fully populated binding or this exception.
        // The message is the fixed prefix joined to that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
