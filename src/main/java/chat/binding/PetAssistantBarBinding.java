/*
 * Gives typed access to the layout_pet_assistant_bar layout. The layout is a ConstraintLayout root
 * holding an animated RendaLorImageView, a button TextView, three AppCompatTextViews and two
 * AppCompatImageViews. Both inflate overloads end in bind. bind looks up the seven children in a
 * fixed order and casts the root partway through. It then passes the root both as rootView and as
 * petBarLayout, so those two fields are one object. Any missing child stops the lookups and throws
 * with that child's resource name.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.im.R;

/**
 * 宠物助手横幅布局绑定 ViewBinding
 */
public final class PetAssistantBarBinding implements ViewBinding {

    /**
     * The same object as petBarLayout when built by bind; both come from casting the inflated
     * view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RendaLorImageView petAniView;

    @NonNull
    public final TextView petBarButtonTv;

    /**
     * Not looked up by id; bind supplies the root here, so a change to this field's view is a
     * change to the root.
     */
    @NonNull
    public final ConstraintLayout petBarLayout;

    @NonNull
    public final AppCompatTextView petDescTv;

    @NonNull
    public final AppCompatTextView petLevelTv;

    @NonNull
    public final AppCompatTextView petNameTv;

    @NonNull
    public final AppCompatImageView petSectionBgImg;

    @NonNull
    public final AppCompatImageView petSwitchIv;

    /**
     * Stores the nine views as given, with no checks; bind is the path that guarantees each child
     * exists.
     */
    public PetAssistantBarBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull RendaLorImageView petAniView,
                                  @NonNull TextView petBarButtonTv,
                                  @NonNull ConstraintLayout petBarLayout,
                                  @NonNull AppCompatTextView petDescTv,
                                  @NonNull AppCompatTextView petLevelTv,
                                  @NonNull AppCompatTextView petNameTv,
                                  @NonNull AppCompatImageView petSectionBgImg,
                                  @NonNull AppCompatImageView petSwitchIv) {
        this.rootView = rootView;
        this.petAniView = petAniView;
        this.petBarButtonTv = petBarButtonTv;
        this.petBarLayout = petBarLayout;
        this.petDescTv = petDescTv;
        this.petLevelTv = petLevelTv;
        this.petNameTv = petNameTv;
        this.petSectionBgImg = petSectionBgImg;
        this.petSwitchIv = petSwitchIv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static PetAssistantBarBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached and has no container layout params until added by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetAssistantBarBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // false keeps the inflated bar as the return value while the parent only supplies layout
        // params; attaching below needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_pet_assistant_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PetAssistantBarBinding bind(@NonNull View view) {
        int id;

        // id is written before each search, so a break leaves it on the first missing view; for
        // example, a missing petDescTv means petLevelTv and later ids are never checked.
        idNotFound: {
            id = R.id.petAniView;
            // The first two lookups run before the root cast, so a root of the wrong type throws
            // ClassCastException only after both are found.
            RendaLorImageView petAniView = ViewBindings.findChildViewById(view, id);
            if (petAniView == null) {
                break idNotFound;
            }

            id = R.id.petBarButtonTv;
            TextView petBarButtonTv = ViewBindings.findChildViewById(view, id);
            if (petBarButtonTv == null) {
                break idNotFound;
            }

            // The root layout doubles as the bar layout
            ConstraintLayout petBarLayout = (ConstraintLayout) view;

            // The remaining five lookups follow the root cast and use the same break-on-missing
            // pattern.
            id = R.id.petDescTv;
            AppCompatTextView petDescTv = ViewBindings.findChildViewById(view, id);
            if (petDescTv == null) {
                break idNotFound;
            }

            id = R.id.petLevelTv;
            AppCompatTextView petLevelTv = ViewBindings.findChildViewById(view, id);
            if (petLevelTv == null) {
                break idNotFound;
            }

            id = R.id.petNameTv;
            AppCompatTextView petNameTv = ViewBindings.findChildViewById(view, id);
            if (petNameTv == null) {
                break idNotFound;
            }

            id = R.id.petSectionBgImg;
            AppCompatImageView petSectionBgImg = ViewBindings.findChildViewById(view, id);
            if (petSectionBgImg == null) {
                break idNotFound;
            }

            id = R.id.petSwitchIv;
            AppCompatImageView petSwitchIv = ViewBindings.findChildViewById(view, id);
            if (petSwitchIv == null) {
                break idNotFound;
            }

            // petBarLayout is passed in both the first and fourth positions, which fills rootView
            // and petBarLayout with the same root.
            return new PetAssistantBarBinding(
                    petBarLayout,
                    petAniView,
                    petBarButtonTv,
                    petBarLayout,
                    petDescTv,
                    petLevelTv,
                    petNameTv,
                    petSectionBgImg,
                    petSwitchIv
            );
        }

        // getResourceName yields the package:type/entry form, so the message names the exact id,
        // such as id/petSwitchIv.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
