/*
 * Exposes the views of the user car garage screen as typed final fields. An inflate overload
 * inflates the screen layout and passes the root to bind. bind resolves 29 children by ID in a
 * fixed order, throws a NullPointerException naming the first ID it cannot find, and only then
 * casts the root. Several IDs are taken from R classes of other packages, so those lookups succeed
 * only if the layout uses those same constants. The constructor stores everything once. After
 * that, the fields and both root getters only read state.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding bridge for activity_user_car_garage.xml.
 */
public final class UserCarGarageBinding implements ViewBinding {
    /**
     * The inflated screen root; both getRoot and getRootLayout return it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Barriers and Groups are ConstraintLayout helpers rather than drawn content. They still carry
     * IDs under the root, so bind finds and requires them like any view.
     */
    @NonNull
    public final Barrier gorgeousBarrier;

    @NonNull
    public final Barrier rankBarrier;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView dragCarImage;

    @NonNull
    public final ImageView dressStoreImage;

    @NonNull
    public final ImageView unshownImage;

    /**
     * unshownEmptyGroup and unshownNotEmptyGroup are separate required helpers. bind sets no
     * visibility on either, so choosing which one shows is up to the caller.
     */
    @NonNull
    public final Group unshownEmptyGroup;

    @NonNull
    public final Group unshownNotEmptyGroup;

    /**
     * The loading indicator is required like every other child. bind neither shows nor hides it.
     */
    @NonNull
    public final cn.lannenia.common.view.LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The screen holds two RecyclerViews under different IDs: recyclerView comes from another
     * package's R class, and bottomRecyclerView from this one's.
     */
    @NonNull
    public final RecyclerView bottomRecyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView belowNickText;

    @NonNull
    public final TextView dragTipText;

    @NonNull
    public final TextView gorgeousText;

    @NonNull
    public final TextView gorgeousValueText;

    @NonNull
    public final TextView nickText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView rankValueText;

    @NonNull
    public final TextView strollMallText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView unshownEmptyText;

    @NonNull
    public final ConstraintLayout avatarLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout titleLayout;

    /**
     * Typed only as View, so any widget class at this ID binds. The same holds for
     * detailTopBgView.
     */
    @NonNull
    public final View detailBgView;

    @NonNull
    public final View detailTopBgView;

    /**
     * With no parent, the inflater creates no container layout params for the root, and the view
     * comes back detached.
     */
    @NonNull
    public static UserCarGarageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserCarGarageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflated root itself is returned. A given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_user_car_garage, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserCarGarageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first absent ID. If both barrier_rank and tv_tip are missing, the
        // message names barrier_rank, because it is checked first.
        id = R.id.barrier_gorgeous;
        Barrier gorgeousBarrier = ViewBindings.findChildViewById(rootView, id);
        if (gorgeousBarrier == null) {
            throw missing(rootView, id);
        }

        id = R.id.barrier_rank;
        Barrier rankBarrier = ViewBindings.findChildViewById(rootView, id);
        if (rankBarrier == null) {
            throw missing(rootView, id);
        }

        // The helper Groups are looked up before the avatar image. This order differs from both
        // the field order and the constructor order, and it only affects which missing ID is
        // reported first.
        id = R.id.group_unshown_empty;
        Group unshownEmptyGroup = ViewBindings.findChildViewById(rootView, id);
        if (unshownEmptyGroup == null) {
            throw missing(rootView, id);
        }

        id = R.id.group_unshown_not_empty;
        Group unshownNotEmptyGroup = ViewBindings.findChildViewById(rootView, id);
        if (unshownNotEmptyGroup == null) {
            throw missing(rootView, id);
        }

        // avatarImage is declared as RoundedImageView, so a plain ImageView at this ID throws
        // ClassCastException on assignment rather than the missing-view exception.
        id = R.id.iv_avatar;
        RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            throw missing(rootView, id);
        }

        // This ID comes from the cn.lannenia.im R class, as rv does. tv_nick and tv_title come from
        // the cn.dorlalin.rtc R class. The layout must declare the view with that same ID constant,
        // or the lookup fails.
        id = cn.lannenia.im.R.id.iv_back;
        ImageView backImage = ViewBindings.findChildViewById(rootView, id);
        if (backImage == null) {
            throw missing(rootView, id);
        }

        // The remaining ImageView lookups use this package's own R class.
        id = R.id.iv_drag_car;
        ImageView dragCarImage = ViewBindings.findChildViewById(rootView, id);
        if (dragCarImage == null) {
            throw missing(rootView, id);
        }

        id = R.id.iv_dress_store;
        ImageView dressStoreImage = ViewBindings.findChildViewById(rootView, id);
        if (dressStoreImage == null) {
            throw missing(rootView, id);
        }

        id = R.id.iv_unshown;
        ImageView unshownImage = ViewBindings.findChildViewById(rootView, id);
        if (unshownImage == null) {
            throw missing(rootView, id);
        }

        // loadingView uses a fully qualified type, but the class is the same LoadingView that is
        // imported.
        id = R.id.loading_view;
        cn.lannenia.common.view.LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            throw missing(rootView, id);
        }

        id = cn.lannenia.im.R.id.rv;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }

        id = R.id.rv_bottom;
        RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (bottomRecyclerView == null) {
            throw missing(rootView, id);
        }

        // The scroll view and both recycler views are found directly from the root. bind does not
        // check whether one is nested inside another.
        id = R.id.sv;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_below_nick;
        TextView belowNickText = ViewBindings.findChildViewById(rootView, id);
        if (belowNickText == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_drag_tip;
        TextView dragTipText = ViewBindings.findChildViewById(rootView, id);
        if (dragTipText == null) {
            throw missing(rootView, id);
        }

        // gorgeousText and gorgeousValueText are separate required views. The text at these IDs is
        // set by callers, not here.
        id = R.id.tv_gorgeous;
        TextView gorgeousText = ViewBindings.findChildViewById(rootView, id);
        if (gorgeousText == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_gorgeous_value;
        TextView gorgeousValueText = ViewBindings.findChildViewById(rootView, id);
        if (gorgeousValueText == null) {
            throw missing(rootView, id);
        }

        id = cn.dorlalin.rtc.R.id.tv_nick;
        TextView nickText = ViewBindings.findChildViewById(rootView, id);
        if (nickText == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_rank;
        TextView rankText = ViewBindings.findChildViewById(rootView, id);
        if (rankText == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_rank_value;
        TextView rankValueText = ViewBindings.findChildViewById(rootView, id);
        if (rankValueText == null) {
            throw missing(rootView, id);
        }

        id = R.id.tv_stroll_mall;
        TextView strollMallText = ViewBindings.findChildViewById(rootView, id);
        if (strollMallText == null) {
            throw missing(rootView, id);
        }

        // tipText and dragTipText have different IDs, and each must exist on its own.
        id = R.id.tv_tip;
        TextView tipText = ViewBindings.findChildViewById(rootView, id);
        if (tipText == null) {
            throw missing(rootView, id);
        }

        id = cn.dorlalin.rtc.R.id.tv_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }

        // Required even when the list it describes has entries. Only its Group's visibility,
        // changed by callers, varies.
        id = R.id.tv_unshown_empty;
        TextView unshownEmptyText = ViewBindings.findChildViewById(rootView, id);
        if (unshownEmptyText == null) {
            throw missing(rootView, id);
        }

        // Containers are looked up like leaf views, and bind does not check their contents.
        id = R.id.vg_avatar;
        ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
        if (avatarLayout == null) {
            throw missing(rootView, id);
        }

        id = R.id.vg_bottom;
        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            throw missing(rootView, id);
        }

        id = R.id.vg_title;
        LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLayout == null) {
            throw missing(rootView, id);
        }

        // Accepts any View subclass, so only absence can fail this lookup.
        id = R.id.view_detail_bg;
        View detailBgView = ViewBindings.findChildViewById(rootView, id);
        if (detailBgView == null) {
            throw missing(rootView, id);
        }

        id = R.id.view_detail_top_bg;
        View detailTopBgView = ViewBindings.findChildViewById(rootView, id);
        if (detailTopBgView == null) {
            throw missing(rootView, id);
        }

        // The root is cast only after all 29 lookups succeed, so a root that is not a
        // ConstraintLayout fails here with ClassCastException. The arguments list the Groups
        // before avatarImage, which matches the constructor, not the field order.
        return new UserCarGarageBinding(
                (ConstraintLayout) rootView,
                gorgeousBarrier,
                rankBarrier,
                unshownEmptyGroup,
                unshownNotEmptyGroup,
                avatarImage,
                backImage,
                dragCarImage,
                dressStoreImage,
                unshownImage,
                loadingView,
                recyclerView,
                bottomRecyclerView,
                scrollView,
                belowNickText,
                dragTipText,
                gorgeousText,
                gorgeousValueText,
                nickText,
                rankText,
                rankValueText,
                strollMallText,
                tipText,
                titleText,
                unshownEmptyText,
                avatarLayout,
                bottomLayout,
                titleLayout,
                detailBgView,
                detailTopBgView);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int missingId) {
        // Resolves the failing ID to its full resource name for the message. If the ID is unknown
        // to the root's resources, getResourceName throws Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Takes 30 views: eleven TextViews, four ImageViews plus the RoundedImageView, two each of
     * Barrier, Group, RecyclerView, View and non-root ConstraintLayout. Swapping two same-typed
     * arguments compiles silently but binds the wrong views.
     */
    public UserCarGarageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Barrier gorgeousBarrier,
            @NonNull Barrier rankBarrier,
            @NonNull Group unshownEmptyGroup,
            @NonNull Group unshownNotEmptyGroup,
            @NonNull RoundedImageView avatarImage,
            @NonNull ImageView backImage,
            @NonNull ImageView dragCarImage,
            @NonNull ImageView dressStoreImage,
            @NonNull ImageView unshownImage,
            @NonNull cn.lannenia.common.view.LoadingView loadingView,
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView bottomRecyclerView,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView belowNickText,
            @NonNull TextView dragTipText,
            @NonNull TextView gorgeousText,
            @NonNull TextView gorgeousValueText,
            @NonNull TextView nickText,
            @NonNull TextView rankText,
            @NonNull TextView rankValueText,
            @NonNull TextView strollMallText,
            @NonNull TextView tipText,
            @NonNull TextView titleText,
            @NonNull TextView unshownEmptyText,
            @NonNull ConstraintLayout avatarLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull LinearLayout titleLayout,
            @NonNull View detailBgView,
            @NonNull View detailTopBgView) {
        // Every assignment copies a reference once. No field is reassigned later, which the final
        // modifiers enforce.
        this.rootLayout = rootLayout;
        this.gorgeousBarrier = gorgeousBarrier;
        this.rankBarrier = rankBarrier;
        this.unshownEmptyGroup = unshownEmptyGroup;
        this.unshownNotEmptyGroup = unshownNotEmptyGroup;
        this.avatarImage = avatarImage;
        this.backImage = backImage;
        this.dragCarImage = dragCarImage;
        this.dressStoreImage = dressStoreImage;
        this.unshownImage = unshownImage;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.bottomRecyclerView = bottomRecyclerView;
        this.scrollView = scrollView;
        this.belowNickText = belowNickText;
        this.dragTipText = dragTipText;
        this.gorgeousText = gorgeousText;
        this.gorgeousValueText = gorgeousValueText;
        this.nickText = nickText;
        this.rankText = rankText;
        this.rankValueText = rankValueText;
        this.strollMallText = strollMallText;
        this.tipText = tipText;
        this.titleText = titleText;
        this.unshownEmptyText = unshownEmptyText;
        this.avatarLayout = avatarLayout;
        this.bottomLayout = bottomLayout;
        this.titleLayout = titleLayout;
        this.detailBgView = detailBgView;
        this.detailTopBgView = detailTopBgView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Typed access to the root for callers needing ConstraintLayout methods.
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Same object as getRootLayout, typed as View for the ViewBinding interface.
        return rootLayout;
    }
}
