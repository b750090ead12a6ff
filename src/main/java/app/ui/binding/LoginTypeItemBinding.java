/*
 * Binds the login-type list item, whose root is a ConstraintLayout, to four child views: a plain
 * View, a NetImageView, an ImageView and a TextView. inflate builds the layout and passes the root
 * to bind. bind looks the children up in order and throws with the resource name of the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class LoginTypeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so this field exposes no widget-specific methods to callers.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final NetImageView iconIv;

  @NonNull
  public final ImageView lastLoginIv;

  @NonNull
  public final TextView nameTv;

  public LoginTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull NetImageView iconIv, @NonNull ImageView lastLoginIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.iconIv = iconIv;
    this.lastLoginIv = lastLoginIv;
    this.nameTv = nameTv;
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
  public static LoginTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets layout params be built for the root. addView
    // below runs only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each null lookup breaks out of the labeled block with id still set to that child's id. For
   * example, a layout lacking lastLoginIv fails after bgView and iconIv resolve, and the message
   * names lastLoginIv.
   */
  @NonNull
  public static LoginTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iconIv;
      NetImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.lastLoginIv;
      ImageView lastLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast comes last, so a root of another type fails with ClassCastException only after
      // all four children are found.
      return new LoginTypeItemBinding((ConstraintLayout) rootView, bgView, iconIv, lastLoginIv,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
