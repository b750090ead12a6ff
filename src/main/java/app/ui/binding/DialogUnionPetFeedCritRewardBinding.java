/*
 * Holds typed references to the thirteen views of the dialog_union_pet_feed_crit_reward layout:
 * the ConstraintLayout root plus twelve children found by id. An instance comes either from
 * inflate, which builds the layout and forwards its root to bind, or from bind on a root inflated
 * elsewhere. bind checks the children one by one in a fixed order and throws a
 * NullPointerException naming the first id it cannot resolve. A successful call therefore
 * guarantees that every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * 宠物暴击喂养奖励 弹窗
 * Dialog layout: {@code dialog_union_pet_feed_crit_reward.xml}.
 */
public final class DialogUnionPetFeedCritRewardBinding implements ViewBinding {
    /**
     * All fields are final and filled once. The NonNull promise holds for instances made by bind,
     * which refuses to construct when any lookup returns null.
     */
    @NonNull
    public final ConstraintLayout bgLayout;

    @NonNull
    public final AppCompatTextView confirmText;

    @NonNull
    public final View currentProgressView;

    @NonNull
    public final AppCompatTextView descText;

    /**
     * The root view of the layout, returned by both getRoot and getRootLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TypeFontTextView leftLevelText;

    /**
     * Bound from R.id.pagView and cast to RendaLorImageView. If the layout puts that id on another
     * view class, bind fails with ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final RendaLorImageView pagView;

    @NonNull
    public final View progressTitleView;

    @NonNull
    public final View rewardBgView;

    @NonNull
    public final RecyclerView rewardRecycler;

    @NonNull
    public final TypeFontTextView rightLevelText;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final AppCompatImageView titleIcon;

    public DialogUnionPetFeedCritRewardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout bgLayout,
            @NonNull AppCompatTextView confirmText,
            @NonNull View currentProgressView,
            @NonNull AppCompatTextView descText,
            @NonNull TypeFontTextView leftLevelText,
            @NonNull RendaLorImageView pagView,
            @NonNull View progressTitleView,
            @NonNull View rewardBgView,
            @NonNull RecyclerView rewardRecycler,
            @NonNull TypeFontTextView rightLevelText,
            @NonNull AppCompatTextView tipText,
            @NonNull AppCompatImageView titleIcon) {
        this.rootLayout = rootLayout;
        this.bgLayout = bgLayout;
        this.confirmText = confirmText;
        this.currentProgressView = currentProgressView;
        this.descText = descText;
        this.leftLevelText = leftLevelText;
        this.pagView = pagView;
        this.progressTitleView = progressTitleView;
        this.rewardBgView = rewardBgView;
        this.rewardRecycler = rewardRecycler;
        this.rightLevelText = rightLevelText;
        this.tipText = tipText;
        this.titleIcon = titleIcon;
    }

    @NonNull
    public static DialogUnionPetFeedCritRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root is built without layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnionPetFeedCritRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. When attachToParent is true the root is added by hand, which
        // keeps the returned value the layout root instead of parent, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_union_pet_feed_crit_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnionPetFeedCritRewardBinding bind(@NonNull View rootView) {
        // Lives outside the labelled block so the failing id survives the break and can be named
        // below.
        int id;
        // Every step sets id before searching and breaks on null. For example, if rewardRv is
        // missing, the first eight lookups succeed, id is left at R.id.rewardRv, and the remaining
        // lookups never run.
        lookup: {
        id = R.id.bgLayout;
        ConstraintLayout bgLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bgLayout == null) {
            break lookup;
        }
        id = R.id.confirmTv;
        AppCompatTextView confirmText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (confirmText == null) {
            break lookup;
        }
        id = R.id.currentProgressView;
        View currentProgressView = ViewBindings.findChildViewById(rootView, id);
        if (currentProgressView == null) {
            break lookup;
        }
        id = R.id.descTv;
        AppCompatTextView descText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (descText == null) {
            break lookup;
        }
        id = R.id.leftLevelTv;
        TypeFontTextView leftLevelText = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
        if (leftLevelText == null) {
            break lookup;
        }
        id = R.id.pagView;
        RendaLorImageView pagView = (RendaLorImageView) ViewBindings.findChildViewById(rootView, id);
        if (pagView == null) {
            break lookup;
        }
        id = R.id.progressTitleView;
        View progressTitleView = ViewBindings.findChildViewById(rootView, id);
        if (progressTitleView == null) {
            break lookup;
        }
        id = R.id.rewardBgView;
        View rewardBgView = ViewBindings.findChildViewById(rootView, id);
        if (rewardBgView == null) {
            break lookup;
        }
        id = R.id.rewardRv;
        RecyclerView rewardRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rewardRecycler == null) {
            break lookup;
        }
        id = R.id.rightLevelTv;
        TypeFontTextView rightLevelText = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
        if (rightLevelText == null) {
            break lookup;
        }
        id = R.id.tipTv;
        AppCompatTextView tipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tipText == null) {
            break lookup;
        }
        id = R.id.titleImg;
        AppCompatImageView titleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (titleIcon == null) {
            break lookup;
        }

        // Runs only after all twelve lookups succeeded. The root is cast rather than searched for
        // because findChildViewById looks through children, so a root that is not a
        // ConstraintLayout throws ClassCastException here.
        return new DialogUnionPetFeedCritRewardBinding((ConstraintLayout) rootView, bgLayout, confirmText,
                currentProgressView, descText, leftLevelText, pagView, progressTitleView, rewardBgView,
                rewardRecycler, rightLevelText, tipText, titleIcon);
        }
        // Builds the message from the full resource name of the id where the lookups stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same object as getRoot, typed as ConstraintLayout.
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
