/*
 * Gives the pet home screen typed, pre-fetched access to the views of
 * R.layout.pet_v2_fragment_home, so callers read final fields instead of searching the view tree.
 * Either inflate overload inflates that layout and hands the new tree to bind; bind can also be
 * called on its own for a tree inflated elsewhere, such as a fragment view. bind requests each id
 * in a fixed sequence and calls the constructor only when every one is found; otherwise it throws
 * with the resource name of the id that failed. The root of the tree must be a ConstraintLayout,
 * because bind casts it, and getRoot and getRootLayout both return that cast root. An instance
 * holds no state beyond the view references it was built with.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.CommonPetView;
import cn.lannenia.sweet.R;

/**
 * Holds direct references to the views of R.layout.pet_v2_fragment_home. All fifty-three fields are
 * final and non-null. An instance is only built once bind has found every required view, so
 * callers never need null checks on these fields.
 */
public final class PetHomeBinding implements ViewBinding {
    /**
     * After bind this is the rootView that bind received, cast to ConstraintLayout; getRoot and
     * getRootLayout both return it, and it is the same object as rootContainer.
     */
    @NonNull // 根视图
    public final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.clockAfterDescTxt, the first id bind requests, so a tree without it fails
     * before any other lookup runs.
     */
    @NonNull
    public final TextView clockAfterDescText;

    /**
     * Bound from R.id.clockAfterPetLevelTxt, the second lookup in bind.
     */
    @NonNull
    public final TextView clockAfterPetLevelText;

    /**
     * Bound from R.id.clockAfterPetLineV and typed only as View, so any view class under that id
     * is accepted and no cast can fail for it.
     */
    @NonNull
    public final View clockAfterPetLine;

    /**
     * Bound from R.id.clockAfterPetNameTxt and read as a TextView.
     */
    @NonNull
    public final TextView clockAfterPetNameText;

    /**
     * Bound from R.id.clockBeforeBottomOperatorFl; the view under that id must be a FrameLayout or
     * a subclass, or the typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout clockBeforeBottomOperator;

    /**
     * Bound from R.id.clockBeforeCurrentLevelTxt and read as a TextView.
     */
    @NonNull
    public final TextView clockBeforeCurrentLevelText;

    /**
     * Bound from R.id.clockBeforeLeftOperatorFl and read as a FrameLayout.
     */
    @NonNull
    public final FrameLayout clockBeforeLeftOperator;

    /**
     * Bound from R.id.clockBeforeNextLevelTxt and read as a TextView.
     */
    @NonNull
    public final TextView clockBeforeNextLevelText;

    /**
     * Bound from R.id.clockBeforePetLevelNameTxt and read as a TextView.
     */
    @NonNull
    public final TextView clockBeforePetLevelNameText;

    /**
     * Bound from R.id.clockBeforePetLineV; typed as plain View like clockAfterPetLine, so its
     * class in the layout is not checked.
     */
    @NonNull
    public final View clockBeforePetLine;

    /**
     * Bound from R.id.clockBeforePetNameTxt and read as a TextView.
     */
    @NonNull
    public final TextView clockBeforePetNameText;

    /**
     * Bound from R.id.clockBeforeProgressHintTxt and read as a TextView.
     */
    @NonNull
    public final TextView clockBeforeProgressHintText;

    /**
     * Bound from R.id.clockBeforeRightOperatorFl and read as a FrameLayout.
     */
    @NonNull
    public final FrameLayout clockBeforeRightOperator;

    /**
     * Bound from R.id.currentProgressV and typed as plain View.
     */
    @NonNull
    public final View currentProgressLine;

    /**
     * Bound from R.id.petAdoptIv and read as an ImageView.
     */
    @NonNull
    public final ImageView petAdoptIcon;

    /**
     * Bound from R.id.petFeedIngPagView and read as a RendaLorImageView, so that id must carry
     * that class or a subclass in the layout.
     */
    @NonNull
    public final RendaLorImageView petFeedIngView;

    /**
     * Bound from R.id.petFeedPagView and read as a RendaLorImageView.
     */
    @NonNull
    public final RendaLorImageView petFeedView;

    /**
     * Bound from R.id.petFeedPotPagView, the last of the eighteen lookups that run before bind
     * casts the root.
     */
    @NonNull
    public final RendaLorImageView petFeedPotView;

    /**
     * Not looked up by id: the constructor stores its twentieth argument here, and bind passes the
     * cast root view in that slot as well as in the first, so after bind this is the same object
     * as rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    /**
     * Bound from R.id.petHungerTagIv, the first lookup after bind has cast the root to
     * ConstraintLayout.
     */
    @NonNull
    public final ImageView petHungerTagIcon;

    /**
     * Bound from R.id.petPreviewPagView and read as a CommonPetView.
     */
    @NonNull
    public final CommonPetView petPreviewView;

    /**
     * Bound from R.id.petPreviewTxt and read as a TextView.
     */
    @NonNull
    public final TextView petPreviewText;

    /**
     * Bound from R.id.petV2AuthorInfoFl and read as a FrameLayout.
     */
    @NonNull
    public final FrameLayout petV2AuthorInfoLayout;

    /**
     * Bound from R.id.petV2AvatarIv and read as a RoundedImageView, not a plain ImageView.
     */
    @NonNull // 头像
    public final RoundedImageView petV2AvatarImage;

    /**
     * Bound from R.id.petV2BackIv and read as an ImageView.
     */
    @NonNull // 返回按钮
    public final ImageView petV2BackIcon;

    /**
     * Bound from R.id.petV2BgIv; inside bind it is held in a local named imageView before reaching
     * this field.
     */
    @NonNull // 背景
    public final ImageView petV2BgIcon;

    /**
     * Bound from R.id.petV2ChildParentCl and read as a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout petV2ChildParentLayout;

    /**
     * Bound from R.id.petV2ClockAfterHeaderInfoLl and read as a ConstraintLayout, so the view
     * under that id has to be a ConstraintLayout whatever its id suffix.
     */
    @NonNull
    public final ConstraintLayout petV2ClockAfterHeaderLayout;

    /**
     * Bound from R.id.petV2ClockBeforeHeaderInfoLl and, like the clock-after header, read as a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout petV2ClockBeforeHeaderLayout;

    /**
     * Bound from R.id.petV2HeaderCl and read as a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout petV2HeaderLayout;

    /**
     * Bound from R.id.petV2HeaderTitleLl and read as a LinearLayout; this is a different view from
     * petV2TitleLayout.
     */
    @NonNull // 标题
    public final LinearLayout petV2HeaderTitleLayout;

    /**
     * Bound from R.id.petV2HomeTitleTxt and read as a TextView.
     */
    @NonNull
    public final TextView petV2HomeTitleText;

    /**
     * Bound from R.id.petV2LevelIv and read as an ImageView.
     */
    @NonNull
    public final ImageView petV2LevelIcon;

    /**
     * Bound from R.id.petV2Loading and read as a LoadingView.
     */
    @NonNull // 加载
    public final LoadingView petV2LoadingView;

    /**
     * Bound from R.id.petV2NickTxt; a separate view from petV2AuthorNickText, which comes from
     * R.id.petV2AuthorNickTxt.
     */
    @NonNull // 昵称
    public final TextView petV2NickText;

    /**
     * Bound from R.id.petV2ProgressTxt and read as a TextView.
     */
    @NonNull // 进度
    public final TextView petV2ProgressText;

    /**
     * Bound from R.id.petV2QuestionIv and read as an ImageView.
     */
    @NonNull // 问号按钮
    public final ImageView petV2QuestionIcon;

    /**
     * Bound from R.id.petV2ScrollView and read as a NestedScrollView; inside bind it is held in a
     * local named scrollView.
     */
    @NonNull
    public final NestedScrollView petV2ScrollView;

    /**
     * Bound from R.id.petV2SwitchNextIv and read as an ImageView.
     */
    @NonNull // 切换按钮
    public final ImageView petV2SwitchNextIcon;

    /**
     * Bound from R.id.petV2SwitchUpIv and read as an ImageView.
     */
    @NonNull
    public final ImageView petV2SwitchUpIcon;

    /**
     * Bound from R.id.petV2TaskFl and read as a FrameLayout.
     */
    @NonNull
    public final FrameLayout petV2TaskLayout;

    /**
     * Bound from R.id.petV2TitleFl and read as a FrameLayout; separate from
     * petV2HeaderTitleLayout.
     */
    @NonNull //标题
    public final FrameLayout petV2TitleLayout;

    /**
     * Bound from R.id.petV2UseStateIv and read as an ImageView.
     */
    @NonNull
    public final ImageView petV2UseStateIcon;

    /**
     * Bound from R.id.petV2UseStateLl and read as a LinearLayout.
     */
    @NonNull
    public final LinearLayout petV2UseStateLayout;

    /**
     * Bound from R.id.petV2UseStateTxt and read as a TextView.
     */
    @NonNull
    public final TextView petV2UseStateText;

    /**
     * Bound from R.id.petV2WaitUnClockIv and read as an ImageView.
     */
    @NonNull
    public final ImageView petV2WaitUnClockIcon;

    /**
     * Bound from R.id.petV2WaitUnClockLl and read as a LinearLayout.
     */
    @NonNull
    public final LinearLayout petV2WaitUnClockLayout;

    /**
     * Bound from R.id.petVitalityInfoView but read as a TextView, so that id must carry a TextView
     * or subclass in the layout.
     */
    @NonNull
    public final TextView petVitalityInfoText;

    /**
     * Bound from R.id.remainProgressV and typed as plain View.
     */
    @NonNull
    public final View remainProgressLine;

    /**
     * Bound from R.id.viewStatusBar, the last id checked inside the nested chain before the two
     * trailing lookups run.
     */
    @NonNull
    public final View statusBarLine;

    /** Bound from R.id.petV2AuthorNickTxt: the owner's nickname beside the avatar. */
    @NonNull
    public final TextView petV2AuthorNickText;

    /** Bound from R.id.petV2UnlockDescTxt: how the browsed stage is unlocked. */
    @NonNull
    public final TextView petV2UnlockDescText;


    /**
     * Inflates with no parent and no attach, so the layout_ attributes on the XML root are not
     * turned into layout params; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static PetHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes parent to the inflater so the root gets layout params suited to that container, but
     * always inflates with attachToRoot false and attaches afterwards only when asked. A true
     * attachToParent needs a non-null parent, since parent.addView is then called directly.
     */
    @NonNull
    public static PetHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated root itself; with true it would
        // return parent, and bind would then search and cast the wrong view.
        View rootView = layoutInflater.inflate(R.layout.pet_v2_fragment_home, parent, false);
        if (attachToParent) {
            // Added after inflation, so the child keeps the layout params the inflater generated
            // from parent.
            parent.addView(rootView);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // while the root is already a child of parent.
        return bind(rootView);
    }

    /**
     * Stores each argument in the field of the same name except the first and twentieth: the
     * parameter rootContainer fills rootLayout and the parameter rootLayout fills rootContainer.
     * bind passes the same cast root view in both slots, so after bind the two fields hold one
     * object. A direct caller passing two different layouts would see getRoot return the first
     * argument. The constructor does not look anything up or check arguments; all lookups happen
     * in bind.
     */
    public PetHomeBinding(@NonNull ConstraintLayout rootContainer, @NonNull TextView clockAfterDescText, @NonNull TextView clockAfterPetLevelText, @NonNull View clockAfterPetLine, @NonNull TextView clockAfterPetNameText, @NonNull FrameLayout clockBeforeBottomOperator,
                           @NonNull TextView clockBeforeCurrentLevelText, @NonNull FrameLayout clockBeforeLeftOperator, @NonNull TextView clockBeforeNextLevelText, @NonNull TextView clockBeforePetLevelNameText, @NonNull View clockBeforePetLine, @NonNull TextView clockBeforePetNameText,
                           @NonNull TextView clockBeforeProgressHintText, @NonNull FrameLayout clockBeforeRightOperator, @NonNull View currentProgressLine, @NonNull ImageView petAdoptIcon, @NonNull RendaLorImageView petFeedIngView, @NonNull RendaLorImageView petFeedView,
                           @NonNull RendaLorImageView petFeedPotView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView petHungerTagIcon, @NonNull CommonPetView petPreviewView, @NonNull TextView petPreviewText, @NonNull FrameLayout petV2AuthorInfoLayout,
                           @NonNull RoundedImageView petV2AvatarImage, @NonNull ImageView petV2BackIcon, @NonNull ImageView petV2BgIcon, @NonNull ConstraintLayout petV2ChildParentLayout, @NonNull ConstraintLayout petV2ClockAfterHeaderLayout, @NonNull ConstraintLayout petV2ClockBeforeHeaderLayout,
                           @NonNull ConstraintLayout petV2HeaderLayout, @NonNull LinearLayout petV2HeaderTitleLayout, @NonNull TextView petV2HomeTitleText, @NonNull ImageView petV2LevelIcon, @NonNull LoadingView petV2LoadingView, @NonNull TextView petV2NickText,
                           @NonNull TextView petV2ProgressText, @NonNull ImageView petV2QuestionIcon, @NonNull NestedScrollView petV2ScrollView, @NonNull ImageView petV2SwitchNextIcon, @NonNull ImageView petV2SwitchUpIcon, @NonNull FrameLayout petV2TaskLayout,
                           @NonNull FrameLayout petV2TitleLayout, @NonNull ImageView petV2UseStateIcon, @NonNull LinearLayout petV2UseStateLayout, @NonNull TextView petV2UseStateText, @NonNull ImageView petV2WaitUnClockIcon, @NonNull LinearLayout petV2WaitUnClockLayout,
                           @NonNull TextView petVitalityInfoText, @NonNull View remainProgressLine, @NonNull View statusBarLine,
                           @NonNull TextView petV2AuthorNickText, @NonNull TextView petV2UnlockDescText) {
        // getRoot and getRootLayout read this field, so the first constructor argument is what the
        // binding reports as its root.
        this.rootLayout = rootContainer;
        // Each remaining assignment copies a parameter into the field of the same name.
        this.clockAfterDescText = clockAfterDescText;
        this.clockAfterPetLevelText = clockAfterPetLevelText;
        this.clockAfterPetLine = clockAfterPetLine;
        this.clockAfterPetNameText = clockAfterPetNameText;
        this.clockBeforeBottomOperator = clockBeforeBottomOperator;
        this.clockBeforeCurrentLevelText = clockBeforeCurrentLevelText;
        this.clockBeforeLeftOperator = clockBeforeLeftOperator;
        this.clockBeforeNextLevelText = clockBeforeNextLevelText;
        this.clockBeforePetLevelNameText = clockBeforePetLevelNameText;
        this.clockBeforePetLine = clockBeforePetLine;
        this.clockBeforePetNameText = clockBeforePetNameText;
        this.clockBeforeProgressHintText = clockBeforeProgressHintText;
        this.clockBeforeRightOperator = clockBeforeRightOperator;
        this.currentProgressLine = currentProgressLine;
        this.petAdoptIcon = petAdoptIcon;
        this.petFeedIngView = petFeedIngView;
        this.petFeedView = petFeedView;
        this.petFeedPotView = petFeedPotView;
        // Receives the twentieth argument, which bind fills with the same root view as the first.
        this.rootContainer = rootLayout;
        this.petHungerTagIcon = petHungerTagIcon;
        this.petPreviewView = petPreviewView;
        this.petPreviewText = petPreviewText;
        this.petV2AuthorInfoLayout = petV2AuthorInfoLayout;
        this.petV2AvatarImage = petV2AvatarImage;
        this.petV2BackIcon = petV2BackIcon;
        this.petV2BgIcon = petV2BgIcon;
        this.petV2ChildParentLayout = petV2ChildParentLayout;
        this.petV2ClockAfterHeaderLayout = petV2ClockAfterHeaderLayout;
        this.petV2ClockBeforeHeaderLayout = petV2ClockBeforeHeaderLayout;
        this.petV2HeaderLayout = petV2HeaderLayout;
        this.petV2HeaderTitleLayout = petV2HeaderTitleLayout;
        this.petV2HomeTitleText = petV2HomeTitleText;
        this.petV2LevelIcon = petV2LevelIcon;
        this.petV2LoadingView = petV2LoadingView;
        this.petV2NickText = petV2NickText;
        this.petV2ProgressText = petV2ProgressText;
        this.petV2QuestionIcon = petV2QuestionIcon;
        this.petV2ScrollView = petV2ScrollView;
        this.petV2SwitchNextIcon = petV2SwitchNextIcon;
        this.petV2SwitchUpIcon = petV2SwitchUpIcon;
        this.petV2TaskLayout = petV2TaskLayout;
        this.petV2TitleLayout = petV2TitleLayout;
        this.petV2UseStateIcon = petV2UseStateIcon;
        this.petV2UseStateLayout = petV2UseStateLayout;
        this.petV2UseStateText = petV2UseStateText;
        this.petV2WaitUnClockIcon = petV2WaitUnClockIcon;
        this.petV2WaitUnClockLayout = petV2WaitUnClockLayout;
        this.petVitalityInfoText = petVitalityInfoText;
        this.remainProgressLine = remainProgressLine;
        this.statusBarLine = statusBarLine;
        // The last two fields are filled from the two lookups bind makes outside its nested chain.
        this.petV2AuthorNickText = petV2AuthorNickText;
        this.petV2UnlockDescText = petV2UnlockDescText;
    }

    /**
     * Returns the same object as getRoot but typed as ConstraintLayout, so callers can use it
     * without a cast.
     */
    @NonNull // 获取根布局
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Implements ViewBinding by returning rootLayout widened to View; after bind this is the
     * rootView that bind was given.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Looks up fifty-one required views under rootView in a fixed order and stops at the first
     * one that is missing. It either returns a complete binding or throws; it never returns null
     * and never returns a binding with unset views.
     */
    @NonNull // 将 View 转换为 Binding 对象
    public static PetHomeBinding bind(@NonNull View rootView) {
        // id holds the id of the most recent lookup; when a null test fails, control falls out of
        // every nested block to the throw at the end with id still naming the view that was not
        // found.
        int id;
        id = R.id.clockAfterDescTxt;
        // findChildViewById returns null when no matching view is found; its generic result is
        // cast to the local's declared type, so a view of another class under this id throws
        // ClassCastException at this assignment instead of giving null.
        TextView clockAfterDescTxt = ViewBindings.findChildViewById(rootView, id);
        // Example: if R.id.clockAfterDescTxt is absent, this test fails, no later lookup runs, and
        // the exception message carries the resource name of clockAfterDescTxt.
        if (clockAfterDescTxt != null) {
            id = R.id.clockAfterPetLevelTxt;
            TextView clockAfterPetLevelTxt = ViewBindings.findChildViewById(rootView, id);
            if (clockAfterPetLevelTxt != null) {
                id = R.id.clockAfterPetLineV;
                // Typed as plain View, so this lookup can only fail by returning null, never by a
                // failed cast.
                View clockAfterPetLineV = ViewBindings.findChildViewById(rootView, id);
                if (clockAfterPetLineV != null) {
                    id = R.id.clockAfterPetNameTxt;
                    TextView clockAfterPetNameTxt = ViewBindings.findChildViewById(rootView, id);
                    if (clockAfterPetNameTxt != null) {
                        id = R.id.clockBeforeBottomOperatorFl;
                        // The first FrameLayout lookup; the same class rule applies to the left
                        // and right operator lookups below.
                        FrameLayout clockBeforeBottomOperatorFl = ViewBindings.findChildViewById(rootView, id);
                        if (clockBeforeBottomOperatorFl != null) {
                            id = R.id.clockBeforeCurrentLevelTxt;
                            TextView clockBeforeCurrentLevelTxt = ViewBindings.findChildViewById(rootView, id);
                            if (clockBeforeCurrentLevelTxt != null) {
                                id = R.id.clockBeforeLeftOperatorFl;
                                FrameLayout clockBeforeLeftOperatorFl = ViewBindings.findChildViewById(rootView, id);
                                if (clockBeforeLeftOperatorFl != null) {
                                    id = R.id.clockBeforeNextLevelTxt;
                                    TextView clockBeforeNextLevelTxt = ViewBindings.findChildViewById(rootView, id);
                                    if (clockBeforeNextLevelTxt != null) {
                                        id = R.id.clockBeforePetLevelNameTxt;
                                        TextView clockBeforePetLevelNameTxt = ViewBindings.findChildViewById(rootView, id);
                                        if (clockBeforePetLevelNameTxt != null) {
                                            id = R.id.clockBeforePetLineV;
                                            View clockBeforePetLineV = ViewBindings.findChildViewById(rootView, id);
                                            if (clockBeforePetLineV != null) {
                                                id = R.id.clockBeforePetNameTxt;
                                                TextView clockBeforePetNameTxt = ViewBindings.findChildViewById(rootView, id);
                                                if (clockBeforePetNameTxt != null) {
                                                    id = R.id.clockBeforeProgressHintTxt;
                                                    TextView clockBeforeProgressHintTxt = ViewBindings.findChildViewById(rootView, id);
                                                    if (clockBeforeProgressHintTxt != null) {
                                                        id = R.id.clockBeforeRightOperatorFl;
                                                        FrameLayout clockBeforeRightOperatorFl = ViewBindings.findChildViewById(rootView, id);
                                                        if (clockBeforeRightOperatorFl != null) {
                                                            id = R.id.currentProgressV;
                                                            // Another plain View lookup, like the two pet line
                                                            // views above.
                                                            View currentProgressV = ViewBindings.findChildViewById(rootView, id);
                                                            if (currentProgressV != null) {
                                                                id = R.id.petAdoptIv;
                                                                ImageView petAdoptIv = ViewBindings.findChildViewById(rootView, id);
                                                                if (petAdoptIv != null) {
                                                                    id = R.id.petFeedIngPagView;
                                                                    // The three RendaLorImageView lookups run back to
                                                                    // back; any one returning null ends the chain with
                                                                    // that view's id.
                                                                    RendaLorImageView petFeedIngPagView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (petFeedIngPagView != null) {
                                                                        id = R.id.petFeedPagView;
                                                                        RendaLorImageView petFeedPagView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (petFeedPagView != null) {
                                                                            id = R.id.petFeedPotPagView;
                                                                            RendaLorImageView petFeedPotPagView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (petFeedPotPagView != null) {
                                                                                // The root itself is not looked up by id; it is cast
                                                                                // only after the first eighteen lookups pass, so a
                                                                                // rootView that is not a ConstraintLayout throws
                                                                                // ClassCastException here, while a missing earlier
                                                                                // view still ends in the NullPointerException below.
                                                                                // The cast leaves id unchanged.
                                                                                ConstraintLayout rootContainer = (ConstraintLayout)rootView;
                                                                                id = R.id.petHungerTagIv;
                                                                                ImageView petHungerTagIv = ViewBindings.findChildViewById(rootView, id);
                                                                                if (petHungerTagIv != null) {
                                                                                    id = R.id.petPreviewPagView;
                                                                                    // Read as a CommonPetView; a view of another class
                                                                                    // under this id throws ClassCastException rather
                                                                                    // than reaching the null test.
                                                                                    CommonPetView petPreviewPagView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (petPreviewPagView != null) {
                                                                                        id = R.id.petPreviewTxt;
                                                                                        TextView petPreviewTxt = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (petPreviewTxt != null) {
                                                                                            id = R.id.petV2AuthorInfoFl;
                                                                                            FrameLayout petV2AuthorInfoFl = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (petV2AuthorInfoFl != null) {
                                                                                                id = R.id.petV2AvatarIv;
                                                                                                // Read as a RoundedImageView, so a plain ImageView
                                                                                                // under this id would not pass the cast.
                                                                                                RoundedImageView petV2AvatarIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (petV2AvatarIv != null) {
                                                                                                    id = R.id.petV2BackIv;
                                                                                                    ImageView petV2BackIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (petV2BackIv != null) {
                                                                                                        id = R.id.petV2BgIv;
                                                                                                        // The local is named imageView but holds the view
                                                                                                        // for R.id.petV2BgIv and becomes the petV2BgIcon
                                                                                                        // field.
                                                                                                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (imageView != null) {
                                                                                                            id = R.id.petV2ChildParentCl;
                                                                                                            ConstraintLayout petV2ChildParentCl = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (petV2ChildParentCl != null) {
                                                                                                                id = R.id.petV2ClockAfterHeaderInfoLl;
                                                                                                                // Read as a ConstraintLayout; the local name
                                                                                                                // clockAfterHeaderLayout differs from the id name
                                                                                                                // but the value reaches petV2ClockAfterHeaderLayout.
                                                                                                                ConstraintLayout clockAfterHeaderLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (clockAfterHeaderLayout != null) {
                                                                                                                    id = R.id.petV2ClockBeforeHeaderInfoLl;
                                                                                                                    // Also read as a ConstraintLayout and passed on as
                                                                                                                    // petV2ClockBeforeHeaderLayout.
                                                                                                                    ConstraintLayout clockBeforeHeaderLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (clockBeforeHeaderLayout != null) {
                                                                                                                        id = R.id.petV2HeaderCl;
                                                                                                                        ConstraintLayout petV2HeaderCl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (petV2HeaderCl != null) {
                                                                                                                            id = R.id.petV2HeaderTitleLl;
                                                                                                                            LinearLayout petV2HeaderTitleLl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (petV2HeaderTitleLl != null) {
                                                                                                                                id = R.id.petV2HomeTitleTxt;
                                                                                                                                TextView petV2HomeTitleTxt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (petV2HomeTitleTxt != null) {
                                                                                                                                    id = R.id.petV2LevelIv;
                                                                                                                                    ImageView petV2LevelIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (petV2LevelIv != null) {
                                                                                                                                        id = R.id.petV2Loading;
                                                                                                                                        // Read as a LoadingView; the local petV2Loading
                                                                                                                                        // becomes the petV2LoadingView field.
                                                                                                                                        LoadingView petV2Loading = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (petV2Loading != null) {
                                                                                                                                            id = R.id.petV2NickTxt;
                                                                                                                                            TextView petV2NickTxt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (petV2NickTxt != null) {
                                                                                                                                                id = R.id.petV2ProgressTxt;
                                                                                                                                                TextView petV2ProgressTxt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (petV2ProgressTxt != null) {
                                                                                                                                                    id = R.id.petV2QuestionIv;
                                                                                                                                                    ImageView petV2QuestionIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (petV2QuestionIv != null) {
                                                                                                                                                        id = R.id.petV2ScrollView;
                                                                                                                                                        // The local scrollView becomes the petV2ScrollView
                                                                                                                                                        // field.
                                                                                                                                                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (scrollView != null) {
                                                                                                                                                            id = R.id.petV2SwitchNextIv;
                                                                                                                                                            ImageView petV2SwitchNextIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (petV2SwitchNextIv != null) {
                                                                                                                                                                id = R.id.petV2SwitchUpIv;
                                                                                                                                                                ImageView petV2SwitchUpIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (petV2SwitchUpIv != null) {
                                                                                                                                                                    id = R.id.petV2TaskFl;
                                                                                                                                                                    FrameLayout petV2TaskFl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (petV2TaskFl != null) {
                                                                                                                                                                        id = R.id.petV2TitleFl;
                                                                                                                                                                        FrameLayout petV2TitleFl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (petV2TitleFl != null) {
                                                                                                                                                                            id = R.id.petV2UseStateIv;
                                                                                                                                                                            ImageView petV2UseStateIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (petV2UseStateIv != null) {
                                                                                                                                                                                id = R.id.petV2UseStateLl;
                                                                                                                                                                                LinearLayout petV2UseStateLl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (petV2UseStateLl != null) {
                                                                                                                                                                                    id = R.id.petV2UseStateTxt;
                                                                                                                                                                                    TextView petV2UseStateTxt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (petV2UseStateTxt != null) {
                                                                                                                                                                                        id = R.id.petV2WaitUnClockIv;
                                                                                                                                                                                        ImageView petV2WaitUnClockIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (petV2WaitUnClockIv != null) {
                                                                                                                                                                                            id = R.id.petV2WaitUnClockLl;
                                                                                                                                                                                            LinearLayout petV2WaitUnClockLl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (petV2WaitUnClockLl != null) {
                                                                                                                                                                                                id = R.id.petVitalityInfoView;
                                                                                                                                                                                                // The id is named petVitalityInfoView, but the view
                                                                                                                                                                                                // is read as a TextView and stored in
                                                                                                                                                                                                // petVitalityInfoText.
                                                                                                                                                                                                TextView petVitalityInfoView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (petVitalityInfoView != null) {
                                                                                                                                                                                                    id = R.id.remainProgressV;
                                                                                                                                                                                                    View remainProgressV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (remainProgressV != null) {
                                                                                                                                                                                                        id = R.id.viewStatusBar;
                                                                                                                                                                                                        // The last nested test; once this view is found,
                                                                                                                                                                                                        // both trailing lookups always run before either
                                                                                                                                                                                                        // result is checked.
                                                                                                                                                                                                        View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (viewStatusBar != null) {
                                                                                                                                                                                                            // Unlike the chain above, this lookup is not
                                                                                                                                                                                                            // followed by its own test; its result is checked
                                                                                                                                                                                                            // only after the next lookup has also run.
                                                                                                                                                                                                            id = R.id.petV2AuthorNickTxt;
                                                                                                                                                                                                            TextView petV2AuthorNickTxt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            // Overwrites id with the second trailing id; the
                                                                                                                                                                                                            // line below puts the first one back when needed so
                                                                                                                                                                                                            // that the exception names the right view.
                                                                                                                                                                                                            id = R.id.petV2UnlockDescTxt;
                                                                                                                                                                                                            TextView petV2UnlockDescTxt = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            // Worked cases: author nick missing, with unlock
                                                                                                                                                                                                            // desc found or not, leaves id as petV2AuthorNickTxt
                                                                                                                                                                                                            // and that name is thrown; author nick found but
                                                                                                                                                                                                            // unlock desc missing keeps id as petV2UnlockDescTxt
                                                                                                                                                                                                            // from the line above.
                                                                                                                                                                                                            if (petV2AuthorNickTxt == null) id = R.id.petV2AuthorNickTxt;
                                                                                                                                                                                                            // Both trailing views must be non-null; if either is
                                                                                                                                                                                                            // null the return is skipped and control falls past
                                                                                                                                                                                                            // every closing brace to the throw.
                                                                                                                                                                                                            if (petV2AuthorNickTxt != null && petV2UnlockDescTxt != null) {
                                                                                                                                                                                                            // Positions one and twenty both receive
                                                                                                                                                                                                            // rootContainer; every other argument is the local
                                                                                                                                                                                                            // found for the matching constructor parameter, so
                                                                                                                                                                                                            // this list must stay in the same order as the
                                                                                                                                                                                                            // constructor's parameters, or views land in the
                                                                                                                                                                                                            // wrong fields without any error since many share a
                                                                                                                                                                                                            // type.
                                                                                                                                                                                                            return new PetHomeBinding(rootContainer, clockAfterDescTxt, clockAfterPetLevelTxt, clockAfterPetLineV, clockAfterPetNameTxt,
                                                                                                                                                                                                                    clockBeforeBottomOperatorFl, clockBeforeCurrentLevelTxt, clockBeforeLeftOperatorFl, clockBeforeNextLevelTxt, clockBeforePetLevelNameTxt, clockBeforePetLineV,
                                                                                                                                                                                                                    clockBeforePetNameTxt, clockBeforeProgressHintTxt, clockBeforeRightOperatorFl, currentProgressV, petAdoptIv, petFeedIngPagView, petFeedPagView,
                                                                                                                                                                                                                    petFeedPotPagView, rootContainer, petHungerTagIv, petPreviewPagView, petPreviewTxt, petV2AuthorInfoFl, petV2AvatarIv, petV2BackIv,
                                                                                                                                                                                                                    imageView, petV2ChildParentCl, clockAfterHeaderLayout, clockBeforeHeaderLayout, petV2HeaderCl, petV2HeaderTitleLl, petV2HomeTitleTxt,
                                                                                                                                                                                                                    petV2LevelIv, petV2Loading, petV2NickTxt, petV2ProgressTxt, petV2QuestionIv, scrollView, petV2SwitchNextIv,
                                                                                                                                                                                                                    petV2SwitchUpIv, petV2TaskFl, petV2TitleFl, petV2UseStateIv, petV2UseStateLl, petV2UseStateTxt, petV2WaitUnClockIv,
                                                                                                                                                                                                                    petV2WaitUnClockLl, petVitalityInfoView, remainProgressV, viewStatusBar, petV2AuthorNickTxt, petV2UnlockDescTxt);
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
            }
        }
        // Reached only when a null test failed; getResourceName turns the integer in id into its
        // full resource name, which is easier to trace than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException instead of returning null, so the @NonNull return is kept;
        // callers that want to survive a missing view must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
