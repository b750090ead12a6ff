/*
 * Gives typed, direct access to the views of the auction room layout, so callers can reach them
 * without repeated ID lookups. Callers normally use one of the inflate methods. These inflate the
 * layout, optionally attach it to a parent, and hand the root to bind. bind can also be called on
 * a root that was inflated elsewhere. bind resolves each required view by resource ID in a fixed
 * order, then either builds the binding or throws on the first absent ID. The views with IDs
 * topOne, topTwo and topThree are wrapped in their own binding objects, and their inner views are
 * reached through those. Every field is final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.module.lantaren.auction.ui.view.AuctionBackdropView;
import cn.lannenia.peanut.view.CommonNetImageView;

import com.lannenia.work.view.SVGAView;
import com.lannenia.work.view.gradient.GradientMultiView;

/**
 * Each field references a view inside the tree rooted at rootView, so one instance describes
 * exactly one inflated copy of the layout. Inflating again yields a separate binding over separate
 * views.
 */
public final class AuctionRoomViewBinding implements ViewBinding {
    /**
     * Top-level view of the layout. bind casts the view it receives to ConstraintLayout before
     * storing it here, and getRoot and getRootLayout both return this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adminActionContainer;

    @NonNull
    public final AppCompatImageView applyAuctionBtn;

    @NonNull
    public final FrameLayout auctionCanvasHost;

    @NonNull
    public final ConstraintLayout auctionCenterContainer;

    @NonNull
    public final TypeFontTextView auctionCurrentPriceTv;

    @NonNull
    public final ConstraintLayout auctionDesignLayer;

    @NonNull
    public final FrameLayout auctionGiftCard;

    @NonNull
    public final View auctionGiftCardBackgroundView;

    @NonNull
    public final LinearLayout auctionGiftCardContent;

    @NonNull
    public final View auctionGiftCardStandbyBackgroundView;

    @NonNull
    public final RoundedImageView auctionGiftIv;

    @NonNull
    public final LinearLayout auctionLeftContainer;

    @NonNull
    public final AuctionBackdropView auctionListBackgroundView;

    @NonNull
    public final LinearLayout auctionListContainer;

    @NonNull
    public final TextView auctionListCountTv;

    @NonNull
    public final View auctionListRedDotView;

    @NonNull
    public final TextView auctionListTv;

    @NonNull
    public final CommonNetImageView auctionObjectIv;

    @NonNull
    public final CommonNetImageView auctionRelationLevelIv;

    @NonNull
    public final TextView auctionRuleTv;

    /**
     * A Guideline is a ConstraintLayout helper that serves as an anchor for constraints rather
     * than as drawn content. bind still requires it to be present and fails if its ID is missing.
     */
    @NonNull
    public final Guideline auctionTopUsersGuideline;

    @NonNull
    public final SVGAView auctionUserAnimationSvgaView;

    @NonNull
    public final CommonNetImageView auctionUserAvatarFrameIv;

    @NonNull
    public final RoundedImageView auctionUserAvatarIv;

    @NonNull
    public final FrameLayout auctionUserCard;

    @NonNull
    public final View auctionUserCardBackgroundView;

    @NonNull
    public final LinearLayout auctionUserCardContent;

    @NonNull
    public final View auctionUserCardStandbyBackgroundView;

    @NonNull
    public final GradientMultiView auctionUserNameTv;

    @NonNull
    public final TextView auctionUserOffline;

    @NonNull
    public final AppCompatImageView bidAuctionBtn;

    @NonNull
    public final LinearLayout countdownContainer;

    @NonNull
    public final TextView countdownTv;

    @NonNull
    public final AuctionBackdropView endAuctionBackgroundView;

    @NonNull
    public final ConstraintLayout endAuctionContainer;

    @NonNull
    public final LinearLayout endAuctionContent;

    @NonNull
    public final AuctionBackdropView extendAuctionBackgroundView;

    @NonNull
    public final ConstraintLayout extendAuctionContainer;

    @NonNull
    public final LinearLayout extendAuctionContent;

    @NonNull
    public final TextView giftTv;

    @NonNull
    public final CommonNetImageView glassIv;

    @NonNull
    public final CommonNetImageView glassStandbyIv;

    /**
     * Nested binding for the view with ID topOne, built by AuctionTopUserItemLargeBinding.bind.
     * Views inside that region are reached through this object, not as fields of this class.
     */
    @NonNull
    public final AuctionTopUserItemLargeBinding topOne;

    /**
     * topThree and topTwo share the type AuctionTopUserItemSmallBinding, so the compiler cannot
     * catch the two being swapped. The constructor takes topThree before topTwo, and bind passes
     * them in that order.
     */
    @NonNull
    public final AuctionTopUserItemSmallBinding topThree;

    @NonNull
    public final AuctionTopUserItemSmallBinding topTwo;

    /**
     * Stores each argument as given, with no checks. The NonNull guarantee comes from bind, which
     * calls this only after every lookup has succeeded. Many parameters share a type: several
     * View, LinearLayout, ConstraintLayout, TextView, CommonNetImageView and AuctionBackdropView
     * values. Arguments passed in the wrong order therefore still compile but wire views to the
     * wrong fields, so this parameter order must match the argument list in bind.
     */
    public AuctionRoomViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout adminActionContainer, @NonNull AppCompatImageView applyAuctionBtn,
            @NonNull FrameLayout auctionCanvasHost, @NonNull ConstraintLayout auctionCenterContainer,
            @NonNull TypeFontTextView auctionCurrentPriceTv,
            @NonNull ConstraintLayout auctionDesignLayer, @NonNull FrameLayout auctionGiftCard,
            @NonNull View auctionGiftCardBackgroundView,
            @NonNull LinearLayout auctionGiftCardContent,
            @NonNull View auctionGiftCardStandbyBackgroundView,
            @NonNull RoundedImageView auctionGiftIv, @NonNull LinearLayout auctionLeftContainer,
            @NonNull AuctionBackdropView auctionListBackgroundView,
            @NonNull LinearLayout auctionListContainer, @NonNull TextView auctionListCountTv,
            @NonNull View auctionListRedDotView, @NonNull TextView auctionListTv,
            @NonNull CommonNetImageView auctionObjectIv,
            @NonNull CommonNetImageView auctionRelationLevelIv, @NonNull TextView auctionRuleTv,
            @NonNull Guideline auctionTopUsersGuideline,
            @NonNull SVGAView auctionUserAnimationSvgaView,
            @NonNull CommonNetImageView auctionUserAvatarFrameIv,
            @NonNull RoundedImageView auctionUserAvatarIv, @NonNull FrameLayout auctionUserCard,
            @NonNull View auctionUserCardBackgroundView,
            @NonNull LinearLayout auctionUserCardContent,
            @NonNull View auctionUserCardStandbyBackgroundView,
            @NonNull GradientMultiView auctionUserNameTv, @NonNull TextView auctionUserOffline,
            @NonNull AppCompatImageView bidAuctionBtn, @NonNull LinearLayout countdownContainer,
            @NonNull TextView countdownTv,
            @NonNull AuctionBackdropView endAuctionBackgroundView,
            @NonNull ConstraintLayout endAuctionContainer, @NonNull LinearLayout endAuctionContent,
            @NonNull AuctionBackdropView extendAuctionBackgroundView,
            @NonNull ConstraintLayout extendAuctionContainer,
            @NonNull LinearLayout extendAuctionContent, @NonNull TextView giftTv,
            @NonNull CommonNetImageView glassIv,
            @NonNull CommonNetImageView glassStandbyIv,
            @NonNull AuctionTopUserItemLargeBinding topOne,
            @NonNull AuctionTopUserItemSmallBinding topThree,
            @NonNull AuctionTopUserItemSmallBinding topTwo) {
        // Plain reference assignment. Each field ends up holding exactly the object that was
        // passed in.
        this.rootView = rootView;
        this.adminActionContainer = adminActionContainer;
        this.applyAuctionBtn = applyAuctionBtn;
        this.auctionCanvasHost = auctionCanvasHost;
        this.auctionCenterContainer = auctionCenterContainer;
        this.auctionCurrentPriceTv = auctionCurrentPriceTv;
        this.auctionDesignLayer = auctionDesignLayer;
        this.auctionGiftCard = auctionGiftCard;
        this.auctionGiftCardBackgroundView = auctionGiftCardBackgroundView;
        this.auctionGiftCardContent = auctionGiftCardContent;
        this.auctionGiftCardStandbyBackgroundView = auctionGiftCardStandbyBackgroundView;
        this.auctionGiftIv = auctionGiftIv;
        this.auctionLeftContainer = auctionLeftContainer;
        this.auctionListBackgroundView = auctionListBackgroundView;
        this.auctionListContainer = auctionListContainer;
        this.auctionListCountTv = auctionListCountTv;
        this.auctionListRedDotView = auctionListRedDotView;
        this.auctionListTv = auctionListTv;
        this.auctionObjectIv = auctionObjectIv;
        this.auctionRelationLevelIv = auctionRelationLevelIv;
        this.auctionRuleTv = auctionRuleTv;
        this.auctionTopUsersGuideline = auctionTopUsersGuideline;
        this.auctionUserAnimationSvgaView = auctionUserAnimationSvgaView;
        this.auctionUserAvatarFrameIv = auctionUserAvatarFrameIv;
        this.auctionUserAvatarIv = auctionUserAvatarIv;
        this.auctionUserCard = auctionUserCard;
        this.auctionUserCardBackgroundView = auctionUserCardBackgroundView;
        this.auctionUserCardContent = auctionUserCardContent;
        this.auctionUserCardStandbyBackgroundView = auctionUserCardStandbyBackgroundView;
        this.auctionUserNameTv = auctionUserNameTv;
        this.auctionUserOffline = auctionUserOffline;
        this.bidAuctionBtn = bidAuctionBtn;
        this.countdownContainer = countdownContainer;
        this.countdownTv = countdownTv;
        this.endAuctionBackgroundView = endAuctionBackgroundView;
        this.endAuctionContainer = endAuctionContainer;
        this.endAuctionContent = endAuctionContent;
        this.extendAuctionBackgroundView = extendAuctionBackgroundView;
        this.extendAuctionContainer = extendAuctionContainer;
        this.extendAuctionContent = extendAuctionContent;
        this.giftTv = giftTv;
        this.glassIv = glassIv;
        this.glassStandbyIv = glassStandbyIv;
        this.topOne = topOne;
        this.topThree = topThree;
        this.topTwo = topTwo;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout, so callers can use
     * ConstraintLayout methods without a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Implements ViewBinding. The declared return type is View, so code that only knows the
     * interface gets the root without its ConstraintLayout type.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. With a null parent, LayoutInflater has no container against which
     * to resolve the root element's layout_ attributes, so those attributes are not turned into
     * layout params.
     */
    @NonNull
    public static AuctionRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced at the
     * addView call. When attachToParent is false, parent may be null and is used only during
     * inflation.
     */
    @NonNull
    public static AuctionRoomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment, even when the caller asked to attach. The inflater
        // still uses parent to build the root's layout params, and it returns the inflated root
        // itself rather than parent, which is the view bind needs.
        View root = inflater.inflate(cn.lannenia.sweet.R.layout.auction_room_view, parent, false);
        if (attachToParent) {
            // Attaching after inflation adds the root as the last child of parent.
            parent.addView(root);
        }
        // The same bind path runs whether or not the view was attached. When attachToParent is
        // true and an ID is missing, the exception is thrown after the root has already been added
        // to parent.
        return bind(root);
    }

    /**
     * Preconditions: rootView must be a ConstraintLayout, or the cast at the end throws
     * ClassCastException, and every listed ID must resolve below it to a view of the declared
     * type. ViewBindings.findChildViewById searches the subtrees of rootView's children and
     * returns null when nothing matches. findViewById ignores visibility, so hidden views are
     * still found.
     */
    @NonNull
    public static AuctionRoomViewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed. Each step assigns it just before its lookup.
        int id;
        // Labeled block: each failed lookup breaks out past the return, so the code after the
        // block runs only when a view is missing. Lookups stop at the first failure, so only the
        // earliest absent ID in this order is reported. For example, if applyAuctionBtn and giftTv
        // are both absent, the message names applyAuctionBtn.
        missingId: {
            id = cn.lannenia.sweet.R.id.adminActionContainer;
            // The result type is inferred from the variable's declared type through an unchecked
            // cast. A view that has this ID but a different class therefore throws
            // ClassCastException at this assignment instead of reaching the missing-ID message.
            LinearLayout adminActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (adminActionContainer == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.applyAuctionBtn;
            AppCompatImageView applyAuctionBtn = ViewBindings.findChildViewById(rootView, id);
            if (applyAuctionBtn == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionCanvasHost;
            FrameLayout auctionCanvasHost = ViewBindings.findChildViewById(rootView, id);
            if (auctionCanvasHost == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionCenterContainer;
            ConstraintLayout auctionCenterContainer = ViewBindings.findChildViewById(rootView, id);
            if (auctionCenterContainer == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionCurrentPriceTv;
            TypeFontTextView auctionCurrentPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (auctionCurrentPriceTv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionDesignLayer;
            ConstraintLayout auctionDesignLayer = ViewBindings.findChildViewById(rootView, id);
            if (auctionDesignLayer == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionGiftCard;
            FrameLayout auctionGiftCard = ViewBindings.findChildViewById(rootView, id);
            if (auctionGiftCard == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionGiftCardBackgroundView;
            // Declared as plain View, so a view of any class with this ID is accepted; only its
            // absence fails.
            View auctionGiftCardBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (auctionGiftCardBackgroundView == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionGiftCardContent;
            LinearLayout auctionGiftCardContent = ViewBindings.findChildViewById(rootView, id);
            if (auctionGiftCardContent == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionGiftCardStandbyBackgroundView;
            View auctionGiftCardStandbyBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (auctionGiftCardStandbyBackgroundView == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionGiftIv;
            RoundedImageView auctionGiftIv = ViewBindings.findChildViewById(rootView, id);
            if (auctionGiftIv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionLeftContainer;
            LinearLayout auctionLeftContainer = ViewBindings.findChildViewById(rootView, id);
            if (auctionLeftContainer == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionListBackgroundView;
            // Three lookups return AuctionBackdropView: this one, endAuctionBackgroundView and
            // extendAuctionBackgroundView. Only the ID tells them apart, so changing one ID
            // constant changes which backdrop lands in which field.
            AuctionBackdropView auctionListBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (auctionListBackgroundView == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionListContainer;
            LinearLayout auctionListContainer = ViewBindings.findChildViewById(rootView, id);
            if (auctionListContainer == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionListCountTv;
            TextView auctionListCountTv = ViewBindings.findChildViewById(rootView, id);
            if (auctionListCountTv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionListRedDotView;
            View auctionListRedDotView = ViewBindings.findChildViewById(rootView, id);
            if (auctionListRedDotView == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionListTv;
            TextView auctionListTv = ViewBindings.findChildViewById(rootView, id);
            if (auctionListTv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionObjectIv;
            CommonNetImageView auctionObjectIv = ViewBindings.findChildViewById(rootView, id);
            if (auctionObjectIv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionRelationLevelIv;
            CommonNetImageView auctionRelationLevelIv = ViewBindings.findChildViewById(rootView, id);
            if (auctionRelationLevelIv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionRuleTv;
            TextView auctionRuleTv = ViewBindings.findChildViewById(rootView, id);
            if (auctionRuleTv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionTopUsersGuideline;
            Guideline auctionTopUsersGuideline = ViewBindings.findChildViewById(rootView, id);
            if (auctionTopUsersGuideline == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionUserAnimationSvgaView;
            SVGAView auctionUserAnimationSvgaView = ViewBindings.findChildViewById(rootView, id);
            if (auctionUserAnimationSvgaView == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionUserAvatarFrameIv;
            CommonNetImageView auctionUserAvatarFrameIv = ViewBindings.findChildViewById(rootView, id);
            if (auctionUserAvatarFrameIv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionUserAvatarIv;
            RoundedImageView auctionUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (auctionUserAvatarIv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionUserCard;
            FrameLayout auctionUserCard = ViewBindings.findChildViewById(rootView, id);
            if (auctionUserCard == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionUserCardBackgroundView;
            View auctionUserCardBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (auctionUserCardBackgroundView == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionUserCardContent;
            LinearLayout auctionUserCardContent = ViewBindings.findChildViewById(rootView, id);
            if (auctionUserCardContent == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionUserCardStandbyBackgroundView;
            View auctionUserCardStandbyBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (auctionUserCardStandbyBackgroundView == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionUserNameTv;
            GradientMultiView auctionUserNameTv = ViewBindings.findChildViewById(rootView, id);
            if (auctionUserNameTv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.auctionUserOffline;
            TextView auctionUserOffline = ViewBindings.findChildViewById(rootView, id);
            if (auctionUserOffline == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.bidAuctionBtn;
            AppCompatImageView bidAuctionBtn = ViewBindings.findChildViewById(rootView, id);
            if (bidAuctionBtn == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.countdownContainer;
            LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
            if (countdownContainer == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.countdownTv;
            TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
            if (countdownTv == null) {
                break missingId;
            }

            // The end and extend groups below each resolve a backdrop, a container and a content
            // view. All six must exist in the layout whatever their runtime visibility.
            id = cn.lannenia.sweet.R.id.endAuctionBackgroundView;
            AuctionBackdropView endAuctionBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (endAuctionBackgroundView == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.endAuctionContainer;
            ConstraintLayout endAuctionContainer = ViewBindings.findChildViewById(rootView, id);
            if (endAuctionContainer == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.endAuctionContent;
            LinearLayout endAuctionContent = ViewBindings.findChildViewById(rootView, id);
            if (endAuctionContent == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.extendAuctionBackgroundView;
            AuctionBackdropView extendAuctionBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (extendAuctionBackgroundView == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.extendAuctionContainer;
            ConstraintLayout extendAuctionContainer = ViewBindings.findChildViewById(rootView, id);
            if (extendAuctionContainer == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.extendAuctionContent;
            LinearLayout extendAuctionContent = ViewBindings.findChildViewById(rootView, id);
            if (extendAuctionContent == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.giftTv;
            TextView giftTv = ViewBindings.findChildViewById(rootView, id);
            if (giftTv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.glassIv;
            CommonNetImageView glassIv = ViewBindings.findChildViewById(rootView, id);
            if (glassIv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.glassStandbyIv;
            CommonNetImageView glassStandbyIv = ViewBindings.findChildViewById(rootView, id);
            if (glassStandbyIv == null) {
                break missingId;
            }

            id = cn.lannenia.sweet.R.id.topOne;
            // This ID marks the root of a nested region, so it is fetched as a plain View. Its
            // inner views are resolved on the next step by the nested binding's own bind.
            View topOne = ViewBindings.findChildViewById(rootView, id);
            if (topOne == null) {
                break missingId;
            }
            // Exceptions thrown inside AuctionTopUserItemLargeBinding.bind are not caught here.
            // They propagate out of this bind unchanged and never reach the missing-ID message
            // below.
            AuctionTopUserItemLargeBinding binding_topOne = AuctionTopUserItemLargeBinding.bind(topOne);

            id = cn.lannenia.sweet.R.id.topThree;
            // topThree is resolved before topTwo, so if both are absent the error names topThree.
            View topThree = ViewBindings.findChildViewById(rootView, id);
            if (topThree == null) {
                break missingId;
            }
            // topThree and topTwo each get their own AuctionTopUserItemSmallBinding instance,
            // bound over that view's own subtree.
            AuctionTopUserItemSmallBinding binding_topThree = AuctionTopUserItemSmallBinding.bind(topThree);

            id = cn.lannenia.sweet.R.id.topTwo;
            View topTwo = ViewBindings.findChildViewById(rootView, id);
            if (topTwo == null) {
                break missingId;
            }
            AuctionTopUserItemSmallBinding binding_topTwo = AuctionTopUserItemSmallBinding.bind(topTwo);

            // This cast is where a root of any other class fails with ClassCastException. The
            // arguments are positional and mirror the constructor's parameter order, with the
            // nested bindings last.
            return new AuctionRoomViewBinding((ConstraintLayout) rootView, adminActionContainer,
                    applyAuctionBtn, auctionCanvasHost, auctionCenterContainer,
                    auctionCurrentPriceTv, auctionDesignLayer, auctionGiftCard,
                    auctionGiftCardBackgroundView, auctionGiftCardContent,
                    auctionGiftCardStandbyBackgroundView, auctionGiftIv, auctionLeftContainer,
                    auctionListBackgroundView, auctionListContainer, auctionListCountTv,
                    auctionListRedDotView, auctionListTv, auctionObjectIv, auctionRelationLevelIv,
                    auctionRuleTv, auctionTopUsersGuideline, auctionUserAnimationSvgaView,
                    auctionUserAvatarFrameIv, auctionUserAvatarIv, auctionUserCard,
                    auctionUserCardBackgroundView, auctionUserCardContent,
                    auctionUserCardStandbyBackgroundView, auctionUserNameTv, auctionUserOffline,
                    bidAuctionBtn, countdownContainer, countdownTv, endAuctionBackgroundView,
                    endAuctionContainer, endAuctionContent, extendAuctionBackgroundView,
                    extendAuctionContainer, extendAuctionContent, giftTv, glassIv, glassStandbyIv,
                    binding_topOne, binding_topThree, binding_topTwo);
        }
        // Reached only after a break, when id holds the failed lookup's ID. getResourceName turns
        // that ID into the full package:type/entry name so the message identifies the view. If the
        // ID has no name in rootView's resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as an unchecked NullPointerException, so bind declares no
        // checked exception. Callers that want to recover from a layout lacking a view must catch
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
