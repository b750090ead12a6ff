/*
 * Gives typed access to the views of the activity_my_pet_manage screen. inflate builds the layout
 * and passes its root to bind. bind finds 45 children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. It then passes all of them and the root, cast
 * twice, to the constructor by position. The object keeps no state beyond final fields that point
 * at the live views, so a change made through a field shows up in the inflated layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * View binding for the {@code activity_my_pet_manage} layout.
 */
public final class MyPetManageBinding implements ViewBinding {
    /**
     * This is the layout root. bind casts the given view to ConstraintLayout for this field and
     * again for rootContainer, so both name one object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Every field apart from rootView and rootContainer comes from a child lookup in bind. Its
     * declared type must match the view class in the layout. Otherwise the assignment in bind
     * fails with a ClassCastException instead of the missing-view NullPointerException.
     */
    @NonNull
    public final NetImageView bgPetNameIv;

    @NonNull
    public final TextView cpTitleTv;

    @NonNull
    public final TextView howGetBtnTv;

    @NonNull
    public final TextView howGetHintTv;

    /**
     * The LinearLayout fields here and below are plain containers to bind. Nothing in this class
     * changes their visibility or children.
     */
    @NonNull
    public final LinearLayout howGetLayoutLl;

    @NonNull
    public final NetImageView myPetBackIv;

    /**
     * The RoundedImageView and NetImageView fields hold only the found views. No image, shape or
     * source is set on them here.
     */
    @NonNull
    public final RoundedImageView myPetBgIv;

    @NonNull
    public final RoundedImageView myPetIv;

    /**
     * A ConstraintLayout found under the root, separate from rootView and rootContainer, which are
     * the root itself.
     */
    @NonNull
    public final ConstraintLayout myPetLayout;

    /**
     * Typed as RendaLorImageView, so the element with id my_pet_pag in the layout must be that
     * class or a subclass of it for bind to succeed.
     */
    @NonNull
    public final RendaLorImageView myPetPag;

    @NonNull
    public final NetImageView myPetSmIv;

    @NonNull
    public final TextView nextLvTv;

    @NonNull
    public final LinearLayout noPrivilegeLayoutLl;

    /**
     * Only located here. This class sets no adapter or layout manager on it, and a RecyclerView
     * shows no items until both are set.
     */
    @NonNull
    public final RecyclerView noPrivilegeListRv;

    @NonNull
    public final TextView noPrivilegeOrHowGetTitleTv;

    @NonNull
    public final TextView nowLvTv;

    @NonNull
    public final NetImageView petBottomIv;

    @NonNull
    public final RoundedImageView petChangeIv;

    @NonNull
    public final TextView petChangeTv;

    @NonNull
    public final LinearLayout petLockLl;

    @NonNull
    public final LinearLayout petLvLayout;

    @NonNull
    public final TextView petLvNameTv;

    @NonNull
    public final TextView petLvTv;

    @NonNull
    public final TextView petNameTv;

    @NonNull
    public final RoundedImageView petSeatIv;

    @NonNull
    public final LinearLayout petSetLl;

    @NonNull
    public final RoundedImageView petShowHideIv;

    @NonNull
    public final TextView petShowHideTv;

    @NonNull
    public final NetImageView petToggleLeftIv;

    @NonNull
    public final NetImageView petToggleRightIv;

    @NonNull
    public final RoundedImageView petTypeIv;

    @NonNull
    public final LinearLayout privilegeLayoutLl;

    /**
     * Like noPrivilegeListRv, this list is only found by id and not configured by the binding.
     */
    @NonNull
    public final RecyclerView privilegeListRv;

    @NonNull
    public final TextView privilegeOrHowGetTitleTv;

    @NonNull
    public final TextView progressHintTv;

    @NonNull
    public final ConstraintLayout progressLayout;

    /**
     * A ProgressBar found by id. The binding sets no range or value on it.
     */
    @NonNull
    public final ProgressBar progressbar;

    /**
     * Not looked up. bind assigns the root view itself, so this is the same object as rootView and
     * as the result of getRoot.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final NestedScrollView slView;

    @NonNull
    public final ConstraintLayout titleBarCl;

    @NonNull
    public final RoundedImageView userAvatarIv;

    @NonNull
    public final TextView userNameTv;

    /**
     * view, view1 and viewBg are typed as plain View. bind therefore accepts any view class under
     * their ids, and the lookup only shows that such a view exists.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewStatusBar;

    public MyPetManageBinding(@NonNull ConstraintLayout rootView,
                               @NonNull NetImageView bgPetNameIv,
                               @NonNull TextView cpTitleTv,
                               @NonNull TextView howGetBtnTv,
                               @NonNull TextView howGetHintTv,
                               @NonNull LinearLayout howGetLayoutLl,
                               @NonNull NetImageView myPetBackIv,
                               @NonNull RoundedImageView myPetBgIv,
                               @NonNull RoundedImageView myPetIv,
                               @NonNull ConstraintLayout myPetLayout,
                               @NonNull RendaLorImageView myPetPag,
                               @NonNull NetImageView myPetSmIv,
                               @NonNull TextView nextLvTv,
                               @NonNull LinearLayout noPrivilegeLayoutLl,
                               @NonNull RecyclerView noPrivilegeListRv,
                               @NonNull TextView noPrivilegeOrHowGetTitleTv,
                               @NonNull TextView nowLvTv,
                               @NonNull NetImageView petBottomIv,
                               @NonNull RoundedImageView petChangeIv,
                               @NonNull TextView petChangeTv,
                               @NonNull LinearLayout petLockLl,
                               @NonNull LinearLayout petLvLayout,
                               @NonNull TextView petLvNameTv,
                               @NonNull TextView petLvTv,
                               @NonNull TextView petNameTv,
                               @NonNull RoundedImageView petSeatIv,
                               @NonNull LinearLayout petSetLl,
                               @NonNull RoundedImageView petShowHideIv,
                               @NonNull TextView petShowHideTv,
                               @NonNull NetImageView petToggleLeftIv,
                               @NonNull NetImageView petToggleRightIv,
                               @NonNull RoundedImageView petTypeIv,
                               @NonNull LinearLayout privilegeLayoutLl,
                               @NonNull RecyclerView privilegeListRv,
                               @NonNull TextView privilegeOrHowGetTitleTv,
                               @NonNull TextView progressHintTv,
                               @NonNull ConstraintLayout progressLayout,
                               @NonNull ProgressBar progressbar,
                               @NonNull ConstraintLayout rootContainer,
                               @NonNull NestedScrollView slView,
                               @NonNull ConstraintLayout titleBarCl,
                               @NonNull RoundedImageView userAvatarIv,
                               @NonNull TextView userNameTv,
                               @NonNull View view,
                               @NonNull View view1,
                               @NonNull View viewBg,
                               @NonNull View viewStatusBar) {
        // Each field is final and set once. A binding always refers to the same views, so a new
        // view tree needs a new bind call.
        this.rootView = rootView;
        this.bgPetNameIv = bgPetNameIv;
        this.cpTitleTv = cpTitleTv;
        this.howGetBtnTv = howGetBtnTv;
        this.howGetHintTv = howGetHintTv;
        this.howGetLayoutLl = howGetLayoutLl;
        this.myPetBackIv = myPetBackIv;
        this.myPetBgIv = myPetBgIv;
        this.myPetIv = myPetIv;
        this.myPetLayout = myPetLayout;
        this.myPetPag = myPetPag;
        this.myPetSmIv = myPetSmIv;
        this.nextLvTv = nextLvTv;
        this.noPrivilegeLayoutLl = noPrivilegeLayoutLl;
        this.noPrivilegeListRv = noPrivilegeListRv;
        this.noPrivilegeOrHowGetTitleTv = noPrivilegeOrHowGetTitleTv;
        this.nowLvTv = nowLvTv;
        this.petBottomIv = petBottomIv;
        this.petChangeIv = petChangeIv;
        this.petChangeTv = petChangeTv;
        this.petLockLl = petLockLl;
        this.petLvLayout = petLvLayout;
        this.petLvNameTv = petLvNameTv;
        this.petLvTv = petLvTv;
        this.petNameTv = petNameTv;
        this.petSeatIv = petSeatIv;
        this.petSetLl = petSetLl;
        this.petShowHideIv = petShowHideIv;
        this.petShowHideTv = petShowHideTv;
        this.petToggleLeftIv = petToggleLeftIv;
        this.petToggleRightIv = petToggleRightIv;
        this.petTypeIv = petTypeIv;
        this.privilegeLayoutLl = privilegeLayoutLl;
        this.privilegeListRv = privilegeListRv;
        this.privilegeOrHowGetTitleTv = privilegeOrHowGetTitleTv;
        this.progressHintTv = progressHintTv;
        this.progressLayout = progressLayout;
        this.progressbar = progressbar;
        this.rootContainer = rootContainer;
        this.slView = slView;
        this.titleBarCl = titleBarCl;
        this.userAvatarIv = userAvatarIv;
        this.userNameTv = userNameTv;
        this.view = view;
        this.view1 = view1;
        this.viewBg = viewBg;
        this.viewStatusBar = viewStatusBar;
    }

    /** The user's line over the pet ("X's pet", or the hint without one), under the name the screen uses. */
    @NonNull
    public TextView getUserTitleTv() {
        return userNameTv;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the layout root, never a parent passed to inflate, because inflation does not
        // attach and so returns the root.
        return rootView;
    }

    /**
     * Same object as getRoot and the rootContainer field, typed as ConstraintLayout so callers can
     * use it without a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static MyPetManageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyPetManageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent is used only for layout params. Inflating with attach set to true would
        // return the parent, and bind would then cast and search the wrong view. With
        // attachToParent true, parent must be non-null for the addView step.
        View root = inflater.inflate(R.layout.activity_my_pet_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the newly inflated root whether or not it was attached, so the lookups are
        // the same in both cases.
        return bind(root);
    }

    @NonNull
    public static MyPetManageBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the message can name the resource that failed. Checks
        // run in this fixed order and stop at the first failure. For example, if both
        // bg_pet_name_iv and cp_title_tv are absent, only bg_pet_name_iv is reported.
        int id = R.id.bg_pet_name_iv;
        // findChildViewById searches the children of rootView, not rootView itself. If rootView is
        // not a ViewGroup, every lookup returns null, and bind throws here at the first one.
        NetImageView bgPetNameIv = ViewBindings.findChildViewById(rootView, R.id.bg_pet_name_iv);
        if (bgPetNameIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cp_title_tv;
        TextView cpTitleTv = ViewBindings.findChildViewById(rootView, R.id.cp_title_tv);
        if (cpTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.how_get_btn_tv;
        TextView howGetBtnTv = ViewBindings.findChildViewById(rootView, R.id.how_get_btn_tv);
        if (howGetBtnTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.how_get_hint_tv;
        TextView howGetHintTv = ViewBindings.findChildViewById(rootView, R.id.how_get_hint_tv);
        if (howGetHintTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.how_get_layout_ll;
        LinearLayout howGetLayoutLl = ViewBindings.findChildViewById(rootView, R.id.how_get_layout_ll);
        if (howGetLayoutLl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.my_pet_back_iv;
        NetImageView myPetBackIv = ViewBindings.findChildViewById(rootView, R.id.my_pet_back_iv);
        if (myPetBackIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.my_pet_bg_iv;
        RoundedImageView myPetBgIv = ViewBindings.findChildViewById(rootView, R.id.my_pet_bg_iv);
        if (myPetBgIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.my_pet_iv;
        RoundedImageView myPetIv = ViewBindings.findChildViewById(rootView, R.id.my_pet_iv);
        if (myPetIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.my_pet_layout;
        // This ConstraintLayout must sit below the root. A view with this id that is the root
        // itself would not be found.
        ConstraintLayout myPetLayout = ViewBindings.findChildViewById(rootView, R.id.my_pet_layout);
        if (myPetLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.my_pet_pag;
        RendaLorImageView myPetPag = ViewBindings.findChildViewById(rootView, R.id.my_pet_pag);
        if (myPetPag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.my_pet_sm_iv;
        NetImageView myPetSmIv = ViewBindings.findChildViewById(rootView, R.id.my_pet_sm_iv);
        if (myPetSmIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.next_lv_tv;
        TextView nextLvTv = ViewBindings.findChildViewById(rootView, R.id.next_lv_tv);
        if (nextLvTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.no_privilege_layout_ll;
        LinearLayout noPrivilegeLayoutLl = ViewBindings.findChildViewById(rootView, R.id.no_privilege_layout_ll);
        if (noPrivilegeLayoutLl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.no_privilege_list_rv;
        // The two RecyclerView lookups here and for privilege_list_rv only confirm the ids exist.
        // Any setup of the lists happens outside this class.
        RecyclerView noPrivilegeListRv = ViewBindings.findChildViewById(rootView, R.id.no_privilege_list_rv);
        if (noPrivilegeListRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.no_privilege_or_how_get_title_tv;
        TextView noPrivilegeOrHowGetTitleTv = ViewBindings.findChildViewById(rootView, R.id.no_privilege_or_how_get_title_tv);
        if (noPrivilegeOrHowGetTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.now_lv_tv;
        TextView nowLvTv = ViewBindings.findChildViewById(rootView, R.id.now_lv_tv);
        if (nowLvTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_bottom_iv;
        NetImageView petBottomIv = ViewBindings.findChildViewById(rootView, R.id.pet_bottom_iv);
        if (petBottomIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_change_iv;
        RoundedImageView petChangeIv = ViewBindings.findChildViewById(rootView, R.id.pet_change_iv);
        if (petChangeIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_change_tv;
        TextView petChangeTv = ViewBindings.findChildViewById(rootView, R.id.pet_change_tv);
        if (petChangeTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_lock_ll;
        LinearLayout petLockLl = ViewBindings.findChildViewById(rootView, R.id.pet_lock_ll);
        if (petLockLl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_lv_layout;
        LinearLayout petLvLayout = ViewBindings.findChildViewById(rootView, R.id.pet_lv_layout);
        if (petLvLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_lv_name_tv;
        TextView petLvNameTv = ViewBindings.findChildViewById(rootView, R.id.pet_lv_name_tv);
        if (petLvNameTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_lv_tv;
        TextView petLvTv = ViewBindings.findChildViewById(rootView, R.id.pet_lv_tv);
        if (petLvTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_name_tv;
        TextView petNameTv = ViewBindings.findChildViewById(rootView, R.id.pet_name_tv);
        if (petNameTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_seat_iv;
        RoundedImageView petSeatIv = ViewBindings.findChildViewById(rootView, R.id.pet_seat_iv);
        if (petSeatIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_set_ll;
        LinearLayout petSetLl = ViewBindings.findChildViewById(rootView, R.id.pet_set_ll);
        if (petSetLl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_show_hide_iv;
        RoundedImageView petShowHideIv = ViewBindings.findChildViewById(rootView, R.id.pet_show_hide_iv);
        if (petShowHideIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_show_hide_tv;
        TextView petShowHideTv = ViewBindings.findChildViewById(rootView, R.id.pet_show_hide_tv);
        if (petShowHideTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_toggle_left_iv;
        NetImageView petToggleLeftIv = ViewBindings.findChildViewById(rootView, R.id.pet_toggle_left_iv);
        if (petToggleLeftIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_toggle_right_iv;
        NetImageView petToggleRightIv = ViewBindings.findChildViewById(rootView, R.id.pet_toggle_right_iv);
        if (petToggleRightIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pet_type_iv;
        RoundedImageView petTypeIv = ViewBindings.findChildViewById(rootView, R.id.pet_type_iv);
        if (petTypeIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.privilege_layout_ll;
        LinearLayout privilegeLayoutLl = ViewBindings.findChildViewById(rootView, R.id.privilege_layout_ll);
        if (privilegeLayoutLl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.privilege_list_rv;
        RecyclerView privilegeListRv = ViewBindings.findChildViewById(rootView, R.id.privilege_list_rv);
        if (privilegeListRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.privilege_or_how_get_title_tv;
        TextView privilegeOrHowGetTitleTv = ViewBindings.findChildViewById(rootView, R.id.privilege_or_how_get_title_tv);
        if (privilegeOrHowGetTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progress_hint_tv;
        TextView progressHintTv = ViewBindings.findChildViewById(rootView, R.id.progress_hint_tv);
        if (progressHintTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progress_layout;
        ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, R.id.progress_layout);
        if (progressLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progressbar;
        ProgressBar progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar);
        if (progressbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // No lookup here. The root itself becomes rootContainer, and the cast throws if the root
        // is not a ConstraintLayout. It runs only after the 37 lookups above succeed, so a missing
        // child among them is reported before a wrong root type.
        ConstraintLayout rootContainer = (ConstraintLayout) rootView;

        id = R.id.sl_view;
        // The remaining 8 lookups run after the root cast. A missing view from here on is reported
        // after the root type has already been accepted.
        NestedScrollView slView = ViewBindings.findChildViewById(rootView, R.id.sl_view);
        if (slView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.title_bar_cl;
        ConstraintLayout titleBarCl = ViewBindings.findChildViewById(rootView, R.id.title_bar_cl);
        if (titleBarCl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.user_avatar_iv;
        RoundedImageView userAvatarIv = ViewBindings.findChildViewById(rootView, R.id.user_avatar_iv);
        if (userAvatarIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.user_name_tv;
        // This is the view that getUserTitleTv returns.
        TextView userNameTv = ViewBindings.findChildViewById(rootView, R.id.user_name_tv);
        if (userNameTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.view;
        // Typed as View, so this check proves only that some view has the id view, whatever its
        // class.
        View view = ViewBindings.findChildViewById(rootView, R.id.view);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.view1;
        View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
        if (view1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.view_bg;
        View viewBg = ViewBindings.findChildViewById(rootView, R.id.view_bg);
        if (viewBg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This id comes from the cn.lannenia.im resource class rather than cn.lannenia.sweet, so the
        // matching view in the layout must carry that id.
        id = cn.lannenia.im.R.id.view_status_bar;
        // Checked last, so a failure here means all 44 earlier lookups and the root cast
        // succeeded.
        View viewStatusBar = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.view_status_bar);
        if (viewStatusBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Arguments follow the constructor's parameter order exactly. This second cast cannot
        // fail, because the same cast already succeeded for rootContainer.
        return new MyPetManageBinding((ConstraintLayout) rootView,
                bgPetNameIv,
                cpTitleTv,
                howGetBtnTv,
                howGetHintTv,
                howGetLayoutLl,
                myPetBackIv,
                myPetBgIv,
                myPetIv,
                myPetLayout,
                myPetPag,
                myPetSmIv,
                nextLvTv,
                noPrivilegeLayoutLl,
                noPrivilegeListRv,
                noPrivilegeOrHowGetTitleTv,
                nowLvTv,
                petBottomIv,
                petChangeIv,
                petChangeTv,
                petLockLl,
                petLvLayout,
                petLvNameTv,
                petLvTv,
                petNameTv,
                petSeatIv,
                petSetLl,
                petShowHideIv,
                petShowHideTv,
                petToggleLeftIv,
                petToggleRightIv,
                petTypeIv,
                privilegeLayoutLl,
                privilegeListRv,
                privilegeOrHowGetTitleTv,
                progressHintTv,
                progressLayout,
                progressbar,
                rootContainer,
                slView,
                titleBarCl,
                userAvatarIv,
                userNameTv,
                view,
                view1,
                viewBg,
                viewStatusBar);
    }
}
