/*
 * Binds the item_user_certification_tags_pager layout, exposing the root twice, a nested
 * ConstraintLayout, an id text and three icons. The inflate overloads inflate the layout and hand
 * the root to bind. bind checks each required child by id before building the instance, and a
 * missing child ends in a NullPointerException that names its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UserCertificationTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView when built by bind; only a direct constructor call could
   * make them differ.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A separate ConstraintLayout found by userCertificationCardCl inside the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView idText;

  @NonNull
  public final AppCompatImageView idCopyIcon;

  @NonNull
  public final AppCompatImageView rightCornerIcon;

  @NonNull
  public final AppCompatImageView tagIcon;

  public UserCertificationTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView idText, @NonNull AppCompatImageView idCopyIcon,
      @NonNull AppCompatImageView rightCornerIcon, @NonNull AppCompatImageView tagIcon) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.idText = idText;
    this.idCopyIcon = idCopyIcon;
    this.rightCornerIcon = rightCornerIcon;
    this.tagIcon = tagIcon;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCertificationTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCertificationTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView attaches afterwards when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_certification_tags_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCertificationTagsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root of another type throws ClassCastException
      // and no missing child is ever reported for it.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups follow the order card, id text, copy icon, right corner, tag icon. The first null
      // breaks out and leaves id set to it.
      id = R.id.userCertificationCardCl;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.userCertificationId;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.userCertificationIdCopy;
      AppCompatImageView idCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (idCopyIcon == null) {
        break missingId;
      }

      id = R.id.userCertificationRightCorner;
      AppCompatImageView rightCornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightCornerIcon == null) {
        break missingId;
      }

      id = R.id.userCertificationTagIcon;
      AppCompatImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      // root is passed for both rootView and rootLayout.
      return new UserCertificationTagsBinding(root, root, contentLayout, idText, idCopyIcon,
          rightCornerIcon, tagIcon);
    }
    // E.g. with only userCertificationTagIcon absent, the four earlier lookups pass and the
    // message ends in "id/userCertificationTagIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
