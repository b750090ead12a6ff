/*
 * Builds or wraps the view tree of one user row: inflate turns the layout into views and hands its
 * root to bind. bind looks up the four required children under that root and stores them, with the
 * root, in final fields. A binding is built only once all four children are found; otherwise bind
 * throws before the constructor runs, so every field of a returned instance is non-null.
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

import cn.lannenia.peanut.view.LiveAvatarView;
import cn.lannenia.sweet.R;

/**
 * Binds R.layout.braridex_dialog_user_item. Field names drop the braridex prefix of their
 * ids, so userNameTxt comes from R.id.braridexUserNameTxt; search the layout by id, not by
 * field name.
 */
public final class BraridexUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView userActionTxt;

  @NonNull
  public final LiveAvatarView userAvatarLiveView;

  @NonNull
  public final TextView userDescTxt;

  @NonNull
  public final TextView userNameTxt;

  public BraridexUserItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView userActionTxt, @NonNull LiveAvatarView userAvatarLiveView,
      @NonNull TextView userDescTxt, @NonNull TextView userNameTxt) {
    this.rootLayout = rootLayout;
    this.userActionTxt = userActionTxt;
    this.userAvatarLiveView = userAvatarLiveView;
    this.userDescTxt = userDescTxt;
    this.userNameTxt = userNameTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static BraridexUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraridexUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets LayoutInflater give the root layout params
    // from parent but still return the layout's own root rather than parent, which bind needs;
    // addView then attaches it by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.braridex_dialog_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraridexUserItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.braridexUserActionTxt;
      TextView userActionTxt = ViewBindings.findChildViewById(rootView, id);
      if (userActionTxt == null) {
        break missingId;
      }

      id = R.id.braridexUserAvatarLiveView;
      LiveAvatarView userAvatarLiveView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLiveView == null) {
        break missingId;
      }

      id = R.id.braridexUserDescTxt;
      TextView userDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (userDescTxt == null) {
        break missingId;
      }

      id = R.id.braridexUserNameTxt;
      TextView userNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNameTxt == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a ConstraintLayout
      // ends in ClassCastException rather than the missing-view message.
      return new BraridexUserItemBinding((ConstraintLayout) rootView, userActionTxt,
          userAvatarLiveView, userDescTxt, userNameTxt);
    }
    // Only the first missing view, in the order above, is named; getResourceName gives it in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
