/*
 * Binds the medal-details page: user avatar and name, a title bar from an included layout, lit and
 * owned counts, decoration and background images, a medal icon area, a lamplight SVGA view, a
 * medal list and a not-owned hint. inflate creates the tree unattached, adds it to a parent only
 * on request, then calls bind. bind resolves nineteen ids in order and throws, naming the first
 * that is missing. The root is passed into the constructor twice, so rootLayout and contentLayout
 * refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for R.layout.activity_user_medal_details.
 * 勋章详情页。
 */
public final class UserMedalDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatar;

    /**
     * The included title bar's own binding, created from the include's root view inside bind.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView lightenNumTitle;

    /**
     * Uses TypeFontTextView rather than a plain TextView, so the layout must declare that exact
     * widget class under lighten_num_tv.
     */
    @NonNull
    public final TypeFontTextView lightenNum;

    @NonNull
    public final RoundedImageView maxIconBg;

    @NonNull
    public final RoundedImageView medalDecorationLeft;

    @NonNull
    public final RoundedImageView medalDecorationRight;

    @NonNull
    public final TextView medalDesc;

    /**
     * Filled from the id medal_details_lamplight_svga; the field name leaves out "details".
     */
    @NonNull
    public final SVGAImageView medalLamplightSvga;

    @NonNull
    public final TextView medalHaveNumTitle;

    @NonNull
    public final TextView medalHaveNum;

    /**
     * Held alongside the two icon views below; the binding keeps only their ids' views and does
     * not record which view contains which.
     */
    @NonNull
    public final FrameLayout medalIconContainer;

    /**
     * Both this view and medalIconSvga are required. A layout that lacks either one fails bind,
     * even if the screen only ever shows one kind of icon.
     */
    @NonNull
    public final RendaLorImageView medalIconPag;

    @NonNull
    public final SVGAImageView medalIconSvga;

    @NonNull
    public final RoundedImageView medalInfoBg;

    @NonNull
    public final RecyclerView medalList;

    @NonNull
    public final TextView medalName;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView notOwnedHint;

    /**
     * The same object as rootLayout, because bind passes the root for both constructor parameters.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public static UserMedalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserMedalDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root. Manual attaching below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_medal_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserMedalDetailsBinding bind(@NonNull View rootView) {
        // Always set just before a lookup, so after a break it still holds the id that failed.
        int id;
        missingId:
        {
            id = R.id.avatar_iv;
            RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            // The include's id finds the included layout's root. A missing include stops binding
            // here.
            id = R.id.include_title_bar;
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            // Built as soon as the include is found, so any failure inside TitleBarBinding.bind
            // surfaces before the seventeen later ids are checked.
            TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

            id = R.id.lighten_num_title_tv;
            TextView lightenNumTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (lightenNumTitleTv == null) {
                break missingId;
            }

            id = R.id.lighten_num_tv;
            TypeFontTextView lightenNumTv = ViewBindings.findChildViewById(rootView, id);
            if (lightenNumTv == null) {
                break missingId;
            }

            id = R.id.max_icon_bg;
            RoundedImageView maxIconBg = ViewBindings.findChildViewById(rootView, id);
            if (maxIconBg == null) {
                break missingId;
            }

            id = R.id.medal_decoration_left_iv;
            RoundedImageView medalDecorationLeftIv = ViewBindings.findChildViewById(rootView, id);
            if (medalDecorationLeftIv == null) {
                break missingId;
            }

            id = R.id.medal_decoration_right_iv;
            RoundedImageView medalDecorationRightIv = ViewBindings.findChildViewById(rootView, id);
            if (medalDecorationRightIv == null) {
                break missingId;
            }

            id = R.id.medal_desc_tv;
            TextView medalDescTv = ViewBindings.findChildViewById(rootView, id);
            if (medalDescTv == null) {
                break missingId;
            }

            id = R.id.medal_details_lamplight_svga;
            SVGAImageView medalDetailsLamplightSvga = ViewBindings.findChildViewById(rootView, id);
            if (medalDetailsLamplightSvga == null) {
                break missingId;
            }

            id = R.id.medal_have_num_title_tv;
            TextView medalHaveNumTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (medalHaveNumTitleTv == null) {
                break missingId;
            }

            id = R.id.medal_have_num_tv;
            TextView medalHaveNumTv = ViewBindings.findChildViewById(rootView, id);
            if (medalHaveNumTv == null) {
                break missingId;
            }

            id = R.id.medal_icon_container;
            FrameLayout medalIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (medalIconContainer == null) {
                break missingId;
            }

            // findChildViewById is generic, so a view of another type under medal_icon_pag throws
            // ClassCastException at this assignment instead of returning null.
            id = R.id.medal_icon_pag;
            RendaLorImageView medalIconPag = ViewBindings.findChildViewById(rootView, id);
            if (medalIconPag == null) {
                break missingId;
            }

            id = R.id.medal_icon_svga;
            SVGAImageView medalIconSvga = ViewBindings.findChildViewById(rootView, id);
            if (medalIconSvga == null) {
                break missingId;
            }

            id = R.id.medal_info_bg_iv;
            RoundedImageView medalInfoBgIv = ViewBindings.findChildViewById(rootView, id);
            if (medalInfoBgIv == null) {
                break missingId;
            }

            id = R.id.medal_list_rv;
            RecyclerView medalListRv = ViewBindings.findChildViewById(rootView, id);
            if (medalListRv == null) {
                break missingId;
            }

            id = R.id.medal_name_tv;
            TextView medalNameTv = ViewBindings.findChildViewById(rootView, id);
            if (medalNameTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.not_owned_hint_tv;
            TextView notOwnedHintTv = ViewBindings.findChildViewById(rootView, id);
            if (notOwnedHintTv == null) {
                break missingId;
            }

            // Cast once and reused, so both root parameters receive the identical reference.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // Twenty-one arguments in constructor order. Neighbouring arguments often share a type
            // (RoundedImageView, TextView), so a misordering compiles but binds the wrong views.
            return new UserMedalDetailsBinding(rootLayout, avatarIv, titleBar,
                    lightenNumTitleTv, lightenNumTv, maxIconBg, medalDecorationLeftIv,
                    medalDecorationRightIv, medalDescTv, medalDetailsLamplightSvga,
                    medalHaveNumTitleTv, medalHaveNumTv, medalIconContainer, medalIconPag,
                    medalIconSvga, medalInfoBgIv, medalListRv, medalNameTv, nameTv,
                    notOwnedHintTv, rootLayout);
        }
        // Example: if both max_icon_bg and medal_name_tv were absent, id still holds max_icon_bg's
        // id, because the break at its check comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public UserMedalDetailsBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull RoundedImageView avatarIv,
                                    @NonNull TitleBarBinding titleBar,
                                    @NonNull TextView lightenNumTitleTv,
                                    @NonNull TypeFontTextView lightenNumTv,
                                    @NonNull RoundedImageView maxIconBg,
                                    @NonNull RoundedImageView medalDecorationLeftIv,
                                    @NonNull RoundedImageView medalDecorationRightIv,
                                    @NonNull TextView medalDescTv,
                                    @NonNull SVGAImageView medalDetailsLamplightSvga,
                                    @NonNull TextView medalHaveNumTitleTv,
                                    @NonNull TextView medalHaveNumTv,
                                    @NonNull FrameLayout medalIconContainer,
                                    @NonNull RendaLorImageView medalIconPag,
                                    @NonNull SVGAImageView medalIconSvga,
                                    @NonNull RoundedImageView medalInfoBgIv,
                                    @NonNull RecyclerView medalListRv,
                                    @NonNull TextView medalNameTv,
                                    @NonNull TextView nameTv,
                                    @NonNull TextView notOwnedHintTv,
                                    @NonNull ConstraintLayout contentLayout) {
        // Assigns parameters to fields one to one without runtime checks. The @NonNull annotations
        // are not enforced here, so callers that bypass bind must supply non-null views
        // themselves.
        this.rootLayout = rootLayout;
        this.avatar = avatarIv;
        this.titleBar = titleBar;
        this.lightenNumTitle = lightenNumTitleTv;
        this.lightenNum = lightenNumTv;
        this.maxIconBg = maxIconBg;
        this.medalDecorationLeft = medalDecorationLeftIv;
        this.medalDecorationRight = medalDecorationRightIv;
        this.medalDesc = medalDescTv;
        this.medalLamplightSvga = medalDetailsLamplightSvga;
        this.medalHaveNumTitle = medalHaveNumTitleTv;
        this.medalHaveNum = medalHaveNumTv;
        this.medalIconContainer = medalIconContainer;
        this.medalIconPag = medalIconPag;
        this.medalIconSvga = medalIconSvga;
        this.medalInfoBg = medalInfoBgIv;
        this.medalList = medalListRv;
        this.medalName = medalNameTv;
        this.name = nameTv;
        this.notOwnedHint = notOwnedHintTv;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the root as a View for the ViewBinding interface; it is the same object as
     * getRootLayout and contentLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
