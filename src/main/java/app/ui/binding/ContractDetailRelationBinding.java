/*
 * Binds the contract_detail_fragment_kiss_view_relation layout, whose root is a LinearLayout
 * holding seven required children: a content ConstraintLayout, a LinearLayout for the empty case,
 * a text view, two arrow images, a RecyclerView of relation cards and a title image. Both inflate
 * overloads route into bind. bind resolves every child by ID before constructing the binding, so a
 * binding object exists only when the whole layout matched. The content and empty layouts are
 * always bound together; choosing which one to show is left to the caller.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ContractDetailRelationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout contractContentLayout;

    @NonNull
    public final LinearLayout contractEmptyLayout;

    @NonNull
    public final TextView contractToRoomText;

    @NonNull
    public final ImageView relationArrowLeftImage;

    @NonNull
    public final ImageView relationArrowRightImage;

    @NonNull
    public final RecyclerView relationCardList;

    @NonNull
    public final ImageView relationTitleImage;

    /**
     * Assigns without validation. The fields are final, so a binding keeps the same view
     * references for its lifetime even if the view tree changes later.
     */
    public ContractDetailRelationBinding(@NonNull LinearLayout rootLayout,
            @NonNull ConstraintLayout contractContentLayout, @NonNull LinearLayout contractEmptyLayout,
            @NonNull TextView contractToRoomText, @NonNull ImageView relationArrowLeftImage,
            @NonNull ImageView relationArrowRightImage, @NonNull RecyclerView relationCardList,
            @NonNull ImageView relationTitleImage) {
        this.rootLayout = rootLayout;
        this.contractContentLayout = contractContentLayout;
        this.contractEmptyLayout = contractEmptyLayout;
        this.contractToRoomText = contractToRoomText;
        this.relationArrowLeftImage = relationArrowLeftImage;
        this.relationArrowRightImage = relationArrowRightImage;
        this.relationCardList = relationCardList;
        this.relationTitleImage = relationTitleImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static ContractDetailRelationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ContractDetailRelationBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The third argument is false whatever attachToRoot says, so the returned view is the
        // layout root and can be handed to bind unchanged.
        View root = layoutInflater.inflate(R.layout.contract_detail_fragment_kiss_view_relation, viewGroup,
                false);
        // Attaching requires a non-null viewGroup; with a null parent and attachToRoot true,
        // addView throws NullPointerException.
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContractDetailRelationBinding bind(@NonNull View rootView) {
        // i tracks the ID being looked up. The checks run in field order and the first null stops
        // the chain, so a layout lacking relationCardRv reports relationCardRv even if
        // relationTitleIv is also absent.
        int i = R.id.contractContentCl;
        ConstraintLayout contractContentLayout = ViewBindings.findChildViewById(rootView, R.id.contractContentCl);
        if (contractContentLayout != null) {
            i = R.id.contractEmptyLl;
            LinearLayout contractEmptyLayout = ViewBindings.findChildViewById(rootView, R.id.contractEmptyLl);
            if (contractEmptyLayout != null) {
                i = R.id.contractToRoomTxt;
                TextView contractToRoomText = ViewBindings.findChildViewById(rootView, R.id.contractToRoomTxt);
                if (contractToRoomText != null) {
                    i = R.id.relationArrowLeftIv;
                    ImageView relationArrowLeftImage = ViewBindings.findChildViewById(rootView,
                            R.id.relationArrowLeftIv);
                    if (relationArrowLeftImage != null) {
                        i = R.id.relationArrowRightIv;
                        ImageView relationArrowRightImage = ViewBindings.findChildViewById(rootView,
                                R.id.relationArrowRightIv);
                        if (relationArrowRightImage != null) {
                            i = R.id.relationCardRv;
                            RecyclerView relationCardList = ViewBindings.findChildViewById(rootView,
                                    R.id.relationCardRv);
                            if (relationCardList != null) {
                                i = R.id.relationTitleIv;
                                ImageView relationTitleImage = ViewBindings.findChildViewById(rootView,
                                        R.id.relationTitleIv);
                                if (relationTitleImage != null) {
                                    // The root is cast to LinearLayout; a layout whose root is
                                    // another type throws ClassCastException here, after all seven
                                    // lookups succeeded.
                                    return new ContractDetailRelationBinding((LinearLayout) rootView,
                                            contractContentLayout, contractEmptyLayout, contractToRoomText,
                                            relationArrowLeftImage, relationArrowRightImage, relationCardList,
                                            relationTitleImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into its full resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(i)));
    }
}
