/*
 * Gives typed, final references to the root and nineteen child views of
 * R.layout.dialog_pet_v2_feed. Both inflate overloads build the view tree from that layout and
 * pass it to bind. bind looks up each required child by ID in a fixed order and builds the binding
 * only when every lookup succeeds. At the first failed lookup it throws a NullPointerException
 * naming that resource, so a binding that exists never holds a null field. Callers then reach the
 * tree through getRoot, getRootView or the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import cn.lannenia.peanut.view.DoubleProgressbar;
import cn.lannenia.sweet.R;

public final class DialogPetV2FeedBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by both getRoot and getRootView. bind fills it by
     * casting the view it was given, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView addIcon;

    /**
     * Barrier and Group are ConstraintLayout helper objects rather than visible widgets, but bind
     * still requires them to be present just like the other children.
     */
    @NonNull
    public final Barrier progressBarrier;

    @NonNull
    public final ImageView bgIcon;

    @NonNull
    public final TextView buttonView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final DoubleProgressbar doubleProgressBar;

    @NonNull
    public final Group progressGroup;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final ImageView minusIcon;

    @NonNull
    public final RecyclerView feedAwardList;

    @NonNull
    public final TextView feedCountTitleView;

    @NonNull
    public final EditText feedNumInput;

    @NonNull
    public final LinearLayout feedNumLayout;

    @NonNull
    public final TextView feedPriceView;

    @NonNull
    public final TextView feedResultView;

    @NonNull
    public final TextView levelEndView;

    @NonNull
    public final TextView levelStartView;

    @NonNull
    public final NestedScrollView rewardsScrollView;

    /**
     * Only stores the references and checks nothing itself. The non-null guarantee of every field
     * comes from bind, which is the path both inflate overloads take.
     */
    public DialogPetV2FeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
            @NonNull Barrier progressBarrier, @NonNull ImageView bgIcon,
            @NonNull TextView buttonView, @NonNull ImageView closeIcon,
            @NonNull ConstraintLayout contentLayout, @NonNull DoubleProgressbar doubleProgressBar,
            @NonNull Group progressGroup, @NonNull TextView hintView, @NonNull ImageView minusIcon,
            @NonNull RecyclerView feedAwardList, @NonNull TextView feedCountTitleView,
            @NonNull EditText feedNumInput, @NonNull LinearLayout feedNumLayout,
            @NonNull TextView feedPriceView, @NonNull TextView feedResultView,
            @NonNull TextView levelEndView, @NonNull TextView levelStartView,
            @NonNull NestedScrollView rewardsScrollView) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.progressBarrier = progressBarrier;
        this.bgIcon = bgIcon;
        this.buttonView = buttonView;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.doubleProgressBar = doubleProgressBar;
        this.progressGroup = progressGroup;
        this.hintView = hintView;
        this.minusIcon = minusIcon;
        this.feedAwardList = feedAwardList;
        this.feedCountTitleView = feedCountTitleView;
        this.feedNumInput = feedNumInput;
        this.feedNumLayout = feedNumLayout;
        this.feedPriceView = feedPriceView;
        this.feedResultView = feedResultView;
        this.levelEndView = levelEndView;
        this.levelStartView = levelStartView;
        this.rewardsScrollView = rewardsScrollView;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout; getRoot is typed as View
     * to satisfy ViewBinding.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere; the caller places getRoot itself.
     */
    @NonNull
    public static DialogPetV2FeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPetV2FeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent still supplies layout
        // parameters for the root, and attaching happens separately just below when asked for.
        View root = inflater.inflate(R.layout.dialog_pet_v2_feed, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPetV2FeedBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a break it still holds the ID of the view that was
        // not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below, and only
        // the return at its end leaves the method normally. Because the lookups run in this fixed
        // order, only the first missing view in that order is reported when several are absent.
        missingId: {
            id = R.id.addIv;
            // findChildViewById searches the views beneath rootView, not rootView itself, and
            // returns null when no view has the ID. A view of another class would fail with
            // ClassCastException at this assignment.
            ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.barrier_progress;
            Barrier progressBarrier = ViewBindings.findChildViewById(rootView, id);
            if (progressBarrier == null) {
                break missingId;
            }

            id = R.id.bgIv;
            ImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
            if (bgIcon == null) {
                break missingId;
            }

            id = R.id.btnTv;
            TextView buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }

            id = R.id.closeIv;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.contentCl;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.double_progress;
            DoubleProgressbar doubleProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (doubleProgressBar == null) {
                break missingId;
            }

            id = R.id.group_progress;
            Group progressGroup = ViewBindings.findChildViewById(rootView, id);
            if (progressGroup == null) {
                break missingId;
            }

            id = R.id.hintTv;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.minusIv;
            ImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
            if (minusIcon == null) {
                break missingId;
            }

            id = R.id.petFeedAwardRv;
            RecyclerView feedAwardList = ViewBindings.findChildViewById(rootView, id);
            if (feedAwardList == null) {
                break missingId;
            }

            id = R.id.petFeedCountTitle;
            TextView feedCountTitleView = ViewBindings.findChildViewById(rootView, id);
            if (feedCountTitleView == null) {
                break missingId;
            }

            id = R.id.petFeedNumEt;
            EditText feedNumInput = ViewBindings.findChildViewById(rootView, id);
            if (feedNumInput == null) {
                break missingId;
            }

            id = R.id.petFeedNumLl;
            LinearLayout feedNumLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedNumLayout == null) {
                break missingId;
            }

            id = R.id.petFeedPriceTv;
            TextView feedPriceView = ViewBindings.findChildViewById(rootView, id);
            if (feedPriceView == null) {
                break missingId;
            }

            id = R.id.tv_feed_result;
            TextView feedResultView = ViewBindings.findChildViewById(rootView, id);
            if (feedResultView == null) {
                break missingId;
            }

            id = R.id.tv_level_end;
            TextView levelEndView = ViewBindings.findChildViewById(rootView, id);
            if (levelEndView == null) {
                break missingId;
            }

            id = R.id.tv_level_start;
            TextView levelStartView = ViewBindings.findChildViewById(rootView, id);
            if (levelStartView == null) {
                break missingId;
            }

            id = R.id.vg_rewards;
            NestedScrollView rewardsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (rewardsScrollView == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups have succeeded; the cast fails unless the
            // layout's top element is a ConstraintLayout.
            return new DialogPetV2FeedBinding((ConstraintLayout) rootView, addIcon, progressBarrier,
                    bgIcon, buttonView, closeIcon, contentLayout, doubleProgressBar, progressGroup,
                    hintView, minusIcon, feedAwardList, feedCountTitleView, feedNumInput,
                    feedNumLayout, feedPriceView, feedResultView, levelEndView, levelStartView,
                    rewardsScrollView);
        }
        // Reached only through a break. For example, if addIv is found but barrier_progress is
        // not, id still equals R.id.barrier_progress, and getResourceName gives its full name,
        // package, then :id/barrier_progress, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
