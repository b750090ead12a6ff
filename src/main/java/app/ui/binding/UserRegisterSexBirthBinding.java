/*
 * Binds the views of the layout_user_register_sex_birth layout to typed fields. The fields include
 * a LoadingView and a TypeFontTextView alongside standard widgets. inflate builds the tree and
 * passes it to bind, which also accepts an already inflated root. bind resolves sixteen ids one
 * after another and creates the binding only once every one is present. If a view is missing, the
 * chain stops at the first absent id and throws a NullPointerException that names it. The root
 * must be a ConstraintLayout, because bind casts it after the lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class UserRegisterSexBirthBinding implements ViewBinding {
    /**
     * Returned by both getRoot and getRootLayout. clUserRegisterBirthday and clUserRegisterSex are
     * separate views that bind found by id beneath it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clUserRegisterBirthday;

    @NonNull
    public final ConstraintLayout clUserRegisterSex;

    @NonNull
    public final FrameLayout femaleFl;

    @NonNull
    public final LinearLayout layoutUserRegisterFemale;

    @NonNull
    public final LinearLayout layoutUserRegisterMale;

    /**
     * Declared as LoadingView, so the view under R.id.loading_view must be of that class for the
     * generic lookup's cast to succeed.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final FrameLayout maleFl;

    @NonNull
    public final TextView tvUserRegisterBirthday;

    @NonNull
    public final TextView tvUserRegisterBirthdayTitle;

    @NonNull
    public final TextView tvUserRegisterNext;

    @NonNull
    public final ImageView userRegisterFemaleImageView;

    @NonNull
    public final TextView userRegisterFemaleTxtView;

    @NonNull
    public final ImageView userRegisterMaleImageView;

    @NonNull
    public final TextView userRegisterMaleTxtView;

    @NonNull
    public final TextView userRegisterSubtitleView;

    /**
     * Declared as TypeFontTextView rather than TextView. bind's lookup casts to this type, so the
     * layout must use this class for R.id.user_register_title_view.
     */
    @NonNull
    public final TypeFontTextView userRegisterTitleView;

    /**
     * Stores the arguments in order without checking them. Only bind ensures they are non-null and
     * found under rootView.
     */
    public UserRegisterSexBirthBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clUserRegisterBirthday, @NonNull ConstraintLayout clUserRegisterSex,
            @NonNull FrameLayout femaleFl, @NonNull LinearLayout layoutUserRegisterFemale,
            @NonNull LinearLayout layoutUserRegisterMale, @NonNull LoadingView loadingView,
            @NonNull FrameLayout maleFl, @NonNull TextView tvUserRegisterBirthday,
            @NonNull TextView tvUserRegisterBirthdayTitle, @NonNull TextView tvUserRegisterNext,
            @NonNull ImageView userRegisterFemaleImageView, @NonNull TextView userRegisterFemaleTxtView,
            @NonNull ImageView userRegisterMaleImageView, @NonNull TextView userRegisterMaleTxtView,
            @NonNull TextView userRegisterSubtitleView, @NonNull TypeFontTextView userRegisterTitleView) {
        this.rootView = rootView;
        this.clUserRegisterBirthday = clUserRegisterBirthday;
        this.clUserRegisterSex = clUserRegisterSex;
        this.femaleFl = femaleFl;
        this.layoutUserRegisterFemale = layoutUserRegisterFemale;
        this.layoutUserRegisterMale = layoutUserRegisterMale;
        this.loadingView = loadingView;
        this.maleFl = maleFl;
        this.tvUserRegisterBirthday = tvUserRegisterBirthday;
        this.tvUserRegisterBirthdayTitle = tvUserRegisterBirthdayTitle;
        this.tvUserRegisterNext = tvUserRegisterNext;
        this.userRegisterFemaleImageView = userRegisterFemaleImageView;
        this.userRegisterFemaleTxtView = userRegisterFemaleTxtView;
        this.userRegisterMaleImageView = userRegisterMaleImageView;
        this.userRegisterMaleTxtView = userRegisterMaleTxtView;
        this.userRegisterSubtitleView = userRegisterSubtitleView;
        this.userRegisterTitleView = userRegisterTitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Satisfies ViewBinding by returning the root as a plain View.
        return rootView;
    }

    @NonNull
    public static UserRegisterSexBirthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout_* attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserRegisterSexBirthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching. A non-null parent is still used to build the
        // root's LayoutParams, and addView below does the attaching.
        View root = inflater.inflate(R.layout.layout_user_register_sex_birth, parent, false);
        // attachToParent true with a null parent fails at addView, before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attaching was requested, any missing-view exception from bind comes after root is
        // already in parent.
        return bind(root);
    }

    @NonNull
    public static UserRegisterSexBirthBinding bind(@NonNull View rootView) {
        // Set before each lookup and left unchanged when one returns null, so the throw reports
        // the view that stopped the chain.
        int id;
        id = R.id.cl_user_register_birthday;
        // The ids mix snake_case and camelCase, as with femaleFl and maleFl. Each must match the
        // layout spelling exactly, or the lookup returns null and bind throws.
        ConstraintLayout clUserRegisterBirthday = ViewBindings.findChildViewById(rootView, id);
        if (clUserRegisterBirthday != null) {
            id = R.id.cl_user_register_sex;
            ConstraintLayout clUserRegisterSex = ViewBindings.findChildViewById(rootView, id);
            if (clUserRegisterSex != null) {
                id = R.id.femaleFl;
                // For example, if femaleFl and maleFl are both missing, the chain stops here with
                // id set to femaleFl, and maleFl is never looked up or reported.
                FrameLayout femaleFl = ViewBindings.findChildViewById(rootView, id);
                if (femaleFl != null) {
                    id = R.id.layout_user_register_female;
                    LinearLayout layoutUserRegisterFemale = ViewBindings.findChildViewById(rootView, id);
                    if (layoutUserRegisterFemale != null) {
                        id = R.id.layout_user_register_male;
                        LinearLayout layoutUserRegisterMale = ViewBindings.findChildViewById(rootView, id);
                        if (layoutUserRegisterMale != null) {
                            id = R.id.loading_view;
                            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                            if (loadingView != null) {
                                id = R.id.maleFl;
                                FrameLayout maleFl = ViewBindings.findChildViewById(rootView, id);
                                if (maleFl != null) {
                                    id = R.id.tv_user_register_birthday;
                                    TextView tvUserRegisterBirthday = ViewBindings.findChildViewById(rootView, id);
                                    if (tvUserRegisterBirthday != null) {
                                        id = R.id.tv_user_register_birthday_title;
                                        TextView tvUserRegisterBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (tvUserRegisterBirthdayTitle != null) {
                                            id = R.id.tv_user_register_next;
                                            TextView tvUserRegisterNext = ViewBindings.findChildViewById(rootView, id);
                                            if (tvUserRegisterNext != null) {
                                                id = R.id.user_register_female_image_view;
                                                ImageView userRegisterFemaleImageView = ViewBindings.findChildViewById(rootView, id);
                                                if (userRegisterFemaleImageView != null) {
                                                    id = R.id.user_register_female_txt_view;
                                                    TextView userRegisterFemaleTxtView = ViewBindings.findChildViewById(rootView, id);
                                                    if (userRegisterFemaleTxtView != null) {
                                                        id = R.id.user_register_male_image_view;
                                                        ImageView userRegisterMaleImageView = ViewBindings.findChildViewById(rootView, id);
                                                        if (userRegisterMaleImageView != null) {
                                                            id = R.id.user_register_male_txt_view;
                                                            TextView userRegisterMaleTxtView = ViewBindings.findChildViewById(rootView, id);
                                                            if (userRegisterMaleTxtView != null) {
                                                                id = R.id.user_register_subtitle_view;
                                                                TextView userRegisterSubtitleView = ViewBindings.findChildViewById(rootView, id);
                                                                if (userRegisterSubtitleView != null) {
                                                                    id = R.id.user_register_title_view;
                                                                    TypeFontTextView userRegisterTitleView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (userRegisterTitleView != null) {
                                                                        // Reached only when all sixteen lookups return
                                                                        // views. The cast then throws ClassCastException if
                                                                        // the root is not a ConstraintLayout.
                                                                        return new UserRegisterSexBirthBinding((ConstraintLayout) rootView,
                                                                                clUserRegisterBirthday, clUserRegisterSex, femaleFl, layoutUserRegisterFemale,
                                                                                layoutUserRegisterMale, loadingView, maleFl, tvUserRegisterBirthday,
                                                                                tvUserRegisterBirthdayTitle, tvUserRegisterNext, userRegisterFemaleImageView,
                                                                                userRegisterFemaleTxtView, userRegisterMaleImageView, userRegisterMaleTxtView,
                                                                                userRegisterSubtitleView, userRegisterTitleView);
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
        // Runs only after a null lookup. getResourceName turns the stored int id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns rootView as ConstraintLayout, the same object as getRoot without the need to
        // cast.
        return rootView;
    }
}
