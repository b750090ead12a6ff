/*
 * Binds a list-row layout with a ConstraintLayout root that holds an avatar, a background image,
 * name and time texts, an online indicator, an operator label and two LinearLayout groups. The
 * inflate overloads create the row and hand it to bind. bind resolves eight children by id one
 * after another and throws on the first absent one. Only when all eight are found does it pass
 * every view to the constructor.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class FamilyMemberListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView memberAvatarIv;

  /**
   * Same object as rootLayout: bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout memberInfoLl;

  @NonNull
  public final ImageView memberListItemBgIv;

  @NonNull
  public final TextView memberNameTxt;

  @NonNull
  public final TextView memberOnLineBeforeTimeTxt;

  @NonNull
  public final ImageView memberOnLineIv;

  @NonNull
  public final TextView memberOperatorTxt;

  @NonNull
  public final LinearLayout memberTagLl;

  /**
   * Arguments are positional, and several share a type (TextView, ImageView, LinearLayout).
   * Swapping two of them still compiles but binds the wrong views.
   */
  public FamilyMemberListItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView memberAvatarIv, @NonNull ConstraintLayout container,
      @NonNull LinearLayout memberInfoLl, @NonNull ImageView memberListItemBgIv,
      @NonNull TextView memberNameTxt, @NonNull TextView memberOnLineBeforeTimeTxt,
      @NonNull ImageView memberOnLineIv, @NonNull TextView memberOperatorTxt,
      @NonNull LinearLayout memberTagLl) {
    this.rootLayout = rootLayout;
    this.memberAvatarIv = memberAvatarIv;
    this.container = container;
    this.memberInfoLl = memberInfoLl;
    this.memberListItemBgIv = memberListItemBgIv;
    this.memberNameTxt = memberNameTxt;
    this.memberOnLineBeforeTimeTxt = memberOnLineBeforeTimeTxt;
    this.memberOnLineIv = memberOnLineIv;
    this.memberOperatorTxt = memberOperatorTxt;
    this.memberTagLl = memberTagLl;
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
  public static FamilyMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives a row built with the parent's layout
    // params without adding it. Passing true adds it here, and then parent must not be null.
    View root = inflater.inflate(R.layout.family_fragment_member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.memberAvatarIv;
      RoundedImageView memberAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatarIv == null) {
        break missingId;
      }

      // The root cast sits after the first lookup. A missing avatar is therefore reported as
      // NullPointerException even when the root is not a ConstraintLayout; otherwise a wrong root
      // type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.memberInfoLl;
      LinearLayout memberInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoLl == null) {
        break missingId;
      }

      id = R.id.memberListItemBgIv;
      ImageView memberListItemBgIv = ViewBindings.findChildViewById(rootView, id);
      if (memberListItemBgIv == null) {
        break missingId;
      }

      id = R.id.memberNameTxt;
      TextView memberNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTxt == null) {
        break missingId;
      }

      id = R.id.memberOnLineBeforeTimeTxt;
      TextView memberOnLineBeforeTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (memberOnLineBeforeTimeTxt == null) {
        break missingId;
      }

      id = R.id.memberOnLineIv;
      ImageView memberOnLineIv = ViewBindings.findChildViewById(rootView, id);
      if (memberOnLineIv == null) {
        break missingId;
      }

      id = R.id.memberOperatorTxt;
      TextView memberOperatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (memberOperatorTxt == null) {
        break missingId;
      }

      id = R.id.memberTagLl;
      LinearLayout memberTagLl = ViewBindings.findChildViewById(rootView, id);
      if (memberTagLl == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every field of the new binding is
      // non-null, matching the @NonNull annotations.
      return new FamilyMemberListItemBinding((ConstraintLayout) rootView, memberAvatarIv, container,
          memberInfoLl, memberListItemBgIv, memberNameTxt, memberOnLineBeforeTimeTxt, memberOnLineIv,
          memberOperatorTxt, memberTagLl);
    }
    // Example: if only the name text is absent, the avatar, info-group and background lookups pass
    // and id is left at memberNameTxt's id. The message then ends with that id's resource name,
    // and the four views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
