/*
 * Gives typed access to the twelve child views of the contract fight layout, plus its FrameLayout
 * root. The children are six TextViews, four LinearLayouts, a HorizontalScrollView and an
 * ImageView. inflate creates the tree and hands it to bind. bind checks every child in a fixed
 * order and either passes them all to the constructor or throws, naming the first absent id. The
 * fields are final references into that one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ContractFightViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView confessionTimes;

    @NonNull
    public final LinearLayout fightDescLayout;

    @NonNull
    public final LinearLayout fightEmptyLayout;

    @NonNull
    public final LinearLayout fightParentLayout;

    @NonNull
    public final LinearLayout fightRecordLayout;

    @NonNull
    public final HorizontalScrollView fightRecordScroll;

    @NonNull
    public final TextView fightTitleFirst;

    @NonNull
    public final TextView fightTitleSecond;

    @NonNull
    public final TextView fightTitleThird;

    @NonNull
    public final TextView fightTitleFourth;

    @NonNull
    public final ImageView fightTitleIcon;

    @NonNull
    public final TextView fightToRoomText;

    @NonNull
    public static ContractFightViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params from a container; the caller must attach getRoot itself
        // if needed.
        return ContractFightViewBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ContractFightViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false in the inflater call so that only the explicit addView below can
        // attach. That addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.contract_detail_fragment_cp_view_fight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ContractFightViewBinding.bind(root);
    }

    @NonNull
    public static ContractFightViewBinding bind(@NonNull View rootView) {
        // Each lookup runs only after the previous one succeeded, and id is updated first, so a
        // failure anywhere leaves id on the view that was not found. For example, if fightTitle2
        // is absent, id equals R.id.fightTitle2 when control reaches the throw and the message
        // names it. Views after it are never looked up.
        int id = R.id.confessionTimesTv;
        TextView confessionTimes = ViewBindings.findChildViewById(rootView, id);
        if (confessionTimes != null) {
            id = R.id.fightDescLl;
            LinearLayout fightDescLayout = ViewBindings.findChildViewById(rootView, id);
            if (fightDescLayout != null) {
                id = R.id.fightEmptyLl;
                LinearLayout fightEmptyLayout = ViewBindings.findChildViewById(rootView, id);
                if (fightEmptyLayout != null) {
                    id = R.id.fightParentLl;
                    LinearLayout fightParentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (fightParentLayout != null) {
                        id = R.id.fightRecordLl;
                        LinearLayout fightRecordLayout = ViewBindings.findChildViewById(rootView, id);
                        if (fightRecordLayout != null) {
                            id = R.id.fightRecordSv;
                            HorizontalScrollView fightRecordScroll = ViewBindings.findChildViewById(rootView, id);
                            if (fightRecordScroll != null) {
                                id = R.id.fightTitle0;
                                // Local names count One to Four while the ids run fightTitle0 to
                                // fightTitle3; keep that offset in mind when adding or renaming
                                // titles.
                                TextView fightTitleOne = ViewBindings.findChildViewById(rootView, id);
                                if (fightTitleOne != null) {
                                    id = R.id.fightTitle1;
                                    TextView fightTitleTwo = ViewBindings.findChildViewById(rootView, id);
                                    if (fightTitleTwo != null) {
                                        id = R.id.fightTitle2;
                                        TextView fightTitleThree = ViewBindings.findChildViewById(rootView, id);
                                        if (fightTitleThree != null) {
                                            id = R.id.fightTitle3;
                                            TextView fightTitleFour = ViewBindings.findChildViewById(rootView, id);
                                            if (fightTitleFour != null) {
                                                id = R.id.fightTitleIv;
                                                ImageView fightTitleIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (fightTitleIcon != null) {
                                                    id = R.id.fightToRoomTxt;
                                                    TextView fightToRoomText = ViewBindings.findChildViewById(rootView, id);
                                                    if (fightToRoomText != null) {
                                                        // Arguments are positional and six of them are
                                                        // TextViews, so a reordered pair would compile and
                                                        // bind the wrong text view to a field. The order
                                                        // must match the constructor's parameter list.
                                                        return new ContractFightViewBinding((FrameLayout) rootView,
                                                          confessionTimes, fightDescLayout, fightEmptyLayout,
                                                          fightParentLayout, fightRecordLayout,
                                                          fightRecordScroll, fightTitleOne, fightTitleTwo,
                                                          fightTitleThree, fightTitleFour, fightTitleIcon,
                                                          fightToRoomText);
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
        // Reached only when some lookup returned null; getResourceName gives the full resource
        // name of id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the views without checking them. When called directly rather than through bind, the
     * caller must pass non-null views from the same tree.
     */
    public ContractFightViewBinding(@NonNull FrameLayout rootLayout,
            @NonNull TextView confessionTimes, @NonNull LinearLayout fightDescLayout,
            @NonNull LinearLayout fightEmptyLayout, @NonNull LinearLayout fightParentLayout,
            @NonNull LinearLayout fightRecordLayout,
            @NonNull HorizontalScrollView fightRecordScroll,
            @NonNull TextView fightTitleFirst, @NonNull TextView fightTitleSecond,
            @NonNull TextView fightTitleThird, @NonNull TextView fightTitleFourth,
            @NonNull ImageView fightTitleIcon, @NonNull TextView fightToRoomText) {
        this.rootLayout = rootLayout;
        this.confessionTimes = confessionTimes;
        this.fightDescLayout = fightDescLayout;
        this.fightEmptyLayout = fightEmptyLayout;
        this.fightParentLayout = fightParentLayout;
        this.fightRecordLayout = fightRecordLayout;
        this.fightRecordScroll = fightRecordScroll;
        this.fightTitleFirst = fightTitleFirst;
        this.fightTitleSecond = fightTitleSecond;
        this.fightTitleThird = fightTitleThird;
        this.fightTitleFourth = fightTitleFourth;
        this.fightTitleIcon = fightTitleIcon;
        this.fightToRoomText = fightToRoomText;
    }

    /**
     * getRoot and getRootLayout return the same FrameLayout; this one keeps the concrete type for
     * callers that need layout-specific methods.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
