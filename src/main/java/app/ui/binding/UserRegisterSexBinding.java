/*
 * Builds a typed holder for the sex-selection registration layout. inflate inflates the layout
 * detached, optionally adds it to a parent, and passes the root to bind. bind looks up thirteen
 * child views by id in a fixed order and stores them, with the root ConstraintLayout, in final
 * fields. The first lookup that returns null ends the chain, and that view's resource name goes
 * into a NullPointerException. A view of the wrong type fails its cast with a ClassCastException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class UserRegisterSexBinding implements ViewBinding {

    /**
     * Found by id below the root, so it is a separate object from rootView even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout clUserRegisterSex;

    @NonNull
    public final RendaLorImageView femalePagView;

    @NonNull
    public final ImageView femaleSelectImageView;

    @NonNull
    public final TextView femaleSelectTextView;

    @NonNull
    public final RendaLorImageView malePagView;

    @NonNull
    public final ImageView maleSelectImageView;

    @NonNull
    public final TextView maleSelectTextView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.layout_user_register2_female, and userRegisterSexMale from
     * layout_user_register2_male. Field names do not match the ids, so find a field's view through
     * bind rather than by name.
     */
    @NonNull
    public final LinearLayout userRegisterSexFemale;

    @NonNull
    public final LinearLayout userRegisterSexMale;

    /**
     * Filled from R.id.loading_view, and userRegisterSexNextTxv from R.id.tv_user_register2_next.
     */
    @NonNull
    public final LoadingView userRegisterSexNextBtn;

    @NonNull
    public final TextView userRegisterSexNextTxv;

    @NonNull
    public final TextView userRegisterSexSubTitle;

    @NonNull
    public final TypeFontTextView userRegisterSexTitle;

    @NonNull
    public static UserRegisterSexBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserRegisterSexBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Follows the same pattern as the other binding. Passing z as true with a null viewGroup
        // throws at addView.
        View inflate = layoutInflater.inflate(R.layout.layout_user_register_sex, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The parameter order differs from the field declaration order. bind passes its arguments
     * positionally in this order, so reordering parameters means changing the call in bind as
     * well.
     */
    public UserRegisterSexBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUserRegisterSex, @NonNull RendaLorImageView femalePagView, @NonNull LinearLayout userRegisterSexFemale, @NonNull LinearLayout userRegisterSexMale, @NonNull LoadingView userRegisterSexNextBtn, @NonNull RendaLorImageView malePagView, @NonNull TextView userRegisterSexNextTxv, @NonNull TextView userRegisterSexSubTitle, @NonNull TypeFontTextView userRegisterSexTitle, @NonNull ImageView femaleSelectImageView, @NonNull TextView femaleSelectTextView, @NonNull ImageView maleSelectImageView, @NonNull TextView maleSelectTextView) {
        this.rootView = rootView;
        this.clUserRegisterSex = clUserRegisterSex;
        this.femalePagView = femalePagView;
        this.userRegisterSexFemale = userRegisterSexFemale;
        this.userRegisterSexMale = userRegisterSexMale;
        this.userRegisterSexNextBtn = userRegisterSexNextBtn;
        this.malePagView = malePagView;
        this.userRegisterSexNextTxv = userRegisterSexNextTxv;
        this.userRegisterSexSubTitle = userRegisterSexSubTitle;
        this.userRegisterSexTitle = userRegisterSexTitle;
        this.femaleSelectImageView = femaleSelectImageView;
        this.femaleSelectTextView = femaleSelectTextView;
        this.maleSelectImageView = maleSelectImageView;
        this.maleSelectTextView = maleSelectTextView;
    }

    @NonNull
    public static UserRegisterSexBinding bind(@NonNull View view) {
        // Tracks the id of the view being looked up, for the error message
        int missingId = R.id.cl_user_register_sex;
        ConstraintLayout clUserRegisterSex = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_user_register_sex);
        if (clUserRegisterSex != null) {
            // Each step stores the id it is about to look up before checking the result, so after
            // a fall-through missingId names the first absent view. For example, if
            // cl_user_register_sex and femalePagView are found but layout_user_register2_female is
            // not, the chain stops here and the exception names layout_user_register2_female.
            missingId = R.id.femalePagView;
            RendaLorImageView femalePagView = (RendaLorImageView) ViewBindings.findChildViewById(view, R.id.femalePagView);
            if (femalePagView != null) {
                missingId = R.id.layout_user_register2_female;
                LinearLayout femaleLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_user_register2_female);
                if (femaleLayout != null) {
                    missingId = R.id.layout_user_register2_male;
                    LinearLayout maleLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_user_register2_male);
                    if (maleLayout != null) {
                        missingId = R.id.loading_view;
                        // The found LoadingView is the one stored as userRegisterSexNextBtn.
                        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, R.id.loading_view);
                        if (loadingView != null) {
                            missingId = R.id.malePagView;
                            RendaLorImageView malePagView = (RendaLorImageView) ViewBindings.findChildViewById(view, R.id.malePagView);
                            if (malePagView != null) {
                                missingId = R.id.tv_user_register2_next;
                                TextView nextTextView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_register2_next);
                                if (nextTextView != null) {
                                    missingId = R.id.user_register2_subtitle_view;
                                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.user_register2_subtitle_view);
                                    if (subtitleView != null) {
                                        missingId = R.id.user_register2_title_view;
                                        // This lookup alone expects TypeFontTextView. A plain
                                        // TextView under this id would throw a ClassCastException
                                        // rather than the missing-view error.
                                        TypeFontTextView titleView = (TypeFontTextView) ViewBindings.findChildViewById(view, R.id.user_register2_title_view);
                                        if (titleView != null) {
                                            missingId = R.id.user_register_female_image_view;
                                            ImageView femaleImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.user_register_female_image_view);
                                            if (femaleImageView != null) {
                                                missingId = R.id.user_register_female_txt_view;
                                                TextView femaleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.user_register_female_txt_view);
                                                if (femaleTextView != null) {
                                                    missingId = R.id.user_register_male_image_view;
                                                    ImageView maleImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.user_register_male_image_view);
                                                    if (maleImageView != null) {
                                                        missingId = R.id.user_register_male_txt_view;
                                                        TextView maleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.user_register_male_txt_view);
                                                        if (maleTextView != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // The root is cast to ConstraintLayout here, so a
                                                            // layout with a different root type fails with a
                                                            // ClassCastException.
                                                            return new UserRegisterSexBinding((ConstraintLayout) view, clUserRegisterSex, femalePagView, femaleLayout, maleLayout, loadingView, malePagView, nextTextView, subtitleView, titleView, femaleImageView, femaleTextView, maleImageView, maleTextView);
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
        // Reached only from a null lookup. getResourceName turns the int id held in missingId into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        // Returns the same object as getRoot, but typed as ConstraintLayout so callers need no
        // cast.
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
