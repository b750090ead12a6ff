/*
 * Exposes the seven required child views of the fragment_interact_gift layout, whose root is a
 * ConstraintLayout, as final typed fields. Both inflate overloads inflate that layout and hand the
 * root to bind. bind looks up each child by id in a fixed order and constructs the binding only if
 * all are found; otherwise it throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.sweet.R;

public final class InteractGiftBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    // views.

    @NonNull
    public final GiftAllSeatsView allSeatsView;

    @NonNull
    public final ImageView iconQuestion;

    @NonNull
    public final TextView chargeTxt;

    @NonNull
    public final LoadingView loadView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TypeFontTextView diamondCountTxt;

    @NonNull
    public final ImageView sendIv;

    @NonNull
    public static InteractGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InteractGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches the root. addView does so when attachToRoot is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_interact_gift, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public InteractGiftBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull GiftAllSeatsView allSeatsView, @NonNull ImageView iconQuestion,
            @NonNull TextView chargeTxt, @NonNull LoadingView loadView,
            @NonNull RecyclerView rvList, @NonNull TypeFontTextView diamondCountTxt,
            @NonNull ImageView sendIv) {
        this.rootLayout = rootLayout;
        this.allSeatsView = allSeatsView;
        this.iconQuestion = iconQuestion;
        this.chargeTxt = chargeTxt;
        this.loadView = loadView;
        this.rvList = rvList;
        this.diamondCountTxt = diamondCountTxt;
        this.sendIv = sendIv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InteractGiftBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its resource name.
        int id = R.id.all_seats_view;
        // Each lookup result is cast to the declared field type on assignment. An id that is
        // present but holds a different view class therefore throws ClassCastException instead of
        // reaching the missing-view error.
        GiftAllSeatsView allSeatsView = ViewBindings.findChildViewById(rootView, id);
        if (allSeatsView != null) {
            id = R.id.icon_question;
            ImageView iconQuestion = ViewBindings.findChildViewById(rootView, id);
            if (iconQuestion != null) {
                // The id ll_charge is bound to the TextView field chargeTxt, so the view under
                // that id must be a TextView.
                id = R.id.ll_charge;
                TextView chargeTxt = ViewBindings.findChildViewById(rootView, id);
                if (chargeTxt != null) {
                    // The next two id constants come from other packages' R classes,
                    // cn.lannenia.im and cn.dorlalin.rtc, rather than from this package's R.
                    id = cn.lannenia.im.R.id.load_view;
                    LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
                    if (loadView != null) {
                        id = cn.dorlalin.rtc.R.id.rv_list;
                        RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
                        if (rvList != null) {
                            id = R.id.tv_diamond_count;
                            TypeFontTextView diamondCountTxt = ViewBindings.findChildViewById(rootView, id);
                            if (diamondCountTxt != null) {
                                // tv_send is bound as an ImageView, so the layout's view under
                                // that id must be an ImageView, not a TextView.
                                id = R.id.tv_send;
                                ImageView sendIv = ViewBindings.findChildViewById(rootView, id);
                                if (sendIv != null) {
                                    // Only reached with all seven children non-null; rootView is
                                    // then cast to ConstraintLayout.
                                    return new InteractGiftBinding((ConstraintLayout) rootView, allSeatsView, iconQuestion,
                                            chargeTxt, loadView, rvList, diamondCountTxt, sendIv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted. For example, if only rv_list is missing, id equals
        // that rv_list constant and the message ends with its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
