/*
 * Binds the view_user_medal_wall layout: inflate builds it, and bind resolves four required
 * children by id plus a container that is the root itself. The binding exposes the root under two
 * names, rootLayout and containerLayout, and both refer to the same ConstraintLayout. A missing
 * child makes bind throw before any binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.common.view.flex.FixFlexBoxLayout;
import cn.lannenia.sweet.R;

public final class UserMedalWallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final FixFlexBoxLayout medalWallImgFbl;

  @NonNull
  public final TypeFontTextView medalWallTxt;

  /**
   * The same object as rootLayout; it is never looked up, so it cannot cause the missing-view
   * exception.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView tvMedalWallDetail;

  public UserMedalWallBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView emptyTv,
      @NonNull FixFlexBoxLayout medalWallImgFbl, @NonNull TypeFontTextView medalWallTxt,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView tvMedalWallDetail) {
    this.rootLayout = rootLayout;
    this.emptyTv = emptyTv;
    this.medalWallImgFbl = medalWallImgFbl;
    this.medalWallTxt = medalWallTxt;
    this.containerLayout = containerLayout;
    this.tvMedalWallDetail = tvMedalWallDetail;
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
  public static UserMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMedalWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run in field order with id set first, so when emptyTv and
      // tvMedalWallDetail are both missing, emptyTv is the one reported.
      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.medalWallImgFbl;
      FixFlexBoxLayout medalWallImgFbl = ViewBindings.findChildViewById(rootView, id);
      if (medalWallImgFbl == null) {
        break missingId;
      }

      id = R.id.medalWallTxt;
      TypeFontTextView medalWallTxt = ViewBindings.findChildViewById(rootView, id);
      if (medalWallTxt == null) {
        break missingId;
      }

      // Sits between lookups but does not depend on them, so moving it does not change which id is
      // reported; the cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tvMedalWallDetail;
      TextView tvMedalWallDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalWallDetail == null) {
        break missingId;
      }

      return new UserMedalWallBinding((ConstraintLayout) rootView, emptyTv, medalWallImgFbl,
          medalWallTxt, containerLayout, tvMedalWallDetail);
    }
    // Resolves the id from the step that broke out; Resources.getResourceName throws its own
    // NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
